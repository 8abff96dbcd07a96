package com.cyvelor.stonepixelage.items;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.reflect.Constructor;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.sound.HudOverlay;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.entities.items.ScoreItem;
import com.cyvelor.stonepixelage.persistence.SaveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Updates and manages collectable items.
 */
public class DefaultItemManager implements ItemManager {

    private static final String logTag = DefaultItemManager.class.getName();
    private final HudOverlay sounds;
    private final SaveData progress;
    /**
     * Both lists start empty and only grow; collected items stay in them and are only flagged.
     */
    private final List lifeItems;
    private final List scoreItems;
    private final GameAssets assets;

    public DefaultItemManager(HudOverlay sounds, SaveData progress, GameAssets assets) {
        this.sounds = sounds;
        this.progress = progress;
        this.assets = assets;
        lifeItems = new ArrayList();
        scoreItems = new ArrayList();
    }

    @Override
    public List getScoreItems() {
        return scoreItems;
    }

    /**
     * Collectable items update
     *
     * @param delta the {@link float} value representing the time to pass between two frames.
     */
    @Override
    public void update(final float delta) {
        // Collected items are still updated, since nothing here removes them from the lists.
        for (ScoreItem scoreItem : (List<ScoreItem>) scoreItems) {
            scoreItem.update(delta);
        }
        for (LifeItem lifeItem : (List<LifeItem>) lifeItems) {
            lifeItem.update(delta);
        }
    }

    /**
     * Collects, as the name suggests, a (life) item.
     *
     * @param lifeItem {@link LifeItem} which has to be collected.
     */
    @Override
    public void collectLifeItem(LifeItem lifeItem) {
        // Add one extra player lives
        lifeItem.setCollected(true);
        // The pickup sound plays before the life is added, the reverse of the score order.
        sounds.playPickupLife();
        progress.incrementHearts();
    }

    /**
     * Collects, as the name suggests, a (score) item.
     *
     * @param scoreItem {@link ScoreItem} which has to be collected.
     */
    @Override
    public void collectScoreItem(ScoreItem scoreItem) {
        // The item is flagged first, then its score is added to progress, and the pickup sound
        // plays afterwards.
        scoreItem.setCollected(true);
        // Add the item's score to the player's progress
        progress.addSessionScore(scoreItem.getScore());
        sounds.playPickupItem();
    }

    @Override
    public void spawnItem(String item, Vector2 position) {
        try {
            // The class is looked up by name, so a map value such as "ScoreItem" resolves to that
            // class in the items package; an unknown name throws the reflection exception logged
            // below.
            Class itemClass = ClassReflection.forName("com.cyvelor.stonepixelage.entities.items." + item);
            // Every item class needs a constructor taking a position and a region, in that order.
            Constructor itemConstructor = ClassReflection.getConstructor(itemClass, Vector2.class, TextureRegion.class);
            if (itemClass.equals(ScoreItem.class)) {
                List regions = assets.getRegions(ScoreItem.class);
                // The score region is picked at random from the list; an empty list makes nextInt
                // throw, which the catch does not handle.
                ScoreItem scoreItem = (ScoreItem) itemConstructor.newInstance(position, regions.get(new Random().nextInt(regions.size())));
                scoreItems.add(scoreItem);
            } else if (itemClass.equals(LifeItem.class)) {
                LifeItem lifeItem = (LifeItem) itemConstructor.newInstance(position, assets.getRegionOf(LifeItem.class));
                lifeItems.add(lifeItem);
            }
        } catch (ReflectionException reflectionException) {
            // Failures are only logged; loading carries on without the item.
            Gdx.app.error(logTag, "Error creating an item: " + reflectionException.getMessage());
        }
    }

    @Override
    public List getLifeItems() {
        return lifeItems;
    }
}
