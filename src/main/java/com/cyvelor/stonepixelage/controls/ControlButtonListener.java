/*
 * Turns touches on the on-screen buttons into key events: it reads the name of the actor this
 * listener is attached to and calls keyDown or keyUp on the application's current input processor,
 * so touch controls reuse the keyboard handling.
 */
package com.cyvelor.stonepixelage.controls;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.Gdx;

/**
 * Handles mobile controls button events.
 * Button presses are forwarded to the input processor as the keys A, D and SPACE.
 */
public class ControlButtonListener extends InputListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if ("leftButton".equals(event.getListenerActor().getName())) {
            Gdx.app.getInput().getInputProcessor().keyDown(Keys.A);
        } else if ("rightButton".equals(event.getListenerActor().getName())) {
            Gdx.app.getInput().getInputProcessor().keyDown(Keys.D);
        } else if ("jumpButton".equals(event.getListenerActor().getName())) {
            Gdx.app.getInput().getInputProcessor().keyDown(Keys.SPACE);
        }
        // Returning true claims the touch, which scene2d requires before it delivers the matching
        // touchUp to this listener; touches on actors with other names are claimed too but send no
        // key.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if ("leftButton".equals(event.getListenerActor().getName())) {
            Gdx.app.getInput().getInputProcessor().keyUp(Keys.A);
        } else if ("rightButton".equals(event.getListenerActor().getName())) {
            Gdx.app.getInput().getInputProcessor().keyUp(Keys.D);
        } else if ("jumpButton".equals(event.getListenerActor().getName())) {
            Gdx.app.getInput().getInputProcessor().keyUp(Keys.SPACE);
        }
    }
}
