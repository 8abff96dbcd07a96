package com.cyvelor.stonepixelage.handlers.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

/**
 * Draws the heads-up display.
 */
public interface Background extends Disposable
{

	void resize(int width, int height);

	/**
	 * The batch must not already be active; the HUD opens and closes its own pass.
	 */
	void draw(Batch spriteBatch);

}
