/*
 * Every subclass's newInstance must go through withSectionNumber. onAttach reads the number back
 * from the arguments, and getArguments is null on a fragment created without them.
 */
package com.zalridor.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalridor.ui.activity.MainActivity;

/**
 * A section of MainActivity: when attached it shows its title in the action bar.
 */
public abstract class SectionFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    protected static <T extends SectionFragment> T withSectionNumber(T fragment, int sectionNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast ties every section to MainActivity as its host; any other host fails here.
        MainActivity activity = (MainActivity) context;
        activity.onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
        activity.restoreActionBar();
    }
}
