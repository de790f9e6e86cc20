/*
 * Shows the universities held in DataModel.univs in a ListView, after loading a banner ad. The row
 * adapter and the click listener both get the same list reference. When the list is null or empty,
 * only a centred toast is shown, and the list is still set up with that value.
 */
package com.zalridor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.model.University;
import com.zalridor.ui.listener.UnivSuggestionsListActivityListener;

import core.gnext.com.gnext.R;

import java.util.ArrayList;

public class UnivSuggestionsListActivity extends ActionBarActivity {
	/**
	 * This field points at the shared list in DataModel and is not a copy, so changes made there
	 * show up here.
	 */
	private ArrayList<University> univs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_univ_suggestions_list);
		univs = DataModel.univs;
        getSupportActionBar().setTitle("University Suggestions");

		final AdView mAdView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

		// A missing or empty suggestion list does not end onCreate; it only warns, and setup goes
		// on below.
		if(univs == null || univs.isEmpty()) {
			final Toast toast = Toast.makeText(this, Constants.DONT_HAVE_SUGG_MSG, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	    final ListView lv = (ListView) findViewById(android.R.id.list);
		final UnivSuggListAdapter ua = new UnivSuggListAdapter(this, R.layout.row, univs);
		lv.setAdapter(ua);
        lv.setOnItemClickListener(new UnivSuggestionsListActivityListener(univs));
	}

}
