/*
 * Checks sprite physics: body placement, contact filtering, SVG road import, truck driving,
 * dragging junk, opponents and timer-trigger objects. The worlds are either emptyLevel() or real
 * levels started through the Harness. Positions are read straight from the Box2D bodies after
 * frames() steps the world. segments() reduces the world's edge fixtures to rounded strings so
 * that a whole imported road can be compared as one set.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.Harness.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;
import com.solmenex.redneck.MyLolGame;

/**
 * Sprites, their bodies, the contact rules, the road import and the vehicles
 */
public class SpritesTest
{
	/** Returns every segment of the level's lines as "x1 y1 x2 y2" */
	static Set<String> segments()
	{
		// Rounds each end point to an integer so that float error from scaling cannot break set
		// equality; duplicate segments collapse into one entry.
		Set<String> set = new HashSet<String>();
		Array<Body> bodies = new Array<Body>();
		Level.sCurrent.mWorld.getBodies(bodies);
		Vector2 a = new Vector2(), b = new Vector2();
		for (Body body : bodies)
			for (Fixture f : body.getFixtureList())
				if (f.getShape() instanceof EdgeShape)
				{
					((EdgeShape) f.getShape()).getVertex1(a);
					((EdgeShape) f.getShape()).getVertex2(b);
					set.add(Math.round(a.x) + " " + Math.round(a.y) + " " + Math.round(b.x) + " " + Math.round(b.y));
				}
		return set;
	}

	@Test
	public void bodiesSitWithTheirBottomLeftCornerAtXY()
	{
		start();
		emptyLevel();
		// A 4x2 box asked for at (1, 2) has its body at its centre, (3, 3), while getXPosition
		// gives back the corner x, 1.
		Obstacle box = new Obstacle(4, 2, "");
		box.setBoxPhysics(1, 0, 0, BodyType.StaticBody, false, 1, 2);
		assertEquals(new Vector2(3, 3), box.mBody.getPosition());
		assertEquals(1, box.getXPosition(), 1e-6);
		Obstacle circle = new Obstacle(2, 2, "");
		// A 2x2 circle asked for at (5, 6) is centred at (6, 7).
		circle.setCirclePhysics(1, 0, 0, BodyType.StaticBody, false, 5, 6, 1);
		assertEquals(new Vector2(6, 7), circle.mBody.getPosition());
		Obstacle polygon = new Obstacle(2, 4, "");
		// The polygon's points are relative to the centre of its 2x4 box, (1, 2). Its lowest point
		// (0, -2) therefore lands at world (1, 0): just above that point is inside the shape, just
		// below is not.
		polygon.setPolygonPhysics(1, 0, 0, BodyType.StaticBody, false, 0, 0, -1, -2, 1, -2, 0, 2);
		assertTrue(polygon.mBody.getFixtureList().get(0).testPoint(1, 0.01f));
		assertFalse(polygon.mBody.getFixtureList().get(0).testPoint(1, -0.01f));
	}

	@Test
	public void onlyEqualSetPassThroughPairsPassAndSensorsStopNothing()
	{
		start();
		emptyLevel();
		Obstacle floor = Obstacle.makeAsBox(0, 0, 20, 1, "");
		floor.setPassThrough(39);
		floor.setPassThrough2(32);
		Obstacle sensor = Obstacle.makeAsBox(30, 0, 10, 1, "");
		sensor.setCollisionEffect(false);
		// Only the first box matches the floor in both values (39 and 32), and it falls through.
		// Boxes matching in one value or none rest on the floor, and box 4, over the sensor,
		// falls.
		int[][] pairs = { { 39, 32 }, { 39, 40 }, { 0, 32 }, { 0, 0 } };
		Obstacle[] boxes = new Obstacle[5];
		for (int i = 0; i < 5; i++)
		{
			boxes[i] = new Obstacle(1, 1, "");
			// Boxes 0 to 3 start over the floor at x 1, 5, 9 and 13; box 4 starts at x 34, over
			// the sensor.
			boxes[i].setBoxPhysics(1, 0, 0, BodyType.DynamicBody, false, i < 4 ? 1 + 4 * i : 34, 3);
			if (i < 4)
			{
				boxes[i].setPassThrough(pairs[i][0]);
				boxes[i].setPassThrough2(pairs[i][1]);
			}
		}
		frames(60);
		assertTrue(boxes[0].mBody.getPosition().y < 0);
		for (int i = 1; i < 4; i++)
			assertEquals(1.5f, boxes[i].mBody.getPosition().y, 0.05f);
		assertTrue(boxes[4].mBody.getPosition().y < 0);
	}

	@Test
	public void svgPathsBecomeStretchedSegmentsAndTheFurthestXIsTheRoadEnd()
	{
		start();
		emptyLevel();
		Gdx.files.local("target/test-road.svg").writeString(
				"<svg><path d=\"M 0,0 L 10,0 l 5,-2 M 20,4 25,4\"/><g><path d=\"m1 1 2 0\"/></g></svg>", false);
		// With a stretch of 2 in x and 3 in y and an offset of (-5, -10), a point (x, y) maps to
		// (2x - 5, -3y - 10). So L 10,0 gives (15, -10), and the relative l 5,-2 ends at (25, -4).
		// M 20,4 25,4 starts a new segment, from 35 to 45 at y -22. The m inside the group gives
		// -3 to 1 at y -13. roadEnd is the largest x, 45.
		Svg.importLineDrawing("target/test-road.svg", 1, 0, 1, 2, 3, -5, -10);
		assertEquals(new HashSet<String>(java.util.Arrays.asList("-5 -10 15 -10", "15 -10 25 -4", "35 -22 45 -22", "-3 -13 1 -13")), segments());
		assertEquals(45, Svg.roadEnd, 1e-4);
	}

	@Test
	public void truckComesToRestOnItsWheelsAndGasAndBrakeDriveIt()
	{
		start();
		toShop();
		frames(180);
		for (Obstacle w : Truck.wheel)
			assertEquals(10.5f, w.mBody.getPosition().y - w.getHeight() / 2, 0.1f);
		assertEquals(0, Truck.truck.mBody.getLinearVelocity().len(), 0.05f);

		play(1);
		frames(120);
		float x = Truck.heroTruck.mBody.getPosition().x;
		// Holding the lower right moves the truck more than 2 units forward in a second. Releasing
		// turns off the first joint's motor. Holding the lower left for four seconds moves it more
		// than 1 unit back.
		input.touchDown(430, 290, 0, 0);
		frames(60);
		assertTrue(Truck.heroTruck.mBody.getPosition().x > x + 2);
		input.touchUp(430, 290, 0, 0);
		assertFalse(Truck.jd[0].enableMotor);
		x = Truck.heroTruck.mBody.getPosition().x;
		input.touchDown(50, 290, 0, 0);
		frames(240);
		assertTrue(Truck.heroTruck.mBody.getPosition().x < x - 1);
	}

	@Test
	public void junkFallsOnItsLayerPlaysItsSoundAndCanBeDraggedInTheYard()
	{
		start();
		Score.saveItemUnlock(45, 1);
		toShop();
		Obstacle junk = MyLolGame.item[45];
		// Junk in the yard has z-index -1 and falls more than 40 units in four seconds; in a race
		// every loaded piece is drawn at 2.
		assertEquals(-1, junk.mZIndex);
		float y = junk.mBody.getPosition().y;
		frames(240);
		assertTrue(junk.mBody.getPosition().y < y - 40);
		// The sound is replaced by a mock so that the play() on release can be verified.
		junk.mTouchSound = mock(Sound.class);
		Vector3 from = Level.mGameCam.project(new Vector3(junk.mBody.getPosition(), 0));
		Vector3 to = Level.mGameCam.project(new Vector3(0, 20, 0));
		// project() measures y from the bottom, so 320 minus it gives the touch y from the top of
		// the 320-high screen. Dragging puts the body at (0, 20) to within 0.2.
		input.touchDown((int) from.x, 320 - (int) from.y, 0, 0);
		input.touchDragged((int) to.x, 320 - (int) to.y, 0);
		assertEquals(0, junk.mBody.getPosition().x, 0.2f);
		assertEquals(20, junk.mBody.getPosition().y, 0.2f);
		input.touchUp((int) to.x, 320 - (int) to.y, 0, 0);
		verify(junk.mTouchSound).play();

		play(1);
		for (int i = 0; i < MyLolGame.maxItem; i++)
			if (MyLolGame.usedItem[i] == 1)
				assertEquals(2, MyLolGame.item[i].mZIndex);
	}

	@Test
	public void cityBoyCarAndOpponentTruckDriveOnTheirOwn()
	{
		start();
		play(0);
		play(1);
		// Neither vehicle gets any input, yet both must move more than 2 units right in two
		// seconds, and the first joint's motor stays on.
		Truck2 car = Truck2.make(60, -9.5f, 6, 2.5f, "body1.png", false, 1);
		Truck opponent = Truck.make(100, -7, 10, 5, 0, false);
		frames(120);
		assertTrue(car.getXPosition() > 62);
		assertTrue(opponent.getXPosition() > 102);
		assertTrue(Truck.jd[0].enableMotor);
	}

	@Test
	public void opponentsGetSledAndRiderNumbersNobodyHas()
	{
		// The player has sled 1 and rider 1, and the opponents start at 0. Three draws each must
		// give numbers that differ from one another and from 1, and are never 0, sled 16 or rider
		// 19.
		MyLolGame.sledNumber = 1;
		MyLolGame.riderNumber = 1;
		MyLolGame.opponent1sledNum = MyLolGame.opponent2sledNum = MyLolGame.opponent3sledNum = 0;
		MyLolGame.opponent1riderNum = MyLolGame.opponent2riderNum = MyLolGame.opponent3riderNum = 0;
		for (int i = 0; i < 3; i++)
		{
			Truck.chooseSledNum();
			Truck.chooseRiderNum();
		}
		Set<Integer> sleds = new HashSet<Integer>(java.util.Arrays.asList(1, MyLolGame.opponent1sledNum, MyLolGame.opponent2sledNum, MyLolGame.opponent3sledNum));
		Set<Integer> riders = new HashSet<Integer>(java.util.Arrays.asList(1, MyLolGame.opponent1riderNum, MyLolGame.opponent2riderNum, MyLolGame.opponent3riderNum));
		assertEquals(4, sleds.size());
		assertEquals(4, riders.size());
		assertFalse(sleds.contains(0) || sleds.contains(16) || riders.contains(0) || riders.contains(19));
	}

	@Test
	public void timerTriggerObjectsMoveGoAndAreDefeated()
	{
		start();
		play(0);
		play(62);
		Level.setTimerTrigger(1, 0);
		passTime(0);
		// The last sprite after the trigger is the touchable enemy; touching it removes it from
		// mSprites.
		Enemy touchable = (Enemy) Level.mSprites.get(Level.mSprites.size() - 1);
		tap(240, 160);
		tap(touchable);
		assertFalse(Level.mSprites.contains(touchable));
		passTime(3);
		// Three seconds later the last three sprites are a destination, an enemy and a goodie, in
		// that order. The destination moves at -0.5 in x and the goodie at 5.
		int n = Level.mSprites.size();
		Goodie goodie = (Goodie) Level.mSprites.get(n - 1);
		Enemy enemy = (Enemy) Level.mSprites.get(n - 2);
		Destination destination = (Destination) Level.mSprites.get(n - 3);
		assertEquals(-0.5f, destination.mBody.getLinearVelocity().x, 1e-4);
		assertEquals(5, goodie.mBody.getLinearVelocity().x, 1e-4);
		enemy.defeat(true);
		assertFalse(Level.mSprites.contains(enemy));
	}

	@Test
	public void heroCollectsAGoodieItTouches()
	{
		start();
		play(0);
		play(1);
		frames(60);
		Vector2 p = Truck.heroTruck.mBody.getPosition();
		// A goodie centred on the truck is collected within two frames and removed. The count
		// stays at 1 after two more frames, so it is counted once.
		Goodie g = Goodie.makeAsCircle(p.x - 1, p.y - 1, 2, 2, "blueball.png");
		frames(2);
		assertEquals(1, Score.getGoodiesCollected1());
		assertFalse(Level.mSprites.contains(g));
		frames(2);
		assertEquals(1, Score.getGoodiesCollected1());
	}
}
