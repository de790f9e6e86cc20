/*
 * Hosts the navigation drawer and a fragment for each section, and holds the View-taking submit
 * handlers for the university-suggestion and contact-us forms. On creation it sets up the drawer
 * and records the device id. It starts the start-up parameter download when DataModel has none,
 * and gets an analytics tracker that reports each resume. Drawer selections swap fragments in the
 * container, while onSectionAttached and restoreActionBar keep the action bar title in step.
 * displaySuggestions launches RetrieveUniversityJSONTask, which calls back into renderSuggestions
 * or showSuggestionsError.
 */
package com.zalridor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.email.EmailService;
import com.zalridor.model.CandidateInfoPayload;
import com.zalridor.model.Email;
import com.zalridor.model.ScoreInfo;
import com.zalridor.tasks.PostCandidateInfoPayloadTask;
import com.zalridor.tasks.RetrieveInitialParamsTask;
import com.zalridor.tasks.RetrieveUniversityJSONTask;
import com.zalridor.ui.fragments.AboutUsFragment;
import com.zalridor.ui.fragments.AdmissionCounsellingFragment;
import com.zalridor.ui.fragments.ContactUsFragment;
import com.zalridor.ui.fragments.FAQFragment;
import com.zalridor.ui.fragments.HomeFragment;
import com.zalridor.ui.fragments.NavigationDrawerFragment;
import com.zalridor.ui.fragments.RecoReviewFragment;
import com.zalridor.ui.fragments.SOPReviewFragment;
import com.zalridor.ui.fragments.UniversitySuggestorFragment;
import com.zalridor.ui.fragments.VisaCounsellingFragment;
import com.zalridor.ui.helper.UIHelper;
import com.zalridor.util.Util;

import core.gnext.com.gnext.AnalyticsApplication;
import core.gnext.com.gnext.R;

public class MainActivity extends ActionBarActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;

    /**
     * Stays null when the application is not an AnalyticsApplication or the tracker lookup throws;
     * onResume then skips screen tracking.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The drawer fragment comes from the layout, so activity_main must declare it under
        // R.id.navigation_drawer.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));



        // Must run before the task below, which appends DataModel.deviceId to its request URL.
        UIHelper.populateDeviceId(this);

        // DataModel fields are static and outlive activity recreation, so the parameters are
        // fetched once per process, and again only while an earlier fetch has left them null.
        if (DataModel.initialServiceResp == null) {
            RetrieveInitialParamsTask task = new RetrieveInitialParamsTask("http://backend.example:8080/ServiceBackend/gnext/getDeviceInfo/", this);
            task.execute();
        }

        // Any failure here, including a ClassCastException, is ignored and leaves mTracker null.
        try {
            AnalyticsApplication application = (AnalyticsApplication) getApplication();
            mTracker = application.getDefaultTracker();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTracker != null) {
            mTracker.setScreenName("MainActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Each branch builds a new fragment and replaces the container's content, so returning to a
     * section starts it fresh.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Positions are zero-based while section numbers start at 1; for example, position 2
        // becomes case 3 and creates AdmissionCounsellingFragment with number 3. Positions outside
        // 0 to 8 leave the container unchanged.
        switch (position + 1) {
            case 1:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, HomeFragment.newInstance(position + 1))
                        .commit();
                break;
            case 2:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, UniversitySuggestorFragment.newInstance(position + 1))
                        .commit();
                break;
            case 3:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, AdmissionCounsellingFragment.newInstance(position + 1))
                        .commit();
                break;
            case 4:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, SOPReviewFragment.newInstance(position + 1))
                        .commit();
                break;
            case 5:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, RecoReviewFragment.newInstance(position + 1))
                        .commit();
                break;
            case 6:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, VisaCounsellingFragment.newInstance(position + 1))
                        .commit();
                break;
            case 7:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, AboutUsFragment.newInstance(position + 1))
                        .commit();
                break;
            case 8:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, ContactUsFragment.newInstance(position + 1))
                        .commit();
                break;
            case 9:
                fragmentManager.beginTransaction()
                        .replace(R.id.container, FAQFragment.newInstance(position + 1))
                        .commit();
                break;
        }
    }

    /**
     * Section number n selects title_section(n-1), so number 1 gives title_section0; any other
     * number keeps the previous title.
     */
    public void onSectionAttached(int number) {
        switch (number) {
            case 1:
                mTitle = getString(R.string.title_section0);
                break;
            case 2:
                mTitle = getString(R.string.title_section1);
                break;
            case 3:
                mTitle = getString(R.string.title_section2);
                break;
            case 4:
                mTitle = getString(R.string.title_section3);
                break;
            case 5:
                mTitle = getString(R.string.title_section4);
                break;
            case 6:
                mTitle = getString(R.string.title_section5);
                break;
            case 7:
                mTitle = getString(R.string.title_section6);
                break;
            case 8:
                mTitle = getString(R.string.title_section7);
                break;
            case 9:
                mTitle = getString(R.string.title_section8);
                break;

        }
    }

    /**
     * Shows the title last stored by onSectionAttached, or the activity title captured in
     * onCreate.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    /**
     * Checks run in order: form validation, the terms checkbox, the network, then building
     * ScoreInfo. The first failure shows a toast and no request is sent.
     */
    public void displaySuggestions(View view) {
        String msgForNullValuedFields = UIHelper.validateForm((Activity) view.getContext());
        if (msgForNullValuedFields != null) {
            Toast.makeText(this, msgForNullValuedFields, Toast.LENGTH_SHORT).show();
        } else {
            // A missing checkbox is treated the same as an unchecked one.
            CheckBox checkbox = (CheckBox) findViewById(R.id.tncCheckBox);
            if (checkbox!=null && checkbox.isChecked()) {
                if(!Util.isNetworkAvailable(this)) {
                    Toast.makeText(this, Constants.NO_INTERNET_ERR_MSG, Toast.LENGTH_LONG).show();
                }
                else {
                    // A null ScoreInfo from UIHelper is reported with the same SUGG_ERR message
                    // used for failed requests.
                    ScoreInfo scoreInfo = UIHelper.getScoreInfo(this);
                    if (scoreInfo != null) {
                        RetrieveUniversityJSONTask worker = new RetrieveUniversityJSONTask("", this, scoreInfo);
                        worker.execute();
                    } else {
                        Toast.makeText(this,Constants.SUGG_ERR, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(this,Constants.ACCEPT_TERM_COND_ERR, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called by RetrieveUniversityJSONTask after it has stored the list in DataModel.univs; the
     * intent carries no extras.
     */
    public void renderSuggestions() {
        Intent intent = new Intent(this, UnivSuggestionsListActivity.class);
        startActivity(intent);
    }

    /**
     * Covers every null result from RetrieveUniversityJSONTask, so network, status and parse
     * failures all show this one message.
     */
    public void showSuggestionsError() {
        Toast.makeText(this, Constants.SUGG_ERR, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads name, email and query from whichever fields the current layout holds; a missing field
     * leaves its value null, which the checks below treat as empty or invalid.
     */
    public void submitContactUsQuery(View view) {
        if(!Util.isNetworkAvailable(this)) {
            Toast.makeText(this, Constants.NO_INTERNET_ERR_MSG, Toast.LENGTH_LONG).show();
        } else {
            String email = null, query = null, name=null;

            EditText editText = (EditText)findViewById(R.id.name);
            if(editText!=null) name= editText.getText().toString();


            editText = (EditText)findViewById(R.id.email);
            if(editText!=null) email= editText.getText().toString();

            editText = (EditText)findViewById(R.id.query_text);
            if(editText!=null) query= editText.getText().toString();
            // Name and query must be non-empty, and whitespace-only text counts as filled; only
            // the email is checked for format.
            if(name==null || name.isEmpty() || query==null || query.isEmpty()) {
                Toast.makeText(this, Constants.FIELD_EMPTY_ERR, Toast.LENGTH_SHORT).show();
            } else if(email == null || !Util.validateEmail(email)) {
                Toast.makeText(this, Constants.INVALID_EMAIL_ERR, Toast.LENGTH_SHORT).show();
            } else {
                String to = "contactus@backend.example";
                String from = email;
                // replaceAll puts the address into the subject in place of every match of
                // PLACEHOLDER_EMAIL, which it reads as a regular expression.
                String sub = Constants.EMAIL_CONTACT_US_SUB.replaceAll(Constants.PLACEHOLDER_EMAIL, email);
                Email e = new Email(to, from, sub, query);
                EmailService.getEmailService().execute(e);

                // The query goes both by email and to the backend as background tasks, and the
                // confirmation toast appears at once without waiting for either.
                PostCandidateInfoPayloadTask task = new PostCandidateInfoPayloadTask("http://backend.example:8080/ServiceBackend/gnext/payloadPost?payload=");
                task.execute(new CandidateInfoPayload(email, query, Constants.COUNSELLING_TYPE_CONTACT_US));
                Toast.makeText(this, Constants.CONTACT_US_SUBMITTED_MSG, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
