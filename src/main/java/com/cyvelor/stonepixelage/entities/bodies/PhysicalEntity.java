package com.cyvelor.stonepixelage.entities.bodies;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.Entity;
import com.cyvelor.stonepixelage.entities.Entity.Direction;

/**
 * PhysicalEntity is an abstract class which represents entities that will
 * be affected by physics to model physical action (velocity, acceleration,
 * friction), usually platformer games, etc.
 */
public abstract class PhysicalEntity extends Entity {

    protected Vector2 velocity;
    protected Vector2 terminalVelocity;
    protected Vector2 friction;
    protected float accelerationX;
    protected float accelerationJumpY; // applied while moving up
    protected float accelerationFallY; // applied while not moving up

    /**
     * The velocity vectors are stored, not copied, so a caller sharing one vector shares its
     * changes.
     */
    public PhysicalEntity(Vector2 position, Vector2 dimension, Vector2 origin, Vector2 scale,
                          float rotation, Rectangle bounds, Vector2 velocity, Vector2 terminalVelocity,
                          Vector2 friction, float accelerationX, float accelerationJumpY,
                          float accelerationFallY) {
        super(position, dimension, origin, scale, rotation, bounds);
        this.velocity = velocity;
        this.terminalVelocity = terminalVelocity;
        this.friction = friction;
        this.accelerationX = accelerationX;
        this.accelerationJumpY = accelerationJumpY;
        this.accelerationFallY = accelerationFallY;
    }

    public Vector2 getTerminalVelocity() {
        return terminalVelocity;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    protected void setDirection() {
        // A zero speed counts as facing right.
        viewDirection = velocity.x < 0 ? Direction.LEFT : Direction.RIGHT;
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        updateMotionX(dt);
        updateMotionY(dt);
        updateSpritePosition();
        // The bounds move after the sprite position is copied from them, so the drawn sprite lags
        // the body by one frame.
        bounds.x += velocity.x * dt;
        bounds.y += velocity.y * dt;
        setDirection();
    }

    protected void updateMotionX(float deltaTime) {
        if (velocity.x != 0) {
            if (velocity.x > 0) {
                // Friction only slows toward zero and never flips the sign; it runs before
                // acceleration, so a constant push is not cancelled by friction in the same step.
                velocity.x = Math.max(velocity.x - friction.x * deltaTime, 0);
            } else {
                velocity.x = Math.min(velocity.x + friction.x * deltaTime, 0);
            }
        }
        velocity.x += accelerationX * deltaTime;
    }

    /**
     * Applies vertical friction, then the jump or fall acceleration, and clamps
     * the result to the terminal velocity. Entities that behave differently
     * (hero jumping behaviour) can redefine the method.
     */
    protected void updateMotionY(float deltaTime) {
        // At zero vertical speed the else branch runs, adding nothing with a zero friction.y.
        if (velocity.y > 0) {
            velocity.y = Math.max(velocity.y - friction.y * deltaTime, 0);
        } else {
            velocity.y = Math.min(velocity.y + friction.y * deltaTime, 0);
        }
        // The sign is read after friction, so a speed that friction brought to zero takes the fall
        // acceleration.
        if (velocity.y > 0) {
            velocity.y += accelerationJumpY * deltaTime;
        } else {
            velocity.y += accelerationFallY * deltaTime;
        }
        // Clamping on both sides caps rising and falling speed alike at terminalVelocity.y.
        velocity.y = MathUtils.clamp(velocity.y, -terminalVelocity.y, terminalVelocity.y);
    }

    protected void updateSpritePosition() {
        position.x = bounds.x;
        position.y = bounds.y;
    }
}
