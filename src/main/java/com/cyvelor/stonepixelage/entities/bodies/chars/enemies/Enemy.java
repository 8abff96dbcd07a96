/*
 * Moves an enemy at constant speed back and forth between its start x and an end x, and holds a
 * weapon and a firing flag that only change through their setters. The friction and accelerations
 * are all zero, so PhysicalEntity.update only moves the bounds by velocity times dt. The terminal
 * velocity is a copy of the starting velocity, so a zero starting y pins vertical speed at 0
 * through the clamp. This update then reverses x at either bound.
 */
package com.cyvelor.stonepixelage.entities.bodies.chars.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.Entity.Direction;
import com.cyvelor.stonepixelage.entities.bodies.PhysicalEntity;
import com.cyvelor.stonepixelage.entities.bodies.weapons.Weapon;

public class Enemy extends PhysicalEntity {
    private boolean isFiring;
    private final Vector2 initialPosition;
    private final Vector2 endPosition;
    private final Weapon weapon;


    public Enemy(Vector2 position, Vector2 endPosition, Weapon weapon, Vector2 dimension,
                 Vector2 velocity, Rectangle bounds) {
        super(
                position,
                dimension,
                new Vector2(3, 4),
                new Vector2(1, 1),
                0f,
                bounds,
                velocity,
                new Vector2(velocity),
                new Vector2(0, 0),
                0f, 0f, 0f
        );
        // Copied so that the left patrol bound stays put while position is rewritten from bounds
        // every frame.
        initialPosition = new Vector2(position.x, position.y);
        this.endPosition = endPosition;
        viewDirection = Direction.RIGHT;
        this.weapon = weapon;
    }

    public Weapon getWeapon() { return weapon; }

    public boolean isFiring() {
        return isFiring;
    }

    public void setIsFiring(boolean isFiring) {
        this.isFiring = isFiring;
    }

    @Override
    public void update(float dt) {
        // Moves first, so the turn checks below see this frame's new position.
        super.update(dt);

        // case of turning around
        if (bounds.x + dimension.x > endPosition.x && velocity.x > 0) {
            // With dimension.x 3 and endPosition.x 20, a rightward enemy turns once bounds.x
            // passes 17. Testing the sign of velocity.x stops it flipping back while it is still
            // past the edge.
            velocity.set(-terminalVelocity.x, velocity.y);

        } else if (bounds.x < initialPosition.x && velocity.x < 0) {
            velocity.set(terminalVelocity.x, velocity.y);
        }
    }

    @Override
    public void updateSpritePosition() {
        position.x = bounds.x - .5f;
        position.y = bounds.y;
    }
}
