/*
 * Collectible of 1.3 by 1.3 units that passes a copy of its spawn point as origin, so
 * PickableEntity's bobbing is centred on where it was placed.
 */
package com.cyvelor.stonepixelage.entities.items;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class LifeItem extends PickableEntity {
    public LifeItem(Vector2 position, TextureRegion textureRegion) {
        super(position, new Vector2(1.3f, 1.3f), new Vector2(position), new Vector2(1, 1), 0,
                new Rectangle(position.x, position.y, 1.3f, 1.3f), textureRegion);
    }
}
