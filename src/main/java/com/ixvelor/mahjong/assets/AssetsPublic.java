/*
 * Gathers shared UI texture regions from three already loaded texture atlases, looking each region
 * up by name in the constructor. Most regions come from publicAtlas; default_bg comes from
 * publicTextureAtlas and bg comes from bgTextureAtlas, which update can later swap without
 * touching any other field. findRegion returns null for a name the atlas lacks, so a missing
 * region shows up here as a null field rather than an error.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetsPublic {

	public AtlasRegion default_bg;
	
	//成就，游戏背景
	public AtlasRegion bg;
	
	//标题
	public AtlasRegion title_settings;
	public AtlasRegion title_credits;
	public AtlasRegion image_lock;
	
	//缩略图纹理
	public AtlasRegion default_thumb;
	public AtlasRegion thumb_coming_soon;
	public AtlasRegion thumb_checked;
	/**
	 * Twelve regions named thumb, with atlas indices 0 to 11.
	 */
	public AtlasRegion [] thumbs;
	public AtlasRegion middle_crown;
	
	public AtlasRegion big_board;
	public AtlasRegion small_board;
	
	public AtlasRegion title_bar;
	
	//按钮纹理
	public AtlasRegion button_close;
	public AtlasRegion button_close_down;
	public AtlasRegion button_cyan;
	public AtlasRegion button_cyan_down;
	public AtlasRegion button_orange;
	public AtlasRegion button_orange_down;
	public AtlasRegion button_arrow;
	public AtlasRegion button_arrow_down;
	public AtlasRegion icon_video;
	public AtlasRegion icon_video_ad;
	
	//正面
	public AtlasRegion [] fronts;
	public AtlasRegion front_checked;
	
	//日常
	public AtlasRegion daily_passby;
	public AtlasRegion daily_current;
	public AtlasRegion daily_checked;
	
	/**
	 * Loaded straight from its file, not through an atlas or AssetManager, when the object is
	 * built, so construction needs a live GL context and this object holds the only reference to
	 * that Texture.
	 */
	public TextureRegion cover=new TextureRegion(new Texture("data/atlas/black_cover.png"));

	public AssetsPublic(TextureAtlas publicAtlas ,TextureAtlas publicTextureAtlas,TextureAtlas bgTextureAtlas) {
		default_bg=publicTextureAtlas.findRegion("bg");
		bg=bgTextureAtlas.findRegion("bg");
		
		title_settings=publicAtlas.findRegion("title_settings");
		title_credits=publicAtlas.findRegion("title_credits");
		image_lock=publicAtlas.findRegion("image_lock");
		default_thumb=publicAtlas.findRegion("default_thumb");
		 
		thumbs=new AtlasRegion[12];
		for(int i=0;i<thumbs.length;++i)
		{
			// findRegion(name, index) matches the region's atlas index; for example, thumbs[3] is
			// the region thumb with index 3.
			thumbs[i]=publicAtlas.findRegion("thumb",i);
		}
		thumb_coming_soon=publicAtlas.findRegion("thumb_coming_soon");
		thumb_checked=publicAtlas.findRegion("thumb_checked");
		
		
		fronts=new AtlasRegion[7];
		for(int i=0;i<fronts.length;i++)
		{
			fronts[i]=publicAtlas.findRegion("front",i);
		}
		front_checked=publicAtlas.findRegion("front_checked");
		
		middle_crown=publicAtlas.findRegion("middle_crown");
		
		big_board=publicAtlas.findRegion("big_board");
		small_board=publicAtlas.findRegion("small_board");
		
		title_bar=publicAtlas.findRegion("title_bar");
		
		button_close=publicAtlas.findRegion("button_close");
		button_close_down=publicAtlas.findRegion("button_close_down");
		button_cyan=publicAtlas.findRegion("button_cyan");
		button_cyan_down=publicAtlas.findRegion("button_cyan_down");
		button_orange=publicAtlas.findRegion("button_orange");
		button_orange_down=publicAtlas.findRegion("button_orange_down");
		button_arrow=publicAtlas.findRegion("button_arrow");
		button_arrow_down=publicAtlas.findRegion("button_arrow_down");
		icon_video=publicAtlas.findRegion("icon_video");
		icon_video_ad=publicAtlas.findRegion("icon_video_ad");
		
		daily_passby=publicAtlas.findRegion("daily_passby");
		daily_current=publicAtlas.findRegion("daily_current");
		daily_checked=publicAtlas.findRegion("daily_checked");
	}
	
	/**
	 * Only bg is replaced; default_bg keeps its region from the public atlas, so callers can still
	 * fall back to it.
	 */
	public void update(TextureAtlas bgTextureAtlas)
	{
		bg=bgTextureAtlas.findRegion("bg");
	}
	
}
