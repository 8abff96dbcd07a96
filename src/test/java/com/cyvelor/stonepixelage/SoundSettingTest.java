/*
 * Checks that AssetLoader plays sounds only while the save data's sound setting is on. It swaps
 * Gdx.audio for a proxy whose sounds record their file names when played.
 */
package com.cyvelor.stonepixelage;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.sound.AssetLoader;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SoundSettingTest {

    private final List<String> played = new ArrayList<>();

    /** Audio whose sounds note their file's name when played. */
    private Audio recordingAudio() {
        return (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[]{Audio.class},
                (audio, method, args) -> {
                    // Every Audio call is taken to carry a FileHandle first, and that file's name
                    // labels the returned sound.
                    String name = ((FileHandle) args[0]).name();
                    return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class},
                            (sound, soundMethod, soundArgs) -> {
                                if (soundMethod.getName().equals("play")) {
                                    played.add(name);
                                }
                                // Sound.play returns a long id, so long methods get 0 instead of a
                                // null that could not be unboxed.
                                return soundMethod.getReturnType() == long.class ? 0L : null;
                            });
                });
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() {
        Headless.start();
        // The proxy must be in place before loadSounds, since recorded names come only from sounds
        // created through it.
        Gdx.audio = recordingAudio();
        PrefsSaveData settings = new PrefsSaveData();
        AssetLoader sounds = new AssetLoader(settings);
        sounds.loadSounds();
        sounds.playJump();
        sounds.playHitEnemy();
        settings.setSoundEnabled(false);
        sounds.playPickupItem();
        settings.setSoundEnabled(true);
        sounds.playPickupLife();
        sounds.playHitHero();
        // The pickup item sound, asked for while sound was off, is absent.
        assertEquals(Arrays.asList("jump_hero.ogg", "hit_enemy.wav", "pickup_live.wav", "hit_hero.wav"), played);
    }
}
