package com.cyvelor.stonepixelage;

import static com.cyvelor.stonepixelage.GameHarness.*;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.cyvelor.stonepixelage.controls.ControlButtonListener;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.screens.GameScreen;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HUD adds its touch buttons only on Android and iOS; here they are added to the running game. */
public class TouchControlsTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    private static Actor button(Stage stage, String name, float x) {
        Actor button = new Actor();
        button.setName(name);
        button.setBounds(x, 0, 150, 150);
        button.addListener(new ControlButtonListener());
        button.setTouchable(Touchable.enabled);
        stage.addActor(button);
        return button;
    }

    private static void touch(Actor button, boolean down) {
        run(() -> {
            Vector2 point = button.getStage().stageToScreenCoordinates(
                    button.localToStageCoordinates(new Vector2(75, 75)));
            if (down) {
                Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
            } else {
                Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0);
            }
        });
    }

    @Test
    public void pressingTheButtonsMovesAndJumpsTheHero() {
        GameScreen screen = enterGame(1);
        Hero hero = placeHero(screen, 18, 5);
        Actor[] buttons = onGame(() -> new Actor[]{button(inputStage(), "leftButton", 0),
                button(inputStage(), "rightButton", 160), button(inputStage(), "jumpButton", 620)});

        touch(buttons[1], true);
        waitFor("a move right", () -> hero.getBounds().x > 20);
        touch(buttons[1], false);
        sleep(500);
        float stopped = onGame(() -> hero.getBounds().x);
        sleep(300);
        assertTrue("released", Math.abs(onGame(() -> hero.getBounds().x) - stopped) < 0.01f);

        touch(buttons[0], true);
        waitFor("a move left", () -> hero.getBounds().x < stopped - 1);
        touch(buttons[0], false);

        touch(buttons[2], true);
        waitFor("a jump", () -> hero.getBounds().y > 7);
        touch(buttons[2], false);
    }
}
