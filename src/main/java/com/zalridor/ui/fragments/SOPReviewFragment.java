/*
 * The SOP-review package section. getSop supplies the package shown, and showSOPReviewActivity
 * handles the form button. CounsellingTest reaches it at drawer position 3 and expects
 * SOPReviewActivity to start.
 */
package com.zalridor.ui.fragments;

import android.app.Activity;
import android.view.View;

import com.zalridor.model.InitialServiceResp;
import com.zalridor.model.PackageInfo;
import com.zalridor.ui.helper.UIHelper;

public class SOPReviewFragment extends PackageFragment {

    public static SOPReviewFragment newInstance(int sectionNumber) {
        return withSectionNumber(new SOPReviewFragment(), sectionNumber);
    }

    @Override
    protected PackageInfo getPackageInfo(InitialServiceResp initialServiceResp) {
        return initialServiceResp.getSop();
    }

    @Override
    protected void showForm(View v, Activity act) {
        UIHelper.showSOPReviewActivity(v, act);
    }
}
