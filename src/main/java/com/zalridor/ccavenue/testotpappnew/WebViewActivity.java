/*
 * Starts RenderView on creation. Its background step fetches the key, encrypts the amount and
 * builds the form body, and returns null if anything fails. The main-thread step then either posts
 * that body to Constants.TRANS_URL in the bare WebView or shows the payment error dialog. All
 * order data comes from the launching intent's extras.
 */
package com.zalridor.ccavenue.testotpappnew;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.webkit.WebView;

import com.zalridor.ccavenue.Utility.AvenuesParams;
import com.zalridor.ccavenue.Utility.Constants;
import com.zalridor.util.Util;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import core.gnext.com.gnext.R;

/**
 * Gets the RSA key for the order, encrypts the amount and currency with it and posts the order
 * to the payment gateway in a web view.
 */
public class WebViewActivity extends ActionBarActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		new RenderView().execute();
	}

	/**
	 * URL-encodes the value as UTF-8, so an & or = inside it cannot split the field. The name is
	 * used as is.
	 */
	private static String param(String name, String value) throws Exception {
		return name + Constants.PARAMETER_EQUALS + URLEncoder.encode(value, "UTF-8");
	}

	private class RenderView extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			Intent intent = getIntent();
			try {
				String key = Util.makeHttpGetRequest(intent.getStringExtra(AvenuesParams.RSA_KEY_URL) + "?"
						+ param(AvenuesParams.ACCESS_CODE, intent.getStringExtra(AvenuesParams.ACCESS_CODE)) + Constants.PARAMETER_SEP
						+ param(AvenuesParams.ORDER_ID, intent.getStringExtra(AvenuesParams.ORDER_ID)));
				// Only this pair is encrypted, and it is joined without URL-encoding. PaymentTest
				// decrypts it as amount=3000&currency=INR.
				String vEncVal = AvenuesParams.AMOUNT + Constants.PARAMETER_EQUALS + intent.getStringExtra(AvenuesParams.AMOUNT)
						+ Constants.PARAMETER_SEP
						+ AvenuesParams.CURRENCY + Constants.PARAMETER_EQUALS + intent.getStringExtra(AvenuesParams.CURRENCY);
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				// The response body is read as the Base64 text of an X.509 public key. trim drops
				// surrounding whitespace, such as a trailing newline, before decoding.
				cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
						.generatePublic(new X509EncodedKeySpec(Base64.decode(key.trim(), Base64.DEFAULT))));
				StringBuilder postData = new StringBuilder();
				for (String name : new String[]{AvenuesParams.ACCESS_CODE, AvenuesParams.MERCHANT_ID, AvenuesParams.ORDER_ID,
						AvenuesParams.REDIRECT_URL, AvenuesParams.CANCEL_URL}) {
					postData.append(param(name, intent.getStringExtra(name))).append(Constants.PARAMETER_SEP);
				}
				// NO_WRAP keeps the ciphertext on one line. It is still URL-encoded, because
				// Base64 can contain +, / and =.
				return postData.append(param(AvenuesParams.ENC_VAL,
						Base64.encodeToString(cipher.doFinal(vEncVal.getBytes("UTF-8")), Base64.NO_WRAP))).toString();
			} catch (Exception e) {
				// Any failure in the request, the key parsing or the cipher becomes null.
				// onPostExecute turns null into the error dialog instead of a post.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String postData) {
			if (postData == null) {
				Util.createAlertDialog(WebViewActivity.this, R.string.some_error_payment_title, R.string.some_error_payment_msg).show();
			} else {
				webView.postUrl(Constants.TRANS_URL, postData.getBytes());
			}
		}
	}
}
