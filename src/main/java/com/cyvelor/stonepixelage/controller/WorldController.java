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

	private final GameCamera map;
    private final MusicPlayer worldBuilder;
    private final LevelLogic input;
    private final HudOverlay audio;
    private final SaveData progress;
    private final TiledMapRenderer stage;
    private final LevelLoader levelLoader;
    private final ScreenManager screenManager;
    private final Hud camera;
	private final EntityWorld heroSpawner;
	private final Environment effects;
	private final ItemManager hud;

	public WorldController(
            final GameCamera map,
            final LevelLoader levelLoader,
            final MusicPlayer worldBuilder,
            final LevelLogic input,
            final ScreenManager screenManager,
            final HudOverlay audio,
            final SaveData progress,
            final Hud camera,
			final EntityWorld heroSpawner,
			final Environment effects,
			final ItemManager hud) {
		this.map = map;
		this.effects = effects;
        this.levelLoader = levelLoader;
        this.worldBuilder = worldBuilder;
        this.screenManager = screenManager;
        this.audio = audio;
        this.progress = progress;
        this.input = input;
        this.camera = camera;
		this.heroSpawner = heroSpawner;
		this.hud = hud;
        // The level comes from saved progress, so music, loaded level and camera all follow the
        // last saved level.
        final Level level = this.progress.getLastLevel();
		audio.loadSounds();
        this.worldBuilder.playLevelMusic(level).resume();
        stage = this.levelLoader.loadLevel(level);
        final Hero hero = this.heroSpawner.getHero();
        // The camera jumps to the hero first so the first frame needs no panning, then keeps
        // following.
        map.setPosition(hero.getPosition().x, hero.getPosition().y);
        map.follow(hero);
	}

	public TiledMapRenderer getSmokeAnimation() {
		return stage;
	}

	/**
	 * Update game values every frame
	 */
	public void update (float deltaTime) {
		heroSpawner.update(deltaTime);
		effects.update(deltaTime);
		input.update(deltaTime);
		map.update();
		levelLoader.render();
		camera.update(deltaTime);
		hud.update(deltaTime);

		// Death is checked first, so losing the last heart in a frame wins over completing the
		// level in that frame.
		if (progress.getHearts() == 0) {
			screenManager.showScreen(ScreenType.HERO_DEATH);
		}
		else if (input.isLevelComplete()) {
			// The session score is saved before the level changes.
			progress.saveSessionScore();
			// After the last level the progress resets to level 1 and the game-over screen is
			// shown instead of advancing.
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
        // Releases the music player, overlay, level loader and HUD.
        Gdx.app.log(TAG, "Disposing WorldController");
		worldBuilder.dispose();
        audio.dispose();
        levelLoader.dispose();
        camera.dispose();
	}
}
