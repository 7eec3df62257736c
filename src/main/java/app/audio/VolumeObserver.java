/*
 * Tracks the media stream volume as a fraction from 0 to 1 and forwards each change to a
 * visibility target and to every focusable session. When a content change is reported, onChange
 * recomputes the fraction and compares it with the cached volume field. Only when it differs does
 * it store the new value and call pushVolume. pushVolume writes the value into the target's
 * progress and sends one "setDeviceVolume" command per session. The volume field starts at 0, so
 * the first change to a nonzero volume pushes.
 */
package app.audio;

import app.visibility.ForegroundObserver;
import app.visibility.OmidBridge;
import app.visibility.SessionRegistry;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;

import app.game.ProfileInstallerCallback;

import app.publisher.SessionPublisher;
import app.session.AudioDevice;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final ProfileInstallerCallback owner;
    public final ForegroundObserver target;
    public float volume;

    public VolumeObserver(Handler handler, Context context, ProfileInstallerCallback owner, ForegroundObserver target) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) this.context
            .getSystemService(Context.AUDIO_SERVICE);
        this.owner = owner;
        this.target = target;
    }

    /**
     * Divides the current STREAM_MUSIC volume by its maximum, so 7 of 15 gives about 0.467. It
     * returns 0 when either value is zero or negative, which avoids dividing by zero, and clamps
     * results above 1.
     */
    public final float getVolumeFraction() {
        AudioManager manager = audioManager;
        int vol = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (max > 0 && vol > 0) {
            float fraction = (float) vol / max;
            if (fraction > 1.0F) {
                return 1.0F;
            }
            return fraction;
        }
        return 0.0F;
    }

    public final void pushVolume() {
        float vol = this.volume;
        ForegroundObserver target = this.target;
        target.progress = vol;
        // Falls back to the shared registry when the target has no token yet, so the cast and
        // field access below have an instance.
        if (target.token == null) {
            target.token = SessionRegistry.INSTANCE;
        }
        // Iterates a read-only view, so the loop cannot change the session collection; each
        // session's publisher supplies the view and id for the command.
        for (AudioDevice m : Collections.unmodifiableCollection(((SessionRegistry) target.token).focusableSessions)) {
            SessionPublisher publisher = m.publisher;
            OmidBridge.INSTANCE.sendOmidCommand(publisher.getView(), "setDeviceVolume", vol, publisher.sessionId);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float fraction = getVolumeFraction();
        // An exact float comparison, so repeated notifications with an unchanged volume send
        // nothing.
        if (fraction != this.volume) {
            this.volume = fraction;
            pushVolume();
        }
    }
}
