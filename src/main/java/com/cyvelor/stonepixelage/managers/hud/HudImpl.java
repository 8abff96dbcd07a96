package com.cyvelor.stonepixelage.managers.hud;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cyvelor.stonepixelage.systems.animation.AnimationSelector;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Implementation of the {@link Hud} interface.
 */
public class HudImpl implements Hud
{

	private final SaveData session;
	private final GameCamera camera;
	private final AnimationSelector tracker;
	private final GameAssets assets;
	private final OrthographicCamera worldCamera;

	private Stage stage;

	public HudImpl(SaveData session, AnimationSelector tracker, GameCamera camera, GameAssets assets)
	{
		this.session = session;
		this.camera = camera;
		this.tracker = tracker;
		this.assets = assets;

		worldCamera = camera.getCamera();

		// The HUD is not built on level 5
		if (session.getLastLevel().getNumber() != 5)
		{
			stage = new Stage();

			Vector3 heroTextureOffset = new Vector3(-4, 4, 0);
			// Converts the offset from screen coordinates into world units, so the hero image
			// follows the camera's current projection.
			camera.getCamera().b(heroTextureOffset);
			Vector3 heroTextureSize = new Vector3(-8, -3, 0);
			camera.getCamera().b(heroTextureSize);

			Image heroActor = new HeroActor(this, tracker.getSmokeAnimation());
			heroActor.a(heroTextureOffset.a, heroTextureOffset.b);
			heroActor.c(heroTextureSize.a, heroTextureSize.b);

			stage.b(heroActor);
		}
	}

	@Override
	public void resize(int width, int height)
	{
		if (stage != null)
		{
			// Passing true centres the camera on the new viewport.
			stage.h().a(width, height, true);
		}
	}

	@Override
	public void draw(d spriteBatch)
	{
		if (stage != null)
		{
			spriteBatch.a();
			// Draws the background 16 units left of and 12 below the camera centre, half of the
			// 32x24 viewport, so it covers the view.
			spriteBatch.a(assets.getBackground(), worldCamera.a.a - 16,
					worldCamera.a.b - 12, 1 - worldCamera.m + 32, 1 - worldCamera.m + 24);
			spriteBatch.b();
			// The stage is acted on before it is drawn, so HeroActor shows the frame for this
			// tick.
			stage.b();
			stage.a();
		}
	}

}
