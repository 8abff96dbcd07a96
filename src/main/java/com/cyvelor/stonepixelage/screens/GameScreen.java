/*
 * Gameplay screen that wires the world together: the constructor creates shared preferences,
 * camera, assets, fonts, animation, environment, music and items, then the entity world, level
 * loader, collision handler, HUD, background, controller and renderer, each given the
 * collaborators it needs. Each frame the controller updates unless the game is paused, while the
 * renderer always draws; show routes keyboard and HUD input, and dispose releases renderer,
 * controller and background.
 */
package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.cyvelor.stonepixelage.StoneGame;
import com.cyvelor.stonepixelage.controller.WorldController;
import com.cyvelor.stonepixelage.systems.animation.AnimationManager;
import com.cyvelor.stonepixelage.managers.assets.GameAssetManager;
import com.cyvelor.stonepixelage.handlers.background.Background;
import com.cyvelor.stonepixelage.handlers.background.BackgroundImpl;
import com.cyvelor.stonepixelage.managers.camera.FollowCamera;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.managers.world.EntityWorldImpl;
import com.cyvelor.stonepixelage.collision.CollisionHandler;
import com.cyvelor.stonepixelage.controls.KeyboardController;
import com.cyvelor.stonepixelage.environment.EnvironmentImpl;
import com.cyvelor.stonepixelage.font.FontsImpl;
import com.cyvelor.stonepixelage.hud.Hud;
import com.cyvelor.stonepixelage.hud.HudImpl;
import com.cyvelor.stonepixelage.items.DefaultItemManager;
import com.cyvelor.stonepixelage.level.TiledLevelLoader;
import com.cyvelor.stonepixelage.sound.AssetLoader;
import com.cyvelor.stonepixelage.music.DefaultMusicPlayer;
import com.cyvelor.stonepixelage.navigation.ScreenManager;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.render.GameRenderer;

public class GameScreen extends AbstractGameScreen {

    /**
     * Defaults to false; while true, render still draws but the world stops updating, so the last
     * state stays on screen.
     */
    private boolean isPaused;

    private final EntityWorld charsHandler;
    private final Hud hudHandler;
    private final Background backgroundHandler;

    private final WorldController gameController;
    private final GameRenderer gameRenderer;

    public GameScreen(ScreenManager screenManager) {
        super(screenManager);

        // This single instance is handed to the asset loader, music, items, world, HUD, background
        // and controller.
        PrefsSaveData preferences = new PrefsSaveData();

        // The same camera goes to the level loader, background, controller and renderer.
        FollowCamera cameraHandler = new FollowCamera();

        GameAssetManager assetsHandler = new GameAssetManager();
        AssetLoader assetLoader = new AssetLoader(preferences);

        FontsImpl fontHandler = new FontsImpl();
        AnimationManager animationHandler = new AnimationManager(assetsHandler);
        EnvironmentImpl environmentHandler = new EnvironmentImpl(assetsHandler);
        DefaultMusicPlayer musicHandler = new DefaultMusicPlayer(preferences);
        DefaultItemManager itemManager = new DefaultItemManager(assetLoader, preferences, assetsHandler);

        // Built before the level loader and collision handler, because both take it.
        this.charsHandler = new EntityWorldImpl(preferences, assetLoader, animationHandler, assetsHandler);
        TiledLevelLoader levelLoader = new TiledLevelLoader(cameraHandler, environmentHandler, itemManager, this.charsHandler);

        // Given the same environment, item manager and entity world that the renderer later draws
        // from.
        CollisionHandler collisionHandler = new CollisionHandler(environmentHandler, itemManager, this.charsHandler);

        this.hudHandler = new HudImpl(preferences, assetsHandler, fontHandler);
        this.backgroundHandler = new BackgroundImpl(preferences, animationHandler, cameraHandler, assetsHandler);

        this.gameController = new WorldController(cameraHandler, levelLoader, musicHandler, collisionHandler,
                screenManager, assetLoader, preferences, this.hudHandler, this.charsHandler, environmentHandler, itemManager);

        // The renderer takes the map renderer from the controller, so the controller must exist
        // first.
        this.gameRenderer = new GameRenderer(cameraHandler, itemManager, this.charsHandler, environmentHandler, this.hudHandler, gameController.getMapRenderer(), this.backgroundHandler);

        // Track screen showing
        ((StoneGame) screenStateHandler.getGame()).getTracker().trackScreen(getClass().getName());
    }

    @Override
    public void show() {
        // Input is set in show, not in the constructor; the multiplexer offers each event to the
        // keyboard controller first and passes it to the HUD stage only if the keyboard controller
        // does not handle it.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(new KeyboardController(screenStateHandler, charsHandler));
        multiplexer.addProcessor(this.hudHandler.getStage());

        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (!isPaused) {
            this.gameController.update(delta);
        }

        this.gameRenderer.render();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Update HUD and background after resizing
        this.hudHandler.resize(width, height);
        this.backgroundHandler.resize(width, height);
    }

    @Override
    public void pause() {
        super.pause();
        this.isPaused = true;
    }

    @Override
    public void hide() {
        // The base hide calls dispose, so leaving this screen tears down its renderer, controller
        // and background.
        super.hide();
    }

    @Override
    public void resume() {
        super.resume();
        // Clearing the flag lets the next render update the controller again.
        this.isPaused = false;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The renderer is disposed before the controller whose map renderer it was given.
        this.gameRenderer.dispose();
        this.gameController.dispose();
        this.backgroundHandler.dispose();
    }
}
