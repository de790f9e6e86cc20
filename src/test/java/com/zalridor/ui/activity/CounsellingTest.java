/*
 * Drives each counselling form from the drawer to submission. It checks what reaches the mail
 * server and the backend, and the payment that follows for paid packages. openForm and
 * assertSubmitted carry the shared path: pick a section, accept the terms, open the form, submit,
 * then wait for one backend payload. Other tests cover validation, missing start-up data, e-mail
 * turned off and the checks made before a package form opens.
 */
package com.zalridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalridor.AppTest;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.model.PackageInfo;
import com.zalridor.ui.helper.UIHelper;

import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import core.gnext.com.gnext.R;

public class CounsellingTest extends AppTest {

    /** Opens a package section, accepts the terms and opens its form. */
    private <T extends Activity> T openForm(int section, Class<T> form) throws Exception {
        MainActivity main = startMain();
        chooseSection(main, section);
        // Only the start of the URL is checked, so the same helper serves every package section.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.package_info_web_view)).getLastLoadedUrl()
                .startsWith("http://counsel.example:8080/ServiceBackend/packages/"));
        ((CheckBox) main.findViewById(R.id.tncCheckBox)).setChecked(true);
        // Checking the box first is what lets the click start the form. The started intent is only
        // recorded, so the form is built from it by hand.
        main.findViewById(R.id.show_form).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    /** Submits a form; the mail stand-in holds the message and the backend the payload, and the package's payment opens. */
    private void assertSubmitted(Activity form, String to, String subject, String text, String type, PackageInfo paid)
            throws Exception {
        // The mail is read right after this wait, so the test requires the message to arrive no
        // later than the payload.
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> backend.payloads.size() == 1);

        Map<String, String> message = mail.messages.get(0);
        assertEquals(to, message.get("to"));
        assertEquals(subject, message.get("subject"));
        // contains lets the body hold more than the typed text.
        assertTrue(message.get("text").contains(text));
        JsonObject payload = JsonParser.parseString(backend.payloads.get(0)).getAsJsonObject();
        assertEquals(type, payload.get("counsellingType").getAsString());
        assertTrue(payload.get("text").getAsString().contains(text));
        // Contact Us passes null here, because it has no package and no payment to check.
        if (paid != null) {
            Intent payment = shadowOf(form).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
            // The amount goes out as the price's decimal string, so a price of 3000 gives the
            // extra "3000". The time is passed unchanged.
            assertEquals(paid.getPrice().toString(), payment.getStringExtra("amount"));
            assertEquals(paid.getTime(), payment.getStringExtra("time"));
        }
    }

    /**
     * The same name and e-mail go on every form, which makes each recipient and subject
     * predictable. Each form also gets one field of its own.
     */
    private static void fillContact(Activity form, int textId, String text) {
        type(form, R.id.name, "Asha");
        type(form, R.id.email, "asha@mail.example");
        type(form, textId, text);
    }

    @Test
    public void admissionCounselling() throws Exception {
        // The admission form also needs scores, a phone and a university name, and the message
        // must contain that name.
        AdmissionCounsellingActivity form = openForm(2, AdmissionCounsellingActivity.class);
        UniversitySuggestionsTest.fillScores(form, "155", "160", "4", "100", "");
        fillContact(form, R.id.sop_text, "I want to study robotics.");
        type(form, R.id.phone, "9876543210");
        type(form, R.id.collage1, "Purdue University");

        // Each package mails its own recipient, and the subject puts the service name before the
        // sender's e-mail.
        assertSubmitted(form, "counselor@backend.example", "Counselling - asha@mail.example", "Purdue University",
                Constants.COUNSELLING_TYPE_ADMISSION, DataModel.initialServiceResp.getAdmission());
        // The submit also leaves the request in DataModel.counsellInfo, which is read back here by
        // its e-mail.
        assertEquals("asha@mail.example", DataModel.counsellInfo.getEmail());
    }

    @Test
    public void sopReview() throws Exception {
        SOPReviewActivity form = openForm(3, SOPReviewActivity.class);
        fillContact(form, R.id.sop_text, "My statement of purpose.");

        assertSubmitted(form, "sopreview@counsel.example", "SOP Review - asha@mail.example", "My statement of purpose.",
                Constants.COUNSELLING_TYPE_SOP, DataModel.initialServiceResp.getSop());
    }

    @Test
    public void recoReview() throws Exception {
        RecoReviewActivity form = openForm(4, RecoReviewActivity.class);
        fillContact(form, R.id.reco_text, "A letter from my professor.");

        assertSubmitted(form, "recoreview@backend.example", "Reco Review - asha@mail.example", "A letter from my professor.",
                Constants.COUNSELLING_TYPE_RECO, DataModel.initialServiceResp.getReco());
    }

    @Test
    public void visaCounselling() throws Exception {
        VisaCounsellingActivity form = openForm(5, VisaCounsellingActivity.class);
        fillContact(form, R.id.consulate_name, "Mumbai");

        assertSubmitted(form, "visacounseling@counsel.example", "Visa Counseling - asha@mail.example", "Mumbai",
                Constants.COUNSELLING_TYPE_VISA, DataModel.initialServiceResp.getVisa());
    }

    @Test
    public void contactUs() throws Exception {
        MainActivity main = startMain();
        chooseSection(main, 7);
        fillContact(main, R.id.query_text, "When do admissions open?");

        assertSubmitted(main, "contactus@backend.example", "Contact Us - asha@mail.example", "When do admissions open?",
                Constants.COUNSELLING_TYPE_CONTACT_US, null);
        // Only Contact Us confirms with a toast; the package forms move on to payment instead.
        assertEquals(Constants.CONTACT_US_SUBMITTED_MSG, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMailIsSentWhenTheBackendTurnsEmailOff() throws Exception {
        // Set before startMain, so the start-up answer already reports e-mail off. The payload
        // must still arrive.
        backend.emailEnabled = false;
        MainActivity main = startMain();
        chooseSection(main, 7);
        fillContact(main, R.id.query_text, "Is e-mail off?");

        main.findViewById(R.id.submit).performClick();
        // Waiting for the payload gives the submit time to finish, so an empty mailbox afterwards
        // means no mail was sent, not that it is late.
        waitFor(() -> backend.payloads.size() == 1);

        assertTrue(mail.messages.isEmpty());
    }

    @Test
    public void formsRejectMissingAndBadFields() throws Exception {
        // Built without the drawer or start-up data, which validation alone does not need.
        AdmissionCounsellingActivity counselling = Robolectric.buildActivity(AdmissionCounsellingActivity.class).setup().get();
        type(counselling, R.id.email, "asha@mail.example");
        type(counselling, R.id.phone, "9876543210");
        // Each step corrects the field that just failed, so the next assertion reaches the next
        // check in order: empty fields, then e-mail, then phone.
        assertEquals(Constants.FIELD_EMPTY_ERR, UIHelper.validateCounsellingForm(counselling));
        type(counselling, R.id.name, "Asha");
        type(counselling, R.id.email, "asha");
        assertEquals(Constants.INVALID_EMAIL_ERR, UIHelper.validateCounsellingForm(counselling));
        type(counselling, R.id.email, "asha@mail.example");
        type(counselling, R.id.phone, "12345");
        assertEquals(Constants.INVALID_PHONE_ERR, UIHelper.validateCounsellingForm(counselling));
        // A + and 12 digits fits the 10-to-13 digit rule. null means the form is valid.
        type(counselling, R.id.phone, "+919876543210");
        type(counselling, R.id.sop_text, "I want to study robotics.");
        assertNull(UIHelper.validateCounsellingForm(counselling));

        // For a bad e-mail, the visa form gives FIELD_EMPTY_ERR, while the two review forms give
        // INVALID_EMAIL_ERR.
        assertReviewRules(Robolectric.buildActivity(SOPReviewActivity.class).setup().get(), R.id.sop_text,
                UIHelper::validateSOPReviewActivity, Constants.INVALID_EMAIL_ERR);
        assertReviewRules(Robolectric.buildActivity(RecoReviewActivity.class).setup().get(), R.id.reco_text,
                UIHelper::validateRecoReviewActivity, Constants.INVALID_EMAIL_ERR);
        assertReviewRules(Robolectric.buildActivity(VisaCounsellingActivity.class).setup().get(), R.id.consulate_name,
                UIHelper::validateVisaCounselling, Constants.FIELD_EMPTY_ERR);
    }

    @Test
    public void formsSentWithoutTheInitialParamsAskForARestart() throws Exception {
        // the app was restarted on the form, so the start's answer is not in
        AdmissionCounsellingActivity counselling = Robolectric.buildActivity(AdmissionCounsellingActivity.class).setup().get();
        UniversitySuggestionsTest.fillScores(counselling, "155", "160", "4", "100", "");
        fillContact(counselling, R.id.sop_text, "I want to study robotics.");
        type(counselling, R.id.phone, "9876543210");
        SOPReviewActivity sop = Robolectric.buildActivity(SOPReviewActivity.class).setup().get();
        fillContact(sop, R.id.sop_text, "My statement of purpose.");
        VisaCounsellingActivity visa = Robolectric.buildActivity(VisaCounsellingActivity.class).setup().get();
        fillContact(visa, R.id.consulate_name, "Mumbai");

        for (Activity form : new Activity[] {counselling, sop, visa}) {
            form.findViewById(R.id.submit).performClick();
            // No form may start payment without the start-up answer.
            assertNull(shadowOf(form).getNextStartedActivity());
        }
        // Counts the dialogs shown during this test; the three submits together must show three.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Order of checks: empty text, then a bad e-mail, then a valid form, then an empty name, which
     * must fail again so the name check is covered too.
     */
    private static void assertReviewRules(Activity form, int textId, Function<Activity, String> validator, String badEmailError) {
        // An empty string leaves only the form's own field empty while the name and e-mail are
        // filled.
        fillContact(form, textId, "");
        assertEquals(Constants.FIELD_EMPTY_ERR, validator.apply(form));
        type(form, textId, "Some text");
        type(form, R.id.email, "asha");
        assertEquals(badEmailError, validator.apply(form));
        type(form, R.id.email, "asha@mail.example");
        assertNull(validator.apply(form));
        type(form, R.id.name, "");
        assertEquals(Constants.FIELD_EMPTY_ERR, validator.apply(form));
    }

    @Test
    public void packageFormOpensOnlyWithTheTermsAndTheInitialParams() throws Exception {
        MainActivity main = startMain();
        // Position 3 is a package section, and its terms box starts unchecked, so the first click
        // gives the terms toast.
        chooseSection(main, 3);
        main.findViewById(R.id.show_form).performClick();
        assertEquals(Constants.ACCEPT_TERM_COND_ERR, ShadowToast.getTextOfLatestToast());

        ((CheckBox) main.findViewById(R.id.tncCheckBox)).setChecked(true);
        // Terms accepted but the start-up answer cleared, so the click must ask for a restart.
        DataModel.initialServiceResp = null;
        main.findViewById(R.id.show_form).performClick();
        assertEquals(Constants.RESTART_ERR_MSG, ShadowToast.getTextOfLatestToast());
        // With both the start-up answer and the network missing, the no-internet message wins, so
        // the network is checked first.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.show_form).performClick();
        assertEquals(Constants.NO_INTERNET_ERR_MSG, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
