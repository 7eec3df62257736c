/*
 * Step run in the middle of SlotActionRunnable's star pulse. It fills the star for the board's
 * current level and gives that star's label the highlight style.
 */
package app.dialog;

public final class RefreshSlotRunnable implements Runnable {
    public final SlotActionRunnable owner;

    public RefreshSlotRunnable(SlotActionRunnable slotActionRunnable) {
        this.owner = slotActionRunnable;
    }

    @Override
    public final void run() {
        // level % 5 picks one of five slots, so level 7 uses slot 2. stars and starLabels
        // therefore need at least five entries.
        this.owner.board.stars[this.owner.board.level % 5].setDrawable(this.owner.board.filledDrawable);
        this.owner.board.starLabels[this.owner.board.level % 5].setStyle(this.owner.board.highlightStyle);
    }
}
