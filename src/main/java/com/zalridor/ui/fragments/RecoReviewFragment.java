/*
 * The recommendation-review package section. getReco supplies the package shown, and
 * showRecoReviewActivity handles the form button. CounsellingTest reaches it at drawer position 4
 * and expects RecoReviewActivity to start.
 */
package com.zalridor.ui.fragments;

import android.app.Activity;
import android.view.View;

import com.zalridor.model.InitialServiceResp;
import com.zalridor.model.PackageInfo;
import com.zalridor.ui.helper.UIHelper;

public class RecoReviewFragment extends PackageFragment {

    public static RecoReviewFragment newInstance(int sectionNumber) {
        return withSectionNumber(new RecoReviewFragment(), sectionNumber);
    }

    @Override
    protected PackageInfo getPackageInfo(InitialServiceResp initialServiceResp) {
        return initialServiceResp.getReco();
    }

    @Override
    protected void showForm(View v, Activity act) {
        UIHelper.showRecoReviewActivity(v, act);
    }
}
