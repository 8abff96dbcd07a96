/*
 * Rock projectile whose 1.5-unit square box and sprite are launched with velocity (10, 7),
 * friction (1, 13) and a fall acceleration of -38.
 */
package com.cyvelor.stonepixelage.entities.bodies.weapons.bullets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class RockBullet extends Bullet {

    public RockBullet(Vector2 position, TextureRegion textureRegion) {
                                      // DIMENSION    // VELOCITY
        super(position, new Vector2(1.5f, 1.5f), new Vector2(10f, 7f), new Vector2(1, 13), new Rectangle(position.x, position.y, 1.5f, 1.5f), 0f, 2f, -38f, textureRegion); // UPWARD ACCELERATION: 2
    }

    @Override
    public void updateSpritePosition() {
        // No offset here, because box and sprite are the same 1.5 size.
        this.position.x = bounds.x;
        this.position.y = bounds.y;
    }
}
