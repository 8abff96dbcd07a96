package com.cyvelor.stonepixelage.collision;

/**
 * Per-frame game rules for a level; the caller polls isLevelComplete after update.
 */
public interface LevelLogic {
    /**
     * Updates the logic of the level (collision detection and so on)
     */
    void update(float delta);

    /**
     * Reports only what the latest update found, not a latched result.
     */
    boolean isLevelComplete();
}
