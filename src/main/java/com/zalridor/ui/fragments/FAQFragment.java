/*
 * A WebPageFragment fixed to Constants.URL_FAQ; newInstance gives it its section number.
 */
package com.zalridor.ui.fragments;

import com.zalridor.constants.Constants;

public class FAQFragment extends WebPageFragment {

    public static FAQFragment newInstance(int sectionNumber) {
        return withSectionNumber(new FAQFragment(), sectionNumber);
    }

    public FAQFragment() {
        super(Constants.URL_FAQ);
    }
}
