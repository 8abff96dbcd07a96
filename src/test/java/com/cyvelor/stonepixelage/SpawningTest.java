/*
 * Builds a world and an item manager on fixed textures and animations. It checks that names from a
 * map become the matching classes, that unknown names are logged and skipped, and how spawned
 * enemies, bullets and jumps behave. Each texture region is a separate object, so assertSame tells
 * which asset call supplied a sprite. Each test starts the headless backend and fresh save data,
 * sounds and world.
 */
package com.cyvelor.stonepixelage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.Enemy;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemyCat;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemyRock;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemySpear;
import com.cyvelor.stonepixelage.entities.bodies.weapons.RockWeapon;
import com.cyvelor.stonepixelage.entities.bodies.weapons.SpearWeapon;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.SpearBullet;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.entities.items.ScoreItem;
import com.cyvelor.stonepixelage.items.DefaultItemManager;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.managers.world.EntityWorldImpl;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.systems.animation.AnimationSelector;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The world and the item manager build what a map names, by class name. */
public class SpawningTest {

    /**
     * Three distinct empty regions; tests tell them apart by identity, not content.
     */
    private final TextureRegion lifeRegion = new TextureRegion();
    private final TextureRegion scoreRegion = new TextureRegion();
    private final TextureRegion bulletRegion = new TextureRegion();

    /** Answers the one region it has for each class. */
    private final GameAssets assets = new GameAssets() {
        public TextureRegion getRegionOf(Class type) {
            // Every class other than LifeItem, bullets included, gets bulletRegion.
            return type == LifeItem.class ? lifeRegion : bulletRegion;
        }

        public Texture getBackground() {
            return null;
        }

        public List getRegionsWithPrefix(String prefix) {
            // Both list lookups answer scoreRegion, which is where a ScoreItem's region is
            // expected to come from.
            return Arrays.asList(scoreRegion);
        }

        public TextureRegion getRegion(String name) {
            return null;
        }

        public List getRegions(Class type) {
            return Arrays.asList(scoreRegion);
        }

        public void error(AssetDescriptor asset, Throwable throwable) {
        }

        public void dispose() {
        }
    };

    /** Gives every enemy a two-frame attack, as animations.json does. */
    private final AnimationSelector animations = new AnimationSelector() {
        public Animation getSmokeAnimation() {
            return null;
        }

        public void updateHeroAnimation(Hero hero) {
        }

        public void updateEnemyAnimation(Enemy enemy) {
            // An animation is set only when the enemy has none, so later updates keep the same
            // Animation.
            if (enemy.getAnimation() == null) {
                enemy.setAnimation(new Animation<>(0.2f, new Array<>(new TextureRegion[]{bulletRegion, bulletRegion}),
                        Animation.PlayMode.LOOP));
            }
        }
    };

    private PrefsSaveData save;
    private RecordingSounds sounds;
    private EntityWorldImpl world;

    @Before
    public void emptyWorld() {
        Headless.start();
        save = new PrefsSaveData();
        sounds = new RecordingSounds();
        world = new EntityWorldImpl(save, sounds, animations, assets);
    }

    @Test
    public void theWorldSpawnsTheHeroAndEachEnemyWithItsWeapon() {
        // The second vector is passed as the end position; later tests spawn the hero with null
        // there.
        world.spawn("Hero", new Vector2(3, 5), new Vector2(5, 5));
        world.spawn("EnemySpear", new Vector2(20, 5), new Vector2(24, 5));
        world.spawn("EnemyRock", new Vector2(30, 5), new Vector2(36, 5));
        world.spawn("EnemyCat", new Vector2(40, 5), new Vector2(46, 5));
        assertEquals(new Vector2(3, 5), world.getHero().getPosition());
        List<Enemy> enemies = world.getEnemies();
        // getEnemies keeps spawn order, which the indices 0 to 2 depend on.
        assertTrue(enemies.get(0) instanceof EnemySpear && enemies.get(0).getWeapon() instanceof SpearWeapon);
        assertTrue(enemies.get(1) instanceof EnemyRock && enemies.get(1).getWeapon() instanceof RockWeapon);
        assertTrue(enemies.get(2) instanceof EnemyCat);
        assertNull(enemies.get(2).getWeapon());
        // Firing the spearman's weapon yields a bullet drawn with bulletRegion, which came from
        // getRegionOf.
        assertSame(bulletRegion, enemies.get(0).getWeapon().fire(new Vector2()).getTextureRegion());
    }

    @Test
    public void theItemManagerSpawnsScoreAndLifeItems() {
        DefaultItemManager items = new DefaultItemManager(sounds, save, assets);
        items.spawnItem("ScoreItem", new Vector2(8, 6));
        items.spawnItem("LifeItem", new Vector2(12, 6));
        assertSame(scoreRegion, ((ScoreItem) items.getScoreItems().get(0)).getTextureRegion());
        assertSame(lifeRegion, ((LifeItem) items.getLifeItems().get(0)).getTextureRegion());
    }

    @Test
    public void anUnknownNameIsLoggedAndSkipped() {
        DefaultItemManager items = new DefaultItemManager(sounds, save, assets);
        // Neither call throws. Each logs one error and adds nothing, the world first and the items
        // second, which is the order Headless.errors follows below.
        world.spawn("EnemyDragon", new Vector2(20, 5), new Vector2(24, 5));
        items.spawnItem("Coin", new Vector2(8, 6));
        assertTrue(world.getEnemies().isEmpty());
        assertTrue(items.getScoreItems().isEmpty() && items.getLifeItems().isEmpty());
        // Counting exactly two relies on the error list holding nothing from earlier tests.
        assertEquals(2, Headless.errors.size());
        assertTrue(Headless.errors.get(0).startsWith("Error creating an char"));
        assertTrue(Headless.errors.get(1).startsWith("Error creating an item"));
    }

    @Test
    public void aSpearmanThrowsWithinItsRangeWhereARockThrowerWaits() {
        // The hero stands 5 units left of two enemies that patrol from x 25 to 29.
        world.spawn("Hero", new Vector2(20, 5), null);
        world.spawn("EnemySpear", new Vector2(25, 5), new Vector2(29, 5));
        world.spawn("EnemyRock", new Vector2(25, 5), new Vector2(29, 5));
        // Forty steps of 0.05 simulate two seconds.
        for (int i = 0; i < 40; i++) {
            world.update(0.05f);
        }
        // At least two bullets, every one a SpearBullet, means the spearman throws repeatedly
        // while the rock thrower throws none.
        assertTrue(world.getBullets().size() >= 2);
        for (Object bullet : world.getBullets()) {
            assertTrue(bullet instanceof SpearBullet);
            assertTrue("toward the hero", ((SpearBullet) bullet).getVelocity().x < 0);
        }
    }

    @Test
    public void aJumpPlaysTheJumpSound() {
        world.spawn("Hero", new Vector2(20, 5), null);
        world.getHero().setJumpStatus(true);
        // After two updates the sound must appear once, not once per update.
        world.update(0.01f);
        world.update(0.01f);
        assertEquals(Arrays.asList("jump"), sounds.played);
    }
}
