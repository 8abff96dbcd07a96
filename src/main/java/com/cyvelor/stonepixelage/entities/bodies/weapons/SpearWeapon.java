/*
 * Long-reach weapon whose attack distance spans 2 to 15 and which keeps the base vertical attack
 * distance of 2; each fire call returns a new SpearBullet at the given position.
 */
package com.cyvelor.stonepixelage.entities.bodies.weapons;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.Bullet;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.SpearBullet;

public class SpearWeapon extends Weapon {

    private static final float MAX_DISTANCE_ATTACK = 15.0f;
    private static final float MIN_DISTANCE_ATTACK = 2.0f;

    public SpearWeapon(TextureRegion textureBullet) {
        // Same max-then-min order that Weapon expects.
        super(MAX_DISTANCE_ATTACK, MIN_DISTANCE_ATTACK, textureBullet);
    }

    @Override
    public Bullet fire(Vector2 playerPosition) {
        return new SpearBullet(playerPosition, this.textureBullet);
    }
}
