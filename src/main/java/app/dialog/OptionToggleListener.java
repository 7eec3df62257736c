/*
 * Click handler for one boolean option row in the settings panel. It flips the BooleanPreference
 * at index, writes and flushes it, then syncs that row's checkmark with the new value. It also
 * applies an effect that depends on the index. Indexes 0 and 1 reapply sound volumes, and 2
 * animates or clears the selected tile. Index 4 greys or restores tiles that are not free, and 6
 * calls showGroup(0, false, false) on the host.
 */
package app.dialog;

import app.game.BooleanPreference;
import app.game.GameState;
import app.game.SoundManager;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.actor.MahjongImage;

public final class OptionToggleListener extends ClickListener {
    public final BooleanPreference[] options;
    public final int index;
    public final TextureRegionDrawable onDrawable;
    public final SettingsPanel screen;

    public OptionToggleListener(SettingsPanel settingsPanel, BooleanPreference[] booleanPreferenceArr, int i5, TextureRegionDrawable textureRegionDrawable) {
        this.screen = settingsPanel;
        this.options = booleanPreferenceArr;
        this.index = i5;
        this.onDrawable = textureRegionDrawable;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f5, float f6) {
        BooleanPreference booleanPreference = this.options[this.index];
        // The compound XOR flips the stored value in place and keeps the new value for the write
        // below.
        boolean booleanValue = booleanPreference.value ^= true;
        Preferences preferences = booleanPreference.preferences;
        try {
            preferences.putBoolean(booleanPreference.key, booleanValue);
            preferences.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // ButtonPressListener also writes this row's checkmark on touch down, so the drawable is
        // set back to onDrawable here and visibility follows the new value.
        this.screen.rowCheckmarks[this.index].setDrawable(this.onDrawable);
        this.screen.rowCheckmarks[this.index].setVisible(this.options[this.index].value);
        int i = this.index;
        if (i < 2) {
            SoundManager.INSTANCE.applyVolumes();
        }
        int i2 = this.index;
        if (i2 != 2) {
            if (i2 != 4) {
                if (i2 == 6) {
                    this.screen.host.showGroup(0, false, false);
                }
            } else {
                // Only tiles whose free flag is false change. They turn half grey while
                // GameState.hintSetting is on and white otherwise; free tiles keep their colour.
                for (MahjongImage mahjongImage : this.screen.host.tiles) {
                    if (!mahjongImage.free) {
                        if (GameState.INSTANCE.hintSetting.value) {
                            mahjongImage.setColor(0.5f, 0.5f, 0.5f, 1.0f);
                        } else {
                            mahjongImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        }
                    }
                }
            }
        } else if (this.options[this.index].value) {
            this.screen.host.animateSelectedTile();
        } else {
            this.screen.host.resetSelected();
        }
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float f5, float f6, int i, int i2) {
        // On touch up the checkmark again follows the stored value, which undoes the pressed look
        // when the press does not end in a click.
        this.screen.rowCheckmarks[this.index].setVisible(this.options[this.index].value);
        this.screen.rowCheckmarks[this.index].setDrawable(this.onDrawable);
        super.touchUp(inputEvent, f5, f6, i, i2);
    }
}
