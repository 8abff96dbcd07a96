package com.cyvelor.stonepixelage.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.a_2;
import com.badlogic.gdx.backends.android.d;
import com.google.android.gms.a.c;
import com.google.android.gms.a.g;
import com.google.android.gms.a.l;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.cyvelor.stonepixelage.StoneGame;
import com.cyvelor.stonepixelage.analytics.AnalyticsTracker;

import java.util.HashMap;

public class AndroidLauncher extends a_2 implements AnalyticsTracker {

    protected f adView;
    protected View gameView;
    protected l tracker;

    HashMap trackers = new HashMap();

    private View createGameView(d cfg) {
        // The game receives this activity as its tracker, so screen tracking goes through
        // trackScreen and the global tracker set in onCreate.
        gameView = a(new StoneGame(this), cfg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Keeps the game view under the banner, which sits at the top of the layout; needs the id
        // set in createAdView.
        params.addRule(RelativeLayout.BELOW, adView.getId());
        gameView.setLayoutParams(params);
        return gameView;
    }

    private void loadAd(f adView) {
        adView.a(new d_2().a());
    }

    /**
     * Create and configure an instance of the banner for the game
     *
     * @return instance of the banner created
     */
    private f createAdView() {
        adView = new f(this);
        adView.setAdSize(e_2.g);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The game view positions itself BELOW this id, so it must be set before createGameView
        // runs.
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
     * Builds each tracker lazily, once per type, and caches it; synchronized so two callers cannot
     * create the same type twice.
     */
    synchronized l getTracker(TrackerType trackerId)
    {
        if (!trackers.containsKey(trackerId)) {
            c analytics = c.a((Context)this);
            l tracker;
            if (trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.a(R.xml.app_tracker);
            }
            else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                tracker = analytics.a(R.xml.global_tracker);
            }
            else {
                tracker = analytics.a(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerId, tracker);
        }

        return (l)trackers.get(trackerId);
    }


    @Override
    public void trackScreen(String screenName)
    {
        // Uses the field set in onCreate; calling this before onCreate has run would dereference
        // null.
        tracker.a(screenName);
        tracker.a(new g().a());
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Paired with the call in onDestroy on the same instance.
        c.a((Context)this).a(this);

        // Must be assigned before the game view is created, since the game may report screens from
        // then on.
        tracker = getTracker(TrackerType.GLOBAL_TRACKER);

		d cfg = new d();
		cfg.h = false;
		cfg.i = false;
		// Window features must be requested before setContentView is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);

        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // The banner is created and added first so its id exists when the game view's BELOW rule
        // refers to it.
        f adView = createAdView();
        layout.addView(adView);
        layout.addView(createGameView(cfg));
        setContentView(layout);
        // The ad request is sent only after the layout is attached.
        loadAd(adView);
	}

    @Override
    public void onDestroy() {
        c.a((Context)this).c(this);

        // The banner is released before the activity itself is destroyed.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner resumes after the activity, mirroring onPause where it pauses first.
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }
}
