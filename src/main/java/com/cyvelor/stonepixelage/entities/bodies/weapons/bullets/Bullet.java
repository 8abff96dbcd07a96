/*
 * Projectile entity that forwards its motion settings to PhysicalEntity, using unit scale, no
 * rotation, the dimension as origin and a separate vector holding the starting velocity's
 * components.
 */
package com.cyvelor.stonepixelage.entities.bodies.weapons.bullets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.PhysicalEntity;

public class Bullet extends PhysicalEntity {

    public Bullet(Vector2 position, Vector2 dimension, Vector2 velocity, Vector2 friction, Rectangle bounds, float accelerationX, float accelerationJumpY, float accelerationFallY, TextureRegion textureRegion) {
        super(position, dimension, dimension, new Vector2(1, 1), 0, bounds,
                velocity, new Vector2(velocity.x, velocity.y), friction, accelerationX, accelerationJumpY, accelerationFallY);
        this.textureRegion = textureRegion;
    }

    @Override
    public void updateSpritePosition() {
        // Places the sprite one unit below the box; a SpearBullet box at y=5, one unit high, gets
        // its 3-high sprite spanning y 4 to 7, so the box sits in the sprite's middle third.
        this.position.x = bounds.x;
        this.position.y = bounds.y - 1;
    }
}
