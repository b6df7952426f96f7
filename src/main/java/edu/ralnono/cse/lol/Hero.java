/*
 * The hero adds a strength value, a camera offset setter and jump controls to PhysicsSprite. The
 * static racePlace and finished belong to no single hero and outlive levels. Level.checkFinish
 * sets finished and copies racePlace to MyLolGame.finishPlace when the hero truck crosses the
 * finish.
 */
package edu.ralnono.cse.lol;

/**
 * The sprite the player controls
 */
public class Hero extends PhysicsSprite
{
	/** The hero's place in the race */
	public static int racePlace = 1;
	/** Whether the hero has finished the race */
	public static boolean finished = false;
	/** The hero's strength */
	int mStrength = 1;

	/**
	 * Creates a hero of the given size in metres; give it a body with a set*Physics call
	 */
	protected Hero(float width, float height, String imgName)
	{
		super(width, height, imgName);
	}

	/**
	 * Returns the hero's strength
	 */
	public int getStrength()
	{
		return mStrength;
	}

	/**
	 * Sets how far from the hero's centre the chasing camera looks
	 */
	public void setCameraOffset(float x, float y)
	{
		// Level.render adds this offset to the chased sprite's body position each frame.
		mCameraOffset.set(x, y);
	}

	/**
	 * Pushes the hero upward
	 */
	public void jump()
	{
		// The upward impulse is mass × 10 at the centre of mass, which always changes the vertical
		// speed by 10 m/s. For example, a 3 kg body gets an impulse of 30.
		mBody.applyLinearImpulse(0, mBody.getMass() * 10, mBody.getWorldCenter().x, mBody.getWorldCenter().y, true);
	}

	/**
	 * Called when the jump control is released; a plain hero does nothing
	 */
	public void stopJump()
	{
	}

	/**
	 * Called when the crawl control is pressed; a plain hero does nothing
	 */
	public void crawlOn()
	{
	}

	/**
	 * Called when the crawl control is released; a plain hero does nothing
	 */
	void crawlOff()
	{
	}
}
