package com.cyvelor.stonepixelage.navigation.transitions;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;

/**
 * Draws one frame that combines two screen textures. The manager plays an entry's transitions one
 * after another, each with progress rising from 0 toward 1.
 */
public interface Transition {

    /**
     * Provides the duration of the transition
     * @return      The duration of the transition in seconds
     */
    float getDuration();

    /**
     * The actual render process of the transition
     * @param batch The sprite batch to render the screens
     * @param fromScreen The source screen to apply transition
     * @param toScreen The screen to transit to
     * @param progress The progress of the transition in [0, 1]
     */
    void render(SpriteBatch batch, Texture fromScreen, Texture toScreen, float progress);

    /**
     * If true, the destination screen is rendered on every frame of the transition.
     * @return      True if the destination screen has to be rendered
     */
    boolean isUnderlay();
}
