/*
 * Plays the effect for a matched pair: both tiles leave the board for a new group placed at their
 * stage position, overlapped side by side, then animated away. When tileHeight is 2 the group
 * shrinks in place beside tileGroupA and tileGroupB; otherwise flyingTile and panel C follow it as
 * it flies toward the backdrop. BonusAnimTask steps owned by this task carry out the timed parts.
 */
package app.calendar;

import app.assets.UiAssets;
import app.game.GameState;
import app.game.SoundManager;
import app.util.Utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixvelor.mahjong.actor.MahjongImage;

public final class MatchEffectTask implements Runnable {
    public final GameBoard screen;
    public final MahjongImage tile;
    public final MahjongImage partner;

    public MatchEffectTask(GameBoard screen, MahjongImage tile, MahjongImage partner) {
        this.screen = screen;
        this.tile = tile;
        this.partner = partner;
    }

    @Override
    public final void run() {
        UiAssets uiAssets = UiAssets.INSTANCE;
        SoundManager soundManager = SoundManager.INSTANCE;

        soundManager.playSound(uiAssets.sounds.matchSound);
        Group comboGroup = new Group();
        // Two tile widths less 28, because the partner sits 28 units left of the tile's right
        // edge; a tile 80 wide gives 132.
        comboGroup.setSize(this.tile.getWidth() * 2.0F - 28, this.tile.getHeight());
        comboGroup.setOrigin(comboGroup.getWidth() / 2.0F, comboGroup.getHeight() / 2.0F);
        comboGroup.setScale(this.screen.boardGroup.getScaleX());
        float centerX = this.tile.getX() + comboGroup.getWidth() / 2.0F;
        float centerY = this.tile.getY() + comboGroup.getHeight() / 2.0F;
        // Convert the tile position from board space to stage space
        float stageX = this.screen.boardGroup.getX() + this.screen.boardGroup.getOriginX() - (this.screen.boardGroup.getOriginX() - centerX) * this.screen.boardGroup.getScaleX() - comboGroup.getWidth() / 2.0F;
        float stageY = this.screen.boardGroup.getY() + this.screen.boardGroup.getOriginY() - (this.screen.boardGroup.getOriginY() - centerY) * this.screen.boardGroup.getScaleY() - comboGroup.getHeight() / 2.0F;
        // The board scales around its origin, so boardX 100, originX 200, scale 0.5 and centerX
        // 300 give 350, and half of a 132 wide group gives 284, centring the group on the tiles.
        comboGroup.setPosition(stageX, stageY);
        this.screen.bottomGroup.addActor(comboGroup);
        this.tile.setPosition(0.0F, 0.0F);
        // Adding a tile here removes it from the board, so it is placed in group-local units
        // first.
        comboGroup.addActor(this.tile);
        this.partner.setPosition(this.tile.getRight() - 28, this.tile.getY());
        comboGroup.addActor(this.partner);
        if (GameState.INSTANCE.tileHeight == 2) {
            // Uses the board-space centre, a quarter tile width either side; A is brought to front
            // last so it draws on top.
            this.screen.tileGroupA.setPosition(centerX - this.tile.getWidth() / 4.0F, centerY);
            this.screen.tileGroupB.setPosition(centerX + this.tile.getWidth() / 4.0F, centerY);
            this.screen.tileGroupA.setScale(this.tile.getScaleX() * 1.3F);
            this.screen.tileGroupB.setScale(this.tile.getScaleX() * 1.3F);
            this.screen.tileGroupB.toFront();
            this.screen.tileGroupA.toFront();
            this.screen.panelA.addAction(Actions.sequence(Actions.run(new BonusAnimTask(this, 0)), Actions.delay(0.2F),
                    Actions.run(new BonusAnimTask(this, 1))));
            // Shrinks in place over 0.115 s, then lifts previewGroup and removes the group.
            comboGroup.addAction(Actions.sequence(Actions.scaleTo(0.28F, 0.28F, 0.115F, Interpolation.linear),
                    Actions.run(new BonusAnimTask(this, 2)), Actions.removeActor()));
        } else {
            this.screen.flyingTile.setPosition(comboGroup.getX(), comboGroup.getY());
            this.screen.flyingTile.setSize(comboGroup.getWidth(), comboGroup.getHeight());
            this.screen.flyingTile.setOrigin(comboGroup.getOriginX(), comboGroup.getOriginY());
            this.screen.flyingTile.setScale(comboGroup.getScaleX() * 2.0F);
            this.screen.flyingTile.toFront();
            this.screen.timerAnim.setPosition(this.screen.flyingTile.getWidth() / 2.0F - 3.0F, this.screen.flyingTile.getHeight() / 2.0F + 6.5F);
            this.screen.timerAnim.playAnimation("animation", false);
            // Panel C pivots on the group centre lowered by 10, starts after 0.2 s and may finish
            // 0.5 s later.
            this.screen.panelC.originX = comboGroup.getWidth() / 2.0F;
            this.screen.panelC.originY = comboGroup.getHeight() / 2.0F - 10.0F;
            this.screen.panelC.target = comboGroup;
            this.screen.panelC.addAction(Actions.sequence(Actions.delay(0.2F), Actions.run(new BonusAnimTask(this, 3)),
                    Actions.delay(0.5F), Actions.run(new BonusAnimTask(this, 4))));
            float targetX = Utils.imageWidthOffset(this.screen.backdropImage, 2.0F, this.screen.backdropImage.getX()) - comboGroup.getWidth() / 2.0F;
            float targetY = Utils.imageHeightOffset(this.screen.backdropImage, 2.0F, this.screen.backdropImage.getY()) - comboGroup.getHeight() / 2.0F;
            Interpolation.PowOut pow2Out = Interpolation.pow2Out;
            // After 0.2 s the group moves and shrinks together over 0.7 s; mode 5 then shows the
            // faces before the group is removed.
            comboGroup.addAction(Actions.sequence(Actions.delay(0.2F,
                    Actions.parallel(Actions.moveTo(targetX, targetY, 0.7F, pow2Out), Actions.scaleTo(0.28F, 0.28F, 0.7F, pow2Out))),
                    Actions.run(new BonusAnimTask(this, 5)), Actions.removeActor()));
        }

    }
}
