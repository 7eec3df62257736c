/*
 * Gives pop-up boards a shared open/close behaviour: opening fades the group in from 70% scale to
 * full size, and closing hides it at once. Each transition is skipped while any action is still
 * running, so repeated calls during the animation do nothing.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public abstract class BoardPopGroup extends PopGroup {
    protected Image board;

    @Override
    protected void init() {
        setVisible(false);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void openGroup() {
        // The instant alpha(0) and scale steps run before the group becomes visible, so no
        // full-size frame flashes. Touch stays disabled until the scale-up ends.
        if (getActions().size == 0)
            addAction(sequence(touchable(Touchable.disabled), parallel(alpha(0), scaleTo(0.7f, 0.7f)), visible(true), parallel(fadeIn(0.1f), scaleTo(1, 1, 0.2f)), touchable(Touchable.enabled)));
    }

    @Override
    public void closeGroup() {
        if (getActions().size == 0)
            setVisible(false);
    }

    @Override
    public void showGroup() {
        // Plays the same entrance as openGroup.
        if (getActions().size == 0)
            addAction(sequence(touchable(Touchable.disabled), parallel(alpha(0), scaleTo(0.7f, 0.7f)), visible(true), parallel(fadeIn(0.1f), scaleTo(1, 1, 0.2f)), touchable(Touchable.enabled)));
    }

    @Override
    public void hintGroup() {
        if (getActions().size == 0)
            setVisible(false);
    }
}
