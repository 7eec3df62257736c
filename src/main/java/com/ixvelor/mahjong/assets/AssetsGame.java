/*
 * Holds the regions the game screen draws, looked up by name from the game atlas and from a
 * separate front atlas that sets the tile look. The constructor fills both sets; updateFront
 * refills only the tile background, the shadowless background and the 42 suit regions from a new
 * front atlas, leaving every game-atlas region as it was. findRegion returns null when a name or
 * index is missing, so such a field is left null rather than failing.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class AssetsGame {
    /**
     * Kept for later lookups; the front atlas is not stored, so updateFront has to be passed one.
     */
    public TextureAtlas atlas;
    public AtlasRegion mahjong_bg;
    public AtlasRegion mahjong_bg_noshadow;
    /**
     * Suit faces: slot i holds region "suit" with index i+1, so slot 0 is suit 1 and slot 41 is
     * suit 42.
     */
    public AtlasRegion[] mahjong_suit;
    public AtlasRegion mahjong_bg_stone;
    public AtlasRegion guide_hand;
    public AtlasRegion remove_mahjong_panel; //提示什么牌可以消除的面板
    public AtlasRegion middle_star;
    public AtlasRegion middle_star_gray;
    public AtlasRegion time_board;
    public AtlasRegion icon_new;
    public AtlasRegion htp_bg; //how to play background
    public AtlasRegion[] htp_image;
    public AtlasRegion[] htp_star;
    public AtlasRegion image_rate;
    public AtlasRegion cube_others;
    public AtlasRegion cube_current;
    public AtlasRegion htp_board;
    public AtlasRegion gray_bar;
    public AtlasRegion button_little;
    public AtlasRegion button_little_down;
    public AtlasRegion icon_go;
    public AtlasRegion checkbox_bg;
    public AtlasRegion checkbox_mark;
    public AtlasRegion checkbox_mark_down;
    public AtlasRegion icon_drop;
    public AtlasRegion icon_front;
    public AtlasRegion scroll_board;
    public AtlasRegion icon_back;
    public AtlasRegion icon_retry;
    public AtlasRegion icon_next;
    public AtlasRegion text_bg;
    public AtlasRegion green_cover;
    public AtlasRegion oh;
    public AtlasRegion num_board;
    public AtlasRegion[] hint_image;

    public AssetsGame(TextureAtlas atlas, TextureAtlas front) {
        this.atlas = atlas;
        mahjong_bg = front.findRegion("bg");
        mahjong_bg_noshadow = front.findRegion("bg_noshadow");
        mahjong_suit = new AtlasRegion[42];
        for(int i = 0; i < mahjong_suit.length; i ++){
            mahjong_suit[i] = front.findRegion("suit", i+1);
        }

        mahjong_bg_stone = atlas.findRegion("mahjong_bg_stone");
        guide_hand = atlas.findRegion("hand");
        remove_mahjong_panel = atlas.findRegion("remove_mahjong_panel");
        middle_star = atlas.findRegion("middle_star");
        middle_star_gray = atlas.findRegion("middle_star_gray");
        time_board = atlas.findRegion("time_board");
        icon_new = atlas.findRegion("icon_new");
        htp_bg = atlas.findRegion("htp_bg");
        htp_image = new AtlasRegion[2];
        for(int i = 0; i < htp_image.length; i ++){
            // These indexed lookups start at index 0, unlike the suits.
            htp_image[i] = atlas.findRegion("htp_image", i);
        }
        htp_star = new AtlasRegion[3];
        for(int i = 0; i < htp_star.length; i ++){
            htp_star[i] = atlas.findRegion("htp_star", i);
        }
        // The rate image is taken from the region named "mahjong".
        image_rate = atlas.findRegion("mahjong");
        cube_others = atlas.findRegion("cube_others");
        cube_current = atlas.findRegion("cube_current");
        htp_board = atlas.findRegion("htp_board");
        gray_bar = atlas.findRegion("gray_bar");
        button_little = atlas.findRegion("button_little");
        button_little_down = atlas.findRegion("button_little_down");
        icon_go = atlas.findRegion("icon_go");
        checkbox_bg = atlas.findRegion("checkbox_bg");
        checkbox_mark = atlas.findRegion("checkbox_mark");
        checkbox_mark_down = atlas.findRegion("checkbox_mark_down");
        icon_drop = atlas.findRegion("icon_drop");
        icon_front = atlas.findRegion("icon_front");
        scroll_board = atlas.findRegion("scroll_board");
        icon_back = atlas.findRegion("icon_back");
        icon_retry = atlas.findRegion("icon_retry");
        icon_next = atlas.findRegion("icon_next");
        text_bg = atlas.findRegion("text_bg");
        green_cover = atlas.findRegion("green_cover");
        oh = atlas.findRegion("oh");
        num_board = atlas.findRegion("num_board");
        hint_image = new AtlasRegion[2];
        for(int i = 0; i < hint_image.length; i ++){
            hint_image[i] = atlas.findRegion("hint_image", i);
        }
    }

    /**
     * Builds a new suit array rather than overwriting the old one, so code still holding the
     * previous array keeps the previous front's regions.
     */
    public void updateFront(TextureAtlas front_atlas){
        mahjong_bg = front_atlas.findRegion("bg");
        mahjong_bg_noshadow = front_atlas.findRegion("bg_noshadow");
        mahjong_suit = new AtlasRegion[42];
        for(int i = 0; i < mahjong_suit.length; i ++){
            mahjong_suit[i] = front_atlas.findRegion("suit", i+1);
        }
    }
}
