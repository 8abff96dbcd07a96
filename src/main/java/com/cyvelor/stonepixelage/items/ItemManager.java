/*
 * Declares how items are created from a class name and position, advanced each frame, listed by
 * kind and marked collected.
 */
package com.cyvelor.stonepixelage.items;

import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.entities.items.ScoreItem;

import java.util.List;

/**
 * Manages game items.
 */
public interface ItemManager {
    void spawnItem(String item, Vector2 position);
    void update(float delta);
    List getScoreItems();
    List getLifeItems();
    void collectScoreItem(ScoreItem scoreItem);
    void collectLifeItem(LifeItem lifeItem);
}
