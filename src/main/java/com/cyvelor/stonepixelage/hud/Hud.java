/*
 * Declares a disposable scene2d-stage overlay with update and window-resize hooks.
 */
package com.cyvelor.stonepixelage.hud;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;

public interface Hud extends Disposable {
    Stage getStage();

    void update(float delta);

    void resize(int width, int height);
}
