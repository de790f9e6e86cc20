/*
 * Lets the user fill in an admission counselling form, sends it, and moves on to payment. onCreate
 * loads a banner ad and makes the statement text box grow with its content. submitCounselling
 * checks that start-up parameters are loaded and validates the form in two passes. It then emails
 * the form as JSON, posts the same JSON to the backend, and opens PaymentActivity with the
 * admission price and time from DataModel.initialServiceResp.
 */
package com.zalridor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.email.EmailService;
import com.zalridor.model.CandidateInfoPayload;
import com.zalridor.model.CounsellInfo;
import com.zalridor.model.Email;
import com.zalridor.tasks.PostCandidateInfoPayloadTask;
import com.zalridor.ui.helper.UIHelper;
import com.zalridor.util.JSONUtil;

import core.gnext.com.gnext.R;

public class AdmissionCounsellingActivity extends ActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselling);
        getSupportActionBar().setTitle("Admission Counselling");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        EditText et = (EditText) findViewById(R.id.sop_text);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Grow the text box with its content, keeping at least two lines
                EditText et = (EditText) findViewById(R.id.sop_text);
                // The line count is read after each change, so deleting text shrinks the box
                // again, but never below MIN_NO_OF_SOP_LINES.
                if (et!=null && et.getText()!=null) {
                    int count = et.getLineCount();
                    if (count < Constants.MIN_NO_OF_SOP_LINES) count = Constants.MIN_NO_OF_SOP_LINES;
                    et.setLines(count);
                }
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without any action; other items fall through to the
        // default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void submitCounselling(View view) {
        // Stops when UIHelper.nullCheckInitialResponse returns false; the price lookup below
        // dereferences DataModel.initialServiceResp without a null check of its own.
        if (!UIHelper.nullCheckInitialResponse(this)) {
            return;
        }
        // validateCounsellingForm runs only after validateForm passes; each returns a message to
        // show, or null when the form is acceptable.
        String msgForNullValuedFields = UIHelper.validateForm((Activity) view.getContext());
        if (msgForNullValuedFields != null) {
            Toast.makeText(this, msgForNullValuedFields, Toast.LENGTH_SHORT).show();
        } else {
            String msg = UIHelper.validateCounsellingForm((Activity) view.getContext());
            if (msg != null) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                CounsellInfo counsellInfo = UIHelper.getCounsellInfo((Activity) view.getContext());
                DataModel.counsellInfo = counsellInfo;
                String json = JSONUtil.getJSONFromObject(counsellInfo);
                String to = "counselor@backend.example";
                String from = counsellInfo.getEmail();
                String sub = Constants.EMAIL_COUNSELLING_SUB.replaceAll(Constants.PLACEHOLDER_EMAIL, counsellInfo.getEmail());
                Email email = new Email(to, from, sub, json);

                // The email and the backend post both run as background tasks, and the payment
                // screen opens without waiting for either, so a failed send does not block
                // payment.
                EmailService.getEmailService().execute(email);

                PostCandidateInfoPayloadTask task = new PostCandidateInfoPayloadTask("http://backend.example:8080/ServiceBackend/gnext/payloadPost?payload=");
                task.execute(new CandidateInfoPayload(from, json, Constants.COUNSELLING_TYPE_ADMISSION));

                Intent intent = new Intent(this, PaymentActivity.class);
                // The price is made a string because PaymentActivity reads the amount with
                // getString and shows an error dialog when it is null.
                intent.putExtra("amount", "" + DataModel.initialServiceResp.getAdmission().getPrice());
                intent.putExtra("time", DataModel.initialServiceResp.getAdmission().getTime());
                intent.putExtra("package", "Admission Counselling");
                startActivity(intent);
            }
        }
    }


}
