/*
 * Checks the collision rules one update at a time on a windowless libGDX application. Each test
 * builds a fresh world with a hero, an environment of boxes and an item manager, all sharing one
 * save record and one sound recorder. It then places the hero with put, calls handler.update and
 * reads position, state, save data and the sounds played. Headless.start empties the stored
 * preferences first, so each test begins from the save record's starting values, such as the three
 * hearts the assertions count down from.
 */
package com.cyvelor.stonepixelage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.cyvelor.stonepixelage.collision.CollisionHandler;
import com.cyvelor.stonepixelage.entities.Entity.EntityJumpState;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.SpearBullet;
import com.cyvelor.stonepixelage.entities.environment.BoxArea;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.entities.items.ScoreItem;
import com.cyvelor.stonepixelage.environment.EnvironmentImpl;
import com.cyvelor.stonepixelage.items.DefaultItemManager;
import com.cyvelor.stonepixelage.managers.world.EntityWorldImpl;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CollisionHandlerTest {

    private PrefsSaveData save;
    private RecordingSounds sounds;
    private EntityWorldImpl world;
    private EnvironmentImpl environment;
    private DefaultItemManager items;
    private CollisionHandler handler;
    private Hero hero;

    @Before
    public void buildLevel() {
        // Runs first so the application exists and the stored preferences are cleared before any
        // object here is built.
        Headless.start();
        save = new PrefsSaveData();
        sounds = new RecordingSounds();
        world = new EntityWorldImpl(save, sounds, null, null);
        world.spawn("Hero", new Vector2(0, 20), null);
        hero = world.getHero();
        environment = new EnvironmentImpl(null);
        items = new DefaultItemManager(sounds, save, null);
        // The handler works on the same environment, items and world the tests change, so boxes,
        // items and enemies added after this line are seen on the next update.
        handler = new CollisionHandler(environment, items, world);
    }

    /**
     * Sets the hero's bounds position and velocity but leaves his separate position vector as it
     * is, so the assertions read the bounds only.
     */
    private void put(float x, float y, float vx, float vy) {
        hero.getBounds().setPosition(x, y);
        hero.getVelocity().set(vx, vy);
    }

    @Test
    public void aFallingHeroLandsOnTopOfABox() {
        environment.addBoxArea(new BoxArea(0, 0, 20, 3, false, false));
        put(5, 2.8f, 0, -5);
        handler.update(1 / 60f);
        // 3 is the top edge of the box that runs from y 0 with height 3, so a hero 0.2 inside it
        // is pushed up onto it.
        assertEquals(3, hero.getBounds().y, 0.0001f);
        assertEquals(EntityJumpState.GROUNDED, hero.getCurrentState());
    }

    @Test
    public void boxesStopTheHeroFromBelowAndFromTheSides() {
        environment.addBoxArea(new BoxArea(0, 10, 20, 2, false, false));
        environment.addBoxArea(new BoxArea(30, 0, 2, 10, false, false));
        hero.setJumpStatus(true);
        put(5, 7.2f, 0, 20);
        handler.update(1 / 60f);
        // The ceiling box starts at y 10; stopping at 7 with the upward speed zeroed keeps the
        // hero just under it.
        assertEquals("below the ceiling", 7, hero.getBounds().y, 0.0001f);
        assertEquals(0, hero.getVelocity().y, 0);
        put(5, 7.8f, 0, 20);
        handler.update(1 / 60f);
        // The unchanged x shows that an upward overlap is resolved vertically, not as a side hit.
        assertEquals("rising deeper into the ceiling does not throw him to its right", 5, hero.getBounds().x, 0);

        put(28.2f, 3, 10, 0);
        handler.update(1 / 60f);
        // The wall spans x 30 to 32. Moving right from 28.2 the hero is set back to 28, and moving
        // left from 31.8 he is set to 32, its right edge.
        assertEquals("left of the wall", 28, hero.getBounds().x, 0.0001f);
        put(31.8f, 3, -10, 0);
        handler.update(1 / 60f);
        assertEquals("right of the wall", 32, hero.getBounds().x, 0.0001f);
    }

    @Test
    public void landingOnAnEnemyStompsItWhileTouchingItCostsAHeart() {
        world.spawn("EnemyCat", new Vector2(10, 3), new Vector2(16, 3));
        put(10, 5.5f, 0, -5);
        // One update resolves a fall onto the enemy as a stomp: the enemy goes, the hero bounces
        // up at 25, 50 points are added and no heart is lost.
        handler.update(1 / 60f);
        assertTrue(world.getEnemies().isEmpty());
        assertEquals(25, hero.getVelocity().y, 0);
        assertEquals(50, save.getSessionScore());
        assertEquals(3, save.getHearts());

        world.spawn("EnemyCat", new Vector2(10, 3), new Vector2(16, 3));
        put(11, 3, 0, 0);
        // Standing one unit right of the enemy is a side touch, so a heart goes and the hero is
        // pushed right at 15.
        handler.update(1 / 60f);
        assertEquals(1, world.getEnemies().size());
        assertEquals(2, save.getHearts());
        assertTrue(hero.isBlinking());
        assertEquals("knocked away from the enemy", 15, hero.getVelocity().x, 0);
        // The recorder holds the stomp sound from the first part, then the hit sound from this
        // one.
        assertEquals(Arrays.asList("hitEnemy", "hitHero"), sounds.played);
    }

    @Test
    public void noHitCountsDuringTheBlinkOfOneAndThreeQuarterSeconds() {
        world.spawn("EnemyCat", new Vector2(10, 3), new Vector2(16, 3));
        put(11, 3, 0, 0);
        // The first short step registers the hit. After 1.01 s in total the hero still blinks;
        // after 1.81 s he no longer does and the count is still 2. Only the next update, with the
        // hero still touching, costs another heart.
        handler.update(0.01f);
        handler.update(1.0f);
        assertEquals(2, save.getHearts());
        assertTrue(hero.isBlinking());
        handler.update(0.8f);
        assertEquals(2, save.getHearts());
        assertFalse(hero.isBlinking());
        handler.update(0.01f);
        assertEquals(1, save.getHearts());
    }

    @Test
    public void aBulletCostsAHeartAndBreaksOnBoxes() {
        environment.addBoxArea(new BoxArea(40, 0, 20, 3, false, false));
        // A spear overlapping the hero one unit above his bottom costs a heart and is removed.
        world.getBullets().add(new SpearBullet(new Vector2(11, 4), null));
        put(11, 3, 0, 0);
        handler.update(1 / 60f);
        assertEquals(2, save.getHearts());
        assertTrue(world.getBullets().isEmpty());

        // This spear lies inside the box from x 40 to 60 while the hero is far away, so it is
        // removed and the hearts stay the same.
        world.getBullets().add(new SpearBullet(new Vector2(50, 1), null));
        put(0, 20, 0, 0);
        handler.update(1 / 60f);
        assertTrue(world.getBullets().isEmpty());
        assertEquals(2, save.getHearts());
    }

    @Test
    public void itemsAddScoreAndHeartsOnce() {
        items.getScoreItems().add(new ScoreItem(new Vector2(5, 20), null));
        items.getLifeItems().add(new LifeItem(new Vector2(5, 21), null));
        put(5, 20, 0, 0);
        handler.update(1 / 60f);
        // The second update finds nothing left to pick up, so score stays 100 and hearts stay 4,
        // one score item and one life item above the start.
        handler.update(1 / 60f);
        assertEquals(100, save.getSessionScore());
        assertEquals(4, save.getHearts());
        // Within one update the life item is handled before the score item.
        assertEquals(Arrays.asList("pickupLife", "pickupItem"), sounds.played);
    }

    @Test
    public void theEndBoxCompletesTheLevelWhileTouchedAndTheDeathBoxTakesEveryHeart() {
        // The last flag marks the upright box as the level end, and the fifth flag marks the wide
        // box below as the death box.
        environment.addBoxArea(new BoxArea(30, 0, 2, 8, false, true));
        environment.addBoxArea(new BoxArea(0, -5, 100, 1, true, false));
        put(30.5f, 3, 0, 0);
        handler.update(1 / 60f);
        assertTrue(handler.isLevelComplete());
        put(20, 3, 0, 0);
        handler.update(1 / 60f);
        // Level completion is reported only while the hero overlaps the end box; it is not kept
        // after he leaves it.
        assertFalse(handler.isLevelComplete());
        assertEquals(3, save.getHearts());

        put(5, -5, 0, -5);
        handler.update(1 / 60f);
        // One touch of the death box takes all three hearts at once.
        assertEquals(0, save.getHearts());
    }
}
