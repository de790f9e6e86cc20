/*
 * Process-wide static state, null until something assigns it. EmailService reads
 * initialServiceResp here to decide whether to send email.
 */
package com.zalridor.data;

import com.zalridor.model.CounsellInfo;
import com.zalridor.model.InitialServiceResp;
import com.zalridor.model.University;

import java.util.ArrayList;

public class DataModel {
	public static ArrayList<University> univs;

	public static CounsellInfo counsellInfo;
	
	public static String deviceId;
	
	public static InitialServiceResp initialServiceResp;
}
