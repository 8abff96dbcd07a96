package com.cyvelor.stonepixelage.sound;

import com.badlogic.gdx.utils.Disposable;

/**
 * HudOverlay defines the sounds being played during the game.
 */
public interface HudOverlay extends Disposable {

    /**
     * AssetLoader's sounds stay null until this runs, so call it first.
     */
    void loadSounds();
    void playJump();
    void playPickupItem();
    void playPickupLife();
    void playHitHero();
    void playHitEnemy();
}
