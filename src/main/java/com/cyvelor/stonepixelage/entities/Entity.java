package com.cyvelor.stonepixelage.entities;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.an;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.math.al;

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
     * Jump state changes collected for one consumer; getEntityJumpStateChanges drains them.
     */
    protected List entityJumpStateChanges;

    protected al position;
    protected al dimension;
    protected al origin;
    protected al scale;
    protected float rotation;

    protected Direction viewDirection;
    protected EntityJumpState entityJumpState;
    protected EntityActionState entityActionState;
    protected ak bounds;

    protected an textureRegion;
    protected a animation;
    protected float stateTime;

    protected boolean visible;
    protected boolean isBlinking;
    protected int blinkFrameCounter;

    /**
     * Leaves position, dimension, origin, scale, action state and view direction null.
     * GameRenderer reads all but the action state, so a subclass must set them before the entity
     * is drawn.
     */
    public Entity(ak bounds) {
        entityJumpStateChanges = new LinkedList();
        this.bounds = bounds;
        visible = true;
    }

    /**
     * View direction stays null here too until setViewDirection is called.
     */
    public Entity(al position, al dimension, al origin, al scale, float rotation, ak bounds) {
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

    public a getAnimation() {
        return animation;
    }

    public int getBlinkFrameCounter() {
        return blinkFrameCounter;
    }

    public ak getBounds() {
        return bounds;
    }

    public EntityJumpState getCurrentState() {
        return entityJumpState;
    }

    public al getDimension() {
        return dimension;
    }

    public EntityActionState getEntityActionState() {
        return entityActionState;
    }

    public List getEntityJumpStateChanges() {
        // Returns the changes gathered since the last call and starts a fresh list, so each change
        // is reported once. A second call right after returns an empty list.
        List changes = new ArrayList(entityJumpStateChanges);
        entityJumpStateChanges = new LinkedList();
        return changes;
    }

    public al getOrigin() {
        return origin;
    }

    public al getPosition() {
        return position;
    }

    /**
     * Throws if no texture region is set. GameRenderer checks the region before calling this.
     */
    public int getRegionHeight() {
        return textureRegion.s();
    }

    public int getRegionWidth() {
        return textureRegion.r();
    }

    public float getRotation() {
        return rotation;
    }

    public al getScale() {
        return scale;
    }

    public float getStateTime() {
        return stateTime;
    }

    public an getTextureRegion() {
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

    public void setAnimation(a animation) {
        this.animation = animation;
    }

    public void setBlinkFrameCounter(int blinkFrameCounter) {
        this.blinkFrameCounter = blinkFrameCounter;
    }

    public void setBlinking(boolean isBlinking) {
        this.isBlinking = isBlinking;
    }

    public void setBounds(ak bounds) {
        this.bounds = bounds;
    }

    public void setDimension(al dimension) {
        this.dimension = dimension;
    }

    public void setEntityActionState(EntityActionState entityActionState) {
        this.entityActionState = entityActionState;
    }

    public void setOrigin(al origin) {
        this.origin = origin;
    }

    public void setPosition(al position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScale(al scale) {
        this.scale = scale;
    }

    /**
     * Overwritten on the next update while an animation is set.
     */
    public void setTexture(an textureRegion) {
        this.textureRegion = textureRegion;
    }

    public void setViewDirection(Direction viewDirection) {
        this.viewDirection = viewDirection;
    }

    public void update(float delta) {

        if (animation != null) {
            textureRegion = getAnimation().a(stateTime, true);
        }
        stateTime += delta;
    }
}
