/*
 * Checks the progress Score keeps (coins, unlocked level, lives, sled and item unlocks) and how
 * shop taps, race() and level endings change it. Values are read back through Score, some after
 * restart(), to show that they last beyond a run.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.Harness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.solmenex.redneck.MyLolGame;

/**
 * Progress kept across runs, the shop's prices and purchases, and the end of a level
 */
public class ScoreTest
{
	@Test
	public void aFirstRunHasNoCoinsLevelOneAndThreeLivesAndPurchasesSurviveARestart()
	{
		start();
		assertEquals(0, Score.readCoins());
		assertEquals(1, Score.readUnlocked());
		assertEquals(3, Score.readLives());
		Score.saveCoins(2000);
		toShop();
		// With 2000 coins, the shop tap and the world tap buy sled 2; 500 coins remain after the
		// restart, so it cost 1500.
		tap(440, 172);
		tapWorld(-3.2f, 16.5f);
		restart();
		assertEquals(500, Score.readCoins());
		assertEquals(1, Score.readSledUnlock(2));
	}

	@Test
	public void lockedSpeedAndHomeShowTheirPriceAndTooFewCoinsOpenTheBank()
	{
		start();
		toShop();
		// Stepping through locked options shows their prices in coinAmount: 500, then 6000. One
		// more step, with too few coins, opens level -2.
		tap(395, 95);
		tap(440, 172);
		assertEquals(500, MyLolGame.coinAmount);
		tap(350, 172);
		assertFalse(MyLolGame.coinDisplayed);
		tap(395, 95);
		tap(440, 172);
		assertEquals(6000, MyLolGame.coinAmount);
		tap(395, 95);
		assertEquals(-2, game.mCurrLevelNum);
	}

	@Test
	public void raceButtonPlaysWhileLivesLastThenBuysALifeThenGoesBackToTheShop()
	{
		start();
		Score.saveUnlocked(3);
		race();
		assertEquals(3, game.mCurrLevelNum);
		// With no lives and 1500 coins, race() buys one life for 1000 and enters level 3. With no
		// lives and only 500 coins, it goes to level -1.
		Score.saveLives(0);
		Score.saveCoins(1500);
		race();
		assertEquals(3, game.mCurrLevelNum);
		assertEquals(1, Score.readLives());
		assertEquals(500, Score.readCoins());
		Score.saveLives(0);
		race();
		assertEquals(-1, game.mCurrLevelNum);
	}

	@Test
	public void homeStepShowsThatHomesJunk()
	{
		start();
		Score.saveItemUnlock(40, 1);
		Score.saveItemUnlock(41, 1);
		// Only unlock value 1 counts as home: item 41 appears in the yard, while item 42, saved
		// with value 2, does not.
		Score.saveItemUnlock(42, 2);
		toShop();
		assertTrue(Level.mSprites.contains(MyLolGame.item[41]));
		assertFalse(Level.mSprites.contains(MyLolGame.item[42]));
		tap(395, 95);
		tap(395, 95);
		// After two steps junkNum is 2, matching the two pieces saved with value 1; item 42 still
		// reads 0 under value 1.
		assertEquals(2, MyLolGame.junkNum);
		assertEquals(0, Score.readItemUnlock(42, 1));
	}

	@Test
	public void aWinUnlocksTheNextLevelOnlyFromTheHighestAndALossCostsALifeNotBelowZero()
	{
		start();
		play(0);
		play(1);
		Score.endLevel(true);
		assertEquals(2, Score.readUnlocked());
		assertEquals(-1, game.mCurrLevelNum);
		assertTrue(MyLolGame.isPostScene);
		assertFalse(MyLolGame.lostRace);
		// Winning level 1 again while level 2 is already unlocked leaves the unlocked level at 2;
		// only a win at the highest level raises it.
		play(1);
		Score.endLevel(true);
		assertEquals(2, Score.readUnlocked());
		play(2);
		Score.endLevel(false);
		assertEquals(2, Score.readLives());
		assertTrue(MyLolGame.lostRace);
		assertEquals(-1, game.mCurrLevelNum);
		// A loss at zero lives still reads 0, not -1.
		Score.saveLives(0);
		play(2);
		Score.endLevel(false);
		assertEquals(0, Score.readLives());
	}

	@Test
	public void pauseInARaceReplaysItAndTakesBackStompCoins()
	{
		start();
		play(0);
		play(1);
		Score.saveCoins(100);
		Truck2.stompCoins = 50;
		// With 100 coins and 50 stomp coins, this tap restarts level 1 racing, leaves 50 coins and
		// keeps all three lives.
		tap(460, 305);
		assertEquals(1, game.mCurrLevelNum);
		assertTrue(Level.isRacing);
		assertEquals(50, Score.readCoins());
		assertEquals(3, Score.readLives());
	}

	@Test
	public void delayLevelEndLosesThreeSecondsLaterOnce()
	{
		start();
		play(0);
		play(1);
		// Called twice, yet after 3.1 s and then 3 s more only one life is lost (3 to 2), and
		// level 1 is still running at 2.4 s.
		Score.delayLevelEnd();
		Score.delayLevelEnd();
		passTime(2.4f);
		assertEquals(1, game.mCurrLevelNum);
		passTime(0.7f);
		assertEquals(-1, game.mCurrLevelNum);
		assertEquals(2, Score.readLives());
		passTime(3);
		assertEquals(2, Score.readLives());
	}
}
