/*
 * Declares four bitmap font getters; dispose, from Disposable, frees the fonts.
 */
package com.cyvelor.stonepixelage.font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

public interface Fonts extends Disposable {
    BitmapFont smallFont();

    BitmapFont mediumFont();

    BitmapFont gameFont();

    BitmapFont splashFont();
}
