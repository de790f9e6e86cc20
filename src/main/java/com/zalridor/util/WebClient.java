package com.zalridor.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * This is a custom WebViewClient that shows an error page when a page
 * fails to load
 * 
 */
public class WebClient extends WebViewClient {

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		String summary = "<html><body>Oops something is broke ! Make sure you have internet access or restart the app. Thank you</body></html>";
		view.loadData(summary, "text/html", null);
	}

}
