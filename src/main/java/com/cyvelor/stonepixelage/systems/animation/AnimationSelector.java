/*
 * Selects animations for entities: it returns the cached smoke animation and updates the hero's
 * and each enemy's current animation from their state.
 */
package com.cyvelor.stonepixelage.systems.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.Enemy;

public interface AnimationSelector {
    Animation getSmokeAnimation();

    void updateHeroAnimation(Hero hero);

    void updateEnemyAnimation(Enemy enemy);
}
