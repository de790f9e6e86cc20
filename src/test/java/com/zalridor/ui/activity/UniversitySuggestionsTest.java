/*
 * Robolectric tests of the university suggestion form in section 1 of MainActivity. They fill the
 * score fields, submit, wait for the intent the activity starts and build the suggestion list from
 * it. They then check the rows the backend's grade tables produce and the toasts for no
 * suggestions, server errors and invalid input. They also check that an answer arriving after the
 * screen is finished starts nothing. Setting suggestionsErrorPage on the backend makes it act as a
 * failing server.
 */
package com.zalridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalridor.AppTest;
import com.zalridor.constants.Constants;
import com.zalridor.ui.helper.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import core.gnext.com.gnext.R;

public class UniversitySuggestionsTest extends AppTest {

    /** Fills the GRE, TOEFL and ILETS scores of a score form. */
    static void fillScores(Activity activity, String verbal, String quant, String awa, String toefl, String ilets) {
        // An empty string leaves a field blank, which is how the tests choose TOEFL or ILETS.
        // Every call writes all five fields, so earlier input never carries over.
        type(activity, R.id.verbalSocre, verbal);
        type(activity, R.id.quantSocre, quant);
        type(activity, R.id.awaScore, awa);
        type(activity, R.id.toeflScore, toefl);
        type(activity, R.id.iletsScore, ilets);
    }

    private MainActivity suggestorSection() throws Exception {
        MainActivity activity = startMain();
        chooseSection(activity, 1);
        return activity;
    }

    /**
     * Submission is refused while the terms box is unchecked, so it is ticked first. Suggestions
     * are fetched off the main thread, so the helper waits. It only peeks while waiting, so that
     * getNextStartedActivity can still take the intent afterwards.
     */
    private static Intent suggest(MainActivity activity) throws Exception {
        ((CheckBox) activity.findViewById(R.id.tncCheckBox)).setChecked(true);
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scoresGiveTheBackendsSuggestionsAndARowOpensItsUniversity() throws Exception {
        MainActivity activity = suggestorSection();
        // 3 + 3 + 3 (TOEFL) + 1 (first class) points reach grade 8; ambitious moves it up to grade 12
        fillScores(activity, "155", "160", "4", "100", "");
        ((Spinner) activity.findViewById(R.id.ugScore)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.suggType)).setSelection(1);

        UnivSuggestionsListActivity list = Robolectric.buildActivity(UnivSuggestionsListActivity.class, suggest(activity))
                .setup().get();

        ListView listView = (ListView) list.findViewById(android.R.id.list);
        // The three rows come from the backend's grade 12 list, in its order. Each row's toString
        // is the university's name.
        assertEquals(3, listView.getCount());
        assertEquals("University of Michigan", listView.getItemAtPosition(0).toString());
        assertEquals("Georgia Institute of Technology", listView.getItemAtPosition(2).toString());
        listView.performItemClick(null, 0, 0);
        UniversityWebViewActivity page = Robolectric.buildActivity(UniversityWebViewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Clicking the first row opens its university page, and that page loads the row's URL as
        // given.
        assertEquals("https://umich.edu", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void scoresBelowEveryGradeGiveNoSuggestions() throws Exception {
        MainActivity activity = suggestorSection();
        // These scores add up to fewer points than the lowest grade, so the backend answers with
        // an empty list.
        fillScores(activity, "130", "130", "3", "", "5.5");

        // Only setup() is needed: the list activity shows DONT_HAVE_SUGG_MSG as it starts instead
        // of showing rows.
        Robolectric.buildActivity(UnivSuggestionsListActivity.class, suggest(activity)).setup();

        assertEquals(Constants.DONT_HAVE_SUGG_MSG, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorPageOrAnEmptyAnswerShowsTheSuggestionError() throws Exception {
        MainActivity activity = suggestorSection();
        fillScores(activity, "155", "160", "4", "100", "");
        ((CheckBox) activity.findViewById(R.id.tncCheckBox)).setChecked(true);
        // A 500 with an HTML error page and a 500 with an empty body must both end in SUGG_ERR.
        // The same filled form is submitted again in each round.
        for (String page : new String[] {"<html><body>Internal error</body></html>", ""}) {
            backend.suggestionsErrorPage = page;
            // The reset keeps a toast from the first round from ending the wait of the second.
            ShadowToast.reset();
            activity.findViewById(R.id.submit).performClick();
            waitFor(() -> Constants.SUGG_ERR.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void anAnswerForAScreenTheUserLeftIsDropped() throws Exception {
        MainActivity activity = suggestorSection();
        fillScores(activity, "155", "160", "4", "100", "");
        ((CheckBox) activity.findViewById(R.id.tncCheckBox)).setChecked(true);
        // the answer is in before the user leaves, and reaches the screen after
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.submit).performClick();
        // finish() runs before the main looper idles, so the result reaches a finished activity.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing was started: the late answer was dropped instead of opening the list.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void formNeedsValidScoresAndTheTerms() throws Exception {
        MainActivity activity = suggestorSection();
        // Each row gives verbal, quant, AWA, TOEFL and ILETS, then the message validateForm must
        // return. Each row has one fault: an empty field, a score just outside what the form
        // accepts (171 or 129 for GRE, 6.5 for AWA, 121 for TOEFL, 9.5 for ILETS), or both TOEFL
        // and ILETS left blank.
        String[][] cases = {
                {"", "150", "4", "100", "", Constants.FIELD_EMPTY_ERR},
                {"171", "150", "4", "100", "", Constants.GRE_SCORE_LIM_ERR},
                {"150", "129", "4", "100", "", Constants.GRE_SCORE_LIM_ERR},
                {"150", "150", "", "100", "", Constants.FIELD_EMPTY_ERR},
                {"150", "150", "6.5", "100", "", Constants.AWA_SCORE_LIM_ERR},
                {"150", "150", "4", "121", "", Constants.TOEFL_SCORE_LIM_ERR},
                {"150", "150", "4", "", "9.5", Constants.ILETS_SCORE_LIM_ERR},
                {"150", "150", "4", "", "", Constants.TOEFL_ILETS_EMPTY_ERR},
        };
        for (String[] c : cases) {
            fillScores(activity, c[0], c[1], c[2], c[3], c[4]);
            // validateForm is called directly, so these cases are checked without submitting
            // anything.
            assertEquals(c[5], UIHelper.validateForm(activity));
        }

        // With ILETS only, the form is valid (null), but the terms box was never ticked in this
        // test. Submitting must therefore give ACCEPT_TERM_COND_ERR and start no activity.
        fillScores(activity, "150", "150", "4", "", "7");
        assertNull(UIHelper.validateForm(activity));
        activity.findViewById(R.id.submit).performClick();
        assertEquals(Constants.ACCEPT_TERM_COND_ERR, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
