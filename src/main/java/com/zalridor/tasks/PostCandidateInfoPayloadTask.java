/*
 * Sends one candidate payload to the backend off the main thread. It appends the payload's
 * URL-encoded JSON to the base URL and issues a GET, then discards the reply.
 */
package com.zalridor.tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalridor.model.CandidateInfoPayload;
import com.zalridor.util.Util;

import java.net.URLEncoder;

public class PostCandidateInfoPayloadTask extends AsyncTask<CandidateInfoPayload, Void, Void> {

    private String serviceURL;

    public PostCandidateInfoPayloadTask(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    @Override
    protected Void doInBackground(CandidateInfoPayload... params) {
        Gson gson = new GsonBuilder().create();
        try {
            CandidateInfoPayload payload = params[0];
            // Only params[0] is sent, so extra payloads are ignored; calling execute with none
            // throws inside the try, and nothing is sent.
            String url = serviceURL + URLEncoder.encode(gson.toJson(payload),"UTF-8");
            Util.makeHttpGetRequest(url);
        } catch (Exception e) {
        }
        return null;
    }
}
