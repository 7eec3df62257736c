/*
 * Builds a paged grid of backdrop thumbnails, nine per page in three columns and three rows. Entry
 * 0 is the default backdrop and each later entry is tied to one calendar month. The constructor
 * creates every thumbnail, caption and lock icon, plus a selection marker, a trailing "???"
 * placeholder and a pair of page arrows. It then calls refreshDays, which regroups the cells so
 * unlocked backdrops come first and picks the page holding the marker. updatePage shows only the
 * group at pageIndex and hides an arrow when no page lies in its direction.
 */
package app.dialog;

import app.assets.UiAssets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import effects.ActorEffects;
import app.game.GameState;
import app.game.LayoutUtils;
import input.KeyHandler;
import app.calendar.BaseScreen;
import app.util.Utils;

import java.util.Calendar;
import java.util.Locale;

public final class BackdropPickerPanel extends MessagePopup {
    public final BaseScreen host;
    public final int cellWidth;
    public final int cellHeight;
    /**
     * One thumbnail per backdrop: index 0 is the default and index i (i >= 1) shows thumbs[i - 1];
     * lockIcons and dayLabels share these indices.
     */
    public final Image[] dayImages;
    /**
     * Backdrop indices in display order, rebuilt by refreshDays; a position in this array is a
     * grid slot, so slot / 9 is its page and slot % 9 its cell.
     */
    public final Array<Integer> visibleDays;
    /**
     * One page more than dayImages.length / 9, so the "???" cell after the last backdrop always
     * has a page: 17 backdrops give 2 pages with the placeholder in cell 8 of page 1, and 18 give
     * 3 pages with it in cell 0 of page 2.
     */
    public final Group[] pages;
    public final Image[] lockIcons;
    public final Label[] dayLabels;
    public final Image todayMarker;
    /**
     * Page shown by updatePage; set from the marker's page in the constructor and again in
     * refreshDays.
     */
    public int pageIndex;
    public final Image mysteryIcon;
    public final Label mysteryLabel;
    public final ExpandedButton nextArrow;
    public final PaddedButton3 prevArrow;

    public BackdropPickerPanel(KeyHandler handler) {
        // The key handler must be a BaseScreen or this cast throws ClassCastException.
        this.host = (BaseScreen) handler;
        UiAssets ui = UiAssets.INSTANCE;
        super.buildScaledPopup("BACKDROP", ui.menuRegions.bigBoard, 654.0F, 0.0F);
        this.cellWidth = 100;
        this.cellHeight = 160;
        // One more than the thumbnail count, to make room for the default backdrop at index 0.
        this.dayImages = new Image[ui.menuRegions.thumbs.length + 1];
        this.visibleDays = new Array<>();
        this.pages = new Group[this.dayImages.length / 9 + 1];

        for (int page = 0; page < this.pages.length; ++page) {
            this.pages[page] = new Group();
            this.addActor(this.pages[page]);
            // Pages start hidden; updatePage, reached through refreshDays at the end of the
            // constructor, reveals the one at pageIndex.
            this.pages[page].setVisible(false);
        }

        this.lockIcons = new Image[this.dayImages.length];
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = ui.font05;
        this.dayLabels = new Label[this.dayImages.length];
        // Each backdrop after the default one belongs to a month, starting with September 2018.
        Calendar calendar = Calendar.getInstance();
        // Month 8 is September in Calendar's zero-based months; the calendar moves one month per
        // dated backdrop at the bottom of the loop.
        calendar.set(2018, 8, 1);

        for (int index = 0; index < this.dayImages.length; ++index) {
            if (index == 0) {
                this.dayImages[index] = new Image(ui.menuRegions.defaultThumb);
                ActorEffects.applyNearPropsAll(this.dayImages[index]);
                this.dayLabels[index] = new Label("Default", labelStyle);
            } else {
                this.dayImages[index] = new Image(ui.menuRegions.thumbs[index - 1]);
                ActorEffects.applyNearPropsAll(this.dayImages[index]);
                // Field 2 is Calendar.MONTH and style 1 is SHORT, giving an abbreviated English
                // month name whose first letter is then upper-cased.
                String monthName = calendar.getDisplayName(2, 1, Locale.ENGLISH);
                this.dayLabels[index] = new Label(monthName.substring(0, 1).toUpperCase() + monthName.substring(1), labelStyle);
            }

            this.dayLabels[index].setFontScale(0.5F);
            // Align.bottom (4) anchors the caption text to the bottom of its label.
            this.dayLabels[index].setAlignment(4);
            Image image = this.dayImages[index];
            // Column is index % 9 % 3, giving anchors at width/2 - 100, width/2 and width/2 + 100.
            // Row is index % 9 / 3 and drops 160 per row from height - 175. Index 13 thus lands on
            // page 1, slot 4, middle column, second row. This layout follows raw index order and
            // is redone by refreshDays.
            float cellX = this.getWidth() / 2.0F - (float) this.cellWidth + (float) (index % 9 % 3 * this.cellWidth);
            float x = LayoutUtils.alignRightX(this.dayImages[index], 2.0F, cellX);
            LayoutUtils.alignBelow(this.dayImages[index], 2.0F, this.getHeight() - 175.0F - (float) (index % 9 / 3 * this.cellHeight), image, x);
            this.pages[index / 9].addActor(this.dayImages[index]);
            // Thumbnail and lock icon get separate ThemeSelectListener instances for the same
            // index, told apart by the last argument.
            this.dayImages[index].addListener(new ThemeSelectListener(this, index, 0));
            this.dayLabels[index].setPosition(Utils.labelWidthOffset(this.dayLabels[index], 2.0F, Utils.imageWidthOffset(this.dayImages[index], 2.0F, this.dayImages[index].getX())), this.dayImages[index].getTop() + 3.0F);
            this.pages[index / 9].addActor(this.dayLabels[index]);
            // Captions ignore touches so taps over them reach the thumbnail or lock icon beneath.
            this.dayLabels[index].setTouchable(Touchable.disabled);
            this.lockIcons[index] = new HitImage(ui.menuRegions.imageLock, 0);
            // The lock graphic is shrunk to a third of its size, and the origin is recentred
            // afterwards to match the new size.
            this.lockIcons[index].setSize(this.lockIcons[index].getWidth() / 3.0F, this.lockIcons[index].getHeight() / 3.0F);
            this.lockIcons[index].setOrigin(this.lockIcons[index].getWidth() / 2.0F, this.lockIcons[index].getHeight() / 2.0F);
            this.lockIcons[index].setPosition(LayoutUtils.alignRightX(this.lockIcons[index], 2.0F, Utils.imageWidthOffset(this.dayImages[index], 2.0F, this.dayImages[index].getX())), Utils.imageHeightOffset(this.dayImages[index], 2.0F, this.dayImages[index].getY()) - this.lockIcons[index].getHeight() / 2.0F + 3.0F);
            this.pages[index / 9].addActor(this.lockIcons[index]);
            this.lockIcons[index].addListener(new ThemeSelectListener(this, index, 1));
            // Only the month of year (1 to 12) is passed to isGiftClaimed, not the year, so
            // backdrops twelve months apart share one claim check. A locked thumbnail is made
            // untouchable, leaving the visible lock icon to take taps.
            if (index != 0 && !GameState.INSTANCE.isGiftClaimed(calendar.get(2) + 1)) {
                this.lockIcons[index].setVisible(true);
                this.dayImages[index].setTouchable(Touchable.disabled);
            } else {
                this.lockIcons[index].setVisible(false);
                this.dayImages[index].setTouchable(Touchable.enabled);
            }

            if (index != 0) {
                // The default entry has no month, so the calendar advances only after dated
                // entries: index 1 reads September 2018, index 2 October 2018, and so on.
                calendar.add(2, 1);
            }
        }

        this.todayMarker = new Image(ui.menuRegions.smallBoard);
        ActorEffects.applyNearPropsAll(this.todayMarker);
        // tileCount is read as the selected backdrop's index and must be below dayImages.length
        // for the lookup below.
        int selected = GameState.INSTANCE.tileCount;
        this.pageIndex = selected / 9;
        LayoutUtils.alignBelow(this.todayMarker, 2.0F, Utils.imageHeightOffset(this.dayImages[selected], 2.0F, this.dayImages[selected].getY()), this.todayMarker, LayoutUtils.alignRightX(this.todayMarker, 2.0F, Utils.imageWidthOffset(this.dayImages[selected], 2.0F, this.dayImages[selected].getX())));
        this.pages[this.pageIndex].addActor(this.todayMarker);
        this.mysteryIcon = new Image(ui.menuRegions.thumbComingSoon);
        ActorEffects.applyNearPropsAll(this.mysteryIcon);
        // The placeholder takes the slot right after the last backdrop on the final page, using
        // the same column and row arithmetic as the thumbnails.
        int mysterySlot = this.dayImages.length % 9;
        float mysteryCellX = this.getWidth() / 2.0F - (float) this.cellWidth + (float) (mysterySlot % 3 * this.cellWidth);
        float mysteryX = LayoutUtils.alignRightX(this.mysteryIcon, 2.0F, mysteryCellX);
        LayoutUtils.alignBelow(this.mysteryIcon, 2.0F, this.getHeight() - 175.0F - (float) (mysterySlot / 3 * this.cellHeight), this.mysteryIcon, mysteryX);
        this.pages[this.pages.length - 1].addActor(this.mysteryIcon);
        this.mysteryLabel = new Label("???", labelStyle);
        this.mysteryLabel.setFontScale(0.5F);
        this.mysteryLabel.setAlignment(4);
        this.mysteryLabel.setPosition(Utils.labelWidthOffset(this.mysteryLabel, 2.0F, Utils.imageWidthOffset(this.mysteryIcon, 2.0F, this.mysteryIcon.getX())), this.mysteryIcon.getTop() + 3.0F);
        this.pages[this.pages.length - 1].addActor(this.mysteryLabel);
        Group arrows = new Group();
        this.addActor(arrows);
        Button.ButtonStyle nextStyle = new Button.ButtonStyle();
        nextStyle.up = new TextureRegionDrawable(ui.menuRegions.buttonArrow);
        nextStyle.down = new TextureRegionDrawable(ui.menuRegions.buttonArrowDown);
        this.nextArrow = new ExpandedButton(nextStyle);
        ActorEffects.applyNearPropsAll(this.nextArrow);
        arrows.addActor(this.nextArrow);
        this.nextArrow.addListener(new PageStepListener(this, 0));
        Button.ButtonStyle prevStyle = new Button.ButtonStyle();
        TextureRegion prevUp = new TextureRegion(ui.menuRegions.buttonArrow);
        // The previous arrow uses mirrored copies of the next-arrow regions, so the shared regions
        // themselves stay unflipped.
        prevUp.flip(true, false);
        TextureRegion prevDown = new TextureRegion(ui.menuRegions.buttonArrowDown);
        prevDown.flip(true, false);
        prevStyle.up = new TextureRegionDrawable(prevUp);
        prevStyle.down = new TextureRegionDrawable(prevDown);
        this.prevArrow = new PaddedButton3(prevStyle);
        ActorEffects.applyNearPropsAll(this.prevArrow);
        arrows.addActor(this.prevArrow);
        this.prevArrow.addListener(new PageStepListener(this, 1));
        arrows.setSize(44.0F, this.nextArrow.getHeight());
        arrows.setPosition(this.getWidth() / 2.0F - arrows.getWidth() / 2.0F, 60.0F);
        arrows.setOrigin(arrows.getWidth() / 2.0F, arrows.getHeight() / 2.0F);
        // The arrow pair is rotated 90 degrees about its centre, 60 units above the bottom,
        // turning both buttons together.
        arrows.setRotation(90.0F);
        // Relays every cell in unlocked-first order and picks the selected backdrop's page,
        // overriding the index-ordered layout above.
        this.refreshDays();
    }

    @Override
    public final void dismiss() {
        // Closing only asks the host screen for its next popup; nothing in this panel is reset.
        this.host.showNextPopup();
    }

    public final void updatePage() {
        int page = 0;

        for (int count = this.pages.length; page < count; ++page) {
            this.pages[page].setVisible(page == this.pageIndex);
        }

        // With 3 pages, page 0 shows only next, page 2 only previous, and page 1 both.
        this.nextArrow.setVisible(this.pageIndex < this.pages.length - 1);
        this.prevArrow.setVisible(this.pageIndex > 0);
    }

    public final void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2018, 8, 1);
        this.visibleDays.clear();
        int unlockedCount = 0;

        // Unlocked backdrops are ordered first, locked ones after them.
        for (int index = 0; index < this.dayImages.length; ++index) {
            if (index == 0 || GameState.INSTANCE.isGiftClaimed(calendar.get(2) + 1)) {
                // Inserting at the running unlocked count keeps unlocked entries in ascending
                // order ahead of the locked ones, which are appended in ascending order: if only
                // index 2 of 0..3 is unlocked, the list becomes 0, 2, 1, 3.
                this.visibleDays.insert(unlockedCount++, index);
            } else {
                this.visibleDays.add(index);
            }

            if (index != 0) {
                calendar.add(2, 1);
            }
        }

        calendar.set(2018, 8, 1);

        for (int slot = 0; slot < this.visibleDays.size; ++slot) {
            int day = this.visibleDays.get(slot);
            // Resetting per slot and moving forward day - 1 months recovers the month the
            // constructor gave that backdrop, whatever its display position.
            calendar.set(2018, 8, 1);
            if (day != 0) {
                calendar.add(2, day - 1);
            }

            Image image = this.dayImages[day];
            float cellX = this.getWidth() / 2.0F - (float) this.cellWidth + (float) (slot % 9 % 3 * this.cellWidth);
            float x = LayoutUtils.alignRightX(this.dayImages[day], 2.0F, cellX);
            LayoutUtils.alignBelow(this.dayImages[day], 2.0F, this.getHeight() - 175.0F - (float) (slot % 9 / 3 * this.cellHeight), image, x);
            // Group.addActor detaches an actor from its old parent first, so this moves the
            // thumbnail to its new slot's page rather than duplicating it.
            this.pages[slot / 9].addActor(this.dayImages[day]);
            this.dayLabels[day].setPosition(Utils.labelWidthOffset(this.dayLabels[day], 2.0F, Utils.imageWidthOffset(this.dayImages[day], 2.0F, this.dayImages[day].getX())), this.dayImages[day].getTop() + 3.0F);
            this.pages[slot / 9].addActor(this.dayLabels[day]);
            this.lockIcons[day].setPosition(LayoutUtils.alignRightX(this.lockIcons[day], 2.0F, Utils.imageWidthOffset(this.dayImages[day], 2.0F, this.dayImages[day].getX())), Utils.imageHeightOffset(this.dayImages[day], 2.0F, this.dayImages[day].getY()) - this.lockIcons[day].getHeight() / 2.0F + 3.0F);
            this.pages[slot / 9].addActor(this.lockIcons[day]);
            if (day == GameState.INSTANCE.tileCount) {
                LayoutUtils.alignBelow(this.todayMarker, 2.0F, Utils.imageHeightOffset(this.dayImages[day], 2.0F, this.dayImages[day].getY()), this.todayMarker, LayoutUtils.alignRightX(this.todayMarker, 2.0F, Utils.imageWidthOffset(this.dayImages[day], 2.0F, this.dayImages[day].getX())));
                this.pages[slot / 9].addActor(this.todayMarker);
                // A large z-index moves the marker to the top of the page's current children.
                this.todayMarker.setZIndex(9999);
                // The page holding the selected backdrop becomes the page shown.
                this.pageIndex = slot / 9;
            }

            // Lock state is recomputed with the constructor's month check, so newly claimed months
            // become touchable.
            if (day != 0 && !GameState.INSTANCE.isGiftClaimed(calendar.get(2) + 1)) {
                this.lockIcons[day].setVisible(true);
                this.dayImages[day].setTouchable(Touchable.disabled);
            } else {
                this.lockIcons[day].setVisible(false);
                this.dayImages[day].setTouchable(Touchable.enabled);
            }
        }

        // Applies pageIndex to page visibility and to the arrows.
        this.updatePage();
    }
}
