/*
 * Weapon with an attack distance band of 6 to 12 and a vertical attack distance of 3 instead of
 * the base 2; each fire call builds a new RockBullet at the given position using this weapon's
 * bullet texture.
 */
package com.cyvelor.stonepixelage.entities.bodies.weapons;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.Bullet;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.RockBullet;

public class RockWeapon extends Weapon {

    private static final float MAX_DISTANCE_ATTACK = 12.0f;
    private static final float MIN_DISTANCE_ATTACK = 6.0f;

    public RockWeapon(TextureRegion textureBullet) {
        // Maximum goes first, matching the parameter order of Weapon's constructor.
        super(MAX_DISTANCE_ATTACK, MIN_DISTANCE_ATTACK, textureBullet);
    }

    @Override
    public Bullet fire(Vector2 playerPosition) {
        return new RockBullet(playerPosition, this.textureBullet);
    }

    @Override
    public float getYDistanceAttack() {
        return 3f;
    }
}
