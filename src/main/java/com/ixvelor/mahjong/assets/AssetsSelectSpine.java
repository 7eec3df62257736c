/*
 * Queues the total star skeleton star2.skel on the AssetManager unless its path is already in the
 * list; after loading finishes, get stores it in totalStarData.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

public class AssetsSelectSpine {
	
	public SkeletonData totalStarData;

	private AssetManager manager;
	private Array<String>array;
	
	public AssetsSelectSpine(AssetManager manager, Array<String> array) {
		this.manager=manager;
		this.array=array;
	}
	
	public void load()
	{
		if(!array.contains("data/spine/star2.skel", false))
		{
			manager.load("data/spine/star2.skel", SkeletonData.class);
			array.add("data/spine/star2.skel");
		}
	}
	
	public void get()
	{
		totalStarData=manager.get("data/spine/star2.skel", SkeletonData.class);
	}
}
