package com.cyvelor.stonepixelage.handlers.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

/**
 * Draws the background behind the level.
 */
public interface Background extends Disposable
{

	/**
	 * Called when the window size changes, so the background can keep its view in step with it.
	 */
	void resize(int width, int height);

	/**
	 * The batch must not already be active; the background opens and closes its own pass.
	 */
	void draw(Batch spriteBatch);

}
