package com.cyvelor.stonepixelage.font;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.utils.i;

/**
 * Each getter returns a shared instance. Callers should not rescale it.
 */
public interface Fonts extends i {
    e smallFont();

    e mediumFont();

    e gameFont();

    e splashFont();
}
