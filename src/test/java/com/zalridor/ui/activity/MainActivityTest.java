/*
 * Each test drives MainActivity through AppTest's helpers against the shared backend, sometimes
 * after changing what that backend answers, and then checks what the activity leaves behind: the
 * initial response in DataModel, the tracker's hits, the latest alert dialog, the fragment in the
 * container and the URLs loaded into web views. Backend settings such as the version must be set
 * before the activity is built, because the initial request is sent while it starts.
 */
package com.zalridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalridor.AppTest;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.ui.fragments.ContactUsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import core.gnext.com.gnext.AnalyticsApplication;
import core.gnext.com.gnext.R;

public class MainActivityTest extends AppTest {

    @Test
    public void startFetchesTheInitialParamsForTheDeviceAndReportsTheScreen() throws Exception {
        MainActivity activity = startMain();

        // The token the backend created for DEVICE_ID must be the one the activity stored, which
        // shows that the request was made with that device ID.
        assertEquals(backend.tokens.get(DEVICE_ID), DataModel.initialServiceResp.getToken());
        assertEquals(Integer.valueOf(15000), DataModel.initialServiceResp.getAdmission().getPrice());
        // The main screen's view must be the first hit sent, and its "screen" field holds the
        // screen name that was set when the hit was sent.
        assertEquals("MainActivity", ((AnalyticsApplication) activity.getApplication()).getDefaultTracker().getHits().get(0).get("screen"));
    }

    @Test
    public void anotherVersionShowsTheVersionDialog() throws Exception {
        // Any version other than the app's own makes the activity show the version-check dialog
        // once the initial answer arrives.
        backend.version = "3";
        MainActivity activity = startMain();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.dialog_version_check_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void anAnswerForAScreenTheUserLeftIsKeptWithoutItsDialogs() throws Exception {
        backend.version = "3";
        // the answer is in before the user leaves, and reaches the screen after
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Calling only create(), without start or resume, is enough to send the initial request
        // here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();

        // The response is still stored after finish(). ProgressDialog extends AlertDialog, so the
        // latest dialog still being one means that no version-check dialog was shown.
        assertEquals("3", DataModel.initialServiceResp.getVersion());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void choosingASectionShowsItsFragmentAndTitle() throws Exception {
        MainActivity activity = startMain();
        // The first screen is titled Home before any section is chosen.
        assertEquals("Home", activity.getSupportActionBar().getTitle());

        // Section 7 is Contact Us, as the two assertions below show.
        chooseSection(activity, 7);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContactUsFragment);
        assertEquals("Contact Us", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void pageSectionsLoadTheirPagesAndShowTheErrorPageWhenOneFails() throws Exception {
        MainActivity activity = startMain();
        // webView is looked up again after each choice, because each section shows its own page.
        assertEquals(Constants.URL_HOME, shadowOf(webView(activity)).getLastLoadedUrl());
        chooseSection(activity, 6);
        assertEquals(Constants.URL_ABOUT_US, shadowOf(webView(activity)).getLastLoadedUrl());
        chooseSection(activity, 8);
        WebView faq = webView(activity);
        assertEquals(Constants.URL_FAQ, shadowOf(faq).getLastLoadedUrl());

        // Calls the client's error callback directly, as a failed host lookup would, in the
        // four-argument form the client handles.
        shadowOf(faq).getWebViewClient().onReceivedError(faq, WebViewClient.ERROR_HOST_LOOKUP, "unknown host", Constants.URL_FAQ);

        // The error page is loaded as data and not as a URL, so the check reads the last loadData
        // call.
        assertTrue(shadowOf(faq).getLastLoadData().data.contains("Oops something is broke"));
    }

    @Test
    public void termsLinkOpensTheTermsPage() throws Exception {
        MainActivity activity = startMain();
        // Section 1 holds the suggestion form with the terms link.
        chooseSection(activity, 1);

        activity.findViewById(R.id.tncTextBox).performClick();

        // Robolectric only records started intents, so the recorded intent is used to build a real
        // TNCActivity.
        TNCActivity terms = Robolectric.buildActivity(TNCActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(Constants.URL_TERM_COND, shadowOf(webView(terms)).getLastLoadedUrl());
    }
}
