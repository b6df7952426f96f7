/*
 * Desktop entry point: it marks the game as not running on Android, opens a 480 by 320 LWJGL3
 * window capped at 60 frames per second, and runs a MyLolGame built with a DesktopRequestHandler.
 */
package com.solmenex.redneck;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 480 x 320 desktop window, with the stand-in for the host's services
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		MyLolGame.isAndroid = false;
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MyLolGame");
		config.setWindowedMode(480, 320);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MyLolGame(new DesktopRequestHandler()), config);
	}
}
