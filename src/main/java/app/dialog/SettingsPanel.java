/*
 * Builds the settings dialog as one vertical stack laid out from the top down. It holds seven
 * toggle rows whose switches and checkmarks are bound by index to GameState boolean preferences,
 * three rows of three choice buttons for the again animation, merge animation and toolbar layout,
 * and two picker rows for backdrop and front style with icon buttons. Each block is positioned
 * from the one above it, so construction order is also layout order. Listeners receive this panel
 * and a row or choice index, and dismiss hands closing back to the host screen.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.effects.ActorEffects;
import app.game.BooleanPreference;
import app.game.GameState;
import app.game.LayoutUtils;
import app.util.Utils;

public final class SettingsPanel extends BaseDialog {
    /**
     * Screen that owns the panel; dismiss uses it to hide the dialog and call resumeIfPaused.
     */
    public final GameScreen host;
    public final Image optionIconA;
    public final Image optionIconB;
    public final HitPaddedImageButton backdropButton;
    public final PaddedImageButton frontStyleButton;
    /**
     * rowBoxes, rowLabels, rowSwitches and rowCheckmarks are parallel arrays with one entry per
     * toggle label, so index i in each belongs to the same row.
     */
    public final Image[] rowBoxes;
    public final Label[] rowLabels;
    public final Image[] rowSwitches;
    public final Image[] rowCheckmarks;
    /**
     * Three headers in fixed order: again animation, merge animation, toolbar layout.
     */
    public final Label[] sectionLabels;
    /**
     * Index 0 is the Backdrop row and index 1 the Front Style row, matching optionBoxes.
     */
    public final Label[] optionLabels;
    public final Image[] optionBoxes;
    /**
     * Shared by backdropButton and frontStyleButton.
     */
    public final ImageButton.ImageButtonStyle iconButtonStyle;
    public final Label.LabelStyle labelStyle;
    /**
     * offStyle draws unselected choice buttons and selectedStyle the current choice; both styles
     * are shared by all three choice groups.
     */
    public final TextButton.TextButtonStyle offStyle;
    public final TextButton.TextButtonStyle selectedStyle;
    /**
     * Each group holds three buttons laid out in group coordinates and is drawn at half scale.
     */
    public final Group againGroup;
    public final TextButton[] againButtons;
    public final Group mergeGroup;
    public final TextButton[] mergeButtons;
    public final Group toolbarGroup;
    public final TextButton[] toolbarButtons;

    public SettingsPanel(GameScreen host) {
        super();
        this.host = host;

        UiAssets assets = UiAssets.INSTANCE;

        iconButtonStyle = new ImageButton.ImageButtonStyle();
        iconButtonStyle.up = new TextureRegionDrawable(assets.publicRegions.upRegion);
        iconButtonStyle.down = new TextureRegionDrawable(assets.publicRegions.downRegion);

        // One label style serves every label in the panel; each label sets its own font scale.
        labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.font14;

        // Positions below are computed from getWidth() and getHeight(), so they use the size in
        // effect after this frame setup.
        super.setupFrame("SETTINGS", assets.menuRegions.bigBoard, 684.0F, -10.0F);

        // Order must match toggleValues below, since both are read with the same row index; the
        // length sets the number of rows.
        String[] toggleLabels = {"Music", "Sounds", "Sway", "Auto-fit", "Highlight Free Tiles",
                "Notifications", "Show Info"};

        rowBoxes = new Image[toggleLabels.length];
        rowLabels = new Label[toggleLabels.length];
        rowSwitches = new Image[toggleLabels.length];
        rowCheckmarks = new Image[toggleLabels.length];

        for (int i = 0; i < rowLabels.length; i++) {
            rowBoxes[i] = new Image(assets.publicRegions.boxRegion);
            ActorEffects.apply(rowBoxes[i]);
            // Boxes are centered, then shifted 7 left, and each row drops by box height plus 22:
            // with a 40-high box, row 2 sits at getHeight() - 110 - 124.
            rowBoxes[i].setPosition(getWidth() / 2.0F - rowBoxes[i].getWidth() / 2.0F - 7.0F,
                    getHeight() - 110.0F - (rowBoxes[i].getHeight() + 22.0F) * i);
            addActor(rowBoxes[i]);

            // Text and font scale are set before positioning so the offset helper measures the
            // final label.
            rowLabels[i] = new Label("1", labelStyle);
            rowLabels[i].setText(toggleLabels[i]);
            rowLabels[i].setFontScale(0.5F);
            rowLabels[i].setAlignment(Align.left);
            rowLabels[i].setPosition(rowBoxes[i].getX(),
                    Utils.labelHeightOffset(rowLabels[i], 2.0F,
                            Utils.imageHeightOffset(rowBoxes[i], 2.0F, rowBoxes[i].getY()), 4.0F));
            addActor(rowLabels[i]);
        }

        optionIconA = new Image(assets.publicRegions.iconARegion);
        ActorEffects.apply(optionIconA);
        optionIconB = new Image(assets.publicRegions.iconBRegion);
        ActorEffects.apply(optionIconB);

        // Toggles
        TextureRegionDrawable switchOnDrawable = new TextureRegionDrawable(assets.publicRegions.onRegion);
        TextureRegionDrawable switchOffDrawable = new TextureRegionDrawable(assets.publicRegions.offRegion);
        // Entry i is the preference shown by row i; the listeners get the whole array plus the
        // index rather than a single preference.
        final BooleanPreference[] toggleValues = new BooleanPreference[]{
                GameState.INSTANCE.musicSetting,
                GameState.INSTANCE.soundSetting,
                GameState.INSTANCE.swaySetting,
                GameState.INSTANCE.autoFitSetting,
                GameState.INSTANCE.highlightFreeSetting,
                GameState.INSTANCE.notificationsSetting,
                GameState.INSTANCE.showInfoSetting,
        };
        for (int i = 0; i < this.rowSwitches.length; i++) {
            rowSwitches[i] = new HitImage(assets.publicRegions.switchRegion, 1);
            ActorEffects.apply(rowSwitches[i]);
            // The switch is centered on the box's right edge less 2 units, and vertically on the
            // box's offset point, 2 units higher.
            rowSwitches[i].setPosition(rowBoxes[i].getRight() - rowSwitches[i].getWidth() / 2.0F - 2.0F,
                    Utils.imageHeightOffset(rowBoxes[i], 2.0F, rowBoxes[i].getY()) - rowSwitches[i].getHeight() / 2.0F + 2.0F);
            addActor(rowSwitches[i]);
            // Each switch carries two listeners keyed by the row index: one given the on drawable
            // and one given the off drawable.
            rowSwitches[i].addListener(new OptionToggleListener(this, toggleValues, i, switchOnDrawable));
            rowSwitches[i].addListener(new ButtonPressListener(this, i, switchOffDrawable));

            // Checkmark reuses the on region at 35% of its size and is aligned to the switch's
            // right side and offset height.
            rowCheckmarks[i] = new Image(assets.publicRegions.onRegion);
            rowCheckmarks[i].setSize(rowCheckmarks[i].getWidth() * 0.35F, rowCheckmarks[i].getHeight() * 0.35F);
            LayoutUtils.alignBelow(rowCheckmarks[i], 2.0F, Utils.imageHeightOffset(rowSwitches[i], 2.0F, rowSwitches[i].getY()),
                    rowCheckmarks[i], LayoutUtils.alignRightX(rowCheckmarks[i], 2.0F, Utils.imageWidthOffset(rowSwitches[i], 2.0F, rowSwitches[i].getX())));
            addActor(rowCheckmarks[i]);
            // Added after the switch, the checkmark is tested first in scene2d hit order;
            // disabling touch lets taps pass through to the switch.
            rowCheckmarks[i].setTouchable(Touchable.disabled);
            // Initial visibility mirrors the stored preference value.
            rowCheckmarks[i].setVisible(toggleValues[i].value);
        }

        // Backdrop and Front Style picker buttons.
        backdropButton = new HitPaddedImageButton(iconButtonStyle);
        ActorEffects.apply(backdropButton);
        // Choice index 0 identifies the backdrop picker; the front style button below uses 1.
        backdropButton.addListener(new ChoiceClickListener(this, 0));

        frontStyleButton = new PaddedImageButton(iconButtonStyle);
        ActorEffects.apply(frontStyleButton);
        frontStyleButton.addListener(new ChoiceClickListener(this, 1));

        // Section texts and positions are assigned later, once the blocks above them have been
        // placed.
        sectionLabels = new Label[3];
        for (int i = 0; i < 3; i++) {
            sectionLabels[i] = new Label("1", labelStyle);
            sectionLabels[i].setFontScale(0.5F);
            sectionLabels[i].setAlignment(Align.left);
            addActor(sectionLabels[i]);
        }

        optionLabels = new Label[2];
        optionBoxes = new Image[2];
        // Option boxes and labels are positioned after the toolbar group, because their y is
        // derived from it.
        for (int i = 0; i < 2; i++) {
            optionBoxes[i] = new Image(assets.publicRegions.boxRegion);
            ActorEffects.apply(optionBoxes[i]);
            addActor(optionBoxes[i]);

            optionLabels[i] = new Label("1", labelStyle);
            optionLabels[i].setFontScale(0.5F);
            optionLabels[i].setAlignment(Align.left);
            addActor(optionLabels[i]);
        }
        // Picker buttons are added after the boxes so they draw over them and are hit first.
        addActor(backdropButton);
        addActor(frontStyleButton);

        offStyle = new TextButton.TextButtonStyle();
        // Split 9 units in from the left and right and 0 from top and bottom, so the patch
        // stretches only horizontally.
        NinePatch offUp = new NinePatch(assets.menuRegions.buttonCyan2, 9, 9, 0, 0);
        offStyle.up = new NinePatchDrawable(offUp);
        offStyle.font = assets.font03;
        NinePatch offDown = new NinePatch(assets.menuRegions.buttonCyanDown2, 9, 9, 0, 0);
        offStyle.down = new NinePatchDrawable(offDown);
        offStyle.fontColor = assets.font03.getColor();
        // Pressed text keeps the font's RGB with alpha multiplied by 0.7.
        offStyle.downFontColor = new Color(assets.font03.getColor()).mul(1.0F, 1.0F, 1.0F, 0.7F);

        selectedStyle = new TextButton.TextButtonStyle();
        NinePatch selectedUp = new NinePatch(assets.menuRegions.buttonOrange2, 9, 9, 0, 0);
        selectedStyle.up = new NinePatchDrawable(selectedUp);
        selectedStyle.font = assets.font02;
        NinePatch selectedDown = new NinePatch(assets.menuRegions.buttonOrangeDown2, 9, 9, 0, 0);
        selectedStyle.down = new NinePatchDrawable(selectedDown);
        selectedStyle.fontColor = assets.font02.getColor();
        selectedStyle.downFontColor = new Color(assets.font02.getColor()).mul(1.0F, 1.0F, 1.0F, 0.7F);

        sectionLabels[0].setText("Again Animation");
        // Placed one row step below the last toggle row, as if it were an eighth row; all row
        // boxes share one region and so one x.
        sectionLabels[0].setPosition(rowBoxes[1].getX(),
                Utils.labelHeightOffset(sectionLabels[0], 2.0F,
                        Utils.imageHeightOffset(rowBoxes[rowBoxes.length - 1], 2.0F,
                                rowBoxes[rowBoxes.length - 1].getY() - (rowBoxes[1].getHeight() + 22.0F)),
                        2.0F));

        againGroup = new Group();
        againGroup.setPosition(sectionLabels[0].getX(), sectionLabels[0].getY() - 14.0F);
        againButtons = new TextButton[3];
        againButtons[0] = new TextButton("OFF", offStyle);
        againButtons[1] = new TextButton("CROSS", offStyle);
        againButtons[2] = new TextButton("FADE", offStyle);
        // againAnimation is used directly as an index, so it must be 0, 1 or 2.
        againButtons[GameState.INSTANCE.againAnimation].setStyle(selectedStyle);
        for (int i = 0; i < againButtons.length; i++) {
            againButtons[i].getLabel().setFontScale(0.58F);
            againButtons[i].setSize(160.0F, 52.0F);
            // Buttons step 180 apart (160 wide plus a 20 gap): x = 0, 180, 360 in group
            // coordinates, which the 0.5 group scale draws as 0, 90, 180 with 80 by 26 buttons.
            againButtons[i].setPosition((20.0F + againButtons[i].getWidth()) * i, 0.0F);
            againButtons[i].addListener(new AgainTypeListener(this, i));
            againGroup.addActor(againButtons[i]);
        }
        // Scaling applies around the group's origin, which is left unset here, so the group
        // shrinks toward its position.
        againGroup.setScale(0.5F);
        addActor(againGroup);

        sectionLabels[1].setText("Merge Animation");
        sectionLabels[1].setPosition(rowBoxes[0].getX(), againGroup.getY() - 24.0F - sectionLabels[1].getHeight() / 2.0F);

        mergeGroup = new Group();
        mergeGroup.setPosition(sectionLabels[1].getX(), sectionLabels[1].getY() - 14.0F);
        mergeButtons = new TextButton[3];

        mergeButtons[0] = new TextButton("OFF", offStyle);
        mergeButtons[1] = new TextButton("STAR", offStyle);
        mergeButtons[2] = new TextButton("FLOWER", offStyle);
        mergeButtons[GameState.INSTANCE.mergeAnimation].setStyle(selectedStyle);

        for (int i = 0; i < mergeButtons.length; i++) {
            mergeButtons[i].getLabel().setFontScale(0.58F);
            mergeButtons[i].setSize(160.0F, 52.0F);
            mergeButtons[i].setPosition((20.0F + mergeButtons[i].getWidth()) * i, 0.0F);
            mergeButtons[i].addListener(new MergeTypeClickListener(this, i));
            mergeGroup.addActor(mergeButtons[i]);
        }
        mergeGroup.setScale(0.5F);
        // The hidden OFF button keeps its slot, so STAR and FLOWER stay at x 180 and 360.
        mergeButtons[0].setVisible(false);
        addActor(mergeGroup);

        sectionLabels[2].setText("Toolbar Layout");
        sectionLabels[2].setPosition(rowBoxes[0].getX(), mergeGroup.getY() - 24.0F - sectionLabels[2].getHeight() / 2.0F);

        toolbarGroup = new Group();
        toolbarGroup.setPosition(sectionLabels[2].getX(), sectionLabels[2].getY() - 14.0F);
        toolbarButtons = new TextButton[3];
        toolbarButtons[0] = new TextButton("OFF", offStyle);
        toolbarButtons[1] = new TextButton("CLASSIC", offStyle);
        toolbarButtons[2] = new TextButton("SIMPLE", offStyle);
        toolbarButtons[GameState.INSTANCE.toolbarLayout].setStyle(selectedStyle);
        for (int i = 0; i < toolbarButtons.length; i++) {
            toolbarButtons[i].getLabel().setFontScale(0.58F);
            toolbarButtons[i].setSize(160.0F, 52.0F);
            toolbarButtons[i].setPosition((20.0F + toolbarButtons[i].getWidth()) * i, 0.0F);
            toolbarButtons[i].addListener(new ToolbarTypeListener(this, i));
            toolbarGroup.addActor(toolbarButtons[i]);
        }
        // Toolbar OFF is hidden the same way, leaving its slot empty.
        toolbarButtons[0].setVisible(false);
        toolbarGroup.setScale(0.5F);
        addActor(toolbarGroup);

        // Backdrop and Front Style rows with their icon buttons.
        optionLabels[0].setText("Backdrop");
        // The first option box is centered like the toggle rows and placed 36 below the toolbar
        // group's y.
        optionBoxes[0].setPosition(getWidth() / 2.0F - optionBoxes[0].getWidth() / 2.0F - 7.0F,
                toolbarGroup.getY() - 36.0F);
        optionLabels[0].setPosition(optionBoxes[0].getX(),
                Utils.labelHeightOffset(optionLabels[0], 2.0F,
                        Utils.imageHeightOffset(optionBoxes[0], 2.0F, optionBoxes[0].getY()),
                        4.0F));

        optionLabels[1].setText("Front Style");
        // The second box's top edge sits 22 below the first box's bottom.
        optionBoxes[1].setPosition(getWidth() / 2.0F - optionBoxes[1].getWidth() / 2.0F - 7.0F,
                optionBoxes[0].getY() - 22.0F - optionBoxes[1].getHeight());
        optionLabels[1].setPosition(optionBoxes[1].getX(),
                Utils.labelHeightOffset(optionLabels[1], 2.0F,
                        Utils.imageHeightOffset(optionBoxes[1], 2.0F, optionBoxes[1].getY()),
                        4.0F));

        // Icons use fixed x positions and are centered on each option box's offset height, lifted
        // 0.5.
        optionIconA.setPosition(166.0F - 6.0F, Utils.imageHeightOffset(optionBoxes[0], 2.0F, optionBoxes[0].getY()) - optionIconA.getHeight() / 2.0F + 0.5F);
        optionIconB.setPosition(173.0F - 6.0F, Utils.imageHeightOffset(optionBoxes[1], 2.0F, optionBoxes[1].getY()) - optionIconB.getHeight() / 2.0F + 0.5F);
        // Picker buttons are centered on the right edge of their box, lifted 1 unit.
        backdropButton.setPosition(optionBoxes[0].getRight() - backdropButton.getWidth() / 2.0F,
                Utils.imageHeightOffset(optionBoxes[0], 2.0F, optionBoxes[0].getY()) - backdropButton.getHeight() / 2.0F + 1.0F);
        frontStyleButton.setPosition(optionBoxes[1].getRight() - frontStyleButton.getWidth() / 2.0F,
                Utils.imageHeightOffset(optionBoxes[1], 2.0F, optionBoxes[1].getY()) - frontStyleButton.getHeight() / 2.0F + 1.0F);

        // Icons are added last and draw above every other child.
        addActor(optionIconA);
        addActor(optionIconB);
    }

    @Override
    public final void dismiss() {
        // Hides the dialog through the host first, then lets the host resume if it was paused.
        host.hideDialog();
        host.resumeIfPaused();
    }

}
