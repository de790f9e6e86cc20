/*
 * Shows the SOP review form with a banner ad and handles its submit button. On submit it checks
 * that the shared DataModel.initialServiceResp is present, validates the form through UIHelper,
 * then emails the SOP text to a fixed review address and posts it as a candidate payload. Finally
 * it opens PaymentActivity with the SOP price and time taken from that shared response. The submit
 * handler reads views by id, so it relies on the layout set in onCreate.
 */
package com.zalridor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;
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

import core.gnext.com.gnext.R;

public class SOPReviewActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sopr_eview);
        getSupportActionBar().setTitle("SOP Review");

        // The layout must contain adView, because findViewById returns null otherwise and loadAd
        // would then throw. A plain default request is used.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}
	
	 /**
	  * Takes a View so that it can be bound as an onClick handler from the layout. The null check
	  * runs first because the payment step at the end calls initialServiceResp.getSop() with no
	  * check of its own.
	  */
	 public void submitSOPReview(View v){
	        if(!UIHelper.nullCheckInitialResponse(this)){
	            return;
	        }
	        final String msg = UIHelper.validateSOPReviewActivity(this);
	        if(msg != null){
	            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	            return;
	        }
	        final TextView sopTextView = (TextView) findViewById(R.id.sop_text);
	        final String sopText =  sopTextView.getText().toString();

	        final TextView emailView = (TextView) findViewById(R.id.email);
	        final String from =  emailView.getText().toString();
	        final String to = "sopreview@counsel.example";
	        // replaceAll reads the placeholder as a regular expression and reads the address as a
	        // replacement string, where a '$' or '\' has special meaning.
	        final String sub = Constants.EMAIL_SOP_REVIEW_SUB.replaceAll(Constants.PLACEHOLDER_EMAIL, from);
	        final Email email = new Email(to, from, sub, sopText);
	        // Neither the email nor the payload post is waited on or checked, so the user moves on
	        // to payment whatever happens to these two sends.
	        EmailService.getEmailService().execute(email);

	        final PostCandidateInfoPayloadTask postTask = new PostCandidateInfoPayloadTask("http://counsel.example:8080/ServiceBackend/gnext/payloadPost?payload=");
	        // The same text is posted that was mailed, tagged as an SOP request so the backend can
	        // tell it apart from visa payloads.
	        postTask.execute(new CandidateInfoPayload(from, sopText, Constants.COUNSELLING_TYPE_SOP));

	        final Intent i = new Intent(this, PaymentActivity.class);
	        // Concatenating with "" turns the price into the string extra that PaymentActivity
	        // receives; for example, a price of 500 becomes "500".
	        i.putExtra("amount", "" + DataModel.initialServiceResp.getSop().getPrice());
	        i.putExtra("time", DataModel.initialServiceResp.getSop().getTime());
	        i.putExtra("package", "SOP Review Counselling");
	        startActivity(i);
	    }


}
