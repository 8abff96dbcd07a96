/*
 * A camera abstraction: choose a target with follow or place the camera with setPosition, then
 * call update every frame. getCamera exposes the underlying camera for projection.
 */
package com.cyvelor.stonepixelage.managers.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.cyvelor.stonepixelage.entities.bodies.PhysicalEntity;

/**
 * Wraps an {@link OrthographicCamera}.
 */
public interface GameCamera
{

	void update();

	void follow(PhysicalEntity target);

	void setPosition(float x, float y);

	OrthographicCamera getCamera();

}
