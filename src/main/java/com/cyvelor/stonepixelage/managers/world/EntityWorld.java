/*
 * Contract for managing the hero, enemies and bullets. The collision methods take the caller's
 * iterator over getEnemies or getBullets and remove its current element, so next must already have
 * been called.
 */
package com.cyvelor.stonepixelage.managers.world;

import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;

import java.util.Iterator;
import java.util.List;

/**
 * Deals with characters and bullets.
 */
public interface EntityWorld
{

	Hero getHero();

	void update(float delta);

	void spawn(String type, Vector2 position, Vector2 endPosition);

	void bounceOnHead(Iterator iterator);

	void bounceSideways(Iterator iterator, boolean left);

	void launchHero(boolean left);

	void reset();

	void removeEntity(Iterator iterator);

	List getEnemies();

	List getBullets();

}
