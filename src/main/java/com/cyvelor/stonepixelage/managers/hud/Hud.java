package com.cyvelor.stonepixelage.managers.hud;

import com.badlogic.gdx.graphics.g2d.d;

/**
 * Draws the heads-up display.
 */
public interface Hud
{

	void resize(int width, int height);

	/**
	 * The batch must not already be active; the HUD opens and closes its own pass.
	 */
	void draw(d spriteBatch);

}
