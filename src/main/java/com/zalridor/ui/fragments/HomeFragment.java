/*
 * A WebPageFragment fixed to Constants.URL_HOME; newInstance tags it with its drawer section
 * number.
 */
package com.zalridor.ui.fragments;

import com.zalridor.constants.Constants;

public class HomeFragment extends WebPageFragment {

    public static HomeFragment newInstance(int sectionNumber) {
        return withSectionNumber(new HomeFragment(), sectionNumber);
    }

    public HomeFragment() {
        super(Constants.URL_HOME);
    }
}
