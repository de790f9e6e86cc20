/*
 * Fills the screen with a WebView that uses a WebClient and loads getUrl once, in onCreate. A
 * subclass such as TNCActivity picks its page only by overriding getUrl.
 */
package com.zalridor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;

import com.zalridor.util.WebClient;

public class UniversityWebViewActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.setWebViewClient(new WebClient());
		webView.loadUrl(getUrl());
	}

	/** The page to show: the extra "url" */
	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}
}
