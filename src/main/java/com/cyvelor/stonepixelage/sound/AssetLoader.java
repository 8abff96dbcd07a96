/*
 * Holds five game sound effects and plays each through its HudOverlay method, but only while the
 * saved settings have sound enabled. loadSounds must run before any play or dispose call, since
 * both use the fields it fills and would throw on a null sound.
 */
package com.cyvelor.stonepixelage.sound;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Loads the game's sound effects and plays them when sound is enabled in the settings.
 */
public class AssetLoader implements HudOverlay {


    private Sound jumpSound;
    private Sound pickupItemSound;
    private Sound pickupLifeSound;
    private Sound hitHeroSound;
    private Sound hitEnemySound;
    /**
     * Read on every play, so turning sound on or off takes effect with the next sound without
     * reloading.
     */
    private final SaveData settings;

    public AssetLoader(SaveData settings) {
        super();
        this.settings = settings;
    }

    /**
     * Each play starts a new instance of the sound, so quick repeats overlap; the id that play
     * returns is dropped.
     */
    private void playIfEnabled(Sound sound) {
        if(settings.isSoundEnabled()) {
            sound.play();
        }
    }

    @Override
    public void loadSounds() {
        jumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jump_hero.ogg"));
        pickupItemSound = Gdx.audio.newSound(Gdx.files.internal("sounds/pickup_item.wav"));
        pickupLifeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/pickup_live.wav"));
        hitHeroSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hit_hero.wav"));
        hitEnemySound = Gdx.audio.newSound(Gdx.files.internal("sounds/hit_enemy.wav"));
    }

    @Override
    public void playJump() {
        playIfEnabled(jumpSound);
    }

    @Override
    public void dispose() {
        jumpSound.dispose();
        pickupItemSound.dispose();
        pickupLifeSound.dispose();
        hitHeroSound.dispose();
        hitEnemySound.dispose();
    }

    @Override
    public void playPickupItem() {
        playIfEnabled(pickupItemSound);
    }

    @Override
    public void playPickupLife() {
        playIfEnabled(pickupLifeSound);
    }

    @Override
    public void playHitHero() {
        playIfEnabled(hitHeroSound);
    }

    @Override
    public void playHitEnemy() {
        playIfEnabled(hitEnemySound);
    }
}
