/*
 * Handles a click on one of three kinds of target, chosen by mode: a front preview in
 * FrontStyleDialog (mode 0), a level on LevelSelectScreen (mode 1), or a chapter entry on
 * ChapterSelectScreen (any other mode). The index is the front, level or page number that the
 * click stands for. Choosing a front saves it to preferences and moves the selection frame. When
 * the front changes, it also swaps the front atlas held in UiAssets and makes every tile on the
 * game screen redraw. The other two modes record progress or the scroll position in GameState,
 * then switch screens.
 */
package app.dialog;

import app.assets.UiAssets;
import app.calendar.ChapterSelectScreen;
import app.calendar.GameScreen;
import app.calendar.LevelSelectScreen;
import app.game.AssetPaths;
import app.game.GameState;
import app.game.LayoutUtils;
import app.util.Utils;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.actor.MahjongImage;

public final class ActionClickListener extends ClickListener {
    /**
     * Picks the branch in clicked; target must be of the class that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int mode;
    public final Object target;
    /**
     * Front index, level number or level page, depending on mode.
     */
    public final int index;

    public ActionClickListener(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (this.mode) {
            case 0: {
                FrontStyleDialog dialog = (FrontStyleDialog) this.target;
                super.clicked(event, x, y);

                GameState state = GameState.INSTANCE;
                // The chosen front goes into moveCount and is saved under cur_front, with flush
                // writing it right away; index must be valid for both tileImages and
                // FRONT_ATLASES.
                state.moveCount = this.index;
                state.prefs.putInteger("cur_front", state.moveCount);
                state.prefs.flush();

                Actor frame = dialog.selectedFrame;
                Image[] images = dialog.tileImages;

                // Uses the same offsets as the FrontStyleDialog constructor, so the frame lands
                // where it would if the dialog were rebuilt with this front.
                float targetX = images[state.moveCount].getX();
                float centerX = Utils.imageWidthOffset(images[state.moveCount], 2.0f, targetX);
                frame.setPosition(LayoutUtils.alignRightX(dialog.selectedFrame, 2.0f, centerX),
                        Utils.imageHeightOffset(images[state.moveCount], 2.0f,
                                images[state.moveCount].getY()) - dialog.selectedFrame.getHeight() / 2.0f + 2.0f);

                UiAssets assets = UiAssets.INSTANCE;
                // counter is treated as the index of the front atlas last queued below.
                int loadedFront = assets.counter;

                // Swap the tile atlas only when another front was chosen
                if (loadedFront != state.moveCount) {
                    // Unloads the previous front's atlas if the manager still has it, and drops
                    // its path from pendingPaths so it can be queued again later.
                    if (assets.assets.isLoaded(AssetPaths.FRONT_ATLASES[loadedFront])) {
                        assets.assets.unload(AssetPaths.FRONT_ATLASES[assets.counter]);
                        assets.pendingPaths.removeValue(AssetPaths.FRONT_ATLASES[assets.counter], false);
                    }

                    // Queues the new atlas only if its path is not already pending, so a path is
                    // never added twice; counter moves to the new front only in that case.
                    if (!assets.pendingPaths.contains(AssetPaths.FRONT_ATLASES[state.moveCount], false)) {
                        assets.assets.load(AssetPaths.FRONT_ATLASES[state.moveCount], TextureAtlas.class);
                        assets.pendingPaths.add(AssetPaths.FRONT_ATLASES[state.moveCount]);
                        assets.counter = state.moveCount;
                    }

                    // finishLoading blocks until every queued asset is loaded, so get can return
                    // the atlas within this click.
                    assets.assets.finishLoading();
                    TextureAtlas atlas = assets.assets.get(AssetPaths.FRONT_ATLASES[state.moveCount]);

                    // Linear filtering on each page of the new atlas smooths tiles drawn at other
                    // sizes.
                    for (Object o : atlas.getTextures()) {
                        Texture texture = (Texture) o;
                        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    }

                    assets.publicRegions.background = atlas.findRegion("bg");
                    assets.publicRegions.backgroundNoShadow = atlas.findRegion("bg_noshadow");
                    // The stone background is taken from the shared publicRegions atlas, not from
                    // the front atlas.
                    assets.publicRegions.stoneBackground = assets.publicRegions.atlas.findRegion("mahjong_bg_stone");
                    // Rebuilds 42 suit regions, looked up by the name suit with indexes 1 to 42;
                    // findRegion leaves null in any slot whose index the atlas lacks.
                    assets.publicRegions.suitRegions = new TextureAtlas.AtlasRegion[42];
                    for (int i = 0; i < assets.publicRegions.suitRegions.length; i++) {
                        assets.publicRegions.suitRegions[i] = atlas.findRegion("suit", i + 1);
                    }
                }

                GameScreen gameScreen = dialog.game;
                // Both tile slots and every board tile refresh even when the atlas was not
                // swapped, so the view always matches the stored choice.
                gameScreen.firstTile.refreshFront();
                gameScreen.secondTile.refreshFront();
                for (MahjongImage image : (Array<MahjongImage>) gameScreen.tiles) {
                    image.refreshFront();
                }
                return;
            }

            case 1: {
                GameState state = GameState.INSTANCE;
                // Marks the level as played and records it as the last level, both under the name
                // normal, before it is opened.
                state.markLevelPlayed(this.index, "normal");
                state.setLastLevel(this.index, "normal");

                Application app = Gdx.app;
                if (app != null) {
                    app.getType();
                }

                LevelSelectScreen levelScreen = (LevelSelectScreen) this.target;
                // The level is set on initialScreen before setScreen, so the screen opens on that
                // level.
                levelScreen.game.initialScreen.setLevel(this.index);
                levelScreen.game.setScreen(levelScreen.game.initialScreen, 1);
                return;
            }

            default: {
                GameState state = GameState.INSTANCE;
                ChapterSelectScreen chapterScreen = (ChapterSelectScreen) this.target;

                // Keeps the chapter list's scroll offset in timerValue before leaving this screen.
                state.timerValue = chapterScreen.scrollPane.getScrollY();

                LevelSelectScreen screen2 = chapterScreen.game.secondScreen;
                // The page is set before the switch, so secondScreen already has it when it is
                // shown.
                screen2.levelPage = this.index;
                chapterScreen.game.setScreen(chapterScreen.game.secondScreen, 1);
                return;
            }
        }
    }
}
