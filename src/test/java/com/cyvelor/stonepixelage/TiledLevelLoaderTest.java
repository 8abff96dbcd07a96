/*
 * Loads level 3 through the real loader, assets and world on the game thread. It then checks what
 * the map put into the environment, the item manager and the world: box areas, the hero, two
 * enemies, items and two spines. Loading level 4 afterwards with the same loader must free the
 * textures of the map it replaced.
 */
package com.cyvelor.stonepixelage;

import static com.cyvelor.stonepixelage.GameHarness.field;
import static com.cyvelor.stonepixelage.GameHarness.onGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.Enemy;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemyCat;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemyRock;
import com.cyvelor.stonepixelage.entities.bodies.weapons.RockWeapon;
import com.cyvelor.stonepixelage.entities.environment.BoxArea;
import com.cyvelor.stonepixelage.entities.environment.Spine;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.environment.EnvironmentImpl;
import com.cyvelor.stonepixelage.items.DefaultItemManager;
import com.cyvelor.stonepixelage.level.Level;
import com.cyvelor.stonepixelage.level.TiledLevelLoader;
import com.cyvelor.stonepixelage.managers.assets.GameAssetManager;
import com.cyvelor.stonepixelage.managers.camera.FollowCamera;
import com.cyvelor.stonepixelage.managers.world.EntityWorldImpl;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.render.ScaledMapRenderer;
import com.cyvelor.stonepixelage.systems.animation.AnimationManager;

import java.util.List;

import org.junit.Test;

/** Loads map_3 (a pillar with a spine on each side) on the running game's GL thread. */
public class TiledLevelLoaderTest {

    @Test
    public void aMapFillsTheWorldWithItsBoxesCharsItemsAndSpines() throws Exception {
        GameHarness.start();
        // All objects are built and the map loaded inside one onGame call. They come back as an
        // array because the lambda can return only one value.
        Object[] level = onGame(() -> {
            GameAssetManager assets = new GameAssetManager();
            PrefsSaveData save = new PrefsSaveData();
            RecordingSounds sounds = new RecordingSounds();
            EnvironmentImpl environment = new EnvironmentImpl(assets);
            DefaultItemManager items = new DefaultItemManager(sounds, save, assets);
            EntityWorldImpl world = new EntityWorldImpl(save, sounds, new AnimationManager(assets), assets);
            TiledLevelLoader loader = new TiledLevelLoader(new FollowCamera(), environment, items, world);
            Object renderer = loader.loadLevel(new Level(3));
            // One short environment step runs first, so the checks see the environment after its
            // first update.
            environment.update(0.01f);
            return new Object[]{environment, items, world, renderer, loader};
        });
        EnvironmentImpl environment = (EnvironmentImpl) level[0];
        DefaultItemManager items = (DefaultItemManager) level[1];
        EntityWorldImpl world = (EntityWorldImpl) level[2];
        // loadLevel hands back the map renderer, a ScaledMapRenderer, which keeps the map for the
        // texture check at the end.
        assertTrue(level[3] instanceof ScaledMapRenderer);

        List<BoxArea> boxes = environment.getBoxAreas();
        // There are five boxes. Exactly one is the death strip 90 wide along y 0, exactly one is
        // the end area at x 86, and another is the pillar at x 40, 2 wide and 4 high.
        assertEquals(5, boxes.size());
        int deathBoxes = 0;
        int endBoxes = 0;
        for (BoxArea box : boxes) {
            if (box.isDeathBox()) {
                deathBoxes++;
                assertEquals(new Rectangle(0, 0, 90, 1), box.getBounds());
            }
            if (box.isEndLevel()) {
                endBoxes++;
                assertEquals(new Rectangle(86, 5, 2, 8), box.getBounds());
            }
        }
        assertEquals(1, deathBoxes);
        assertEquals(1, endBoxes);
        assertTrue(boxes.stream().anyMatch(box -> box.getBounds().equals(new Rectangle(40, 5, 2, 4))));

        assertEquals(new Vector2(3, 5), world.getHero().getPosition());
        List<Enemy> enemies = world.getEnemies();
        assertEquals(2, enemies.size());
        // The map fixes no enemy order, so each enemy is picked by type.
        Enemy rock = enemies.get(0) instanceof EnemyRock ? enemies.get(0) : enemies.get(1);
        Enemy cat = enemies.get(0) instanceof EnemyCat ? enemies.get(0) : enemies.get(1);
        assertTrue(rock.getWeapon() instanceof RockWeapon);
        assertEquals("the patrol ends at the object's right edge", new Vector2(30, 5), field(cat, "endPosition"));

        assertEquals(2, items.getScoreItems().size());
        assertEquals(new Vector2(41, 11), ((LifeItem) items.getLifeItems().get(0)).getPosition());

        List<Spine> spines = environment.getSpines();
        assertEquals(2, spines.size());
        for (Spine spine : spines) {
            assertEquals(1f, (float) field(spine, "numSecondsToWait"), 0);
            assertEquals("turned to the side", 4, spine.getBounds().height, 0.1f);
            assertTrue(spine.getTextureRegion() != null);
        }
        // The two spines must hold direction 1 and 3, in list order.
        assertEquals(1, (int) field(spines.get(0), "direction"));
        assertEquals(3, (int) field(spines.get(1), "direction"));

        // The texture comes from the first tile of the first tile set, taken before the next load
        // while the renderer still reaches the old map.
        Texture tiles = ((ScaledMapRenderer) level[3]).getMap().getTileSets().getTileSet(0).iterator().next()
                .getTextureRegion().getTexture();
        onGame(() -> ((TiledLevelLoader) level[4]).loadLevel(new Level(4)));
        assertEquals("the next level frees the last map's tiles", 0, tiles.getTextureObjectHandle());
    }
}
