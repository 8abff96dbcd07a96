/*
 * Plays real level situations in the desktop window that GameHarness starts once for the whole
 * JVM, each from a new game entered through the menu. It checks the screens and stored progress
 * that follow the hero's death, the end of a level and the end of the last level.
 */
package com.cyvelor.stonepixelage;

import static com.cyvelor.stonepixelage.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.persistence.SaveData;
import com.cyvelor.stonepixelage.screens.DeathScreen;
import com.cyvelor.stonepixelage.screens.GameOverScreen;
import com.cyvelor.stonepixelage.screens.GameScreen;
import com.cyvelor.stonepixelage.screens.LevelTransitionScreen;
import com.cyvelor.stonepixelage.screens.MenuScreen;

import org.junit.BeforeClass;
import org.junit.Test;

public class DeathAndEndTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void fallingIntoAPitShowsGameOverWithTheSavedScoreAndRetryPlaysAgain() {
        GameScreen screen = enterGame(1);
        run(() -> {
            SaveData saved = new PrefsSaveData();
            // Adds the gap between the stored score and 120 to the session and saves it, so the
            // stored score becomes 120 whatever earlier tests left, as the SCORE : 120 check below
            // expects.
            saved.addSessionScore(120 - (int) saved.getScore());
            saved.saveSessionScore();
        });
        // On level 1 this spot drops the hero into a pit.
        placeHero(screen, 41, 4);
        waitForScreen(DeathScreen.class);
        assertTrue(shows("GAME OVER"));
        assertTrue(shows("SCORE : 120"));
        click("RETRY");
        // Retry must build a new GameScreen rather than return to the old one.
        assertNotSame(screen, waitForScreen(GameScreen.class));
    }

    @Test
    public void theEndOfALevelSavesTheScoreAndShowsTheNextLevel() {
        GameScreen screen = enterGame(1);
        long savedBefore = onGame(() -> new PrefsSaveData().getScore());
        run(() -> progress(screen).addSessionScore(70));
        placeHero(screen, 86.5f, 5);
        // Uses waitFor instead of waitForScreen and then reads the level screen's own stage, so
        // the check does not depend on that screen's input processor being set.
        waitFor("the level screen", () -> game.getScreen() instanceof LevelTransitionScreen);
        assertTrue(onGame(() -> shows((Stage) field(game.getScreen(), "stage"), "LEVEL 2")));
        assertEquals(savedBefore + 70, (long) onGame(() -> new PrefsSaveData().getScore()));
        waitForScreen(GameScreen.class);
    }

    @Test
    public void afterTheLastLevelTheGameIsFinishedAndStartsAgainFromLevelOne() {
        // Level 6 is the last level here: reaching its end at x 86.5 finishes the game and resets
        // the stored level to 1.
        GameScreen screen = enterGame(6);
        placeHero(screen, 86.5f, 5);
        waitForScreen(GameOverScreen.class);
        long score = onGame(() -> new PrefsSaveData().getScore());
        assertTrue(shows("GAME FINISHED"));
        assertTrue(shows("SCORE : " + score));
        assertEquals(1, (int) onGame(() -> new PrefsSaveData().getLastLevel().getNumber()));
        click("BACK");
        waitForScreen(MenuScreen.class);
    }
}
