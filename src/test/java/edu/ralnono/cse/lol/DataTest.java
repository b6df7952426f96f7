/*
 * Checks the game's data against its code. The first test checks that every file Media registered
 * exists and that the names the code asks for resolve. The second test opens each race level and
 * checks where its road starts and ends.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.Harness.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;

/**
 * The game's data: every registered file and every road
 */
public class DataTest
{
	@Test
	public void nameResourcesLoadsEveryRegisteredFileAndTheNamesTheCodeUses()
	{
		start();
		List<String> names = new ArrayList<String>(Media.images.keySet());
		names.addAll(Media.sounds.keySet());
		names.addAll(Media.tunes.keySet());
		for (String name : names)
			assertTrue(name, Gdx.files.internal(name).exists());
		for (String name : new String[] { "lock.png", "wheel2.png", "body1.png", "pbx0.png", "pbx1.png", "story1.png", "story2.png", "story5.png",
				"story8.png", "redball.png", "mustardball.png", "blueball.png", "colorstar.png" })
			assertNotNull(name, Media.getImage(name));
		assertEquals(5, Media.getImage("cityBoyFire.png").length);
		assertNotNull(Media.getSound("smash.mp3"));
		assertNotNull(Media.getSound("revUp.mp3"));
		assertNotNull(Media.getFont("Halogen.ttf", 20));
	}

	@Test
	public void everyRaceRoadStartsTenMetresDownAndEndsInsideItsLevel()
	{
		start();
		play(0);
		// The menu, level 0, opens first, and then levels 1 to 101 are opened in turn.
		for (int level = 1; level <= 101; level++)
		{
			play(level);
			float startX = Float.MAX_VALUE;
			String start = null;
			for (String segment : SpritesTest.segments())
			{
				String[] v = segment.split(" ");
				if (Float.parseFloat(v[0]) < startX)
				{
					startX = Float.parseFloat(v[0]);
					start = v[1];
				}
			}
			// Of the space-separated segment strings, the one with the smallest first value must
			// have exactly the text -10 as its second value.
			assertEquals("level " + level, "-10", start);
			// Level n's road must end before 400 times (n + 1) metres, so level 1 must end before
			// 800.
			assertTrue("level " + level, Svg.roadEnd < 400 * (level + 1));
		}
	}
}
