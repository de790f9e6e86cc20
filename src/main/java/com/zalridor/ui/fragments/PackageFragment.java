/*
 * Subclasses choose which PackageInfo to take from the start-up response and which form to open.
 * This class builds the shared fragment_package layout and wires its button to showForm.
 */
package com.zalridor.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalridor.data.DataModel;
import com.zalridor.model.InitialServiceResp;
import com.zalridor.model.PackageInfo;
import com.zalridor.ui.helper.UIHelper;

import core.gnext.com.gnext.R;

/**
 * A section that shows a counselling package and, once the terms are accepted, opens its form.
 */
public abstract class PackageFragment extends SectionFragment {

    protected abstract PackageInfo getPackageInfo(InitialServiceResp initialServiceResp);

    protected abstract void showForm(View v, Activity act);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package, container, false);
        // getPackageInfo dereferences the shared DataModel.initialServiceResp, so it is called
        // only when the check passes. The terms text and the button are set up either way.
        if (UIHelper.nullCheckInitialResponse(getActivity())) {
            UIHelper.displayPackageInfo(view, getPackageInfo(DataModel.initialServiceResp));
        }
        UIHelper.decorateTermCondText(view);
        // CounsellingTest expects a click to be refused with a toast until the terms box is
        // checked, the start-up answer is in and a network is up.
        view.findViewById(R.id.show_form).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForm(v, getActivity());
            }
        });
        return view;
    }
}
