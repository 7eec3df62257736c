/*
 * Keeps the asset manager and path list in the same shape as the other audio loaders, but load and
 * get do nothing.
 */
package com.ixvelor.mahjong.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

public class AssetsSelectAudio {

	private AssetManager manager;
	private Array<String>array;
	
	public AssetsSelectAudio(AssetManager manager, Array<String> array) {
		this.manager=manager;
		this.array=array;
	}
	
	public void load()
	{
		
	}
	
	public void get()
	{
		
	}
}
