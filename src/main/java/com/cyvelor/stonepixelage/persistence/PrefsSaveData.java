/*
 * Keeps player progress. The level reached, the total score and the sound and music switches are
 * stored in libGDX Preferences and flushed after each write. The session score and the heart count
 * live only in this object. Missing keys read as level 1, score 0 and both audio switches on.
 */
package com.cyvelor.stonepixelage.persistence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.cyvelor.stonepixelage.level.Level;

public class PrefsSaveData implements SaveData {

    private final static String LAST_LEVEL = "last_level";
    private final static String SCORE = "score";
    private final static String SOUND_STATUS = "sound_status";
    private final static String MUSIC_STATUS = "music_status";

    private final static int LEVEL_COUNT = 6;

    /**
     * Hearts start at 3; incrementHearts stops at 4 and decrementHearts stops at 0.
     */
    private final int startingHearts = 3;
    private final int maxHearts = 4;

    private long sessionScore;
    private int hearts;

    private final Preferences preferences;

    public PrefsSaveData() {
        hearts = startingHearts;
        preferences = Gdx.app.getPreferences("stone_pixel_age");
    }

    @Override
    public void advanceLevel() {
        Level lastLevel = getLastLevel();
        // At the last level nothing is written, so level 3 becomes 4 while level 6 stays 6.
        if (lastLevel.getNumber() < LEVEL_COUNT) {
            Level newLevel = new Level(lastLevel.getNumber() + 1);
            saveLevel(newLevel);
        }
    }

    @Override
    public void addSessionScore(int score) {
        sessionScore += score;
    }

    public void saveLevel(Level level) {
        preferences.putInteger(LAST_LEVEL, level.getNumber());
        preferences.flush();
    }

    public void setMusicEnabled(boolean isEnabled) {
        preferences.putBoolean(MUSIC_STATUS, isEnabled);
        preferences.flush();
    }

    public Level getMaxLevel() {
        return new Level(LEVEL_COUNT);
    }

    public void setSoundEnabled(boolean isEnabled) {
        preferences.putBoolean(SOUND_STATUS, isEnabled);
        preferences.flush();
    }

    public Level getLastLevel() {
        return new Level(preferences.getInteger(LAST_LEVEL, 1));
    }

    public long getSessionScore() {
        return sessionScore;
    }

    public boolean isMusicEnabled() {
        return preferences.getBoolean(MUSIC_STATUS, true);
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean(SOUND_STATUS, true);
    }

    public void saveSessionScore() {
        // Example: a stored 1200 plus a session 300 writes 1500; sessionScore itself is left
        // unchanged.
        long score = getScore() + sessionScore;
        preferences.putLong(SCORE, score);
        preferences.flush();
    }

    public long getScore() {
        return preferences.getLong(SCORE, 0L);
    }

    public void incrementHearts() {
        if (hearts < maxHearts) {
            hearts += 1;
        }
    }

    public void decrementHearts() {
        if (hearts > 0) {
            hearts -= 1;
        }
    }

    public void resetHearts() {
        // Sets hearts to zero, not to startingHearts.
        hearts = 0;
    }


    public int getHearts() {
        return hearts;
    }

    public int getMaxHearts() {
        return maxHearts;
    }

    public int getStartingHearts() { return startingHearts; }
}
