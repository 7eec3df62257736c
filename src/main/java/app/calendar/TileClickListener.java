/*
 * Handles clicks on a board tile. The first click starts the game, and later clicks resume it if
 * it is paused. A blocked tile shakes together with its blockers. For a selectable tile, the first
 * pick is highlighted and clicking it again clears the selection. A second tile of the same type
 * removes the pair through GameScreen.removePair, while one of another type takes over the
 * selection. When tileHeight is 2, touchDown and touchUp add press feedback.
 */
package app.calendar;

import android.os.Build;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvelor.mahjong.actor.MahjongImage;

import app.assets.UiAssets;
import app.game.AdManager;
import app.game.GameState;
import app.game.SoundManager;

public final class TileClickListener extends ClickListener {
	public final GameScreen screen;
	public final MahjongImage image;

	public TileClickListener(GameScreen gameScreen, MahjongImage mahjongImage) {
		this.screen = gameScreen;
		this.image = mahjongImage;
	}

	@Override
	public final void clicked(InputEvent inputEvent, float f, float f2) {

		// The HUD is refreshed on every click, and again right after the game starts.
		this.screen.hudPanel.update();
		if (this.image.getTouchable() == Touchable.enabled) {

			if (!this.screen.started) {
				screen.started = true;
				this.screen.hudPanel.update();
			} else {
				screen.resumeIfPaused();
			}
			if (!this.image.selectable) {
				// A blocked tile shakes together with the tiles blocking it.
				int i;
				// A shake is added only when the tile has no running actions, so repeated clicks
				// do not stack rotations. TransformTask receives the tile's earlier transform flag
				// and runs after the rotation.
				if (this.image.getActions().size == 0) {
					boolean transform = this.image.isTransform();
					this.image.setTransform(true);
					this.image.addAction(Actions.sequence(Actions.rotateTo(10.0f, 0.1f), Actions.rotateTo(-10.0f, 0.2f), Actions.rotateTo(0.0f, 0.2f, Interpolation.swingOut), Actions.run(new TransformTask(this.image, transform))));
				}
				int size = this.image.blockers.size;
				for (i = 0; i < size; i++) {
					MahjongImage mahjongImage = (MahjongImage) this.image.blockers.get(i);
					if (mahjongImage.getActions().size == 0) {
						mahjongImage.setTransform(true);
						mahjongImage.addAction(Actions.sequence(Actions.rotateTo(10.0f, 0.1f), Actions.rotateTo(-10.0f, 0.2f), Actions.rotateTo(0.0f, 0.2f, Interpolation.swingOut)));
					}
				}
				// The sound is skipped on two specific device models only while an ad is showing.
				if (!AdManager.isAdShowing() || (!Build.MODEL.equalsIgnoreCase("XT1662") && !Build.MODEL.equalsIgnoreCase("LG-H778"))) {
					SoundManager.INSTANCE.playSound(UiAssets.INSTANCE.sounds.blocked);
				}
			} else if (this.screen.firstPicked == null) {
				this.screen.firstPicked = this.image;
				this.image.highlight();
				this.screen.animateSelectedTile();
			} else {
				// The previous selection is reset before the second click is compared.
				this.screen.resetSelected();
				if (this.screen.firstPicked == this.image) {
					this.image.unhighlight();
					this.screen.firstPicked = null;
					this.screen.selectionFrame.setVisible(false);
					this.screen.selectionFrame.active = false;
				} else {
					this.screen.secondPicked = this.image;
					// Tiles match by type. On a match, any running hint animations on selectedA or
					// selectedB are stopped, and the hint flag is cleared.
					if (this.screen.firstPicked.getType() == this.screen.secondPicked.getType()) {
						this.screen.secondPicked.unhighlight();
						this.screen.firstPicked.unhighlight();
						if (this.screen.selectedA != null) {
							this.screen.selectedA.stopHint();
						}
						if (this.screen.selectedB != null) {
							this.screen.selectedB.stopHint();
						}
						if (this.screen.selectedA != null || this.screen.selectedB != null) {
							this.screen.hintShowing = false;
						}
						this.screen.selectionFrame.setVisible(false);
						this.screen.selectionFrame.active = false;
						GameScreen.removePair(this.screen);
					} else {
						this.screen.firstPicked.unhighlight();
						// On a mismatch the second tile becomes the new first pick, so the next
						// click compares against it.
						this.screen.firstPicked = this.screen.secondPicked;
						this.screen.secondPicked = null;
						this.screen.firstPicked.highlight();
						this.screen.animateSelectedTile();
					}
				}
				if (!AdManager.isAdShowing() || (!Build.MODEL.equalsIgnoreCase("XT1662") && !Build.MODEL.equalsIgnoreCase("LG-H778"))) {
					SoundManager.INSTANCE.playSound(UiAssets.INSTANCE.sounds.select);
				}
			}
		}
	}

	@Override
	public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
		// Only pointer 0 is handled; returning false for other pointers means this listener does
		// not track them.
		if (i != 0) {
			return false;
		}
		if (GameState.INSTANCE.tileHeight == 2 && this.image.selectable) {
			this.image.highlight();
			// Pressing a selectable tile shrinks it to 0.9 over 0.02 seconds. touchUp restores the
			// size and keeps the highlight only on the tile that is the current first pick.
			this.image.addAction(Actions.scaleTo(0.9f, 0.9f, 0.02f));
		}
		return super.touchDown(inputEvent, f, f2, i, i2);
	}

	@Override
	public final void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {

		if (GameState.INSTANCE.tileHeight == 2 && this.image.selectable) {
			this.image.addAction(Actions.scaleTo(1.0f, 1.0f, 0.02f));
			if (this.image != this.screen.firstPicked) {
				this.image.unhighlight();
			}
		}
		super.touchUp(inputEvent, f, f2, i, i2);
	}
}
