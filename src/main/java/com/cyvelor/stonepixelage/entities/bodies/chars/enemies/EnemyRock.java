/*
 * Builds a slow enemy that patrols at speed 3, with a 2 by 3 hit box and a larger 4.5 by 4.5
 * sprite. The sprite is drawn one unit left of the box.
 */
package com.cyvelor.stonepixelage.entities.bodies.chars.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.weapons.Weapon;

public class EnemyRock extends Enemy {

    public EnemyRock(Vector2 position, Vector2 endPosition, Weapon weapon) {
        super(position, endPosition, weapon, new Vector2(4.5f, 4.5f), new Vector2(3, 0),
                new Rectangle(position.x, position.y, 2, 3));
    }

    @Override
    public void updateSpritePosition() {
        // Overrides the half-unit shift in Enemy to suit the wider sprite.
        position.x = bounds.x - 1f;
        position.y = bounds.y;
    }

}
