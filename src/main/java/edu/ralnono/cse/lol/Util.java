/*
 * Gives random integers from one shared Random; max must be positive, or nextInt throws.
 */
package edu.ralnono.cse.lol;

import java.util.Random;

/**
 * Small helpers for games
 */
public class Util
{
	/** The random number generator shared by the game */
	private static final Random random = new Random();

	/**
	 * Returns a random integer from 0 to max - 1
	 */
	public static int getRandom(int max)
	{
		return random.nextInt(max);
	}
}
