/*
 * Checks how races end: junk loaded into the trailer, reaching the end of the road, running out of
 * gas, crashing and stomping cars. The static Harness helpers run each case: start() boots the
 * game, play(n) or race() enters a level, and frames() or passTime() advance it. The tests then
 * read the saved results back through Score and MyLolGame's static fields. Every test calls
 * start() before touching that static state.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.Harness.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.Array;
import com.solmenex.redneck.MyLolGame;

/**
 * The race rules: junk in the trailer, the finish, running out of gas, crashes and stomps
 */
public class RaceTest
{
	/** Returns the pieces of junk loaded into the trailer */
	static List<Integer> loaded()
	{
		// Collects the indexes whose usedItem entry is exactly 1, in ascending order; the
		// exact-list check in the junk test depends on that order.
		List<Integer> pieces = new ArrayList<Integer>();
		for (int i = 0; i < MyLolGame.maxItem; i++)
			if (MyLolGame.usedItem[i] == 1)
				pieces.add(i);
		return pieces;
	}

	@Test
	public void racesLoadMoreJunkAtHigherLevelsAndOnlyJunkNotYetHome()
	{
		start();
		play(0);
		MyLolGame.backgroundNumber = 1;
		play(1);
		assertEquals(2, loaded().size());
		play(15);
		assertEquals(5, loaded().size());
		// Marks pieces 0 to 46 as home, so a level that would load five pieces finds only 47, 48
		// and 49 left and loads just those three.
		for (int i = 0; i < 47; i++)
			Score.saveItemUnlock(i, 1);
		play(15);
		assertEquals(java.util.Arrays.asList(47, 48, 49), loaded());
	}

	@Test
	public void drivingToTheRoadsEndWinsAndDeliversTheJunkStillOnTheTrailer()
	{
		start();
		race();
		List<Integer> pieces = loaded();
		frames(180);
		// Holds a touch at the lower right, which the truck test shows drives forward; it is never
		// released, so the truck keeps going.
		input.touchDown(430, 290, 0, 0);
		// Capped at 3600 frames so that a truck that never reaches the end fails the assertions
		// instead of hanging the test.
		for (int f = 0; f < 3600 && game.mCurrLevelNum == 1; f++)
			frames(1);
		assertEquals(-1, game.mCurrLevelNum);
		assertFalse(MyLolGame.lostRace);
		assertEquals(2, Score.readUnlocked());
		int n = MyLolGame.itemsDelivered, home = 0;
		for (int piece : pieces)
			home += Score.readItemUnlock(piece, 1);
		assertTrue(n > 0);
		assertEquals(n, home);
		// Pay grows with the square of the pieces delivered: 2 pieces pay 30 * 2 * 2 = 120 coins,
		// starting from a first run's 0.
		assertEquals(30 * n * n, Score.readCoins());
		tapWorld(-4.3f, 12.4f);
		assertEquals(2, game.mCurrLevelNum);
	}

	@Test
	public void runningOutOfGasLosesALifeAndPaysTheFirstLevelsConsolation()
	{
		start();
		race();
		// One unit of gas is gone after 1.1 s; the next 3 s let the delayed level end fire.
		Controls.gasLevel = 1;
		passTime(1.1f);
		assertEquals(0, Controls.gasLevel);
		passTime(3);
		assertEquals(-1, game.mCurrLevelNum);
		assertTrue(MyLolGame.lostRace);
		assertEquals(2, Score.readLives());
		// From 0 coins, losing level one leaves exactly 100.
		assertEquals(100, Score.readCoins());
	}

	@Test
	public void turningOverOntoTheRoadCrashesOnceAndTakesBackStompCoins()
	{
		start();
		race();
		frames(60);
		Score.saveCoins(80);
		Truck2.stompCoins = 50;
		Vector2 c = Truck.heroTruck.mBody.getPosition().cpy();
		Array<Body> bodies = new Array<Body>();
		Level.sCurrent.mWorld.getBodies(bodies);
		for (Body b : bodies)
			if (b.getType() == BodyType.DynamicBody)
			{
				// Turns every dynamic body half a turn about the truck's position, flipping the
				// whole rig upside down in place so that its top meets the road.
				Vector2 q = b.getPosition().cpy().sub(c).rotateRad(MathUtils.PI).add(c);
				b.setTransform(q, b.getAngle() + MathUtils.PI);
			}
		frames(60);
		assertTrue(Physics.riderKilled);
		assertTrue(MyLolGame.crashed);
		assertNull(Truck.rj[0]);
		assertNull(Truck.rj[1]);
		passTime(3);
		assertEquals(-1, game.mCurrLevelNum);
		assertEquals(2, Score.readLives());
		// 80 coins minus the 50 stomp coins leaves 30, and only one life is lost even though
		// frames keep running after the crash.
		assertEquals(30, Score.readCoins());
	}

	@Test
	public void landingOnACityBoyCarStompsItOnce()
	{
		start();
		race();
		frames(60);
		Vector2 p = Truck.heroTruck.mBody.getPosition();
		// Places a car 3 units left of and below the truck's centre, so the truck lands on it.
		Truck2.make(p.x - 3, p.y - 3, 6, 2.5f, "body1.png", false, 0);
		frames(60);
		assertEquals(1, Truck2.stompNum);
		// A first run starts at 0 coins, so 50 is the pay for exactly one stomp.
		assertEquals(50, Score.readCoins());
		assertEquals("crashed", MyLolGame.car[0].getInfoText());
	}
}
