/*
 * Shows the chosen counselling package, its price and its time from the launching intent, and
 * starts the payment flow on a button press. onCreate copies the amount, package and time extras
 * into labels. It wires the pay button only when an amount is present, and otherwise shows an
 * error dialog. startPayment packs merchant values, a time-based order id, the amount and the
 * backend redirect, cancel and key URLs into an intent for WebViewActivity.
 */
package com.zalridor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalridor.ccavenue.testotpappnew.WebViewActivity;
import com.zalridor.util.Util;

import core.gnext.com.gnext.R;

public class PaymentActivity extends ActionBarActivity {

    /**
     * Set only when the amount extra exists; startPayment reads it, and the button that calls
     * startPayment is wired only in that case.
     */
    private String vAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        getSupportActionBar().setTitle("Payment");


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        if(intent!=null && intent.getExtras()!=null && intent.getExtras().getString("amount")!=null) {
            vAmount = intent.getExtras().getString("amount");
            TextView tv = (TextView) findViewById(R.id.package_label);
            tv.setText(intent.getExtras().getString("package"));
            tv = (TextView) findViewById(R.id.price_label);
            // The amount arrives as text, so an amount of "1500" is shown as Rs. 1500.
            tv.setText("Rs. " + vAmount);
            tv = (TextView) findViewById(R.id.time_label);
            tv.setText(intent.getExtras().getString("time"));
            Button button = (Button)findViewById(R.id.makePayment);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPayment();
                }
            });
        } else {
            Util.createAlertDialog(this, R.string.some_error_payment_title, R.string.some_error_payment_msg).show();
        }
    }

    public void startPayment() {
        String vAccessCode = "YOUR_ACCESS_CODE"; // Put Access Code here
        String vMerchantId = "YOUR_MERCHANT_ID"; // Put Merchant ID here
        String vCurrency = "INR";
        // The order id is the current time in milliseconds, written as a decimal string.
        String orderID = String.valueOf(System.currentTimeMillis());
        String redirectURL = "http://backend.example:8080/ServiceBackend/transactSuccess";
        String cancelURL = "http://backend.example:8080/ServiceBackend/transactFailure";
        String rsaKeyURL = "http://backend.example:8080/ServiceBackend/getasadsfQEENHYQTQT";
        // Every value must be non-empty; otherwise the payment screen is not opened and only a
        // debug log line records it.
        if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {
            Intent intent = new Intent(this,
                    WebViewActivity.class);
            intent.putExtra("access_code", vAccessCode);
            intent.putExtra("merchant_id", vMerchantId);
            intent.putExtra("order_id", orderID);
            intent.putExtra("currency", vCurrency);
            intent.putExtra("amount", vAmount);
            intent.putExtra("redirect_url", redirectURL);
            intent.putExtra("cancel_url", cancelURL);
            intent.putExtra("rsa_key_url", rsaKeyURL);

            startActivity(intent);
        } else {
            Log.d("Error", "All parameters are mandantory in payments");
        }
    }
}
