package edu.ralnono.cse.lol;

/**
 * The game's screen size and number of help scenes, handed to the framework by Lol.lolConfig
 */
public interface LolConfiguration
{
	/** The width of the screen in pixels */
	int getScreenWidth();

	/** The height of the screen in pixels */
	int getScreenHeight();

	/** How many help scenes the game has */
	int getNumHelpScenes();
}
