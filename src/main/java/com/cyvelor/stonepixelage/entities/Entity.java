/*
 * Holds the transform, facing, jump and action state, collision bounds and current texture of a
 * drawable game object, and advances its animation. update copies the current animation frame into
 * the texture region, which the getters then hand to a renderer, so update has to run before a
 * draw for a new frame to show. Jump-state changes collect in a list that
 * getEntityJumpStateChanges hands out and clears. The blink fields only hold a flag and a counter
 * here; the renderer steps them.
 */
package com.cyvelor.stonepixelage.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Entity serves as basis for drawable, animated game objects.
 */
public abstract class Entity{

    public enum EntityActionState {
        IDLE,
        ATTACKING
    }

    public enum Direction {
        LEFT,
        RIGHT
    }

    public enum EntityJumpState {
        GROUNDED, JUMP_RISING, JUMP_FALLING, FALLING
    }

    /**
     * Raw list of queued jump-state changes; each call to getEntityJumpStateChanges empties it, so
     * each change is reported once.
     */
    protected List entityJumpStateChanges;

    protected Vector2 position;
    protected Vector2 dimension;
    protected Vector2 origin;
    protected Vector2 scale;
    protected float rotation;

    protected Direction viewDirection;
    protected EntityJumpState entityJumpState;
    protected EntityActionState entityActionState;
    protected Rectangle bounds;

    protected TextureRegion textureRegion;
    protected Animation animation;
    /**
     * Sums the delta passed to update and is never reset here; the looping key-frame lookup wraps
     * it onto the frames.
     */
    protected float stateTime;

    protected boolean visible;
    protected boolean isBlinking;
    /**
     * Counts draws while blinking; in GameRenderer its parity decides whether the entity is drawn
     * on a given frame.
     */
    protected int blinkFrameCounter;

    /**
     * Sets only the bounds, the change list and visibility. Position, dimension, origin, scale,
     * direction and the action state stay null, so they must be set before a renderer reads them.
     */
    public Entity(Rectangle bounds) {
        entityJumpStateChanges = new LinkedList();
        this.bounds = bounds;
        visible = true;
    }

    public Entity(Vector2 position, Vector2 dimension, Vector2 origin, Vector2 scale, float rotation, Rectangle bounds) {
        this.position = position;
        this.dimension = dimension;
        this.origin = origin;
        this.scale = scale;
        this.rotation = rotation;
        this.bounds = bounds;
        entityActionState = EntityActionState.IDLE;
        entityJumpStateChanges = new LinkedList();
        visible = true;
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getBlinkFrameCounter() {
        return blinkFrameCounter;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public EntityJumpState getCurrentState() {
        return entityJumpState;
    }

    public Vector2 getDimension() {
        return dimension;
    }

    public EntityActionState getEntityActionState() {
        return entityActionState;
    }

    /**
     * Copies the queued changes into a new ArrayList and swaps in an empty queue, so each change
     * comes back from exactly one call; an empty queue yields an empty list.
     */
    public List getEntityJumpStateChanges() {
        List changes = new ArrayList(entityJumpStateChanges);
        entityJumpStateChanges = new LinkedList();
        return changes;
    }

    public Vector2 getOrigin() {
        return origin;
    }

    public Vector2 getPosition() {
        return position;
    }

    /**
     * Reads the current texture region, which stays null until setTexture or update with an
     * animation sets it; a call before that throws a NullPointerException.
     */
    public int getRegionHeight() {
        return textureRegion.getRegionHeight();
    }

    public int getRegionWidth() {
        return textureRegion.getRegionWidth();
    }

    public float getRotation() {
        return rotation;
    }

    public Vector2 getScale() {
        return scale;
    }

    public float getStateTime() {
        return stateTime;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public Direction getViewDirection() {
        return viewDirection;
    }

    public boolean isBlinking() {
        return isBlinking;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setBlinkFrameCounter(int blinkFrameCounter) {
        this.blinkFrameCounter = blinkFrameCounter;
    }

    public void setBlinking(boolean isBlinking) {
        this.isBlinking = isBlinking;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public void setDimension(Vector2 dimension) {
        this.dimension = dimension;
    }

    public void setEntityActionState(EntityActionState entityActionState) {
        this.entityActionState = entityActionState;
    }

    public void setOrigin(Vector2 origin) {
        this.origin = origin;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScale(Vector2 scale) {
        this.scale = scale;
    }

    public void setTexture(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    public void setViewDirection(Direction viewDirection) {
        this.viewDirection = viewDirection;
    }

    /**
     * Takes the key frame for the time before this step and then adds delta, so the chosen frame
     * lags one step. With a frame duration of 0.1 and four frames, stateTime 0.45 selects frame 4
     * modulo 4, the first frame, because looping is on. Without an animation only the time
     * advances.
     */
    public void update(float delta) {

        if (animation != null) {
            textureRegion = (TextureRegion) getAnimation().getKeyFrame(stateTime, true);
        }
        stateTime += delta;
    }
}
