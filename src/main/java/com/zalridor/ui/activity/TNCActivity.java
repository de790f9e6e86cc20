/*
 * Reuses the web-view activity, but shows a fixed page instead of the intent's url extra.
 */
package com.zalridor.ui.activity;

import com.zalridor.constants.Constants;

/**
 * Shows the terms and conditions page.
 */
public class TNCActivity extends UniversityWebViewActivity {

	@Override
	protected String getUrl() {
		return Constants.URL_TERM_COND;
	}
}
