/*
 * Single shared audio player that keeps one current background Music track and plays one-shot
 * Sounds. Volumes come from the musicSwitch and soundSwitch settings as 1 or 0, so switching off
 * mutes rather than stops. init must run before playing, since volumes start at 0 until
 * updateVolume reads the switches.
 */
package com.ixvelor.mahjong;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class AudioManager implements Disposable {
    public static final AudioManager instance = new AudioManager();
    private static final float DEFAULT_VOLUME = 1.0f;

    private Music playingMusic;

    /**
     * Always 0.0 or 1.0, set only in updateVolume.
     */
    private float musicVolume;
    private float soundVolume;

    private AudioManager() {

    }

    /**
     * Forgets the current track without stopping it, then reads the switches.
     */
    public void init() {
        playingMusic = null;
        updateVolume();
    }

    public void play() {
        if (playingMusic != null) {
            playingMusic.setVolume(musicVolume * DEFAULT_VOLUME);
            playingMusic.play();
        }
    }

    /**
     * Compares tracks by reference. A different track stops the old one and starts the new one.
     * The same track is resumed only if it is not already playing.
     */
    public void play(Music music) {
        if (playingMusic != music) {
            System.out.println("music is new");
            stop();
            playingMusic = music;
            play();
        } else {
            System.out.println("music is old");
            if (!playingMusic.isPlaying()) {
                play();
            }
        }
    }

    public void play(Sound sound) {
        // With the sound switch off, this still plays, at volume 0.
        sound.play(soundVolume);
    }

    public void stop() {
        if (playingMusic != null) {
            playingMusic.stop();
        }
    }

    public void pause() {
        if (playingMusic != null) {
            playingMusic.pause();
        }
    }

    /**
     * Call after changing a switch. The trailing play() applies the new volume and also starts the
     * current track again if it was paused or stopped.
     */
    public void updateVolume() {
        musicVolume = Data.instance.musicSwitch.is() ? 1.0f : 0.0f;
        soundVolume = Data.instance.soundSwitch.is() ? 1.0f : 0.0f;
        play();
    }

    @Override
    public void dispose() {
        // Drops the reference only and does not dispose the Music object.
        playingMusic = null;
    }
}
