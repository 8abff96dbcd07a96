/*
 * Enters level 1 while the application reports Android, so the HUD builds its touch buttons. It
 * then presses those buttons in the running game and checks that the hero moves right, stops on
 * release, moves left and jumps. The original application is put back after the screen is built.
 */
package com.cyvelor.stonepixelage;

import static com.cyvelor.stonepixelage.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.hud.Hud;
import com.cyvelor.stonepixelage.screens.GameScreen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HUD's own touch controls, built as on Android and touched in the running game. */
public class TouchControlsTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    /** The game screen of level 1, created while the application answers that it runs on Android. */
    private static GameScreen enterGameOnAndroid() {
        Application real = onGame(() -> Gdx.app);
        // Only getType is answered here. Every other call goes to the real application, and any
        // exception it throws is unwrapped so callers see the original one.
        Application android = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getType")) {
                        return Application.ApplicationType.Android;
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        run(() -> Gdx.app = android);
        try {
            return enterGame(1);
        } finally {
            run(() -> Gdx.app = real);
        }
    }

    /**
     * Walks the actor tree depth first. It collects the atlas names of visible images 140 wide
     * whose lower-left corner is at or above x 0 and y 0 in stage coordinates and whose right edge
     * ends by x 800. The expected order is the order of the walk.
     */
    private static void arrows(Group group, List<String> shown) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Image && actor.isVisible()) {
                TextureRegion region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
                Vector2 corner = actor.localToStageCoordinates(new Vector2());
                if (region instanceof AtlasRegion && corner.x >= 0 && corner.y >= 0
                        && corner.x + actor.getWidth() <= 800 && actor.getWidth() == 140) {
                    shown.add(((AtlasRegion) region).name);
                }
            } else if (actor instanceof Group) {
                arrows((Group) actor, shown);
            }
        }
    }

    @Test
    public void theHudsButtonsMoveAndJumpTheHero() {
        GameScreen screen = enterGameOnAndroid();
        Stage stage = onGame(() -> ((Hud) field(screen, "hudHandler")).getStage());
        Actor left = onGame(() -> stage.getRoot().findActor("leftButton"));
        Actor right = onGame(() -> stage.getRoot().findActor("rightButton"));
        Actor jump = onGame(() -> stage.getRoot().findActor("jumpButton"));
        assertNotNull(left);
        assertNotNull(right);
        assertNotNull(jump);
        List<String> shown = new ArrayList<>();
        // The actor tree is walked on the game thread.
        run(() -> arrows(stage.getRoot(), shown));
        assertEquals(List.of("arrow_left", "arrow_right", "arrow_up"), shown);

        // The hero is placed at (18, 5), so x must pass 20 for a move right.
        Hero hero = placeHero(screen, 18, 5);
        run(() -> touchAt(right, true));
        waitFor("a move right", () -> hero.getBounds().x > 20);
        run(() -> touchAt(right, false));
        // The hero is sampled after sleep(500) and again after sleep(300); moving less than 0.01
        // between the samples counts as stopped.
        sleep(500);
        float stopped = onGame(() -> hero.getBounds().x);
        sleep(300);
        assertTrue("released", Math.abs(onGame(() -> hero.getBounds().x) - stopped) < 0.01f);

        run(() -> touchAt(left, true));
        waitFor("a move left", () -> hero.getBounds().x < stopped - 1);
        run(() -> touchAt(left, false));

        run(() -> touchAt(jump, true));
        // From y 5, passing y 7 means the hero rose more than 2 units.
        waitFor("a jump", () -> hero.getBounds().y > 7);
        run(() -> touchAt(jump, false));
    }
}
