// Stand-in for the HitBuilders of Google Analytics (no registry here serves Play Services): the
// screen view hit, as the parameters that Tracker.send takes.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("hitType", "screenView");
            return hit;
        }
    }
}
