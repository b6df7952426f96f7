/*
 * Gives PhysicsSprite a constructor, a circular factory and defeat.
 */
package edu.ralnono.cse.lol;

/**
 * A sprite that the game can defeat
 */
public class Enemy extends PhysicsSprite
{
	/**
	 * Creates an enemy of the given size in metres
	 */
	Enemy(float width, float height, String imgName)
	{
		super(width, height, imgName);
	}

	/**
	 * Makes a fixed circular enemy with its bottom-left corner at x, y and adds it to the level
	 */
	public static Enemy makeAsCircle(float x, float y, float width, float height, String imgName)
	{
		return placeAsCircle(new Enemy(width, height, imgName), x, y);
	}

	/**
	 * Removes the enemy from the level
	 */
	public void defeat(boolean kill)
	{
		// Whatever kill is, defeat always makes the same remove(false) call.
		remove(false);
	}
}
