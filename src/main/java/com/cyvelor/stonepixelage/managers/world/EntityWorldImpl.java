/*
 * Holds the hero, enemies and bullets and steps them each frame. The hero's animation and physics
 * run first, with a jump sound on each rising transition. Then each enemy's animation, physics and
 * attack logic run, and finally the bullets advance, with any whose state time passes 8 dropped.
 * spawn builds the hero directly and builds enemies by reflection from a class name. Collision
 * outcomes change hero velocity, hearts, score and sounds, and remove the hit entity through the
 * caller's iterator. spawn("Hero", ...) must run before update, because update uses hero without a
 * null check.
 */
package com.cyvelor.stonepixelage.managers.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Constructor;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.cyvelor.stonepixelage.entities.Entity;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.Enemy;
import com.cyvelor.stonepixelage.entities.bodies.weapons.RockWeapon;
import com.cyvelor.stonepixelage.entities.bodies.weapons.SpearWeapon;
import com.cyvelor.stonepixelage.entities.bodies.weapons.Weapon;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.Bullet;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.RockBullet;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.SpearBullet;
import com.cyvelor.stonepixelage.systems.animation.AnimationSelector;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.sound.HudOverlay;
import com.cyvelor.stonepixelage.persistence.SaveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntityWorldImpl implements EntityWorld
{

	private static final String TAG = EntityWorldImpl.class.getName();

	private Hero hero;

	private final List enemies = new ArrayList<>();
	/**
	 * A linked list, so removing through the iterator in update costs constant time.
	 */
	private final List bullets = new LinkedList<>();

	private final SaveData progress;
	private final HudOverlay sounds;
	private final AnimationSelector animationSelector;
	private final GameAssets assets;

	public EntityWorldImpl(SaveData progress, HudOverlay sounds, AnimationSelector animationSelector,
			GameAssets assets)
	{
		this.progress = progress;
		this.assets = assets;
		this.sounds = sounds;
		this.animationSelector = animationSelector;
	}

	private void updateEnemy(Enemy enemy)
	{
		Weapon weapon = enemy.getWeapon();

		float dx = hero.getPosition().x - enemy.getPosition().x;
		float dy = hero.getPosition().y - enemy.getPosition().y;

		// The enemy is in range when |dx| lies between the weapon's min and max distance,
		// inclusive, and dy is strictly within ±Y distance. Example: with min 2, max 6 and Y 3, dx
		// of -4 and dy of 1 means attack, facing LEFT.
		if (weapon != null && Math.abs(dx) <= weapon.getMaxDistanceAttack()
				&& Math.abs(dx) >= weapon.getMinDistanceAttack()
				&& dy > -weapon.getYDistanceAttack() && dy < weapon.getYDistanceAttack())
		{
			enemy.getVelocity().set(0, 0);
			enemy.setEntityActionState(Entity.EntityActionState.ATTACKING);
			// Called again after the state change so that getAnimation returns the attack
			// animation before the key frames are checked below.
			animationSelector.updateEnemyAnimation(enemy);

			enemy.setViewDirection(dx > 0 ? Entity.Direction.RIGHT : Entity.Direction.LEFT);

			// Reaching frame 0 re-arms firing, so each pass through the animation fires exactly
			// one bullet, on its last frame.
			if (enemy.getAnimation().getKeyFrameIndex(enemy.getStateTime()) == 0)
			{
				enemy.setIsFiring(false);
			}

			if (enemy.getAnimation().getKeyFrameIndex(enemy.getStateTime()) == enemy.getAnimation().getKeyFrames().length - 1
					&& !enemy.isFiring())
			{
				// The bullet starts at the enemy's x, halfway up its bounds, and moves toward the
				// hero at its terminal x speed.
				Bullet bullet = weapon.fire(new Vector2(enemy.getPosition().x,
						enemy.getPosition().y + enemy.getBounds().getHeight() / 2));
				float maxVx = bullet.getTerminalVelocity().x;
				bullet.getVelocity().x = dx < 0 ? -maxVx : maxVx;
				bullets.add(bullet);
				enemy.setIsFiring(true);
			}
		}
		else if (enemy.getVelocity().x == 0)
		{
			enemy.getVelocity().set(enemy.getTerminalVelocity());
			enemy.setEntityActionState(Entity.EntityActionState.IDLE);
		}
	}

	@Override
	public Hero getHero()
	{
		return hero;
	}

	@Override
	public void update(float delta)
	{
		animationSelector.updateHeroAnimation(hero);
		hero.update(delta);

		// Only JUMP_RISING transitions play a sound.
		for (Object change : hero.getEntityJumpStateChanges())
		{
			Entity.EntityJumpState state = (Entity.EntityJumpState) change;
			if (state.equals(Entity.EntityJumpState.JUMP_RISING))
			{
				sounds.playJump();
			}
		}

		for (Object enemy : enemies)
		{
			Enemy e = (Enemy) enemy;

			animationSelector.updateEnemyAnimation(e);

			e.update(delta);
			updateEnemy(e);
		}

		Iterator iterator = bullets.iterator();

		while (iterator.hasNext())
		{
			Bullet bullet = (Bullet) iterator.next();

			bullet.update(delta);

			// Bullets older than 8 units of state time are removed whether or not they hit
			// anything.
			if (bullet.getStateTime() > 8)
			{
				iterator.remove();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void spawn(String type, Vector2 position, Vector2 endPosition)
	{
		// Spawning Hero a second time replaces the first hero.
		if ("Hero".equals(type))
		{
			hero = new Hero(position);
		}
		else
		{
			try
			{
				// type is a simple class name in the enemies package. An unknown name throws
				// ReflectionException, which is logged below, and nothing is added.
				Class enemyType = ClassReflection
						.forName("com.cyvelor.stonepixelage.entities.bodies.chars.enemies." + type);

				Weapon weapon = null;

				// Only these two enemy types get weapons. The others get null, which updateEnemy
				// never treats as being in attack range.
				if ("EnemySpear".equals(type))
				{
					weapon = new SpearWeapon(assets.getRegionOf(SpearBullet.class));
				}
				else if ("EnemyRock".equals(type))
				{
					weapon = new RockWeapon(assets.getRegionOf(RockBullet.class));
				}

				// Every enemy class needs a constructor taking (Vector2, Vector2, Weapon).
				Constructor constructor = ClassReflection.getConstructor(enemyType, Vector2.class, Vector2.class, Weapon.class);

				enemies.add((Enemy) constructor.newInstance(position, endPosition, weapon));
			}
			catch (ReflectionException e)
			{
				Gdx.app.error(TAG, "Error creating an char: " + e.getMessage());
			}
		}
	}

	@Override
	public void bounceOnHead(Iterator iterator)
	{
		// Bounces the hero upward with horizontal speed cleared, removes the stomped entity and
		// adds 50 points.
		hero.getVelocity().set(0, 25);

		iterator.remove();

		sounds.playHitEnemy();
		progress.addSessionScore(50);
	}

	@Override
	public void bounceSideways(Iterator iterator, boolean left)
	{
		launchHero(left);

		iterator.remove();
	}

	@Override
	public void launchHero(boolean left)
	{
		// left set to true gives an x velocity of +15 and false gives -15. Upward speed is 75
		// either way, and one heart is lost.
		hero.getVelocity().set(left ? 15 : -15, 75);

		progress.decrementHearts();
		sounds.playHitHero();
	}

	@Override
	public void reset()
	{
		// Only the hearts are restored; the hero, enemies and bullets stay as they are.
		progress.resetHearts();
	}

	@Override
	public void removeEntity(Iterator iterator)
	{
		iterator.remove();
	}

	@Override
	public List getEnemies()
	{
		// Returns the live list, not a copy. Callers iterate it and pass the iterator back here
		// for removal.
		return enemies;
	}

	@Override
	public List getBullets()
	{
		return bullets;
	}
}
