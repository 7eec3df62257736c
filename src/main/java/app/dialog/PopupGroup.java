package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Scene2D group that is shown with a fade and scale-in animation and
 * hidden only once its action queue is idle.
 */
public abstract class PopupGroup extends Group {
    public Image icon;
    /**
     * Final scale reached by fadeIn.
     */
    public final float targetScale = 1F;

    public abstract void dismiss();

    // hide if no actions in queue
    public void hideIfIdle(){
        if(getActions().size == 0){
            setVisible(false);
        }
    }

    /**
     * Centring the origin makes the 0.7-to-1 scale in fadeIn grow from the middle. Call this after
     * the size is set.
     */
    public final void hideAndCenter() {
        this.setVisible(false);
        this.setOrigin(getWidth() / 2F, getHeight() / 2F);
    }

    // fade and scale in unless an animation is already running
    public void fadeIn(){
        if(getActions().size == 0) {
            // Touch stays off for the whole animation. Alpha and scale are reset before the group
            // becomes visible, then a 0.1 s fade and a 0.2 s scale run together.
            addAction(Actions.sequence(
                    Actions.touchable(Touchable.disabled),
                    Actions.parallel(Actions.alpha(0F), Actions.scaleTo(0.7F, 0.7F)), Actions.visible(true),
                    Actions.parallel(Actions.fadeIn(0.1F), Actions.scaleTo(targetScale, targetScale, 0.2F)),
                    Actions.touchable(Touchable.enabled)));
        }
    }
}
