/*
 * Inflates the score form and styles its terms text through UIHelper.decorateTermCondText, the
 * same call PackageFragment makes. Reading the fields and finding the suggestions happen outside
 * this class.
 */
package com.zalridor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalridor.ui.helper.UIHelper;

import core.gnext.com.gnext.R;

/**
 * The score form; its button calls MainActivity.displaySuggestions.
 */
public class UniversitySuggestorFragment extends SectionFragment {

    public static UniversitySuggestorFragment newInstance(int sectionNumber) {
        return withSectionNumber(new UniversitySuggestorFragment(), sectionNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_university_suggestor, container, false);
        UIHelper.decorateTermCondText(view);
        return view;
    }
}
