/*
 * Keeps the player's saved progress in one Preferences store and decides what happens when a level
 * ends. Every read supplies a default, and every save flushes at once. Ownership flags are stored
 * as 1 under keys built from the item's numbers. endLevel reports the result to the game, then
 * either replays the level or updates unlocks and lives and opens the results level. delayLevelEnd
 * schedules that ending on a Timer and uses mGameOver so it happens only once.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.redneck.MyLolGame;

/**
 * The player's progress, kept across runs, and the end of a level
 */
public class Score
{
	/** Whether the current level is over or about to end */
	public static boolean mGameOver = false;
	/** The goodies of each of the four kinds collected in the current level */
	static int[] goodiesCollected = new int[4];
	/** How far the hero has come, in metres */
	public int mDistance;

	/**
	 * Returns where the progress is kept
	 */
	private static Preferences prefs()
	{
		return Gdx.app.getPreferences("redneck");
	}

	/**
	 * Reads a stored value, or the default when it was never stored
	 */
	private static int read(String key, int defaultValue)
	{
		return prefs().getInteger(key, defaultValue);
	}

	/**
	 * Stores a value at once
	 */
	private static void save(String key, int value)
	{
		// Each save writes the store out on its own, so a run of saves costs one write each.
		prefs().putInteger(key, value).flush();
	}

	/** Returns the player's coins */
	public static int readCoins()
	{
		return read("coins", 0);
	}

	/** Stores the player's coins */
	public static void saveCoins(int coins)
	{
		save("coins", coins);
	}

	/** Returns the highest unlocked level */
	public static int readUnlocked()
	{
		// Level 1 is unlocked even when nothing has been saved.
		return read("unlocked", 1);
	}

	/** Stores the highest unlocked level */
	public static void saveUnlocked(int level)
	{
		save("unlocked", level);
	}

	/** Returns the player's lives */
	public static int readLives()
	{
		// A player with nothing saved starts with three lives.
		return read("lives", 3);
	}

	/** Stores the player's lives */
	public static void saveLives(int lives)
	{
		save("lives", lives);
	}

	/** Returns 1 when the sled is owned */
	public static int readSledUnlock(int sled)
	{
		// Keys join the name and the number directly, so sled 2 is stored under sled2.
		return read("sled" + sled, 0);
	}

	/** Marks the sled as owned */
	public static void saveSledUnlock(int sled)
	{
		save("sled" + sled, 1);
	}

	/** Returns 1 when the rider is owned */
	public static int readRiderUnlock(int rider)
	{
		return read("rider" + rider, 0);
	}

	/** Marks the rider as owned */
	public static void saveRiderUnlock(int rider)
	{
		save("rider" + rider, 1);
	}

	/** Returns 1 when the background (home) is owned */
	public static int readBgUnlock(int background)
	{
		return read("bg" + background, 0);
	}

	/** Marks the background (home) as owned */
	public static void saveBgUnlock(int background)
	{
		save("bg" + background, 1);
	}

	/** Returns 1 when the speed is owned for the sled */
	public static int readSpeedUnlock(int sled, int speed)
	{
		// The underscore keeps pairs apart: sled 1, speed 12 is speed1_12, while sled 11, speed 2
		// is speed11_2.
		return read("speed" + sled + "_" + speed, 0);
	}

	/** Marks the speed as owned for the sled */
	public static void saveSpeedUnlock(int sled, int speed)
	{
		save("speed" + sled + "_" + speed, 1);
	}

	/** Returns 1 when the colour is owned for the sled */
	public static int readColorUnlock(int sled, int color)
	{
		return read("color" + sled + "_" + color, 0);
	}

	/** Marks the colour as owned for the sled */
	public static void saveColorUnlock(int sled, int color)
	{
		save("color" + sled + "_" + color, 1);
	}

	/** Returns 1 when the piece of junk lives at the home, 0 otherwise */
	public static int readItemUnlock(int item, int home)
	{
		// Each item stores a single home, so an item placed at one home reads 0 for every other
		// home. An item never saved reads as placed at home 0.
		return read("item" + item, 0) == home ? 1 : 0;
	}

	/** Stores the home the piece of junk lives at */
	public static void saveItemUnlock(int item, int home)
	{
		save("item" + item, home);
	}

	/** Stores the head value */
	public static void saveHeadUnlock(int value)
	{
		save("head", value);
	}

	/** Stores the shirt value */
	public static void saveShirtUnlock(int value)
	{
		save("shirt", value);
	}

	/** Stores the arm value */
	public static void saveArmUnlock(int value)
	{
		save("arm", value);
	}

	/** Stores the pants value */
	public static void savePantsUnlock(int value)
	{
		save("pants", value);
	}

	/** Stores the shoes value */
	public static void saveShoesUnlock(int value)
	{
		save("shoes", value);
	}

	/** Stores the first-buy value */
	public static void saveFirstBuy(int value)
	{
		save("firstBuy", value);
	}

	/** Returns the no-ads value, which only a host writes (23 when no ads were bought) */
	public static int readAdFree()
	{
		return read("adFree", 0);
	}

	/** Returns the rate-ask value, which only a host writes */
	public static int readRateAsk()
	{
		return read("rateAsk", 0);
	}

	/** Returns the goodies of the first kind collected in the current level */
	public static int getGoodiesCollected1()
	{
		return goodiesCollected[0];
	}

	/**
	 * Ends the level: after a restart the same level plays again; otherwise a win unlocks the next
	 * level when this was the highest, a loss costs a life, and the results show (level -1)
	 */
	public static void endLevel(boolean win)
	{
		int level = Lol.sGame.mCurrLevelNum;
		// This hook runs before the restart check, so it also sees levels that end in a restart.
		Lol.sGame.levelCompleteTrigger(level, win);
		if (Controls.restartLevel)
		{
			Lol.sGame.doPlayLevel(level);
			return;
		}
		// Only a win at the highest unlocked level moves the unlock on: winning level 3 with 3
		// unlocked stores 4, but winning level 2 stores nothing. A loss takes one life, and lives
		// never go below zero.
		if (win && level == readUnlocked())
			saveUnlocked(level + 1);
		else if (!win && readLives() > 0)
			saveLives(readLives() - 1);
		// The flags are set before the results level opens, so it can already read whether the
		// race was lost.
		MyLolGame.lostRace = !win;
		MyLolGame.isPostScene = true;
		Lol.sGame.doPlayLevel(-1);
	}

	/**
	 * Ends the level as a loss three seconds from now, once per level
	 */
	public static void delayLevelEnd()
	{
		// Nothing in this class clears the flag, so further calls do nothing until other code
		// resets it.
		if (mGameOver)
			return;
		mGameOver = true;
		// The delay is given in seconds, so endLevel(false) runs three seconds later and costs a
		// life like any other loss.
		Timer.schedule(new Timer.Task()
		{
			@Override
			public void run()
			{
				endLevel(false);
			}
		}, 3);
	}
}
