/*
 * Records each requested game sound as a name in played, so tests can check which sounds were
 * asked for and in what order; loading and disposing do nothing.
 */
package com.cyvelor.stonepixelage;

import com.cyvelor.stonepixelage.sound.HudOverlay;

import java.util.ArrayList;
import java.util.List;

/** Notes which game sound each call asks for. */
public class RecordingSounds implements HudOverlay {

    /**
     * Names are appended in call order and never cleared.
     */
    public final List<String> played = new ArrayList<>();

    public void loadSounds() {
    }

    public void playJump() {
        played.add("jump");
    }

    public void playPickupItem() {
        played.add("pickupItem");
    }

    public void playPickupLife() {
        played.add("pickupLife");
    }

    public void playHitHero() {
        played.add("hitHero");
    }

    public void playHitEnemy() {
        played.add("hitEnemy");
    }

    public void dispose() {
    }
}
