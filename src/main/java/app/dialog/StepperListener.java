/*
 * Moves the how-to-play pager one page back for action 0 and one page forward for any other
 * action. Each click first runs the base ClickListener handler, then derives the target from the
 * pager's current selectedIndex and passes that same index to scrollTo and showPage.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class StepperListener extends ClickListener {
    public final HowToPlayScreen owner;
    public final int action;

    public StepperListener(HowToPlayScreen owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        switch (action) {
            case 0:
                super.clicked(event, x, y);
                HowToPlayScreen owner = this.owner;
                // From selectedIndex 2, action 0 targets 1 and other actions target 3.
                int targetPageIndex = owner.pager.selectedIndex - 1;
                owner.pager.scrollTo(targetPageIndex);
                owner.showPage(targetPageIndex);
                break;
            default:
                super.clicked(event, x, y);
                owner = this.owner;
                targetPageIndex = owner.pager.selectedIndex + 1;
                owner.pager.scrollTo(targetPageIndex);
                owner.showPage(targetPageIndex);
        }
    }
}
