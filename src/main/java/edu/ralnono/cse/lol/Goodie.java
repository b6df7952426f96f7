/*
 * Physics.touch gives goodies meaning: a hero touching a visible one hides it, adds one to
 * Score.goodiesCollected[0], and removes it after the world step.
 */
package edu.ralnono.cse.lol;

/**
 * A sprite the hero collects by touching it
 */
public class Goodie extends PhysicsSprite
{
	/**
	 * Creates a goodie of the given size in metres
	 */
	Goodie(float width, float height, String imgName)
	{
		super(width, height, imgName);
	}

	/**
	 * Makes a fixed circular goodie with its bottom-left corner at x, y and adds it to the level
	 */
	public static Goodie makeAsCircle(float x, float y, float width, float height, String imgName)
	{
		return placeAsCircle(new Goodie(width, height, imgName), x, y);
	}
}
