/*
 * Singleton that tracks one current music track plus music and sound volumes, which applyVolumes
 * sets to full or silent from the GameState settings. playMusic stops the old track before
 * starting a new one, and play applies the volume each time before starting. Library exceptions
 * are rethrown wrapped in RuntimeException.
 */
package app.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public final class SoundManager implements Disposable {
    public static final SoundManager INSTANCE = new SoundManager();
    public Music music;
    public float musicVolume;
    public float soundVolume;
    public boolean musicChanged;

    /**
     * Passing the current track only resumes it when it is not playing; a different track stops
     * the old one first.
     */
    public final void playMusic(Music music2) {
        try {
            if (this.music == music2) {
                if (!this.music.isPlaying()) {
                    play();
                }
            } else {
                if (this.music != null) {
                    try {
                        this.music.stop();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                this.music = music2;
                play();
            }
            this.musicChanged = false;
        } catch (Exception e2) {
            throw new RuntimeException(e2);
        }
    }

    public final void playSound(Sound sound) {
        if (sound != null) {
            try {
                sound.play(this.soundVolume);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void applyVolumes() {
        GameState gameState = GameState.INSTANCE;
        // Each setting is all or nothing, and play runs either way, so with music off the track is
        // still started at volume 0.
        this.musicVolume = gameState.musicSetting.value ? 1.0f : 0.0f;
        this.soundVolume = gameState.soundSetting.value ? 1.0f : 0.0f;
        play();
    }

    /**
     * Only drops the reference; the Music object is neither stopped nor disposed here.
     */
    @Override
    public final void dispose() {
        music = null;
    }

    public final void play() {
        try {
            if (music != null) {
                music.setVolume(1.0f * musicVolume);
                music.play();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
