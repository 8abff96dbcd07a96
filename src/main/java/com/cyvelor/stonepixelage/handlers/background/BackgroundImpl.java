/*
 * Draws a background texture around the world camera, then a stage holding one looping animated
 * actor that is placed by projecting fixed world points to screen coordinates. The stage is built
 * only when the last level's number is not 5. On level 5 the stage stays null, so resize, draw and
 * dispose do nothing.
 */
package com.cyvelor.stonepixelage.handlers.background;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cyvelor.stonepixelage.systems.animation.AnimationSelector;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Implementation of the {@link Background} interface.
 */
public class BackgroundImpl implements Background
{

	private final SaveData session;
	private final GameCamera camera;
	private final AnimationSelector animationSelector;
	private final GameAssets assets;
	private final OrthographicCamera worldCamera;

	/**
	 * Null exactly when the level number is 5, which is why every method checks it first.
	 */
	private Stage stage;

	public BackgroundImpl(SaveData session, AnimationSelector animationSelector, GameCamera camera, GameAssets assets)
	{
		this.session = session;
		this.camera = camera;
		this.animationSelector = animationSelector;
		this.assets = assets;

		worldCamera = camera.getCamera();

		// The background is not built on level 5
		if (session.getLastLevel().getNumber() != 5)
		{
			stage = new Stage();

			// project turns these world coordinates into screen pixels, so the actor's position
			// and size depend on the camera's state at construction time.
			Vector3 heroTextureOffset = new Vector3(-4, 4, 0);
			camera.getCamera().project(heroTextureOffset);
			Vector3 heroTextureSize = new Vector3(-8, -3, 0);
			camera.getCamera().project(heroTextureSize);

			Image heroActor = new HeroActor(this, animationSelector.getSmokeAnimation());
			heroActor.setPosition(heroTextureOffset.x, heroTextureOffset.y);
			heroActor.setSize(heroTextureSize.x, heroTextureSize.y);

			stage.addActor(heroActor);
		}
	}

	@Override
	public void resize(int width, int height)
	{
		if (stage != null)
		{
			stage.getViewport().update(width, height, true);
		}
	}

	@Override
	public void draw(Batch spriteBatch)
	{
		if (stage != null)
		{
			spriteBatch.begin();
			// The rectangle starts 16 units left of and 12 units below the camera center. At zoom
			// 0.9 its width is 1 - 0.9 + 32 = 32.1 and its height is 24.1.
			spriteBatch.draw(assets.getBackground(), worldCamera.position.x - 16,
					worldCamera.position.y - 12, 1 - worldCamera.zoom + 32, 1 - worldCamera.zoom + 24);
			spriteBatch.end();
			// The stage draws with its own batch after the shared batch has ended, so the animated
			// actor appears over the background.
			stage.act();
			stage.draw();
		}
	}

	@Override
	public void dispose()
	{
		if (stage != null)
		{
			stage.dispose();
		}
	}

}
