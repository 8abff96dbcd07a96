/*
 * Runs AndroidLauncher under Robolectric and checks its window setup and a layout with an ad
 * banner above the game view. It also checks the ad and analytics lifecycle, per-type tracker
 * caching, screen tracking through the game, and back handling. A new controller and activity are
 * built for each test, fully set up before the test body runs.
 */
package com.cyvelor.stonepixelage.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cyvelor.stonepixelage.StoneGame;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * setup() takes the activity through creation, start and resume, so each test begins with a
     * running launcher.
     */
    private final ActivityController<AndroidLauncher> controller =
            Robolectric.buildActivity(AndroidLauncher.class).setup();
    private final AndroidLauncher activity = controller.get();

    private ViewGroup content() {
        // The first child of the content frame is the launcher's own layout, holding the banner
        // and the game.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theActivityStartsFullScreenWithNoTitle() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Test
    public void theBannerIsAtTheTopAndTheGameBelowItWithAnAdRequested() {
        ViewGroup layout = content();
        // The layout is measured and placed at exactly 800 by 480 so the view edges have values to
        // compare.
        layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 800, 480);
        AdView banner = (AdView) layout.getChildAt(0);
        View game = layout.getChildAt(1);
        // The banner carries id 12345, and the game view's BELOW rule names that id, which puts
        // the game's top at the banner's bottom.
        assertSame(banner, activity.findViewById(12345));
        assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(0, banner.getTop());
        assertEquals(800, banner.getWidth());
        assertTrue(banner.getHeight() > 0);
        assertEquals(banner.getBottom(), game.getTop());
        assertEquals(480, game.getBottom());
        assertEquals(12345, ((RelativeLayout.LayoutParams) game.getLayoutParams()).getRule(RelativeLayout.BELOW));
        // Exactly one ad request must have been loaded during setup.
        assertEquals(1, banner.getLoadedRequests().size());
    }

    @Test
    public void analyticsReportsTheStartOnCreateAndTheStopOnDestroy() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
        assertTrue(analytics.isReporting(activity));
        // The activity goes through pause, stop and destroy in that order, after which reporting
        // must have ended.
        controller.pause().stop().destroy();
        assertFalse(analytics.isReporting(activity));
    }

    @Test
    public void eachTrackerTypeGetsOneTracker() {
        Tracker global = activity.getTracker(TrackerType.GLOBAL_TRACKER);
        // GLOBAL_TRACKER gives the same tracker that the tracker field holds.
        assertSame(global, activity.tracker);
        Tracker app = activity.getTracker(TrackerType.APP_TRACKER);
        Tracker ecommerce = activity.getTracker(TrackerType.ECOMMERCE_TRACKER);
        assertNotSame(global, app);
        assertNotSame(app, ecommerce);
        // A second request for a type returns the same tracker, so each type is created once.
        assertSame(app, activity.getTracker(TrackerType.APP_TRACKER));
        assertSame(ecommerce, activity.getTracker(TrackerType.ECOMMERCE_TRACKER));
    }

    @Test
    public void theGameTracksItsScreensOnTheGlobalTracker() {
        StoneGame game = (StoneGame) activity.getApplicationListener();
        game.getTracker().trackScreen("com.cyvelor.stonepixelage.screens.MenuScreen");
        Tracker global = activity.getTracker(TrackerType.GLOBAL_TRACKER);
        // The last hit on the global tracker is the one just sent through the game.
        Map<String, String> hit = global.getHits().get(global.getHits().size() - 1);
        assertEquals("screenView", hit.get("hitType"));
        assertEquals("com.cyvelor.stonepixelage.screens.MenuScreen", hit.get("screenName"));
    }

    @Test
    public void backFinishesTheActivity() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheBannerAndDestroyReleasesIt() {
        AdView banner = activity.adView;
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
        controller.pause().stop().destroy();
        assertTrue(banner.isDestroyed());
    }
}
