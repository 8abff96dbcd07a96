package com.cyvelor.stonepixelage.entities.bodies.weapons;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.Bullet;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.SpearBullet;

public class SpearWeapon extends Weapon {

    private static final float MAX_DISTANCE_ATTACK = 15.0f;
    private static final float MIN_DISTANCE_ATTACK = 2.0f;

    public SpearWeapon(TextureRegion textureBullet) {
        // Passes 15 as the maximum and 2 as the minimum attack distance; the constants above
        // repeat these values but are not read.
        super(15.0f, 2.0f, textureBullet);
    }

    @Override
    public Bullet fire(Vector2 playerPosition) {
        // Each call creates a new spear starting at the given position and sharing this weapon's
        // texture.
        return new SpearBullet(playerPosition, this.textureBullet);
    }
}
