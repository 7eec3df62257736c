/*
 * Queues the shared menu music and the button click and pop-up sounds on the AssetManager,
 * skipping paths already in the list, and get copies them into fields once the manager has
 * finished loading.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

/**
 *公用音乐资源
 */
public class AssetsPublicAudio {

	private AssetManager manager;
	private Array<String>array;
	
	public Music menu_bgm;
	
	public Sound button_click;
	public Sound pop_up;
	
	public AssetsPublicAudio(AssetManager manager, Array<String> array) {
		this.manager=manager;
		this.array=array;
	}
	
	public void load()
	{
		if(!array.contains("data/music/menu_bgm.ogg", false))
		{
			// The menu track is requested as Music, a streamed type, unlike the short Sound
			// effects below.
			manager.load("data/music/menu_bgm.ogg", Music.class);
			array.add("data/music/menu_bgm.ogg");
		}
		
		//音效
		if(!array.contains("data/sound/button_click.ogg", false))
		{
			manager.load("data/sound/button_click.ogg", Sound.class);
			array.add("data/sound/button_click.ogg");
		}
		
		if(!array.contains("data/sound/pop_up.ogg", false))
		{
			manager.load("data/sound/pop_up.ogg", Sound.class);
			array.add("data/sound/pop_up.ogg");
		}
	}

	public void get()
	{
		menu_bgm=manager.get("data/music/menu_bgm.ogg", Music.class);
		// Looping is set on each get, so the menu music repeats whenever it is played.
		menu_bgm.setLooping(true);
		
		button_click=manager.get("data/sound/button_click.ogg", Sound.class);
		pop_up=manager.get("data/sound/pop_up.ogg", Sound.class);
	}

}
