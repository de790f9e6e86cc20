/*
 * Fetches this device's start-up parameters while a progress dialog is shown, then stores the
 * parsed reply in the shared DataModel. onPreExecute shows the dialog, and doInBackground does the
 * GET and the Gson parse. onPostExecute caches the result, shows an alert when the server's
 * version differs from Constants.AppVersion, and dismisses the dialog.
 */
package com.zalridor.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.model.InitialServiceResp;
import com.zalridor.ui.activity.MainActivity;
import com.zalridor.util.Util;

import core.gnext.com.gnext.R;

public class RetrieveInitialParamsTask extends AsyncTask<Void, Void, InitialServiceResp> {

    private String serviceURL;
    private ProgressDialog progressDialog;
    private MainActivity activity;

    public RetrieveInitialParamsTask(String serviceURL, MainActivity activity) {
        this.serviceURL = serviceURL;
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    protected InitialServiceResp doInBackground(Void... params) {
        InitialServiceResp initialServiceResp = null;
        try {
            // The device id is appended as is, so DataModel.deviceId must be set before execute;
            // MainActivity populates it first.
            String json = Util.makeHttpGetRequest(serviceURL + DataModel.deviceId);
            Gson gson = new GsonBuilder().create();
            initialServiceResp = gson.fromJson(json, InitialServiceResp.class);
        } catch (Exception e) {
        }
        return initialServiceResp;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(Constants.ASYNC_WAIT_MSG);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(InitialServiceResp initialServiceResp) {
        // While the activity is finishing or rotating it gets no alert and no dismiss call, but a
        // non-null reply is still cached in DataModel.
        boolean screenGone = activity.isFinishing() || activity.isChangingConfigurations();
        if (initialServiceResp!=null) {
            DataModel.initialServiceResp = initialServiceResp;
            if (!screenGone && !initialServiceResp.getVersion().equals(Constants.AppVersion)) {
                Util.createAlertDialog(activity, R.string.dialog_version_check_title, R.string.dialog_version_check_text).show();
            }
        }

        if (progressDialog!=null && !screenGone) {
            progressDialog.dismiss();
        }
    }
}
