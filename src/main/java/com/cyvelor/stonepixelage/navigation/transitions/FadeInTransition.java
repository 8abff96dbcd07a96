package com.cyvelor.stonepixelage.navigation.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ac;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.math.Interpolation;

public class FadeInTransition extends BaseTransition {

    public FadeInTransition(float duration) {
        this(duration, true);
    }

    public FadeInTransition(float duration, boolean underlay) {
        super(duration, underlay);
    }

    @Override
    public void render(ac batch, r fromScreen, r toScreen, float progress) {
        float w = fromScreen.a();
        float h = fromScreen.b();
        // Alpha eases from 0 to 1, so the source screen fades in from black. toScreen is never
        // drawn.
        float t = Interpolation.b.apply(progress);

        // The opaque black clear is what shows through the translucent texture.
        Gdx.g.glClearColor(0f, 0f, 0f, 1);
        Gdx.g.glClear(16384);
        batch.a();
        batch.a(1f, 1f, 1f, t);
        batch.a(fromScreen, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, fromScreen.a(), fromScreen.b(), false, true);
        batch.b();
    }
}
