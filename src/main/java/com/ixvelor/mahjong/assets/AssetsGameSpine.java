/*
 * Queues the Spine skeleton data used during play (condition star, buttons, click, selection,
 * impact, hint, victory, shuffle and failure animations) on the AssetManager, and once loading is
 * done copies each SkeletonData into a public field. Calls must go load, then a finished load on
 * the manager, then get; get on a path that has not finished loading makes AssetManager throw. The
 * path list keeps repeated load calls, or other holders of the list, from queuing a path twice.
 * Each path read in get must match the path queued in load exactly, extension included.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

/**
 * 游戏动画骨架数据
 */
public class AssetsGameSpine {
	
	/**
	 * 通关条件星星
	 */
	public SkeletonData conditionStarData;
	
	/**
	 * Skeletons for the setting, daily, game, hint and undo buttons, each read from the .skel file
	 * with the matching name.
	 */
	public SkeletonData settingButtonData;
	public SkeletonData dailyButtonData;
	public SkeletonData gameButtonData;
	public SkeletonData hintButtonData;
	public SkeletonData undoButtonData;
	
	/**
	 * 点击释放效果
	 */
	public SkeletonData clickData;
	/**
	 * 选中效果
	 */
	public SkeletonData selectedData;
	/**
	 * 消除效果
	 */
	public SkeletonData impactData;
	/**
	 * 提示效果
	 */
	public SkeletonData hintData;
	/**
	 * 烟花
	 */
	public SkeletonData fireworksData;
	/**
	 * 胜利转星
	 */
	public SkeletonData victoryStarData;
	/**
	 * Read from crown.skel; get assigns it right after the victory star data.
	 */
	public SkeletonData victoryCrownData;
	/**
	 * 洗牌
	 */
	public SkeletonData shuffleData;
	/**
	 * 失败
	 */
	public SkeletonData failedData;
	/**
	 * 炫光
	 */
	public SkeletonData hintzData;
	
	/**
	 * Manager that owns the loaded SkeletonData; the fields here are references into it and stay
	 * valid only while the manager keeps those assets loaded.
	 */
	private AssetManager manager;
	/**
	 * Record of queued paths; load reads it and appends to it.
	 */
	private Array<String>array;
	

	public AssetsGameSpine(AssetManager manager, Array<String>array) {
		this.manager=manager;
		this.array=array;
	}
	
	public void load()
	{
		// Each block checks the list before queuing, so repeated load calls queue nothing twice;
		// the path is recorded right after it is queued.
		if(!array.contains("data/spine/star.skel", false))
		{
			manager.load("data/spine/star.skel", SkeletonData.class);
			array.add("data/spine/star.skel");
		}
		
		if(!array.contains("data/spine/setting.skel", false))
		{
			manager.load("data/spine/setting.skel", SkeletonData.class);
			array.add("data/spine/setting.skel");
		}
		if(!array.contains("data/spine/daily.skel", false))
		{
			manager.load("data/spine/daily.skel", SkeletonData.class);
			array.add("data/spine/daily.skel");
		}
		if(!array.contains("data/spine/game.skel", false))
		{
			manager.load("data/spine/game.skel", SkeletonData.class);
			array.add("data/spine/game.skel");
		}
		if(!array.contains("data/spine/hint.skel", false))
		{
			manager.load("data/spine/hint.skel", SkeletonData.class);
			array.add("data/spine/hint.skel");
		}
		if(!array.contains("data/spine/undo.skel", false))
		{
			manager.load("data/spine/undo.skel", SkeletonData.class);
			array.add("data/spine/undo.skel");
		}
		
		// dianji.json, daiji.json and tishi.json are JSON skeletons while the rest are binary
		// .skel; the full path string is the key that get must reuse.
		if(!array.contains("data/spine/dianji.json", false))
		{
			manager.load("data/spine/dianji.json", SkeletonData.class);
			array.add("data/spine/dianji.json");
		}
		if(!array.contains("data/spine/daiji.json", false))
		{
			manager.load("data/spine/daiji.json", SkeletonData.class);
			array.add("data/spine/daiji.json");
		}
		if(!array.contains("data/spine/atk.skel", false))
		{
			manager.load("data/spine/atk.skel", SkeletonData.class);
			array.add("data/spine/atk.skel");
		}
		if(!array.contains("data/spine/tishi.json", false))
		{
			manager.load("data/spine/tishi.json", SkeletonData.class);
			array.add("data/spine/tishi.json");
		}
		if(!array.contains("data/spine/yanhua.skel", false))
		{
			manager.load("data/spine/yanhua.skel", SkeletonData.class);
			array.add("data/spine/yanhua.skel");
		}
		if(!array.contains("data/spine/win.skel", false))
		{
			manager.load("data/spine/win.skel", SkeletonData.class);
			array.add("data/spine/win.skel");
		}
		if(!array.contains("data/spine/crown.skel", false))
		{
			manager.load("data/spine/crown.skel", SkeletonData.class);
			array.add("data/spine/crown.skel");
		}
		if(!array.contains("data/spine/refreshz.skel", false))
		{
			manager.load("data/spine/refreshz.skel", SkeletonData.class);
			array.add("data/spine/refreshz.skel");
		}
		
		if(!array.contains("data/spine/over.skel", false))
		{
			manager.load("data/spine/over.skel", SkeletonData.class);
			array.add("data/spine/over.skel");
		}
		
		if(!array.contains("data/spine/hintz.skel", false))
		{
			manager.load("data/spine/hintz.skel", SkeletonData.class);
			array.add("data/spine/hintz.skel");
		}
	}
	
	/**
	 * The order of assignments here has no effect, but every path read must have been queued by
	 * load and have finished loading.
	 */
	public void get()
	{
		conditionStarData=manager.get("data/spine/star.skel", SkeletonData.class);
		
		settingButtonData=manager.get("data/spine/setting.skel", SkeletonData.class);
		dailyButtonData=manager.get("data/spine/daily.skel", SkeletonData.class);
		gameButtonData=manager.get("data/spine/game.skel", SkeletonData.class);
		hintButtonData=manager.get("data/spine/hint.skel", SkeletonData.class);
		undoButtonData=manager.get("data/spine/undo.skel", SkeletonData.class);
		
		// Field names do not follow file names here: clickData comes from dianji.json,
		// selectedData from daiji.json, impactData from atk.skel and hintData from tishi.json.
		clickData=manager.get("data/spine/dianji.json", SkeletonData.class);
		selectedData=manager.get("data/spine/daiji.json", SkeletonData.class);
		impactData=manager.get("data/spine/atk.skel", SkeletonData.class);
		hintData=manager.get("data/spine/tishi.json", SkeletonData.class);
		fireworksData=manager.get("data/spine/yanhua.skel", SkeletonData.class);
		victoryStarData=manager.get("data/spine/win.skel", SkeletonData.class);
		victoryCrownData=manager.get("data/spine/crown.skel", SkeletonData.class);
		// shuffleData reads refreshz.skel and failedData reads over.skel; renaming a file means
		// changing the path in both load and get.
		shuffleData=manager.get("data/spine/refreshz.skel", SkeletonData.class);
		
		failedData=manager.get("data/spine/over.skel", SkeletonData.class);
		
		hintzData=manager.get("data/spine/hintz.skel", SkeletonData.class);
	}
}
