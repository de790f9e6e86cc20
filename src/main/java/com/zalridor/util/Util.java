/*
 * Static helpers: a blocking HTTP GET, an alert dialog with only an OK button, a connectivity
 * check and two input checks.
 */
package com.zalridor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Util {

	/**
	 * Makes a GET request
	 * @param url - the URL to ask
	 * @return the body of the answer
	 */
	public static String makeHttpGetRequest(String url) throws IOException {
		// Blocks the calling thread, so call it off the main thread, as WebViewActivity's
		// background task does. A new client is made for every call.
		return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(url)).getEntity());
	}

	public static AlertDialog createAlertDialog(Context context, int titleId, int messageId) {
		// The OK button has no listener, so it only dismisses the dialog. The dialog is returned
		// unshown, so callers must call show.
		return new AlertDialog.Builder(context)
				.setTitle(titleId)
				.setMessage(messageId)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, and that case counts as offline.
		return info != null && info.isConnected();
	}

	public static boolean validateEmail(String email) {
		// Uses Android's e-mail pattern against the whole string. Pattern.matcher throws on null,
		// so pass a non-null string.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** A contact number is 10 to 13 digits, with an optional leading + */
	public static boolean validateContactNumber(String number) {
		// The whole string must match. 12345 fails on length, and spaces or dashes fail too.
		return number.matches("\\+?[0-9]{10,13}");
	}
}
