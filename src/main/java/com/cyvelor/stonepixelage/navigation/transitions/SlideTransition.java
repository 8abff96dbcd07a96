/*
 * Slides one screen image over the other. Unreversed, the incoming image enters from the side
 * opposite the direction and comes to rest over the still outgoing image. Reversed, the outgoing
 * image leaves in the given direction and uncovers the still incoming one. An optional
 * interpolation first reshapes the progress.
 */
package com.cyvelor.stonepixelage.navigation.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;

public class SlideTransition extends BaseTransition {

    private final Interpolation interpolation;
    private final Direction direction;
    private final boolean reversed;

    public SlideTransition(float duration, Direction direction, boolean reversed, Interpolation interpolation) {
        // Always underlay, since both images are drawn on every frame.
        super(duration, true);
        this.direction = direction;
        this.reversed = reversed;
        this.interpolation = interpolation;
    }

    @Override
    public void render(SpriteBatch batch, Texture fromScreen, Texture toScreen, float progress) {
        float w = fromScreen.getWidth();
        float h = fromScreen.getHeight();
        float x = 0;
        float y = 0;

        if (interpolation != null) {
            progress = interpolation.apply(progress);
        }

        // Example, LEFT unreversed with a width of 800: progress 0 puts x at 800, off-screen
        // right; 0.5 puts it at 400; 1 puts it at 0. Reversed, x runs from 0 to -800.
        switch (direction) {
            case LEFT:
                x = -w * progress;
                if (!reversed) x += w;
                break;
            case RIGHT:
                x = w * progress;
                if (!reversed) x -= w;
                break;
            case UP:
                y = h * progress;
                if (!reversed) y -= h;
                break;
            case DOWN:
                y = -h * progress;
                if (!reversed) y += h;
                break;
            // UP_DOWN leaves x and y at 0, so the moving image simply covers the other.
            default:
        }

        Texture r1 = reversed ? toScreen : fromScreen;
        Texture r2 = reversed ? fromScreen : toScreen;

        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        // Both frame buffers share one size, so either texture's size serves as the source region;
        // flipY undoes the buffers' upside-down storage.
        batch.draw(r1, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, fromScreen.getWidth(), fromScreen.getHeight(), false, true);
        batch.draw(r2, x, y, 0, 0, w, h, 1, 1, 0, 0, 0, toScreen.getWidth(), toScreen.getHeight(), false, true);
        batch.end();
    }
}
