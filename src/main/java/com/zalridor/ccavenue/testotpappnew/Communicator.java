/*
 * Callback interface whose implementers receive an order specification string or the name of a
 * selected action.
 */
package com.zalridor.ccavenue.testotpappnew;

public interface Communicator {
	public void respond(String orderspec);
	public void actionSelected(String name);
}
