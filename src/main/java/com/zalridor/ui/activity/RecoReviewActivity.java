/*
 * Collects a recommendation letter for review, emails it and posts it to the backend, then opens
 * PaymentActivity priced from the reco entry of the start-up parameters. onCreate loads a banner
 * ad and runs the start-up parameter check once. submitRecoReview repeats that check, validates
 * the form, and sends only when the network is available.
 */
package com.zalridor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.email.EmailService;
import com.zalridor.model.CandidateInfoPayload;
import com.zalridor.model.Email;
import com.zalridor.tasks.PostCandidateInfoPayloadTask;
import com.zalridor.ui.helper.UIHelper;
import com.zalridor.util.Util;

import core.gnext.com.gnext.R;

public class RecoReviewActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reco_review);
        getSupportActionBar().setTitle("LOR Counselling");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The returned flag is ignored here; submitRecoReview checks it again before reading
        // prices.
        UIHelper.nullCheckInitialResponse(this);
    }

    public void submitRecoReview(View view) {
        if(UIHelper.nullCheckInitialResponse(this)) {
            String msgForNullValuedFields = UIHelper.validateRecoReviewActivity(this);
            if (msgForNullValuedFields != null) {
                Toast.makeText(this, msgForNullValuedFields, Toast.LENGTH_LONG).show();
            } else {
                String to = "recoreview@backend.example";
                // The address and the letter text are both trimmed before use as sender, subject
                // value and email body.
                String from = ((EditText) findViewById(R.id.email)).getText().toString().trim();
                String sub = Constants.EMAIL_RECO_REVIEW_SUB.replaceAll(Constants.PLACEHOLDER_EMAIL, from);
                String recoText = ((EditText) findViewById(R.id.reco_text)).getText().toString().trim();
                // The network is checked only after validation, so form errors are reported even
                // when offline.
                if (!Util.isNetworkAvailable(this)) {
                    Toast.makeText(this, Constants.NO_INTERNET_ERR_MSG, Toast.LENGTH_LONG).show();
                } else {
                    Email e = new Email(to, from, sub, recoText);
                    EmailService.getEmailService().execute(e);

                    PostCandidateInfoPayloadTask task = new PostCandidateInfoPayloadTask("http://backend.example:8080/ServiceBackend/gnext/payloadPost?payload=");
                    task.execute(new CandidateInfoPayload(from, recoText, Constants.COUNSELLING_TYPE_RECO));
                    // Payment opens right after the two background sends start, without waiting
                    // for them; the price is made a string for PaymentActivity's getString read.
                    Intent intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra("amount", ""+DataModel.initialServiceResp.getReco().getPrice());
                    intent.putExtra("time", DataModel.initialServiceResp.getReco().getTime());
                    intent.putExtra("package", "Reco Review Counselling");
                    startActivity(intent);
                }
            }
        }

    }


}
