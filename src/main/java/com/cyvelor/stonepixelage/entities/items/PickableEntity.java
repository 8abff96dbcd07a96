/*
 * Base for floating collectibles: update bounces the item vertically around its origin, and once
 * the item is marked collected it reports itself invisible.
 */
package com.cyvelor.stonepixelage.entities.items;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.PhysicalEntity;

/**
 * This class represents all items which can be picked or collected by character entity
 */
public abstract class PickableEntity extends PhysicalEntity {

    /**
     * Half the bob range: the item travels between origin.y - 0.1 and origin.y + 0.1.
     */
    protected float MAX_DISTANCE = 0.1f;
    protected boolean collected;

    public PickableEntity(Vector2 position, Vector2 dimension, Vector2 origin, Vector2 scale, float rotation, Rectangle bounds, TextureRegion textureRegion) {
        // Starts with an upward speed of 0.5 and zero friction and accelerations.
        super(position, dimension, origin, scale, rotation, bounds, new Vector2(0, 0.5f), new Vector2(0, 2), new Vector2(0, 0), 0, 0, 0);
        this.collected = false;
        this.textureRegion = textureRegion;
    }

    public boolean isCollected() {
        return collected;
    }

    @Override
    public boolean isVisible() {
        return !collected;
    }

    public void setCollected(boolean collect) {
        this.collected = collect;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        // With origin.y of 5 the item rises past 5.1, flips to -0.5, sinks below 4.9, then flips
        // back; the sign checks stop it flipping again while it is still beyond a limit.
        if (position.y > (origin.y + MAX_DISTANCE) && velocity.y > 0) {
            velocity.y = -velocity.y;
        } else if (position.y < (origin.y - MAX_DISTANCE) && velocity.y < 0) {
            velocity.y = Math.abs(velocity.y);
        }
    }
}
