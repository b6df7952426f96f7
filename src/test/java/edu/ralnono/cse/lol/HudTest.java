/*
 * Checks touch routing and the HUD controls by driving the game through Harness. recorder builds a
 * 100 by 100 entity that logs its down, hold and up calls, so the log shows which entity a touch
 * reached and in what order. Each test opens a level, adds controls, then presses, holds and
 * releases at screen pixels. It then checks the game state, the timers and the log.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.Harness.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.redneck.MyLolGame;

/**
 * The heads-up display: which entity a touch reaches, and the game's controls
 */
public class HudTest
{
	/** An entity that writes what happens to it into the log */
	static Controls.HudEntity recorder(final String name, int x, final List<String> log)
	{
		return new Controls.HudEntity("x.png", x, 0, 100, 100)
		{
			@Override
			void onDownPress(Vector3 v)
			{
				log.add(name + " down");
			}

			@Override
			void onHold(Vector3 v)
			{
				log.add(name + " hold");
			}

			@Override
			void onUpPress()
			{
				log.add(name + " up");
			}
		};
	}

	@Test
	public void aTouchReachesTheLastAddedTouchableEntityUnderItThenTheSprites()
	{
		start();
		play(-2);
		List<String> log = new ArrayList<String>();
		Level.sCurrent.mControls.add(recorder("a", 0, log));
		Level.sCurrent.mControls.add(recorder("b", 50, log));
		Controls.addImage(0, 0, 200, 100, "x.png");
		// y 270 from the top is 50 from the bottom. x 70 lies over both a (0 to 100) and b (50 to
		// 150), and b, added last, takes the touch. The image covers the point as well but takes
		// no touch.
		input.touchDown(70, 270, 0, 0);
		// Two frames while the touch is held give the two hold entries.
		frames(2);
		input.touchUp(70, 270, 0, 0);
		// x 20 lies only over a, so a gets the down and the up.
		tap(20, 50);
		assertEquals(asList("b down", "b hold", "b hold", "b up", "a down", "a up"), log);

		Obstacle back = Obstacle.makeAsBox(0, 0, 4, 4, "");
		// The trigger needs one goodie of the first kind. With none collected, the first touch
		// leaves the game on level -2.
		back.setTouchTrigger(41, 1, 0, 0, 0, true);
		tapWorld(2, 2);
		assertEquals(-2, game.mCurrLevelNum);
		Score.goodiesCollected[0] = 1;
		tapWorld(2, 2);
		// Once the threshold is met, the same touch fires trigger 41, and the game ends up on
		// level -1.
		assertEquals(-1, game.mCurrLevelNum);
	}

	@Test
	public void handlersMayClearTheHudAndSwitchLevelDuringATouch()
	{
		start();
		play(-2);
		Level bank = Level.sCurrent;
		bank.mControls.add(new Controls.HudEntity("x.png", 0, 0, 100, 100)
		{
			@Override
			void onDownPress(Vector3 v)
			{
				// Clearing the HUD during a down press, and switching level on release, must not
				// break the touch that is in progress.
				Level.sCurrent.mControls.clear();
			}

			@Override
			void onUpPress()
			{
				game.doPlayLevel(0);
			}
		});
		input.touchDown(50, 270, 0, 0);
		frames(1);
		input.touchUp(50, 270, 0, 0);
		frames(1);
		assertEquals(0, game.mCurrLevelNum);
		assertNotSame(bank, Level.sCurrent);
	}

	@Test
	public void shopArrowsBlinkAndChangeTheTruckAndItsPrice()
	{
		start();
		toShop();
		Timer.instance().clear();
		// The blink starts from a known state: after 0.5 s the arrow's image is gone, and after
		// another 0.5 s it is back.
		Controls.nextBlink = 0;
		Controls.nextTimer();
		passTime(0.5f);
		assertNull(Controls.nextChoiceButton.mImage);
		passTime(0.5f);
		assertNotNull(Controls.nextChoiceButton.mImage);

		Truck first = Truck.truck;
		// x 440 selects the next truck, which shows a price of 1500 coins. x 350 goes back to
		// truck 1, which shows no price.
		tap(440, 172);
		assertEquals(2, MyLolGame.sledNumber);
		assertNotSame(first, Truck.truck);
		assertEquals(1500, MyLolGame.coinAmount);
		tap(350, 172);
		assertEquals(1, MyLolGame.sledNumber);
		assertFalse(MyLolGame.coinDisplayed);
	}

	@Test
	public void turboRotateAndTriggerControlsAnswerTheirPresses()
	{
		start();
		play(0);
		// The menu, level 0, opens before race 79, and the 30 frames let the race settle.
		play(79);
		frames(30);
		Controls.addTurboButton(125, 5, 225, 55, "pbx1.png");
		tap(200, 30);
		assertTrue(Truck.turbo);
		assertEquals(1, Controls.turboNum);
		// Turbo raises the first joint's motor speed by 5. Within 2 seconds turbo is over and that
		// motor is off.
		assertEquals(Truck.rjMotorSpeed + 5, Truck.jd[0].motorSpeed, 0);
		passTime(2);
		assertFalse(Truck.turbo);
		assertFalse(Truck.jd[0].enableMotor);

		Controls.addRotateButton(0, 100, 60, 60, "x.png", 1, MyLolGame.h);
		// y 190 from the top is 130 from the bottom, inside the button's range of 100 to 160. The
		// press alone spins the hero truck at 4 rad/s, with no frame needed.
		input.touchDown(30, 190, 0, 0);
		assertEquals(4, Truck.heroTruck.mBody.getAngularVelocity(), 1e-4);
		frames(3);
		assertTrue(Level.rateA > Level.rateIncrease);
		input.touchUp(30, 190, 0, 0);
		// Releasing the button sets rateA back to zero.
		assertEquals(0, Level.rateA, 0);

		Controls.addTriggerControl(400, 100, 60, 60, "x.png", 747);
		tap(430, 130);
		// Trigger 747 opens the pause scene with the current score as its only text.
		assertEquals(asList("Current score 0"), PauseScene.texts);
		assertTrue(PauseScene.showing);
	}

	@Test
	public void infoHelpersDrawAndTheirTimersRun()
	{
		start();
		play(0);
		play(1);
		Hero[] others = new Hero[3];
		for (int i = 0; i < 3; i++)
		{
			others[i] = new Hero(1, 1, "");
			// One rival at x 500 and two at -10 leave the hero in second place once the HUD timer
			// has run.
			others[i].setBoxPhysics(1, 0, 0, BodyType.StaticBody, false, i == 0 ? 500 : -10, 50);
		}
		MyLolGame.h2 = others[0];
		MyLolGame.h3 = others[1];
		MyLolGame.h4 = others[2];
		Controls.addFPS(5, 100, "Halogen.ttf", 255, 255, 0, 14);
		Controls.addDistanceMeter("m", 5, 80, "Halogen.ttf", 0, 0, 0, 14, MyLolGame.h);
		Controls.addPositionIndicator(5, 60, "Halogen.ttf", 0, 0, 0, 14);
		Controls.hudTimer();
		Controls.addLevelInfo("Go!", 200, "Halogen.ttf", 0, 0, 0, 20, true);
		Controls.addRampageImage(100, 100, 50, 50, "x.png");
		Controls.addLoadingImage(300, 100, 50, 50, "loading.png");
		frames(1);
		assertEquals(1, Controls.numberOfFPS);
		// After one frame, the distance meter has written the hero's x, truncated to whole metres,
		// into the score.
		assertEquals((int) MyLolGame.h.getXPosition(), Level.sCurrent.mScore.mDistance);
		passTime(1);
		assertEquals(2, Controls.placeNumber);
		// Another 2.1 seconds takes the level info and the rampage image off the HUD and leaves
		// the truck's angular damping at 50.
		passTime(2.1f);
		assertFalse(Level.sCurrent.mControls.contains(Controls.levelInfo));
		assertFalse(Level.sCurrent.mControls.contains(Controls.rampageImage));
		assertEquals(50, Truck.heroTruck.mBody.getAngularDamping(), 0);
		input.touchDown(325, 195, 0, 0);
		// 325, 195 from the top lands on the loading image at 300 to 350 and 100 to 150 from the
		// bottom, and nothing is held afterwards.
		assertNull(Level.sCurrent.mHeld);
	}
}
