/*
 * Declares access to player progress: level reached, total and session score, sound and music
 * switches, and a bounded heart count.
 */
package com.cyvelor.stonepixelage.persistence;

import com.cyvelor.stonepixelage.level.Level;

public interface SaveData {

    void advanceLevel();

    void addSessionScore(int score);

    void saveLevel(Level level);

    void setMusicEnabled(boolean isEnabled);

    Level getMaxLevel();

    void setSoundEnabled(boolean isEnabled);

    Level getLastLevel();

    long getSessionScore();

    boolean isMusicEnabled();

    boolean isSoundEnabled();

    /**
     * Adds the session score to the stored total.
     */
    void saveSessionScore();

    long getScore();

    void incrementHearts();

    void decrementHearts();

    void resetHearts();

    int getMaxHearts();

    int getStartingHearts();

    int getHearts();
}
