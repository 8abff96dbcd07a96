/*
 * Drives the real game screen on level 1 through GameHarness. Each test enters the level anew from
 * the menu, then moves the hero with keys or places him with placeHero. It polls hero, enemies,
 * save data, camera, HUD, music and background state on the game's thread. Tests that leave the
 * hero near danger end by placing him at rest at 18, 5.
 */
package com.cyvelor.stonepixelage;

import static com.cyvelor.stonepixelage.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cyvelor.stonepixelage.entities.Entity;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.Enemy;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemyCat;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemyClub;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.EnemySpear;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.Bullet;
import com.cyvelor.stonepixelage.handlers.background.BackgroundImpl;
import com.cyvelor.stonepixelage.hud.Hud;
import com.cyvelor.stonepixelage.level.Level;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.persistence.SaveData;
import com.cyvelor.stonepixelage.screens.GameScreen;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the game screen on level 1, each from a fresh start of the level. */
public class GameplayTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    /**
     * Returns the first enemy in the world's list that is an instance of the type, or null if
     * there is none, reading the list on the game's thread.
     */
    private static Enemy enemy(GameScreen screen, Class<?> type) {
        return onGame(() -> {
            for (Object enemy : world(screen).getEnemies()) {
                if (type.isInstance(enemy)) {
                    return (Enemy) enemy;
                }
            }
            return null;
        });
    }

    @Test
    public void walkingCollectsItemsTheCameraFollowsAndTheHudShowsThem() {
        GameScreen screen = enterGame(1);
        Hero hero = world(screen).getHero();
        OrthographicCamera camera = ((GameCamera) field(field(screen, "gameController"), "camera")).getCamera();
        SaveData progress = progress(screen);
        assertEquals(3, (int) onGame(progress::getHearts));

        // This key is held until the hero passes x 18, as the wait below shows, which walks him
        // right from the start of the level.
        key(32, true);
        waitFor("the hero walks right", () -> hero.getBounds().x > 18);
        key(32, false);
        // Walking that far picks up two score items of 100 each and one life item, which takes the
        // hearts from 3 to 4.
        assertEquals("two score items", 200, (long) onGame(progress::getSessionScore));
        assertEquals("a life item", 4, (int) onGame(progress::getHearts));
        // The camera stays centred on the hero's position within one unit.
        assertEquals(hero.getPosition().x, onGame(() -> camera.position.x), 1f);

        Stage hud = ((Hud) field(screen, "hudHandler")).getStage();
        // Read from the HUD by reflection; after the life item, four of these icons are visible.
        List<Image> hearts = field(field(screen, "hudHandler"), "lifeIcons");
        assertTrue(onGame(() -> shows(hud, "200")));
        assertEquals(4, (long) onGame(() -> hearts.stream().filter(Actor::isVisible).count()));

        // This key walks the hero back left, below x 15.
        key(29, true);
        waitFor("the hero walks left", () -> hero.getBounds().x < 15);
        key(29, false);
    }

    @Test
    public void aHeldJumpRisesHigherAndTheFloorHoldsTheHero() {
        GameScreen screen = enterGame(1);
        Hero hero = placeHero(screen, 18, 5);
        // The pause lets the placed hero settle on the floor before the first jump.
        sleep(300);
        float shortJump = jump(hero, 30);
        float longJump = jump(hero, 400);
        // Both jumps start from the floor at y 5. A 30 ms press must still rise above 6.5, and
        // holding the key 400 ms must rise more than 2 units higher.
        assertTrue(shortJump > 6.5f);
        assertTrue(longJump > shortJump + 2);
        assertEquals(5f, onGame(() -> hero.getBounds().y), 0.01f);
        assertEquals(Entity.EntityJumpState.GROUNDED, onGame(hero::getCurrentState));
    }

    private static float jump(Hero hero, long heldMillis) {
        // Presses the key, releases it after heldMillis and samples the hero's bottom for two
        // seconds, returning the highest value seen.
        float top = 0;
        key(62, true);
        long release = System.currentTimeMillis() + heldMillis;
        boolean held = true;
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            if (held && System.currentTimeMillis() >= release) {
                key(62, false);
                held = false;
            }
            top = Math.max(top, onGame(() -> hero.getBounds().y));
        }
        return top;
    }

    @Test
    public void landingOnAnEnemyRemovesItBouncesAndAddsFifty() {
        GameScreen screen = enterGame(1);
        EntityWorld world = world(screen);
        Enemy club = enemy(screen, EnemyClub.class);
        SaveData progress = progress(screen);
        // Placed at the club's x and 2.6 above its bottom, the hero falls onto it.
        placeHero(screen, onGame(() -> club.getBounds().x), club.getBounds().y + 2.6f);
        waitFor("the stomp", () -> !world.getEnemies().contains(club));
        assertEquals(50, (long) onGame(progress::getSessionScore));
        // After the stomp the hero bounces more than 3 above the club's bottom.
        assertTrue("bounces", onGame(() -> world.getHero().getBounds().y) > club.getBounds().y + 3);
        placeHero(screen, 18, 5);
    }

    @Test
    public void touchingAnEnemyCostsAHeartBlinksAndKnocksBack() {
        GameScreen screen = enterGame(1);
        Enemy cat = enemy(screen, EnemyCat.class);
        SaveData progress = progress(screen);
        // Placed 1.5 to the right of the cat and level with it, the hero is touching it.
        Hero hero = placeHero(screen, onGame(() -> cat.getBounds().x) + 1.5f, cat.getBounds().y);
        float touchedAt = hero.getBounds().x;
        waitFor("the hit", hero::isBlinking);
        assertEquals(2, (int) onGame(progress::getHearts));
        sleep(300);
        // Within 300 ms the knock-back has moved him more than one unit from where he was placed.
        assertTrue("knocked back", onGame(() -> Math.abs(hero.getBounds().x - touchedAt)) > 1);
        // Together with the 300 ms before, this waits past the 1.75 s blink before polling for its
        // end.
        sleep(1700);
        waitFor("the blinking to end", () -> !hero.isBlinking());
        placeHero(screen, 18, 5);
    }

    @Test
    public void enemiesPatrolTheirWidthAndTheSpearmanThrowsWithinRange() {
        GameScreen screen = enterGame(1);
        Enemy spearman = enemy(screen, EnemySpear.class);
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        // Samples the spearman's x 60 times, 50 ms apart (about three seconds), to find both ends
        // of his patrol.
        for (int i = 0; i < 60; i++) {
            float x = onGame(() -> spearman.getBounds().x);
            left = Math.min(left, x);
            right = Math.max(right, x);
            sleep(50);
        }
        assertEquals("patrol start", 78, left, 0.3f);
        // The right end is the largest x plus his width, giving a patrol from 78 to 82.
        assertEquals("patrol end", 82, right + spearman.getDimension().x, 0.3f);

        // x 72 is left of the patrol and within the spearman's throwing range, so the spear flies
        // toward negative x.
        Hero hero = placeHero(screen, 72, 5);
        waitFor("a spear", () -> !world(screen).getBullets().isEmpty());
        Bullet spear = onGame(() -> (Bullet) world(screen).getBullets().get(0));
        assertTrue("thrown toward the hero", spear.getVelocity().x < 0);
        waitFor("the spear to hit", hero::isBlinking);
        placeHero(screen, 18, 5);
    }

    @Test
    public void theLevelMusicPlaysAndTheBackgroundAndSmokeShowExceptOnLevelFive() {
        GameScreen screen = enterGame(1);
        Music music = field(field(field(screen, "gameController"), "musicPlayer"), "music");
        assertTrue(onGame(music::isPlaying));

        BackgroundImpl background = field(screen, "backgroundHandler");
        assertNotNull(onGame(() -> ((com.cyvelor.stonepixelage.managers.assets.GameAssets) field(background, "assets")).getBackground()));
        Stage stage = field(background, "stage");
        // The first actor of the background stage is taken as the smoke image, and its box must
        // overlap the 800 by 480 screen.
        Image smoke = (Image) stage.getActors().first();
        assertTrue("on the screen", smoke.getWidth() > 0 && smoke.getHeight() > 0 && smoke.getX() < 800
                && smoke.getY() < 480 && smoke.getX() + smoke.getWidth() > 0 && smoke.getY() + smoke.getHeight() > 0);
        TextureRegion frame = onGame(() -> ((TextureRegionDrawable) smoke.getDrawable()).getRegion());
        // The smoke counts as animated once its drawable shows a region other than the one first
        // read.
        waitFor("the smoke to animate", () -> ((TextureRegionDrawable) smoke.getDrawable()).getRegion() != frame);

        // Builds a second background with level 5 stored, using the world's animation selector and
        // the screen's camera and assets, then stores level 1 again. On level 5 no stage is made.
        Object onLevelFive = onGame(() -> {
            SaveData levelFive = new PrefsSaveData();
            levelFive.saveLevel(new Level(5));
            BackgroundImpl built = new BackgroundImpl(levelFive, field(world(screen), "animationSelector"),
                    field(field(screen, "gameController"), "camera"), field(background, "assets"));
            levelFive.saveLevel(new Level(1));
            return field(built, "stage");
        });
        assertNull(onLevelFive);
    }
}
