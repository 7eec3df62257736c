package app.game;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

// Spine AnimationState listener used during the loading transition between screens.
public final class AnimationCompleteListener implements AnimationState.AnimationStateListener {
    public final GameApp owner;

    public AnimationCompleteListener(GameApp owner) {
        this.owner = owner;
    }

    @Override
    public void start(int trackIndex) {
    }

    @Override
    public void end(int trackIndex) {
    }

    @Override
    public void event(int trackIndex, Event event) {
    }

    @Override
    public void complete(int trackIndex, int loopCount) {
        // Only the Spine animation on track 0 is checked. The looping second animation also fires
        // complete on each loop, but it matches neither name, so it changes nothing.
        if (owner.animState.getCurrent(0).getAnimation().getName().equals(owner.firstAnimName)) {
            // The outgoing screen is covered: loop while the pending screen loads.
            owner.animState.setAnimation(0, owner.secondAnimName, true);
            if (owner.mainScreen != null) {
                owner.mainScreen.dispose();
            }
        } else if (owner.animState.getCurrent(0).getAnimation().getName().equals(owner.thirdAnimName)) {
            // Transition finished: the pending screen becomes the active one.
            owner.pendingScreen.resume();
            // The input processor is cleared before the pending screen is shown. Input is only
            // installed here if resume() did not already set one.
            if (Gdx.input.getInputProcessor() == null) {
                Gdx.input.setInputProcessor(owner.pendingScreen.getInputMultiplexer());
            }
            // pendingScreen is cleared last because render() stops drawing the overlay once it
            // sees null.
            owner.mainScreen = owner.pendingScreen;
            owner.pendingScreen = null;
        }
    }
}
