package com.cyvelor.stonepixelage.entities.environment;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.Entity;

// Its responsibility is: 1) to store the position of death boundaries where mob is supposed to die
// 2) To store the room boundaries where all entities count
public class BoxArea extends Entity {

    /**
     * Flags are fixed at construction, and an area may have both set.
     */
    private final boolean isDeathBox;
    private final boolean isEndLevel;

    public BoxArea(float x, float y, float width, float height, boolean isDeathBox, boolean isEndLevel) {
        super(new Rectangle(x, y, width, height));
        // The position is kept equal to the rectangle's corner.
        setPosition(new Vector2(x, y));
        this.isDeathBox = isDeathBox;
        this.isEndLevel = isEndLevel;
    }

    public boolean isDeathBox() {
        return isDeathBox;
    }

    public boolean isEndLevel() {
        return isEndLevel;
    }
}
