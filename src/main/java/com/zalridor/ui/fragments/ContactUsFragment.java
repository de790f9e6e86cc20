/*
 * Only inflates the contact layout, without attaching it to the container, because the fragment
 * manager adds the view itself. CounsellingTest reaches this section at drawer position 7 and
 * expects a mail, a backend payload and a toast after submit.
 */
package com.zalridor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.gnext.com.gnext.R;

/**
 * The query form; its button calls MainActivity.submitContactUsQuery.
 */
public class ContactUsFragment extends SectionFragment {

    public static ContactUsFragment newInstance(int sectionNumber) {
        return withSectionNumber(new ContactUsFragment(), sectionNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }
}
