/*
 * Maps keys to hero movement flags and back navigation: keyDown sets the left, right or jump flag
 * on the hero taken from the entity world and keyUp clears it, so each flag stays set only while
 * its key is held. Back keys act on press only.
 */
package com.cyvelor.stonepixelage.controls;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.navigation.ScreenManager;

/**
 * Handles keyboard events.
 * A and D move, SPACE jumps; BACK and ESCAPE go back.
 */
public class KeyboardController extends InputAdapter {

    private final ScreenManager navigator;
    private final EntityWorld entityManager;

    public KeyboardController(ScreenManager navigator, EntityWorld entityManager) {
        this.navigator = navigator;
        this.entityManager = entityManager;
    }

    @Override
    public boolean keyDown(int keycode) {
        Hero hero = entityManager.getHero();
        // BACK and ESCAPE both go back; the hero is looked up before the switch, even for those
        // codes.
        switch (keycode) {
            case Keys.BACK:
            case Keys.ESCAPE:
                navigator.showPreviousScreen();
                break;
            case Keys.A:
                hero.setLeftMove(true);
                break;
            case Keys.D:
                hero.setRightMove(true);
                break;
            case Keys.SPACE:
                hero.setJumpStatus(true);
                break;
            default:
                break;
        }
        // Every key, handled or not, is reported as consumed, so a later processor in an input
        // chain does not see it.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        // The hero is fetched from the entity world on each event rather than stored, so a hero
        // that the world returns later is the one updated.
        Hero hero = entityManager.getHero();
        switch (keycode) {
            case Keys.A:
                hero.setLeftMove(false);
                break;
            case Keys.D:
                hero.setRightMove(false);
                break;
            case Keys.SPACE:
                hero.setJumpStatus(false);
                break;
            default:
                break;
        }
        return true;
    }
}
