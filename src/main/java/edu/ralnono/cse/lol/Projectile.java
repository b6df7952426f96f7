/*
 * A sprite that adds nothing to PhysicsSprite except its own type.
 */
package edu.ralnono.cse.lol;

/**
 * A sprite thrown by the hero
 */
public class Projectile extends PhysicsSprite
{
	/**
	 * Creates a projectile of the given size in metres
	 */
	Projectile(float width, float height, String imgName)
	{
		super(width, height, imgName);
	}
}
