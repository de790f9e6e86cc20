/*
 * Sends one email through the Mailgun HTTP messages API as an Android AsyncTask. execute(email)
 * runs doInBackground off the UI thread, which passes the first argument to sendEmail. sendEmail
 * posts from, to, subject and text as a URL-encoded form with Basic authorization, then logs the
 * response body and status code. Every failure is caught and only its stack trace is printed, so
 * callers get neither a result nor an error. Sending is skipped only when
 * DataModel.initialServiceResp explicitly reports email as disabled.
 */
package com.zalridor.email;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.zalridor.data.DataModel;
import com.zalridor.model.Email;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class EmailService extends AsyncTask<Email, Void, Void> {
	/**
	 * This field is overwritten on every getEmailService call and never read inside this class.
	 */
	private static EmailService service;
	
	private static final String mailGunApp = "gradcounsel.example";
	
	/**
	 * Always returns a new instance because an AsyncTask can be executed only once; reusing an
	 * executed instance throws IllegalStateException.
	 */
	public static EmailService getEmailService(){
		service = new EmailService();
		return service;
	}
	
	public void sendEmail(Email email) {
		// Sending is on unless the backend explicitly disabled it
		if (DataModel.initialServiceResp == null
				|| DataModel.initialServiceResp.getIsEmailEnable() == null
				|| DataModel.initialServiceResp.getIsEmailEnable() == true) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("from", email.getFrom()));
			params.add(new BasicNameValuePair("to", email.getTo()));
			params.add(new BasicNameValuePair("subject", email.getSubject()));
			params.add(new BasicNameValuePair("text", email.getText()));
			UrlEncodedFormEntity p_entity;
			try {
				HttpPost httppost = new HttpPost("https://api.mailgun.net/v3/" + mailGunApp + "/messages");
				p_entity = new UrlEncodedFormEntity(params);
				httppost.setEntity(p_entity);
				String auth = "api:MAILGUN_API_KEY";
				// Basic authorization is the Base64 of "user:password". NO_WRAP keeps the encoded
				// text on one line, because a line break inside a header value would corrupt the
				// header.
				String enc_auth = new String(Base64.encode(auth.getBytes(), Base64.NO_WRAP));
				httppost.setHeader("Authorization", "Basic " + enc_auth);
				HttpResponse resp = httpClient.execute(httppost);
				BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));

				String line = "";
				StringBuilder total = new StringBuilder();
				// The lines are joined without separators, so any newlines in the response body
				// are dropped from the log.
				while ((line = rd.readLine()) != null) {
					total.append(line);
				}
				Log.d("GNext", total.toString());
				Log.d("GNext", "Got Response Code " + resp.getStatusLine().getStatusCode());
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
			} catch (ClientProtocolException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// The connection manager is shut down in finally, so its connections are released
				// on both success and failure.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	@Override
	protected Void doInBackground(Email... params) {
		// Only the first Email is sent and any others are ignored; calling execute() with no
		// arguments makes this throw ArrayIndexOutOfBoundsException.
		sendEmail(params[0]);
		return null;
	}

}
