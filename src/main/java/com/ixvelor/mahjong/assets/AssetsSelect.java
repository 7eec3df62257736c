/*
 * Collects the level select screen's texture regions from one loaded atlas, looking each up by
 * name in the constructor; names absent from the atlas give null fields. The number of chapter
 * images comes from SelectScreen.CHAPTER_NUM, so changing that constant changes how many indexed
 * chapter_image regions are fetched.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.ixvelor.mahjong.screen.SelectScreen;

public class AssetsSelect {

	public AtlasRegion star_panel;
	public AtlasRegion select_board;
	public AtlasRegion star_num_panel;
	/**
	 * One entry per chapter; index i holds the region chapter_image with atlas index i.
	 */
	public AtlasRegion[] chapter_image;
	public AtlasRegion chapter_coming;
	public AtlasRegion chapter_image_bg;
	public AtlasRegion completed_under;
	public AtlasRegion completed_up;
	public AtlasRegion little_mahjong_locked;
	public AtlasRegion little_mahjong_unlock;
	public AtlasRegion level_mahjong_panel;
	public AtlasRegion level_star_down;
	public AtlasRegion daily_progress_up;
	public AtlasRegion daily_progress_down;
	public AtlasRegion date_board;
	public AtlasRegion daily_state_bar;
	public AtlasRegion middle_crown_shadow;
	public AtlasRegion title_congratulations;
	public AtlasRegion thumb_unlock_light;
	public AtlasRegion mark;
	public AtlasRegion top_bar;
	public AtlasRegion top_texture;
	public AtlasRegion button_back;
	public AtlasRegion button_back_down;

	public AssetsSelect(TextureAtlas selectAtlas) {
		star_panel=selectAtlas.findRegion("star_panel");
		select_board=selectAtlas.findRegion("select_board");
		star_num_panel=selectAtlas.findRegion("star_num_panel");
		// If CHAPTER_NUM is larger than the number of chapter_image indices in the atlas, the
		// extra slots are null.
		chapter_image=new AtlasRegion[SelectScreen.CHAPTER_NUM];
		for(int i=0;i<chapter_image.length;++i)
		{
			chapter_image[i]=selectAtlas.findRegion("chapter_image",i);
		}
		chapter_coming=selectAtlas.findRegion("chapter_coming");
		chapter_image_bg=selectAtlas.findRegion("chapter_image_bg");
		completed_under=selectAtlas.findRegion("completed_under");
		completed_up=selectAtlas.findRegion("completed_up");
		little_mahjong_locked=selectAtlas.findRegion("little_mahjong_locked");
		little_mahjong_unlock=selectAtlas.findRegion("little_mahjong_unlock");
		// These two field names differ from their region names: level_mahjong_panel reads
		// mahjong_panel and level_star_down reads star_down.
		level_mahjong_panel=selectAtlas.findRegion("mahjong_panel");
		level_star_down=selectAtlas.findRegion("star_down");
		daily_progress_up=selectAtlas.findRegion("daily_progress_up");
		daily_progress_down=selectAtlas.findRegion("daily_progress_down");
		date_board=selectAtlas.findRegion("date_board");
		daily_state_bar=selectAtlas.findRegion("daily_state_bar");
		middle_crown_shadow=selectAtlas.findRegion("middle_crown_shadow");
		title_congratulations=selectAtlas.findRegion("title_congratulations");
		thumb_unlock_light=selectAtlas.findRegion("thumb_unlock_light");
		mark=selectAtlas.findRegion("mark");
		top_bar=selectAtlas.findRegion("top_bar");
		top_texture=selectAtlas.findRegion("top_texture");
		button_back=selectAtlas.findRegion("button_back");
		button_back_down=selectAtlas.findRegion("button_back_down");
	}

}
