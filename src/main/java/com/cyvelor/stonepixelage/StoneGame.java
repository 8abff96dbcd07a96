package com.cyvelor.stonepixelage;

import com.badlogic.gdx.g;
import com.badlogic.gdx.h;
import com.cyvelor.stonepixelage.analytics.AnalyticsTracker;
import com.cyvelor.stonepixelage.navigation.ScreenManager;
import com.cyvelor.stonepixelage.navigation.ScreenManagerImpl;
import com.cyvelor.stonepixelage.navigation.registry.ScreenType;

/**
 * Root of the game; delegates screen display, resizing and per-frame rendering to the screen
 * manager, starting from the splash screen.
 */
public class StoneGame extends g {

    private final ScreenManager screenManager = new ScreenManagerImpl(this, ScreenType.SCREEN_SPLASH);
	private final AnalyticsTracker tracker;

	public StoneGame(AnalyticsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void a () {
        // Shows the first screen, the splash screen given to the manager.
        screenManager.showNextScreen();
		h.a.a(0);
	}

	@Override
	public void a(int width, int height) {
		// The parent is notified before the screen manager so its own resize handling happens
		// first.
		super.a(width, height);
        screenManager.resize(width, height);
	}

	@Override
	public void b () {
        screenManager.renderFrame();
	}

	public AnalyticsTracker getTracker()
	{
		return tracker;
	}
}
