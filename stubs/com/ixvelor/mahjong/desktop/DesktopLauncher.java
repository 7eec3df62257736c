package com.ixvelor.mahjong.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ixvelor.mahjong.MyGame;

/**
 * Stand-in for the phone's start (MainActivity): runs the game in a portrait desktop window on
 * libGDX's LWJGL3 backend, with DesktopDoodleHelper as the platform bridge.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Mahjong");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		new Lwjgl3Application(new MyGame(new DesktopDoodleHelper()), config);
	}
}
