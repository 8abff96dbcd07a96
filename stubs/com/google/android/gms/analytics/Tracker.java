// Stand-in for the Tracker of Google Analytics (no registry here serves Play Services, and no
// analytics service is reached): keeps the screen name it was given and the hits it was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> values = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        values.put("screenName", screenName);
    }

    /** Sends the hit with the values set on this tracker. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        hits.add(hit);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
