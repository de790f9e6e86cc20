/*
 * ArrayAdapter wraps the given list and writes University.toString into each row. With only a
 * resource id given, that layout's root must be a TextView.
 */
package com.zalridor.ui.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalridor.model.University;

import java.util.ArrayList;

/**
 * Lists the suggested universities; each row's text view shows the university's name.
 */
public class UnivSuggListAdapter extends ArrayAdapter<University> {

	public UnivSuggListAdapter(Context context, int resource, ArrayList<University> univs) {
		super(context, resource, univs);
	}
}
