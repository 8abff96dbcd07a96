/*
 * Spear projectile moving at horizontal speed 8 with zero friction and zero accelerations; its 3
 * by 1 box sits inside a 3 by 3 sprite, aligned by Bullet's one-unit offset.
 */
package com.cyvelor.stonepixelage.entities.bodies.weapons.bullets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SpearBullet extends Bullet {

    // FORCE -> DIFFERENT WEAPONS
    public SpearBullet(Vector2 position, TextureRegion textureRegion) {
        super(position, new Vector2(3, 3), new Vector2(8, 0), new Vector2(0, 0), new Rectangle(position.x, position.y, 3, 1), 0f, 0f, 0f, textureRegion);
    }
}
