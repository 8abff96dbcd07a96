/*
 * Checks the preference-backed save data. Level numbers stop between one and six, hearts stay
 * between zero and four, and saving a session score adds it to the stored score. Each test first
 * starts the headless backend and builds a fresh save object.
 */
package com.cyvelor.stonepixelage;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;

import org.junit.Before;
import org.junit.Test;

public class PrefsSaveDataTest {

    private PrefsSaveData save;

    @Before
    public void emptyPreferences() {
        Headless.start();
        save = new PrefsSaveData();
    }

    @Test
    public void levelsStartAtOneAndAdvanceUpToSix() {
        assertEquals(1, save.getLastLevel().getNumber());
        // Eight advances from level 1 would reach 9, but the number must stop at 6, which also
        // equals getMaxLevel.
        for (int i = 0; i < 8; i++) {
            save.advanceLevel();
        }
        assertEquals(6, save.getLastLevel().getNumber());
        assertEquals(save.getMaxLevel(), save.getLastLevel());
    }

    @Test
    public void heartsStartAtThreeAndStayBetweenZeroAndFour() {
        assertEquals(3, save.getHearts());
        for (int i = 0; i < 3; i++) {
            save.incrementHearts();
        }
        assertEquals(4, save.getHearts());
        for (int i = 0; i < 6; i++) {
            save.decrementHearts();
        }
        assertEquals(0, save.getHearts());
    }

    @Test
    public void savingAddsTheSessionScoreToTheSavedScore() {
        // save was built before earlier stored its 120, so reaching 150 (120 + 30) needs the
        // stored score to be read at save time.
        PrefsSaveData earlier = new PrefsSaveData();
        earlier.addSessionScore(120);
        earlier.saveSessionScore();
        save.addSessionScore(30);
        save.saveSessionScore();
        assertEquals(150, new PrefsSaveData().getScore());
        assertEquals("kept on disk", 150, new HeadlessPreferences("stone_pixel_age", ".prefs-tests/").getLong("score"));
    }
}
