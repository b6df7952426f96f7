/*
 * Obstacle adds no behaviour to PhysicsSprite. Besides a public constructor, it has a factory that
 * makes a static box and puts it in the current level.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Walls, buttons and the parts of vehicles: sprites that do nothing on their own
 */
public class Obstacle extends PhysicsSprite
{
	/**
	 * Creates an obstacle of the given size in metres; give it a body with a set*Physics call
	 */
	public Obstacle(float width, float height, String imgName)
	{
		super(width, height, imgName);
	}

	/**
	 * Makes a fixed box obstacle with its bottom-left corner at x, y and adds it to the level
	 */
	public static Obstacle makeAsBox(float x, float y, float width, float height, String imgName)
	{
		Obstacle o = new Obstacle(width, height, imgName);
		// StaticBody keeps the box fixed in the world. Level.sCurrent must already exist.
		o.setBoxPhysics(0, 0, 0, BodyType.StaticBody, false, x, y);
		// Drawn in the middle layer, z 0.
		Level.sCurrent.addSprite(o, 0);
		return o;
	}
}
