package com.zalridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalridor.AppTest;
import com.zalridor.data.DataModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import core.gnext.com.gnext.AnalyticsApplication;

public class MainActivityTest extends AppTest {

    @Test
    public void startFetchesTheInitialParamsForTheDeviceAndReportsTheScreen() throws Exception {
        MainActivity activity = startMain();

        assertEquals(backend.tokens.get(DEVICE_ID), DataModel.initialServiceResp.getToken());
        assertEquals(Integer.valueOf(15000), DataModel.initialServiceResp.getAdmission().getPrice());
        assertEquals("MainActivity", ((AnalyticsApplication) activity.getApplication()).getDefaultTracker().getHits().get(0).get("screen"));
    }

    @Test
    public void anotherVersionShowsTheVersionDialog() throws Exception {
        backend.version = "3";
        MainActivity activity = startMain();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(core.gnext.com.gnext.R.string.dialog_version_check_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
