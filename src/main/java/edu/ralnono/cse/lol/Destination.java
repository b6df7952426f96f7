/*
 * Adds only a constructor and a factory to PhysicsSprite. The factory gives the new instance to
 * placeAsCircle, which sets up its body at x, y and returns it.
 */
package edu.ralnono.cse.lol;

/**
 * A place the hero can reach
 */
public class Destination extends PhysicsSprite
{
	/**
	 * Creates a destination of the given size in metres
	 */
	Destination(float width, float height, String imgName)
	{
		super(width, height, imgName);
	}

	/**
	 * Makes a fixed circular destination with its bottom-left corner at x, y and adds it to the level
	 */
	public static Destination makeAsCircle(float x, float y, float width, float height, String imgName)
	{
		return placeAsCircle(new Destination(width, height, imgName), x, y);
	}
}
