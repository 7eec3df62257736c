/*
 * Queues the item box skeleton on the AssetManager unless its path is already in the list; after
 * loading finishes, get stores it in boxData.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

public class AssetsPublicSpine {

	private AssetManager manager;
	private Array<String>array;
	
	/**
	 * 道具箱子
	 */
	public SkeletonData boxData;
	
	public AssetsPublicSpine(AssetManager manager,Array<String> array) {
		this.manager=manager;
		this.array=array;
	}
	
	public void load()
	{
		if(!array.contains("data/spine/box.skel", false))
		{
			manager.load("data/spine/box.skel", SkeletonData.class);
			array.add("data/spine/box.skel");
		}
	}
	
	public void get()
	{
		boxData=manager.get("data/spine/box.skel", SkeletonData.class);
	}
}
