/*
 * Drives the running game through the harness along two screen paths. START reads the saved level,
 * shows a transition screen naming it, and then reaches the game screen with no further input.
 * Escape in the game returns to the menu. One game, started once, serves both tests.
 */
package com.cyvelor.stonepixelage;

import static com.cyvelor.stonepixelage.GameHarness.*;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cyvelor.stonepixelage.level.Level;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.screens.GameScreen;
import com.cyvelor.stonepixelage.screens.LevelTransitionScreen;
import com.cyvelor.stonepixelage.screens.MenuScreen;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelFlowTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void startShowsTheSavedLevelThenTheGameByItself() {
        waitForScreen(MenuScreen.class);
        // The level is saved on the game's thread before START, so the transition screen has level
        // 3 to show.
        run(() -> new PrefsSaveData().saveLevel(new Level(3)));
        click("START");
        waitFor("the level screen", () -> game.getScreen() instanceof LevelTransitionScreen);
        assertTrue(onGame(() -> shows((Stage) field(game.getScreen(), "stage"), "LEVEL 3")));
        waitForScreen(GameScreen.class);
    }

    @Test
    public void escapeInTheGameGoesBackToTheMenu() {
        enterGame(1);
        // Key code 111 goes down and then up, a full key stroke, before the menu is awaited.
        key(111, true);
        key(111, false);
        waitForScreen(MenuScreen.class);
        assertTrue(shows("START"));
    }
}
