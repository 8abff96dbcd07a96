/*
 * Base for weapons that stores a minimum and a maximum attack distance plus one bullet texture,
 * and leaves bullet creation to subclasses through fire; the vertical attack distance of 2 can be
 * overridden per weapon.
 */
package com.cyvelor.stonepixelage.entities.bodies.weapons;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.Bullet;

public abstract class Weapon {

    private final float minDistanceAttack;
    private final float maxDistanceAttack;
    // It's used for all bullets fired by this weapon
    protected final TextureRegion textureBullet;

    /**
     * Takes the maximum before the minimum, the reverse of the field order, so swapping the
     * arguments inverts the band without any error.
     */
    public Weapon(float maxDistanceAttack, float minDistanceAttack, TextureRegion textureBullet) {
        this.minDistanceAttack = minDistanceAttack;
        this.maxDistanceAttack = maxDistanceAttack;
        this.textureBullet = textureBullet;
    }

    public abstract Bullet fire(Vector2 playerPosition);

    public float getMaxDistanceAttack() {
        return maxDistanceAttack;
    }

    public float getMinDistanceAttack() {
        return minDistanceAttack;
    }

    public float getYDistanceAttack() {
        return 2f;
    }

}
