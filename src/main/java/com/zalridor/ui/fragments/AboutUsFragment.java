/*
 * A WebPageFragment bound to Constants.URL_ABOUT_US. newInstance stores the section number that
 * SectionFragment reports when the fragment attaches.
 */
package com.zalridor.ui.fragments;

import com.zalridor.constants.Constants;

public class AboutUsFragment extends WebPageFragment {

    public static AboutUsFragment newInstance(int sectionNumber) {
        return withSectionNumber(new AboutUsFragment(), sectionNumber);
    }

    public AboutUsFragment() {
        super(Constants.URL_ABOUT_US);
    }
}
