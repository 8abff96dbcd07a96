/*
 * Builds a slow enemy that patrols at speed 3, with a 2 by 3 hit box at the position and a 3 by 3
 * sprite.
 */
package com.cyvelor.stonepixelage.entities.bodies.chars.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.weapons.Weapon;

public class EnemyClub extends Enemy {
    public EnemyClub(Vector2 position, Vector2 endPosition, Weapon weapon) {
        super(position, endPosition, weapon, new Vector2(3, 3), new Vector2(3, 0),
                new Rectangle(position.x, position.y, 2, 3));
    }
}
