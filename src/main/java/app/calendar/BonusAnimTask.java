/*
 * Runs one timed step of a match effect for a MatchEffectTask, chosen by mode: 0 starts panels A
 * and B and 1 lets them finish, 3 and 4 do the same for panel C, 2 lifts previewGroup above
 * backdropImage, and any other mode shows the pair's faces in the match slots and reveals
 * previewGroup.
 */
package app.calendar;

import app.effect.EffectActor;

public final class BonusAnimTask implements Runnable {
    public final int mode;
    public final MatchEffectTask owner;

    public BonusAnimTask(MatchEffectTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameBoard screen;
        switch (this.mode) {
            case 0:
                screen = this.owner.screen;
                screen.panelA.enabled = true;
                screen.panelA.player.start();
                screen.panelB.enabled = true;
                screen.panelB.player.start();
                break;
            case 1:
                screen = this.owner.screen;
                EffectActor effect = screen.panelA;
                effect.player.allowCompletion();
                effect = screen.panelB;
                effect.player.allowCompletion();
                break;
            case 2:
                screen = this.owner.screen;
                // Puts previewGroup one step above the backdrop in its parent's drawing order.
                screen.previewGroup.setZIndex(screen.backdropImage.getZIndex() + 1);
                break;
            case 3:
                screen = this.owner.screen;
                screen.panelC.enabled = true;
                screen.panelC.player.start();
                break;
            case 4:
                screen = this.owner.screen;
                screen.panelC.player.allowCompletion();
                break;
            default:
                MatchEffectTask owner = this.owner;
                // Faces come from the owner's tile and partner, which MatchEffectTask has already
                // moved into its combo group.
                owner.screen.matchSlotLeft.showFace(owner.tile.getFaceId());
                owner.screen.matchSlotRight.showFace(owner.partner.getFaceId());
                owner.screen.previewGroup.setVisible(true);
                break;
        }

    }
}
