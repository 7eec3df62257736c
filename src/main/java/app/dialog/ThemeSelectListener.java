/*
 * Handles taps in the backdrop picker. Action 0 saves the chosen theme index to GameState and its
 * preferences, refreshes the picker, then loads that theme's background atlas synchronously before
 * telling the host the backdrop changed; any other action asks the host to show option themeIndex
 * - 1.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.assets.UiAssets;
import app.game.AssetPaths;
import app.game.GameState;
import app.input.KeyHandler;

public final class ThemeSelectListener extends ClickListener {
    public final BackdropPickerPanel screen;
    public final int themeIndex;
    public final int action;

    public ThemeSelectListener(BackdropPickerPanel screen, int themeIndex, int action) {
        super();
        this.action = action;
        this.screen = screen;
        this.themeIndex = themeIndex;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        switch (action) {
            case 0:
                GameState gameState = GameState.INSTANCE;
                gameState.curDrop = themeIndex;
                gameState.preferences.putInteger("cur_drop", themeIndex);
                // Flushing writes the preference to storage now rather than at a later flush.
                gameState.preferences.flush();
                BackdropPickerPanel screen = this.screen;
                screen.refreshDays();
                int index;
                do {
                    UiAssets assets = UiAssets.INSTANCE;
                    // The atlas is queued only if the AssetManager does not already know it, so
                    // repeated passes do not enqueue it twice.
                    if (!assets.assets.contains(AssetPaths.BACKGROUND_ATLASES[gameState.curDrop])) {
                        assets.assets.load(AssetPaths.BACKGROUND_ATLASES[gameState.curDrop], TextureAtlas.class);
                    }
                    // update returns true once every queued asset has loaded; until then index
                    // stays 0 and the loop runs again, so this click blocks until loading
                    // completes.
                    if (assets.assets.update(UiAssets.INSTANCE.loadTimeSlice)) {
                        TextureAtlas atlas = assets.assets.get(AssetPaths.BACKGROUND_ATLASES[gameState.curDrop]);
                        for (Texture texture : atlas.getTextures()) {
                            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        }
                        // The new atlas's bg region becomes the alternate background.
                        assets.menuRegions.altBgRegion = atlas.findRegion("bg");
                        String path = assets.mainAtlasPath;
                        String[] paths = AssetPaths.BACKGROUND_ATLASES;
                        // When the path changes, the previous atlas is unloaded unless it is entry
                        // 0 of the list, then the new path is recorded; comparisons are by
                        // reference.
                        if (path != paths[gameState.curDrop]) {
                            if (path != paths[0]) {
                                if (assets.assets.isLoaded(assets.mainAtlasPath)) {
                                    assets.assets.unload(assets.mainAtlasPath);
                                }
                            }
                            assets.mainAtlasPath = paths[gameState.curDrop];
                        }
                        // continue jumps to the while test, where index 1 ends the loop.
                        index = 1;
                        continue;
                    }
                    index = 0;
                } while (index == 0);
                ((KeyHandler) screen.host).onBackdropChanged();
                break;
            default:
                ((KeyHandler) this.screen.host).showOption(themeIndex - 1);
        }
    }
}
