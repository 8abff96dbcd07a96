/*
 * Keeps a 32 by 24 world-unit orthographic camera on a target entity. Each update snaps x to the
 * target and eases y only when the target strays more than 4 units from the view center. Zoom
 * drifts between 0.9 and 1 by 0.001 per call, depending on whether the target is moving
 * horizontally. Without a target, update just applies the stored position and zoom.
 */
package com.cyvelor.stonepixelage.managers.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyvelor.stonepixelage.entities.bodies.PhysicalEntity;

/**
 * Implementation of the {@link GameCamera} interface.
 * <p>
 * Follows a specified (moving) {@link PhysicalEntity}.
 */
public class FollowCamera implements GameCamera
{

	/**
	 * The world width and height of one screen pixel, measured at zoom 1 by the most recent
	 * construction.
	 */
	public static float pixelSizeX = 0;
	public static float pixelSizeY = 0;

	private static final String TAG = FollowCamera.class.getName();

	private PhysicalEntity target;

	private final OrthographicCamera camera;

	private Vector2 position;
	private float zoom;

	public FollowCamera()
	{
		camera = new OrthographicCamera(32, 24);
		camera.update();

		position = new Vector2(0, 0);
		zoom = 0.9f;

		Vector3 topLeft = new Vector3(0, 0, 0);
		camera.unproject(topLeft);

		Vector3 bottomRight = new Vector3(1, 1, 0);
		camera.unproject(bottomRight);

		pixelSizeX = Math.abs(topLeft.x) - Math.abs(bottomRight.x);
		pixelSizeY = topLeft.y - bottomRight.y;
	}

	@Override
	public void update()
	{
		float acceleration;
		float screenCenter;

		if (hasTarget())
		{
			acceleration = 0.01f;

			// The view center sits 4 units above position, matching the offset applied to
			// camera.position.y below.
			screenCenter = position.y + 4;
			float dy = Math.abs(screenCenter - target.getPosition().y);

			if (dy > 4)
			{
				// Example: with position.y at 0 and target y at 14, dy is 10, so lerp moves 0.01 ×
				// 6, or 6% of the way. The x value is overwritten just below.
				position = position.lerp(target.getPosition(), acceleration * (dy - 4));
			}

			position.x = target.getPosition().x + target.getOrigin().x;

			// 16 is half the 32-unit viewport width, so at zoom 1 the left edge stays at x = 0.
			if (position.x <= 16)
			{
				position.x = 16;
			}

			if (target.getVelocity().x != 0)
			{
				if (zoom < 1)
				{
					zoom += 0.001f;
				}
			}
			else
			{
				// At 0.001 per update, moving from 0.9 to 1 takes about 100 updates, and moving
				// back takes about the same.
				if (zoom > 0.9)
				{
					zoom -= 0.001f;
				}
			}
		}

		camera.position.x = position.x;
		camera.position.y = position.y + 4;

		camera.zoom = zoom;

		camera.update();
	}

	@Override
	public void setPosition(float x, float y)
	{
		position.set(x, y);
	}

	@Override
	public void follow(PhysicalEntity newTarget)
	{
		this.target = newTarget;
	}

	@Override
	public OrthographicCamera getCamera()
	{
		return camera;
	}

	public boolean hasTarget()
	{
		return target != null;
	}

}
