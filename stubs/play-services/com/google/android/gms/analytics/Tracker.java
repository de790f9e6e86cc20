/*
 * Stand-in for Google Play services' analytics tracker: it reports nowhere and keeps
 * each hit it is sent, with the screen name set at that time.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        // The library's Tracker adds the screen name under "&cd", not "screen".
        kept.put("screen", screenName);
        hits.add(kept);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
