package com.ixvelor.mahjong.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;

/**
 * Stand-in for the phone's start (MainActivity): runs the game in a portrait desktop window on
 * libGDX's LWJGL3 backend, with DesktopDoodleHelper as the platform bridge and the clock as the
 * login time (the daily calendar's today).
 */
public class DesktopLauncher {
	public static void main(String[] args) throws InterruptedException {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Mahjong");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		// The game itself never sets its login time (the daily calendar's today): here it is the clock.
		Data.instance.login_time = System.currentTimeMillis();
		new Lwjgl3Application(new MyGame(new DesktopDoodleHelper()), config);
		// The game's loop has returned. Its save executor (GameScreen.mTimeQueue) is a non-daemon
		// thread nothing shuts down; a phone's system ends the process, so this start ends it too,
		// once a save still being written (a running thread) has finished, for at most two seconds.
		long end = System.currentTimeMillis() + 2000;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			while (thread != Thread.currentThread() && !thread.isDaemon()
					&& thread.getState() == Thread.State.RUNNABLE && System.currentTimeMillis() < end)
				Thread.sleep(10);
		System.exit(0);
	}
}
