/*
 * Collectible worth a fixed 100 points, sized and placed like LifeItem, with a copy of its spawn
 * point as the bobbing origin.
 */
package com.cyvelor.stonepixelage.entities.items;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class ScoreItem extends PickableEntity {

    private final int score;

    public ScoreItem(Vector2 position, TextureRegion textureRegion) {
        super(position, new Vector2(1.3f, 1.3f), new Vector2(position), new Vector2(1, 1), 0,
                new Rectangle(position.x, position.y, 1.3f, 1.3f), textureRegion);
        this.score = 100;
    }

    /**
     * Same value for every instance.
     */
    public int getScore() {
        return score;
    }
}
