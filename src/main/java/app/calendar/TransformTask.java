/*
 * Sets a tile's transform flag when run, so an action sequence can switch it at a chosen step.
 */
package app.calendar;

import com.ixvelor.mahjong.actor.MahjongImage;

public final class TransformTask implements Runnable {
    public final MahjongImage tile;
    public final boolean transform;

    public TransformTask(MahjongImage tile, boolean transform) {
        this.tile = tile;
        this.transform = transform;
    }

    @Override
    public final void run() {
        this.tile.setTransform(this.transform);
    }
}
