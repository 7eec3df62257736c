/*
 * Builds a paged backdrop picker that shows six thumbnails per page in a 3×2 grid. Index 0 is the
 * default backdrop, and each later index is one asset thumbnail tied to a consecutive month. init
 * creates the thumbnails, labels, lock icons, the checked marker, a trailing "coming soon" slot
 * and two page arrows. updateUI then sorts unlocked entries first, moves each entry into the page
 * group for its sorted slot, and refreshes the locks and the marker. updateGroupVisible shows only
 * the current page. Clicking an unlocked thumbnail saves it as the backdrop. Clicking a lock hands
 * the entry to the screen.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong._interface.ChangeDropInterface;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

import java.util.Calendar;
import java.util.Locale;

public class ChangeDropGroup extends NormalBoardPopGroup {
    ChangeDropInterface screen;
    Image thumbs[], locks[];
    Group thumbsGroup[];
    Label labels[], coming_label;
    Image thumb_coming_soon, thumb_checked;
    Button nextButton, lastButton;
    /**
     * Display order: thumbs_index.get(slot) gives the thumbnail index drawn at that grid slot.
     */
    Array<Integer> thumbs_index;

    int delta_x, delta_y;
    /**
     * Page currently shown. Each page holds slots 6*cur_page to 6*cur_page+5.
     */
    int cur_page;

    public ChangeDropGroup(ChangeDropInterface screen) {
        this.screen = screen;
        init("BACKDROP", Assets.instance._public.big_board);
    }

    @Override
    protected void init(String title, TextureRegion region) {
        super.init(title, region);
        delta_x = 100;
        delta_y = 160;
        // One extra entry for the default backdrop ahead of the asset thumbnails.
        thumbs = new Image[Assets.instance._public.thumbs.length + 1];
        thumbs_index = new Array<>();
        // Sized for thumbs.length+1 slots, which leaves room for the "coming soon" slot. For
        // example, 7 thumbs need 2 pages, and 12 thumbs need 3 pages, the last holding only
        // "coming soon".
        thumbsGroup = new Group[thumbs.length / 6 + 1];
        for (int i = 0; i < thumbsGroup.length; i++) {
            thumbsGroup[i] = new Group();
            addActor(thumbsGroup[i]);
            thumbsGroup[i].setVisible(false);
        }
        locks = new Image[thumbs.length];
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = Assets.instance.font_golden_36;
        labels = new Label[thumbs.length];
        // every backdrop after the default one belongs to a month, starting from September 2018
        Calendar calendar = Calendar.getInstance();
        calendar.set(2018, 8, 1);
        for (int i = 0; i < thumbs.length; i++) {
            if (i == 0) {
                thumbs[i] = new Image(Assets.instance._public.default_thumb);
                labels[i] = new Label("DEFAULT", labelStyle);
            } else {
                thumbs[i] = new Image(Assets.instance._public.thumbs[i - 1]);
                labels[i] = new Label(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH), labelStyle);
            }
            labels[i].setFontScale(0.5f);
            labels[i].setAlignment(Align.bottom);
            int index = i;
            // Column (i%6)%3 shifts x by -delta_x, 0 or +delta_x around the board's centre. Row
            // (i%6)/3 drops y by 0 or delta_y. For example, i=4 gives the middle column of the
            // second row. updateUI later re-places each entry by its sorted slot.
            thumbs[i].setPosition(getWidth() / 2 - delta_x + delta_x * ((i % 6) % 3) - thumbs[i].getWidth() / 2, getHeight() - 175 - delta_y * (i % 6 / 3) - thumbs[i].getHeight() / 2);
            thumbsGroup[i / 6].addActor(thumbs[i]);
            thumbs[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Stores the choice and reruns updateUI to move the marker. It then busy-waits
                    // on this thread until updateBg returns true, and only then tells the screen.
                    Data.instance.setDrop(index);
                    updateUI();
                    while (!Assets.instance.updateBg()) ;
                    screen.changeDrop();
                }
            });
            labels[i].setPosition(thumbs[i].getX() + thumbs[i].getWidth() / 2 - labels[i].getWidth() / 2, thumbs[i].getTop() + 3);
            thumbsGroup[i / 6].addActor(labels[i]);
            labels[i].setTouchable(Touchable.disabled);
            // The lock's hit area reaches 15 px past each side and 30 px above and below. Like the
            // default, it returns null when the lock is hidden or not touchable.
            locks[i] = new Image(Assets.instance._public.image_lock) {
                @Override
                public Actor hit(float x, float y, boolean touchable) {
                    if (touchable && this.getTouchable() != Touchable.enabled || !isVisible()) return null;
                    return x >= -15f && x < this.getWidth() + 15f && y >= -30f && y < this.getHeight() + 30f ? this : null;
                }
            };
            locks[i].setOrigin(locks[i].getWidth() / 2, locks[i].getHeight() / 2);
            // The lock is centred on its thumbnail, 3 px higher, and added after it so it draws
            // and receives hits on top.
            locks[i].setPosition(thumbs[i].getX() + thumbs[i].getWidth() / 2 - locks[i].getWidth() / 2, thumbs[i].getY() + thumbs[i].getHeight() / 2 - locks[i].getHeight() / 2 + 3);
            thumbsGroup[i / 6].addActor(locks[i]);
            locks[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The index is shifted down by one because the default entry has no asset
                    // thumbnail. The default's lock is always hidden, so this value is never below
                    // 0 when the lock is clicked.
                    screen.showLocked(index - 1);
                }
            });
            // The default is always unlocked. Any other entry is unlocked only if isGetGift is
            // true for its month. Calendar.MONTH counts from 0, so it is passed plus one.
            if (i == 0 || Data.instance.isGetGift(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)) {
                locks[i].setVisible(false);
                thumbs[i].setTouchable(Touchable.enabled);
            } else {
                locks[i].setVisible(true);
                thumbs[i].setTouchable(Touchable.disabled);
            }
            // The calendar advances only after non-default entries, so entry 1 gets the starting
            // month, entry 2 the next month, and so on.
            if (i != 0) {
                calendar.add(Calendar.MONTH, 1);
            }
        }

        thumb_checked = new Image(Assets.instance._public.thumb_checked);
        int drop = Data.instance.getCurDrop();
        // Same arithmetic as the grid: entry 7, for example, is on page 1.
        cur_page = drop / 6;
        thumb_checked.setPosition(thumbs[drop].getX() + thumbs[drop].getWidth() / 2 - thumb_checked.getWidth() / 2, thumbs[drop].getY() + thumbs[drop].getHeight() / 2 - thumb_checked.getHeight() / 2);
        thumbsGroup[cur_page].addActor(thumb_checked);
        thumb_coming_soon = new Image(Assets.instance._public.thumb_coming_soon);
        // Uses slot thumbs.length, the one right after the last thumbnail. It always lands on the
        // last page because thumbsGroup.length-1 equals thumbs.length/6.
        thumb_coming_soon.setPosition(getWidth() / 2 - delta_x + delta_x * ((thumbs.length % 6) % 3) - thumb_coming_soon.getWidth() / 2, getHeight() - 175 - delta_y * ((thumbs.length % 6) / 3) - thumb_coming_soon.getHeight() / 2);
        thumbsGroup[thumbsGroup.length - 1].addActor(thumb_coming_soon);

        coming_label = new Label("???", labelStyle);
        coming_label.setFontScale(0.5f);
        coming_label.setAlignment(Align.bottom);
        coming_label.setPosition(thumb_coming_soon.getX() + thumb_coming_soon.getWidth() / 2 - coming_label.getWidth() / 2, thumb_coming_soon.getTop() + 3);
        thumbsGroup[thumbsGroup.length - 1].addActor(coming_label);


        Group buttonsGroup = new Group();
        this.addActor(buttonsGroup);

        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_arrow);
        buttonStyle.down = new TextureRegionDrawable(Assets.instance._public.button_arrow_down);
        nextButton = new Button(buttonStyle) {
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled || !isVisible()) return null;
                // Widens the hit area by 10 px on every side.
                return x >= -10 && x < this.getWidth() + 10 && y >= -10 && y < this.getHeight() + 10 ? this : null;
            }
        };
        buttonsGroup.addActor(nextButton);
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // No bounds check is needed here. updateGroupVisible hides this button on the last
                // page, and a hidden button's hit returns null.
                cur_page += 1;
                updateGroupVisible();
            }
        });

        ButtonStyle buttonStyle1 = new ButtonStyle();
        // These are copies of the regions, so flipping them for the backward arrow leaves the
        // shared asset regions unflipped.
        TextureRegion textureRegion = new TextureRegion(Assets.instance._public.button_arrow);
        textureRegion.flip(true, false);
        TextureRegion textureRegion1 = new TextureRegion(Assets.instance._public.button_arrow_down);
        textureRegion1.flip(true, false);
        buttonStyle1.up = new TextureRegionDrawable(textureRegion);
        buttonStyle1.down = new TextureRegionDrawable(textureRegion1);
        lastButton = new Button(buttonStyle1) {
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled || !isVisible()) return null;
                return x >= -10 && x < this.getWidth() + 10 && y >= -10 && y < this.getHeight() + 10 ? this : null;
            }
        };
        lastButton.setPosition(nextButton.getRight() + 20, nextButton.getY());
        buttonsGroup.addActor(lastButton);
        lastButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Kept in range because the button is hidden on the first page.
                cur_page -= 1;
                updateGroupVisible();
            }
        });

        buttonsGroup.setSize(lastButton.getRight(), nextButton.getHeight());
        buttonsGroup.setPosition(getWidth() / 2 - buttonsGroup.getWidth() / 2, 60);
        buttonsGroup.setOrigin(buttonsGroup.getWidth() / 2, buttonsGroup.getHeight() / 2);
        // Rotating the group 90° about its centre turns the side-by-side arrows into a vertical
        // pair. The arrow images turn with them.
        buttonsGroup.setRotation(90);
        updateUI();
    }

    public void updateUI() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2018, 8, 1);

        // unlocked backdrops come first, locked ones after them
        thumbs_index.clear();
        // Inserting each unlocked entry at position actual_count keeps unlocked entries in index
        // order ahead of the locked ones, which are appended. For example, with only 2 and 4
        // unlocked among 0..4, the order becomes [0,2,4,1,3].
        int actual_count = 0;
        for (int i = 0; i < thumbs.length; i++) {
            if (i == 0 || Data.instance.isGetGift(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)) {
                thumbs_index.insert(actual_count, i);
                actual_count += 1;
            } else {
                thumbs_index.add(i);
            }
            if (i != 0) {
                calendar.add(Calendar.MONTH, 1);
            }
        }

        calendar.set(2018, 8, 1);

        for (int i = 0; i < thumbs_index.size; i++) {
            int index = thumbs_index.get(i);
            // The month is rebuilt from the thumbnail index, not the slot, because this loop walks
            // in sorted order. Index k>0 maps to the starting month plus k-1.
            calendar.set(2018, 8, 1);
            if (index != 0) {
                calendar.add(Calendar.MONTH, index - 1);
            }

            thumbs[index].setPosition(getWidth() / 2 - delta_x + delta_x * ((i % 6) % 3) - thumbs[index].getWidth() / 2, getHeight() - 175 - delta_y * ((i % 6) / 3) - thumbs[index].getHeight() / 2);
            // addActor removes the actor from its previous parent, so each entry moves to the page
            // of its sorted slot. The thumbnail, label and lock are appended in that order,
            // keeping the lock drawn last.
            thumbsGroup[i / 6].addActor(thumbs[index]);
            labels[index].setPosition(thumbs[index].getX() + thumbs[index].getWidth() / 2 - labels[index].getWidth() / 2, thumbs[index].getTop() + 3);
            thumbsGroup[i / 6].addActor(labels[index]);
            locks[index].setPosition(thumbs[index].getX() + thumbs[index].getWidth() / 2 - locks[index].getWidth() / 2, thumbs[index].getY() + thumbs[index].getHeight() / 2 - locks[index].getHeight() / 2 + 3);
            thumbsGroup[i / 6].addActor(locks[index]);
            if (index == Data.instance.getCurDrop()) {
                thumb_checked.setPosition(thumbs[index].getX() + thumbs[index].getWidth() / 2 - thumb_checked.getWidth() / 2, thumbs[index].getY() + thumbs[index].getHeight() / 2 - thumb_checked.getHeight() / 2);
                thumbsGroup[i / 6].addActor(thumb_checked);
                // The page jumps to wherever the selected backdrop landed, so the picker opens on
                // it.
                cur_page = i / 6;
            }

            if (index == 0 || Data.instance.isGetGift(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)) {
                locks[index].setVisible(false);
                thumbs[index].setTouchable(Touchable.enabled);
            } else {
                locks[index].setVisible(true);
                thumbs[index].setTouchable(Touchable.disabled);
            }
        }

        updateGroupVisible();
    }

    private void updateGroupVisible() {
        for (int i = 0; i < thumbsGroup.length; i++) {
            thumbsGroup[i].setVisible(i == cur_page);
        }
        // With a single page, both arrows are hidden.
        nextButton.setVisible(cur_page < thumbsGroup.length - 1);
        lastButton.setVisible(cur_page > 0);
    }

    /**
     * The screen given to the constructor must also be a UIScreen, or this cast throws.
     */
    @Override
    public void closeCallBack() {
        ((UIScreen) screen).closeGroup(true);
    }
}
