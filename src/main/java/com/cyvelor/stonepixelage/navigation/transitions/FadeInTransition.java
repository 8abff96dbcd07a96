/*
 * Draws only the outgoing screen's image over black, with alpha rising from 0 to 1 along the fade
 * curve. The image is flipped vertically because libGDX frame-buffer textures are stored upside
 * down.
 */
package com.cyvelor.stonepixelage.navigation.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;

public class FadeInTransition extends BaseTransition {

    public FadeInTransition(float duration) {
        // Defaults to underlay, so the manager also renders the incoming screen each frame,
        // although this render does not use it.
        this(duration, true);
    }

    public FadeInTransition(float duration, boolean underlay) {
        super(duration, underlay);
    }

    @Override
    public void render(SpriteBatch batch, Texture fromScreen, Texture toScreen, float progress) {
        float w = fromScreen.getWidth();
        float h = fromScreen.getHeight();
        float t = Interpolation.fade.apply(progress);

        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.setColor(1f, 1f, 1f, t);
        batch.draw(fromScreen, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, fromScreen.getWidth(), fromScreen.getHeight(), false, true);
        batch.end();
    }
}
