/*
 * Builds a level's Box2D world and decides what its contacts do. A contact filter stops two
 * sprites colliding when they share both nonzero pass-through values. A listener runs touch both
 * ways when a contact begins. touch collects goodies, crashes a marked car the hero truck hits,
 * and crashes the hero truck when it is turned past 90 degrees. riderKilled is static, so the hero
 * truck's crash is flagged once and stays flagged until other code clears it.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.solmenex.redneck.MyLolGame;

/**
 * The physics world of a level and what happens when sprites touch
 */
public class Physics
{
	/** Whether the hero truck has crashed in this race */
	public static boolean riderKilled = false;

	/**
	 * Gives the current level a world with the given gravity and the contact rules
	 */
	public static void configure(float gravityX, float gravityY)
	{
		World world = new World(new Vector2(gravityX, gravityY), true);
		// Must run after Level.configure; the world goes into the new current level.
		Level.sCurrent.mWorld = world;
		world.setContactFilter(new ContactFilter()
		{
			@Override
			public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB)
			{
				PhysicsSprite a = (PhysicsSprite) fixtureA.getBody().getUserData();
				PhysicsSprite b = (PhysicsSprite) fixtureB.getBody().getUserData();
				// Sprite a has passThrough 3 and passThrough2 1, and sprite b the same: the pair
				// does not collide. If b had passThrough2 2, or a had a zero, they would collide.
				// Bodies with no sprite always collide.
				return a == null || b == null || a.mPassThrough == 0 || a.mPassThrough2 == 0
						|| a.mPassThrough != b.mPassThrough || a.mPassThrough2 != b.mPassThrough2;
			}
		});
		world.setContactListener(new ContactListener()
		{
			@Override
			public void beginContact(Contact contact)
			{
				PhysicsSprite a = (PhysicsSprite) contact.getFixtureA().getBody().getUserData();
				PhysicsSprite b = (PhysicsSprite) contact.getFixtureB().getBody().getUserData();
				// A body with no sprite still counts as the other side of a contact; it is passed
				// as null.
				if (a != null)
					touch(a, b);
				if (b != null)
					touch(b, a);
			}

			@Override
			public void endContact(Contact contact)
			{
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold)
			{
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse)
			{
			}
		});
	}

	/**
	 * Applies the rules for sprite a touching sprite b, or a line when b is null; bodies change
	 * only after the step
	 */
	static void touch(PhysicsSprite a, final PhysicsSprite b)
	{
		if (a instanceof Hero && b instanceof Goodie && b.mVisible)
		{
			// Hidden at once, so a second contact in the same step does not count the goodie
			// again.
			b.mVisible = false;
			Score.goodiesCollected[0]++;
			// The body is removed after the step, once the world can change it.
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					b.remove(false);
				}
			});
		}
		// The hero's wheels are its heroWheel[0], plus Truck.wheel[0] and [1] when Truck.truck is
		// the hero truck.
		boolean heroWheel = a == Truck.heroWheel[0] || (Truck.truck == Truck.heroTruck && (a == Truck.wheel[0] || a == Truck.wheel[1]));
		// A sprite whose info text is "cityBoy" is crashed by its index in MyLolGame.car.
		if ((a == Truck.heroTruck || heroWheel) && b != null && "cityBoy".equals(b.getInfoText()))
			for (int i = 0; i < MyLolGame.car.length; i++)
				if (MyLolGame.car[i] == b)
					Truck2.crash(i);
		// atan2 of sine and cosine folds any angle into −π to π. Example: 7 rad becomes about 0.72
		// rad.
		double angle = Math.atan2(Math.sin(a.mBody.getAngle()), Math.cos(a.mBody.getAngle()));
		// Checked only when a contact begins, so the truck must touch something while turned more
		// than 90 degrees.
		if (a == Truck.heroTruck && !riderKilled && Math.abs(angle) > MathUtils.HALF_PI)
		{
			riderKilled = true;
			MyLolGame.crashed = true;
			Truck.crash();
		}
	}
}
