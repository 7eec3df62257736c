/*
 * Plays the star sound at the given index; the index must lie within starSounds or the array
 * access throws.
 */
package app.calendar;

import app.assets.UiAssets;
import app.game.SoundManager;

public final class HintTileTask implements Runnable {
    public final int index;

    public HintTileTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        UiAssets uiAssets = UiAssets.INSTANCE;
        SoundManager soundManager = SoundManager.INSTANCE;
        soundManager.playSound(uiAssets.sounds.starSounds[this.index]);
    }
}
