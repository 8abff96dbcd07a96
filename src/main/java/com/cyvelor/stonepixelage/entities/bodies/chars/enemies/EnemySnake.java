/*
 * Builds a fast, low enemy that patrols at speed 10, with a 3 by 2 hit box and a sprite of the
 * same 3 by 2 size.
 */
package com.cyvelor.stonepixelage.entities.bodies.chars.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.weapons.Weapon;

public class EnemySnake extends Enemy {
    public EnemySnake(Vector2 position, Vector2 endPosition, Weapon weapon) {
        super(position, endPosition, weapon, new Vector2(3, 2), new Vector2(10, 0),
                new Rectangle(position.x, position.y, 3, 2));
    }

    @Override
    public void updateSpritePosition() {
        // The box and sprite are equally wide, so the shift is smaller than the half unit in
        // Enemy.
        position.x = bounds.x - .2f;
        position.y = bounds.y;
    }
}
