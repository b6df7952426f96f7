package edu.ralnono.cse.lol;

/**
 * Where the game goes after a level's results
 */
public class PostScene
{
	/** Go back to the menu */
	public static boolean goToMenu = false;
	/** Go to the rider chooser */
	public static boolean riderChoice = false;
	/** Go to the next race */
	public static boolean goToRace = false;
}
