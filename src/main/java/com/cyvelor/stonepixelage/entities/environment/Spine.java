/*
 * Spike hazard that keeps retracting and extending: update waits at full or zero height, then
 * steps the drawn height, texture height and collision box by one pixel step per frame. The first
 * getRegionHeight call, forced by each update, applies the orientation once, rotating the sprite
 * and moving sprite and box for the chosen direction.
 */
package com.cyvelor.stonepixelage.entities.environment;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.Entity;
import com.cyvelor.stonepixelage.managers.camera.FollowCamera;

public class Spine extends Entity {

    private static final float DEFAULT_AMOUNT_TIME_HIDING = 2f;
    private static final int DEFAULT_PIXEL_SPEED = 1;

    private int pixelUnit;
    private int speed;
    private float amountTimeWaiting;
    private float numSecondsToWait;
    /**
     * Field initialisers run after the Entity constructor, so this captures the full height that
     * constructor set.
     */
    private final float originalDimensionY = dimension.y;
    private int direction; // 0 = up, 1 = left, 2 = down, 3 = right
    private int textureRegionHeight;

    public Spine(Vector2 position) {
        this(position, DEFAULT_PIXEL_SPEED, DEFAULT_AMOUNT_TIME_HIDING, 0);
    }

    public Spine(Vector2 position, int speed, float numSecondsToWait, int direction) {
        super(position, new Vector2(4, 2), new Vector2(2, 1), new Vector2(1, 1), 0, new Rectangle(position.x, position.y, 4, 1.75f));
        this.speed = speed;
        this.numSecondsToWait = numSecondsToWait;
        // -1 marks the orientation as not yet applied; the texture region is read only on first
        // use.
        this.textureRegionHeight = -1;
        this.direction = direction;
    }

    @Override
    public int getRegionHeight() {
        if (this.textureRegionHeight == -1) {
            // textureRegion must be set before the first update, or this call throws.
            this.textureRegionHeight = textureRegion.getRegionHeight();
            if (direction == 0) {
                rotation = 0;
            } else if (direction == 1) {
                position.y = position.y + (dimension.y / 2f);
                position.x = position.x - (dimension.y / 2f);
                float dimBounds = bounds.height;
                // Sideways spikes swap the box's width and height, so a 4 by 1.75 box becomes 1.75
                // wide and 4 high.
                bounds.height = bounds.width;
                bounds.width = dimBounds;
                rotation = 270;
            } else if (direction == 2) {
                rotation = 180;
                position.y = position.y - dimension.y;
                // Moves the box below the anchor: bounds.y of 10 with height 1.75 becomes 8.25.
                bounds.y = bounds.y - bounds.height;
            } else if (direction == 3) {
                rotation = 90;
                position.y = position.y + (dimension.y / 2f);
                position.x = position.x - (dimension.y / 2f);
                float dimBounds = bounds.height;
                bounds.height = bounds.width;
                bounds.width = dimBounds;
            }
        }
        return this.textureRegionHeight;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        this.getRegionHeight(); // This line will initialize this.textureRegionHeight
        // Waits only at an end, empty or full; frames in mid-travel fail this test and keep
        // moving, and <= and >= let an overshooting step still count as an end.
        if ((dimension.y <= 0 || dimension.y >= originalDimensionY) && (amountTimeWaiting < numSecondsToWait)) {
            amountTimeWaiting += deltaTime;
        } else {
            // Between the ends pixelUnit keeps its last sign; with the defaults (speed 1, 2
            // seconds) the spike waits 2 s, shrinks one step per frame to zero, waits again, then
            // grows back.
            if (dimension.y >= originalDimensionY) {
                pixelUnit = -speed;
            } else if (dimension.y <= 0) {
                pixelUnit = speed;
            }
            dimension.y = dimension.y + (pixelUnit * FollowCamera.pixelSizeY);
            this.textureRegionHeight = this.textureRegionHeight + pixelUnit;
            if (direction == 0) {
                bounds.setHeight(bounds.getHeight() + (pixelUnit * FollowCamera.pixelSizeY));
            } else if (direction == 2) {
                bounds.setY(bounds.y - (pixelUnit * FollowCamera.pixelSizeY));
            } else if (direction == 1) {
                bounds.setX(bounds.x + (pixelUnit * FollowCamera.pixelSizeX));
            } else if (direction == 3) {
                bounds.setX(bounds.x - (pixelUnit * FollowCamera.pixelSizeX));
            }
            amountTimeWaiting = 0;
        }
    }
}
