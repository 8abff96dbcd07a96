// Stand-in for Google Analytics of Play Services (no registry here serves Play Services, and no
// analytics service is reached): one instance per application, which notes the activities that
// report their start and stop and builds trackers.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Activity> startedActivities = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        startedActivities.add(activity);
    }

    public void reportActivityStop(Activity activity) {
        startedActivities.remove(activity);
    }

    public boolean isReporting(Activity activity) {
        return startedActivities.contains(activity);
    }

    /** A tracker set up by the XML resource with the given id. */
    public Tracker newTracker(int configResId) {
        // Ignores configResId, while Play Services reads the tracker's settings from that XML.
        return new Tracker();
    }
}
