/*
 * Queues the in-game sound effects on an AssetManager and later copies the loaded Sound objects
 * into public fields. Calls must go in this order: load, then let the manager finish loading, then
 * get, because AssetManager.get throws for an asset that is not yet loaded. The path list passed
 * in records each path already queued, so a second load, or another loader holding the same list,
 * skips those paths.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.Constants;

/**
 * 游戏音效资源
 */
public class AssetsGameAudio {

	private AssetManager manager;
	/**
	 * Record of queued paths; load both reads and appends to it, so it is state shared with anyone
	 * else holding this list.
	 */
	private Array<String>array;
	
	public Sound begin;
	public Sound selected;
	public Sound selected_fail;
	public Sound eliminate;
	public Sound shuffle;
	public Sound hint;
	/**
	 * One sound per entry of Constants.SOUND_STARS, in the same order, filled by get.
	 */
	public Sound[]stars;
	public Sound win;
	public Sound lose;
	
	public AssetsGameAudio(AssetManager manager, Array<String>array) {
		this.manager=manager;
		this.array=array;
	}
	
	public void load()
	{
		// contains with identity false compares with equals, so an equal path string counts as
		// queued even when it is a different String object.
		if(!array.contains("data/sound/begin.ogg", false))
		{
			manager.load("data/sound/begin.ogg", Sound.class);
			array.add("data/sound/begin.ogg");
		}
		
		if(!array.contains("data/sound/selected.ogg", false))
		{
			manager.load("data/sound/selected.ogg", Sound.class);
			array.add("data/sound/selected.ogg");
		}
		
		if(!array.contains("data/sound/select_fail.ogg", false))
		{
			manager.load("data/sound/select_fail.ogg", Sound.class);
			array.add("data/sound/select_fail.ogg");
		}
		
		if(!array.contains("data/sound/eliminate.ogg", false))
		{
			manager.load("data/sound/eliminate.ogg", Sound.class);
			array.add("data/sound/eliminate.ogg");
		}
		
		if(!array.contains("data/sound/shuffle.ogg", false))
		{
			manager.load("data/sound/shuffle.ogg", Sound.class);
			array.add("data/sound/shuffle.ogg");
		}
		
		if(!array.contains("data/sound/hint.ogg", false))
		{
			manager.load("data/sound/hint.ogg", Sound.class);
			array.add("data/sound/hint.ogg");
		}
		
		// Star sounds are queued in the order of Constants.SOUND_STARS; a path listed twice is
		// queued once, because each add is seen by the next contains.
		for(int i=0;i<Constants.SOUND_STARS.length;++i)
		{
			if(!array.contains(Constants.SOUND_STARS[i], false))
			{
				manager.load(Constants.SOUND_STARS[i], Sound.class);
				array.add(Constants.SOUND_STARS[i]);
			}
		}
		
		if(!array.contains("data/sound/win.ogg", false))
		{
			manager.load("data/sound/win.ogg", Sound.class);
			array.add("data/sound/win.ogg");
		}
		
		if(!array.contains("data/sound/lose.ogg", false))
		{
			manager.load("data/sound/lose.ogg", Sound.class);
			array.add("data/sound/lose.ogg");
		}
	}
	
	public void get()
	{
		begin=manager.get("data/sound/begin.ogg", Sound.class);
		
		selected=manager.get("data/sound/selected.ogg", Sound.class);
		
		// The field is selected_fail but the file is select_fail.ogg, the same path that load
		// queues.
		selected_fail=manager.get("data/sound/select_fail.ogg", Sound.class);
		
		eliminate=manager.get("data/sound/eliminate.ogg", Sound.class);
		
		shuffle=manager.get("data/sound/shuffle.ogg", Sound.class);
		hint=manager.get("data/sound/hint.ogg", Sound.class);
		
		// The array is rebuilt on every get, so its length follows Constants.SOUND_STARS and index
		// i holds the sound loaded from SOUND_STARS[i].
		stars=new Sound[Constants.SOUND_STARS.length];
		for(int i=0;i<stars.length;++i)
		{
			stars[i]=manager.get(Constants.SOUND_STARS[i], Sound.class);
		}
		
		win=manager.get("data/sound/win.ogg", Sound.class);
		lose=manager.get("data/sound/lose.ogg", Sound.class);
	}
}
