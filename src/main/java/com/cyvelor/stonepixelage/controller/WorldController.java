/*
 * Runs one play session of a level. The constructor reads the saved level, loads sounds, starts
 * that level's music, loads the tiled map and keeps its renderer for drawing, then aims the camera
 * at the hero. Each frame, update advances every subsystem and then picks the next screen from the
 * saved hearts and the level logic. dispose releases the music, sounds, level loader and HUD.
 */
package com.cyvelor.stonepixelage.controller;

import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.environment.Environment;
import com.cyvelor.stonepixelage.hud.Hud;
import com.cyvelor.stonepixelage.items.ItemManager;
import com.cyvelor.stonepixelage.level.Level;
import com.cyvelor.stonepixelage.level.LevelLoader;
import com.cyvelor.stonepixelage.collision.LevelLogic;
import com.cyvelor.stonepixelage.music.MusicPlayer;
import com.cyvelor.stonepixelage.navigation.ScreenManager;
import com.cyvelor.stonepixelage.navigation.registry.ScreenType;
import com.cyvelor.stonepixelage.sound.HudOverlay;
import com.cyvelor.stonepixelage.persistence.SaveData;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;

/**
 * - Loads the saved level, starts its music and points the camera at the hero
 * - Updates the game systems every frame
 * - Switches screens when the hero dies or the level is completed
 */
public class WorldController implements Disposable {

    private static final String TAG = WorldController.class.getName();

	private final GameCamera camera;
    private final MusicPlayer musicPlayer;
    private final LevelLogic levelLogic;
    private final HudOverlay sounds;
    private final SaveData progress;
    private final TiledMapRenderer mapRenderer;
    private final LevelLoader levelLoader;
    private final ScreenManager screenManager;
    private final Hud hud;
	private final EntityWorld entityWorld;
	private final Environment environment;
	private final ItemManager itemManager;

	public WorldController(
            final GameCamera camera,
            final LevelLoader levelLoader,
            final MusicPlayer musicPlayer,
            final LevelLogic levelLogic,
            final ScreenManager screenManager,
            final HudOverlay sounds,
            final SaveData progress,
            final Hud hud,
			final EntityWorld entityWorld,
			final Environment environment,
			final ItemManager itemManager) {
		this.camera = camera;
		this.environment = environment;
        this.levelLoader = levelLoader;
        this.musicPlayer = musicPlayer;
        this.screenManager = screenManager;
        this.sounds = sounds;
        this.progress = progress;
        this.levelLogic = levelLogic;
        this.hud = hud;
		this.entityWorld = entityWorld;
		this.itemManager = itemManager;
        // The level comes from saved progress, so the music and the map both follow the last saved
        // level.
        final Level level = this.progress.getLastLevel();
		sounds.loadSounds();
        this.musicPlayer.playLevelMusic(level).resume();
        mapRenderer = this.levelLoader.loadLevel(level);
        final Hero hero = this.entityWorld.getHero();
        // The camera is first placed at the hero's position, and then follow hands tracking to the
        // camera.
        camera.setPosition(hero.getPosition().x, hero.getPosition().y);
        camera.follow(hero);
	}

	public TiledMapRenderer getMapRenderer() {
		return mapRenderer;
	}

	/**
	 * Update game values every frame
	 */
	public void update (float deltaTime) {
		// Entities move first and the camera updates after the level logic, so the map render that
		// follows uses the camera as updated this frame.
		entityWorld.update(deltaTime);
		environment.update(deltaTime);
		levelLogic.update(deltaTime);
		camera.update();
		levelLoader.render();
		hud.update(deltaTime);
		itemManager.update(deltaTime);

		// Death is checked before completion, so a frame with zero hearts shows HERO_DEATH even if
		// the level was finished in the same frame.
		if (progress.getHearts() == 0) {
			screenManager.showScreen(ScreenType.HERO_DEATH);
		}
		else if (levelLogic.isLevelComplete()) {
			// Both completion branches save the session score before the level changes.
			progress.saveSessionScore();
			// Finishing the last level resets the save to level 1 and shows game over. For
			// example, with a max of level 5, finishing level 5 saves level 1, while finishing
			// level 3 calls advanceLevel and shows LEVEL_COMPLETED.
			if (progress.getLastLevel().equals(progress.getMaxLevel())) {
				progress.saveLevel(new Level(1));
				screenManager.showScreen(ScreenType.GAME_OVER);
			}
			else {
				progress.advanceLevel();
				screenManager.showScreen(ScreenType.LEVEL_COMPLETED);
			}
		}
	}

	@Override
	public void dispose() {
        Gdx.app.log(TAG, "Disposing WorldController");
		musicPlayer.dispose();
        sounds.dispose();
        levelLoader.dispose();
        hud.dispose();
	}
}
