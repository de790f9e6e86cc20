/*
 * Asks the backend for university suggestions that match the user's scores and hands the outcome
 * back to MainActivity. The ScoreInfo is sent as JSON in a GET. The reply is an envelope whose
 * status must be the string "200" and whose payload field carries a second JSON document, the
 * university list. A progress dialog covers the wait. onPostExecute stores the list in
 * DataModel.univs before calling renderSuggestions, or calls showSuggestionsError when the result
 * is null.
 */
package com.zalridor.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.model.ScoreInfo;
import com.zalridor.model.UnivSuggJSONServiceReply;
import com.zalridor.model.University;
import com.zalridor.ui.activity.MainActivity;
import com.zalridor.util.Util;

import java.net.URLEncoder;
import java.util.ArrayList;

public class RetrieveUniversityJSONTask extends AsyncTask<Void, Void, ArrayList<University>> {

    private static final String LOGTAG = RetrieveUniversityJSONTask.class.getName();

    private String serviceURL;
    private ProgressDialog progressDialog;
    private MainActivity activity;
    private ScoreInfo scoreInfo;


    public RetrieveUniversityJSONTask(String serviceURL, MainActivity activity, ScoreInfo scoreInfo) {
        this.serviceURL = serviceURL;
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        this.scoreInfo = scoreInfo;
    }

    @Override
    protected ArrayList<University> doInBackground(Void... params) {
        Gson gson = new GsonBuilder().create();
        String resp = null;
        try {
            // Network failures are only logged and leave resp null, which skips the parsing below,
            // so the task returns null.
            resp = Util.makeHttpGetRequest("http://backend.example:8080/ServiceBackend/gnext/getSuggestions?criteria=" + URLEncoder.encode(gson.toJson(scoreInfo), "UTF-8"));
        } catch (Exception e) {
            Log.d(LOGTAG, "Something is wrong " + e);
        }

        if (resp!=null) {
            try {
                UnivSuggJSONServiceReply suggestionResponse = gson.fromJson(resp, UnivSuggJSONServiceReply.class);
                if (suggestionResponse != null && "200".equals(suggestionResponse.getStatus())) {
                    String json = suggestionResponse.getSause();
                    // The payload is itself a JSON string, so it is parsed a second time; the
                    // TypeToken keeps the ArrayList<University> element type that erasure would
                    // otherwise lose.
                    return gson.fromJson(json, new TypeToken<ArrayList<University>>() {
                    }.getType());
                }
            } catch (JsonParseException e) {
                Log.d(LOGTAG, "Something is wrong " + e);
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(Constants.ASYNC_WAIT_MSG);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ArrayList<University> universities) {
        // When the activity is going away, the method returns before dismissing the dialog or
        // touching the UI, and the result is dropped.
        if (activity.isFinishing() || activity.isChangingConfigurations()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (universities != null) {
            DataModel.univs = universities;
            activity.renderSuggestions();
        } else {
            activity.showSuggestionsError();
        }
    }
}
