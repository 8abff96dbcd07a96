/*
 * The libGDX game root. It starts a screen manager at the splash screen and hands it every resize
 * and frame, and it holds the platform analytics tracker that screens reach through getTracker.
 */
package com.cyvelor.stonepixelage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.cyvelor.stonepixelage.analytics.AnalyticsTracker;
import com.cyvelor.stonepixelage.navigation.ScreenManager;
import com.cyvelor.stonepixelage.navigation.ScreenManagerImpl;
import com.cyvelor.stonepixelage.navigation.registry.ScreenEnum;

public class StoneGame extends Game {

    private final ScreenManager screenManager = new ScreenManagerImpl(this, ScreenEnum.SCREEN_SPLASH);
	private final AnalyticsTracker tracker;

	public StoneGame(AnalyticsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void create () {
        screenManager.showNextScreen();
		// Logging is switched off only after the first screen is shown, so later Gdx.app.log calls
		// are dropped.
		Gdx.app.setLogLevel(Application.LOG_NONE);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
        screenManager.resize(width, height);
	}

	@Override
	public void render () {
        // The screen manager alone draws each frame, because Game's own render is never called.
        screenManager.renderFrame();
	}

	public AnalyticsTracker getTracker()
	{
		return tracker;
	}
}
