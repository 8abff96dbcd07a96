/*
 * An Android activity that hosts the game below a banner ad and also acts as the game's analytics
 * tracker. onCreate takes the global Google Analytics tracker and builds a full-screen
 * RelativeLayout, with the banner pinned to the top and the game view under it, and only then
 * requests an ad. Trackers are built lazily, one per type, and then cached. Pause, resume and
 * destroy are passed on to the banner, and the back button finishes the activity.
 */
package com.cyvelor.stonepixelage.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyvelor.stonepixelage.StoneGame;
import com.cyvelor.stonepixelage.analytics.AnalyticsTracker;

import java.util.HashMap;

public class AndroidLauncher extends AndroidApplication implements AnalyticsTracker {

    protected AdView adView;
    protected View gameView;
    protected Tracker tracker;

    /**
     * Maps each TrackerType to its Tracker and is filled by getTracker; the map is a raw type, so
     * values are cast when read.
     */
    HashMap trackers = new HashMap();

    /**
     * This must run after createAdView, because the BELOW rule reads adView's id; the game it
     * builds gets this activity as its tracker.
     */
    private View createGameView(AndroidApplicationConfiguration cfg) {
        gameView = initializeForView(new StoneGame(this), cfg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.BELOW, adView.getId());
        gameView.setLayoutParams(params);
        return gameView;
    }

    private void loadAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Create and configure an instance of the banner for the game
     *
     * @return instance of the banner created
     */
    private AdView createAdView() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // createGameView uses this id to place the game view below the banner.
        adView.setId(12345);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adView.setLayoutParams(params);
        adView.setBackgroundColor(Color.BLACK);
        return adView;
    }

    /**
     * The first request for a type builds a tracker from that type's XML config, and later
     * requests return the cached one. Any type other than APP or GLOBAL gets the ecommerce config.
     * The method is synchronized, so two callers can't both build a tracker for the same type.
     */
    synchronized Tracker getTracker(TrackerType trackerId)
    {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            if (trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.newTracker(R.xml.app_tracker);
            }
            else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }
            else {
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerId, tracker);
        }

        return (Tracker)trackers.get(trackerId);
    }


    /**
     * This uses the field set in onCreate, so it must not run before onCreate. Each call sets the
     * screen name and then sends one screen-view hit.
     */
    @Override
    public void trackScreen(String screenName)
    {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        tracker = getTracker(TrackerType.GLOBAL_TRACKER);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		// Android needs window features requested before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);

        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // createAdView also stores the banner in the field, so this local and the field are the
        // same view that the lifecycle callbacks act on.
        AdView adView = createAdView();
        layout.addView(adView);
        layout.addView(createGameView(cfg));
        setContentView(layout);
        loadAd(adView);
	}

    @Override
    public void onDestroy() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner resumes after the superclass here, while in onPause it pauses before the
        // superclass.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
