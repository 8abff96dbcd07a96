package com.cyvelor.stonepixelage.sound;

import com.badlogic.gdx.b.c;
import com.badlogic.gdx.h;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Loads the game's sound effects and plays them when sound is enabled in the settings.
 */
public class AssetLoader implements HudOverlay {


    private c jumpSound;
    private c pickupItemSound;
    private c pickupLifeSound;
    private c hitHeroSound;
    private c hitEnemySound;
    private final SaveData settings;

    public AssetLoader(SaveData settings) {
        super();
        this.settings = settings;
    }

    /**
     * The setting is read on every call, so toggling it takes effect at once. Before loadSounds
     * the sound is null, which only throws when sound is enabled.
     */
    private void playIfEnabled(c sound) {
        if(settings.isSoundEnabled()) {
            sound.a();
        }
    }

    @Override
    public void loadSounds() {
        jumpSound = h.c.a(h.e.b("sounds/jump_hero.ogg"));
        pickupItemSound = h.c.a(h.e.b("sounds/pickup_item.wav"));
        pickupLifeSound = h.c.a(h.e.b("sounds/pickup_live.wav"));
        hitHeroSound = h.c.a(h.e.b("sounds/hit_hero.wav"));
        hitEnemySound = h.c.a(h.e.b("sounds/hit_enemy.wav"));
    }

    @Override
    public void playJump() {
        playIfEnabled(jumpSound);
    }

    @Override
    public void c() {
        jumpSound.c();
        pickupItemSound.c();
        pickupLifeSound.c();
        hitHeroSound.c();
        hitEnemySound.c();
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
