package com.cyvelor.stonepixelage.controls;

import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

/**
 * Handles mobile controls button events.
 * Button presses are forwarded to the input processor as the key codes 29 (A), 32 (D) and 62 (SPACE).
 */
public class ControlButtonListener extends h {

    @Override
    public boolean touchDown(f actor, float x, float y, int pointer, int button) {
        // Each branch keys off a name read from the actor, so a button whose name matches none of
        // these three strings is ignored, yet the touch is still claimed.
        if ("leftButton".equals(actor.c().u())) {
            com.badlogic.gdx.h.a.c().c().a(29);
        } else if ("rightButton".equals(actor.c().u())) {
            com.badlogic.gdx.h.a.c().c().a(32);
        } else if ("jumpButton".equals(actor.c().u())) {
            com.badlogic.gdx.h.a.c().c().a(62);
        }
        // Returning true claims the touch so touchUp is delivered for the same press, which
        // releases the key.
        return true;
    }

    @Override
    public void touchUp(f actor, float x, float y, int pointer, int button) {
        // Must mirror touchDown's name-to-code pairs exactly, or a released button would leave its
        // key held.
        if ("leftButton".equals(actor.c().u())) {
            com.badlogic.gdx.h.a.c().c().b(29);
        } else if ("rightButton".equals(actor.c().u())) {
            com.badlogic.gdx.h.a.c().c().b(32);
        } else if ("jumpButton".equals(actor.c().u())) {
            com.badlogic.gdx.h.a.c().c().b(62);
        }
    }
}
