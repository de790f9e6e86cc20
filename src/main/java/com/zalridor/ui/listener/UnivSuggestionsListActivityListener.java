/*
 * Opens the web view activity for a tapped university, passing that university's URL under the
 * "url" extra, and does nothing when the list holds null at that position.
 */
package com.zalridor.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalridor.model.University;
import com.zalridor.ui.activity.UniversityWebViewActivity;

import java.util.ArrayList;

public class UnivSuggestionsListActivityListener implements AdapterView.OnItemClickListener {

	private ArrayList<University> univs;

	public UnivSuggestionsListActivityListener(ArrayList<University> _univs) {
		univs = _univs;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// The position indexes the list directly, so the list must stay in the same order and size
		// as the adapter's rows.
		University univ = univs.get(position);

		if (univ != null) {

			final String url = univ.getUrl();
			Intent newWebActivity = new Intent(adapterView.getContext(),
					UniversityWebViewActivity.class);
			newWebActivity.putExtra("url", url);
			adapterView.getContext().startActivity(newWebActivity);
		}

	}
}
