/*
 * Fixed layout for the framework: a 480 by 320 pixel screen, the same size as the desktop window,
 * and one help scene.
 */
package com.solmenex.redneck;

import edu.ralnono.cse.lol.LolConfiguration;

/**
 * The game's screen size and its one help scene
 */
public class LolConfig implements LolConfiguration
{
	@Override
	public int getScreenWidth()
	{
		return 480;
	}

	@Override
	public int getScreenHeight()
	{
		return 320;
	}

	@Override
	public int getNumHelpScenes()
	{
		return 1;
	}
}
