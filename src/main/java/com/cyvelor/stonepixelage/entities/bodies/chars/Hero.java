package com.cyvelor.stonepixelage.entities.bodies.chars;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.Entity.Direction;
import com.cyvelor.stonepixelage.entities.Entity.EntityJumpState;
import com.cyvelor.stonepixelage.entities.bodies.PhysicalEntity;

public class Hero extends PhysicalEntity {

    public static final float HORIZONTAL_ACCELERATION = 0f;
    public static final float HORIZONTAL_MAX_SPEED = 10f;
    public static final float HORIZONTAL_FRICTION = 25f;
    public static final float VERTICAL_MAX_SPEED = 25f;
    /**
     * Both accelerations are negative, so the physics pulls down in every airborne state.
     */
    public static final float JUMP_ACCELERATION = -130f;
    public static final float FALL_ACCELERATION = -130f;

    public static final float JUMP_TIME_MAX = 0.3f;
    public static final float JUMP_TIME_MIN = 0.1f;

    private boolean rightMove, leftMove;
    private float timeJumping;

    public Hero(Vector2 position) {
        super(
                position,
                new Vector2(3, 3),
                new Vector2(0, 0),
                new Vector2(1, 1),
                0,
                new Rectangle(position.x, position.y, 2, 3),
                new Vector2(0, 0),
                new Vector2(HORIZONTAL_MAX_SPEED, VERTICAL_MAX_SPEED),
                new Vector2(HORIZONTAL_FRICTION, 0),
                HORIZONTAL_ACCELERATION,
                JUMP_ACCELERATION,
                FALL_ACCELERATION);
        viewDirection = Direction.RIGHT;
        entityJumpState = EntityJumpState.GROUNDED;
        timeJumping = 0f;
        isBlinking = false;
    }

    public void setBlink(boolean blink) {
        isBlinking = blink;
    }

    /**
     * The view direction follows the movement input, not the velocity.
     */
    @Override
    protected void setDirection() {
    }

    public void setFallingState() {
        // Only a grounded hero starts falling; jump states are kept.
        if (entityJumpState == EntityJumpState.GROUNDED) {
            entityJumpState = EntityJumpState.FALLING;
        }
    }

    public void setGroundedState() {
        entityJumpState = EntityJumpState.GROUNDED;
    }

    /**
     * Updates the jump state from the jump input. A held input keeps the hero
     * rising up to the maximum jump time; in the air it starts rising again.
     */
    public void setJumpStatus(boolean status) {

        switch (entityJumpState) {
            case GROUNDED:
                if (status) {
                    timeJumping = 0; // a jump has been triggered
                    entityJumpState = EntityJumpState.JUMP_RISING;
                    // Only the start from the ground is recorded in entityJumpStateChanges.
                    entityJumpStateChanges.add(EntityJumpState.JUMP_RISING);
                }
                break;
            case JUMP_RISING:
                // Releasing the input, or holding it past JUMP_TIME_MAX seconds, ends the rise;
                // the minimum rise is enforced in updateMotionY.
                if (!status || timeJumping > JUMP_TIME_MAX) {
                    entityJumpState = EntityJumpState.JUMP_FALLING;
                }
                break;
            case FALLING:
            case JUMP_FALLING:
                // Pressing in the air restarts the rise without resetting timeJumping, so a later
                // press gives only the time left up to JUMP_TIME_MAX.
                if (status) {
                    entityJumpState = EntityJumpState.JUMP_RISING;
                }
                break;
        }
    }

    /**
     * Moving left cancels a move to the right and turns the hero left.
     */
    public void setLeftMove(boolean leftMove) {
        if (leftMove) {
            viewDirection = Direction.LEFT;
            if (rightMove) {
                rightMove = false;
            }
        }
        this.leftMove = leftMove;
    }

    public void setRightMove(boolean rightMove) {
        if (rightMove) {
            viewDirection = Direction.RIGHT;
            if (leftMove) {
                leftMove = false;
            }
        }
        this.rightMove = rightMove;
    }

    /**
     * Applies the physics update, then sets the horizontal speed from the movement input.
     */
    @Override
    public void update(float dt) {
        // Input overrides the horizontal speed after physics has run, so friction only slows the
        // hero when neither move flag is set.
        super.update(dt);
        if (leftMove) {
            velocity.x = -terminalVelocity.x;
        } else if (rightMove) {
            velocity.x = terminalVelocity.x;
        }
    }

    /**
     * Models a jump that rises at full speed while held, up to the maximum
     * jump time, and for at least the minimum jump time.
     */
    @Override
    protected void updateMotionY(float deltaTime) {
        switch (entityJumpState) {
            case JUMP_RISING: // keeps going up until it reaches the max or button is let go
                timeJumping += deltaTime;

                if (timeJumping <= JUMP_TIME_MAX) {
                    // With a VERTICAL_MAX_SPEED of 25, the gravity applied after this step
                    // subtracts 130 * dt, so the clamp does not cut the rise.
                    velocity.y = terminalVelocity.y;
                } else {
                    entityJumpState = EntityJumpState.JUMP_FALLING;
                }
                break;
            case JUMP_FALLING:
                timeJumping += deltaTime;
                // After an early release the hero still rises at full speed until JUMP_TIME_MIN
                // seconds have passed since takeoff.
                if (timeJumping > 0 && timeJumping <= JUMP_TIME_MIN) {
                    velocity.y = terminalVelocity.y;
                }
        }

        // A grounded hero gets no gravity, so vertical speed stays as set until the state changes.
        if (entityJumpState != EntityJumpState.GROUNDED) {
            super.updateMotionY(deltaTime);
        }
    }

    @Override
    public void updateSpritePosition() {
        // The sprite is 3 wide and the bounds 2, so shifting by half a unit centres the sprite
        // over the body.
        position.x = bounds.x - .5f;
        position.y = bounds.y;
    }
}
