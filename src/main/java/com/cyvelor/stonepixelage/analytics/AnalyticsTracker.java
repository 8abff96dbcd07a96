/*
 * A platform hook that records one named screen view for analytics.
 */
package com.cyvelor.stonepixelage.analytics;

public interface AnalyticsTracker {

    void trackScreen(String screenName);
}
