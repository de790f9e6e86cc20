/*
 * The visa package section. getVisa supplies the package shown, and showVisaActivity handles the
 * form button. CounsellingTest reaches it at drawer position 5 and expects VisaCounsellingActivity
 * to start.
 */
package com.zalridor.ui.fragments;

import android.app.Activity;
import android.view.View;

import com.zalridor.model.InitialServiceResp;
import com.zalridor.model.PackageInfo;
import com.zalridor.ui.helper.UIHelper;

public class VisaCounsellingFragment extends PackageFragment {

    public static VisaCounsellingFragment newInstance(int sectionNumber) {
        return withSectionNumber(new VisaCounsellingFragment(), sectionNumber);
    }

    @Override
    protected PackageInfo getPackageInfo(InitialServiceResp initialServiceResp) {
        return initialServiceResp.getVisa();
    }

    @Override
    protected void showForm(View v, Activity act) {
        UIHelper.showVisaActivity(v, act);
    }
}
