/*
 * The admission package section. getAdmission supplies the package shown, and
 * UIHelper.showAdmissionCounsellingActivity handles the form button. CounsellingTest reaches this
 * section at drawer position 2 and expects AdmissionCounsellingActivity to start.
 */
package com.zalridor.ui.fragments;

import android.app.Activity;
import android.view.View;

import com.zalridor.model.InitialServiceResp;
import com.zalridor.model.PackageInfo;
import com.zalridor.ui.helper.UIHelper;

public class AdmissionCounsellingFragment extends PackageFragment {

    public static AdmissionCounsellingFragment newInstance(int sectionNumber) {
        return withSectionNumber(new AdmissionCounsellingFragment(), sectionNumber);
    }

    @Override
    protected PackageInfo getPackageInfo(InitialServiceResp initialServiceResp) {
        return initialServiceResp.getAdmission();
    }

    @Override
    protected void showForm(View v, Activity act) {
        UIHelper.showAdmissionCounsellingActivity(v, act);
    }
}
