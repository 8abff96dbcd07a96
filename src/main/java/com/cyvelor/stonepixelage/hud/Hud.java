package com.cyvelor.stonepixelage.hud;

import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.utils.i;

/**
 * update is expected every frame and resize whenever the screen size changes.
 */
public interface Hud extends i {
    j getStage();

    void update(float delta);

    void resize(int width, int height);
}
