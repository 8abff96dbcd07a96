package com.cyvelor.stonepixelage.controls;

import com.badlogic.gdx.InputAdapter;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.navigation.ScreenManager;

/**
 * Handles keyboard events.
 * Key codes 29 (A), 32 (D) and 62 (SPACE) move and jump; 4 (BACK) and 111 (ESCAPE) go back.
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
        // BACK (4) and 111 both go back; the hero is looked up before the switch, even for those
        // codes.
        switch (keycode) {
            case 4:
            case 111:
                navigator.showPreviousScreen();
                break;
            // Press and release are both forwarded, so the hero keeps a held state until the
            // matching release arrives.
            case 29:
                hero.setLeftMove(true);
                break;
            case 32:
                hero.setRightMove(true);
                break;
            case 62:
                hero.setJumpStatus(true);
                break;
            default:
                break;
        }
        // Every key is reported as handled, including ones the switch ignores.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        Hero hero = entityManager.getHero();
        // The back codes are left out on release, so going back fires once per press, not again
        // when the key is released.
        switch (keycode) {
            case 29:
                hero.setLeftMove(false);
                break;
            case 32:
                hero.setRightMove(false);
                break;
            case 62:
                hero.setJumpStatus(false);
                break;
            default:
                break;
        }
        return true;
    }
}
