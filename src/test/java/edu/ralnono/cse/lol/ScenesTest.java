/*
 * Drives the splash, menu, help, bank and pause scenes with taps, then checks the screen, the
 * level number and the host requests the Harness records in requests. requests holds the number of
 * each request in the order it was sent, so tests clear it before the taps they check. Some tests
 * set MyLolGame flags such as isAndroid, isPostScene or waitIsShowing before play(), because
 * play() builds the scene from them.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.Harness.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solmenex.redneck.MyLolGame;

/**
 * The splash, the menu, the help scenes, the backgrounds and the host's services
 */
public class ScenesTest
{
	@Test
	public void splashAsksForItsAdThenShowsTheMenuThreeSecondsLater()
	{
		start();
		assertTrue(game.getScreen() instanceof Splash);
		// A first run records one request, 7, as soon as the splash is up.
		assertEquals(asList(7), requests);
		// The splash is still up after 2.4 s; by 3.1 s it has been replaced by level 0, and that
		// level is the live Level.
		passTime(2.4f);
		assertTrue(game.getScreen() instanceof Splash);
		passTime(0.7f);
		assertEquals(0, game.mCurrLevelNum);
		assertSame(Level.sCurrent, game.getScreen());
	}

	@Test
	public void splashAsksForNoAdOnceNoAdsWasBought()
	{
		start();
		// The adFree preference is written and flushed, then the game is restarted, which shows
		// the splash reads it at start: no request is recorded.
		Gdx.app.getPreferences("redneck").putInteger("adFree", 23).flush();
		restart();
		assertEquals(asList(), requests);
	}

	@Test
	public void menuButtonsOpenTheirScenesAndSendTheirRequests()
	{
		start();
		play(0);
		requests.clear();
		tapWorld(25.5f, 12);
		tapWorld(28, 30);
		assertEquals(asList(1, 5), requests);
		tapWorld(25.5f, 6);
		// app is a mock, so verify proves that this button reached exit().
		verify(app).exit();
		tapWorld(25.5f, 20);
		assertEquals(-2, game.mCurrLevelNum);
		play(0);
		tapWorld(6, 9);
		assertTrue(game.getScreen() instanceof HelpLevel);
		// Any tap in a help scene leaves it for level -1.
		tap(240, 160);
		assertEquals(-1, game.mCurrLevelNum);
	}

	@Test
	public void androidLayoutSendsMoreGamesRateOfferWallVideoAndTheScreenshot()
	{
		start();
		// Set before play(0) so that the menu is built with the Android layout, whose buttons sit
		// at other world positions.
		MyLolGame.isAndroid = true;
		play(0);
		requests.clear();
		tapWorld(-13, 18);
		tapWorld(25.5f, 13.5f);
		play(-1);
		tapWorld(12.25f, 21.25f);
		tapWorld(15.5f, 21.25f);
		MyLolGame.isPostScene = true;
		MyLolGame.lostRace = false;
		play(-1);
		// cameraTimer is set before the tap; delete() returning true proves that screenshot.png
		// was written to the working directory, and it also removes the file.
		MyLolGame.cameraTimer = 4;
		tap(457, 294);
		// The order matters: two menu taps, two taps at level -1, then the post-race tap, which
		// sends two requests.
		assertEquals(asList(2, 3, 8, 19, 21, 8, 17), requests);
		File shot = new File("screenshot.png");
		assertTrue(shot.delete());
	}

	@Test
	public void helpScenesShowTheirPictures()
	{
		start();
		for (int n = 1; n <= 6; n++)
		{
			game.doHelpLevel(n);
			frames(1);
			// Each help scene from 1 to 6 must hold exactly one picture after one frame.
			assertEquals(1, HelpLevel.sCurrent.mPictures.size());
		}
	}

	@Test
	public void everySceneHasItsLayersWhichMoveWithTheCamera()
	{
		start();
		for (int level : new int[] { 0, -1, 1 })
		{
			play(level);
			assertEquals(3, Background.mLayers.size());
		}
		play(-2);
		assertEquals(1, Background.mLayers.size());
		// Level -2 has a single layer and a background colour whose red is 1.
		assertEquals(1, Background.color.r, 0);

		Background.mLayers.clear();
		// With a factor of 0.5 and the camera at x 30, the 480-pixel image is drawn twice, at -150
		// and at 330 (480 apart), tiling the view. verifyNoMoreInteractions fails the test on any
		// extra draw.
		Background.addHorizontalLayer(.5f, 0, "bg1.jpg", -16, 480, 320);
		OrthographicCamera cam = new OrthographicCamera(48, 32);
		cam.position.set(30, 99, 0);
		SpriteBatch sb = mock(SpriteBatch.class);
		Background.render(sb, cam, 480, 320);
		verify(sb).draw(any(TextureRegion.class), eq(-150f), eq(0f), eq(480f), eq(320f));
		verify(sb).draw(any(TextureRegion.class), eq(330f), eq(0f), eq(480f), eq(320f));
		verifyNoMoreInteractions(sb);
	}

	@Test
	public void bankStripsAskTheHostAndTheBackArrowReturnsToTheShop()
	{
		start();
		MyLolGame.waitIsShowing = false;
		play(-2);
		requests.clear();
		// Of the two taps on the bank strips only one request, 4, is recorded, and controlImage
		// stays among the level's controls.
		tapWorld(20, 22.75f);
		tapWorld(20, 18);
		assertEquals(asList(4), requests);
		assertTrue(Level.sCurrent.mControls.contains(Controls.controlImage));
		tapWorld(27.5f, 29.75f);
		assertEquals(-1, game.mCurrLevelNum);
	}

	@Test
	public void timerTriggerShowsThePauseSceneWhichHoldsTheWorldUntilATouch()
	{
		start();
		play(0);
		// Level 62 is entered from the menu; the loop then finds the first loaded piece so that
		// its fall can be watched.
		play(62);
		int piece = 0;
		while (MyLolGame.usedItem[piece] == 0)
			piece++;
		Level.setTimerTrigger(0, 1);
		passTime(1);
		assertTrue(PauseScene.showing);
		float y = MyLolGame.item[piece].mBody.getPosition().y;
		frames(10);
		// While the pause scene shows, ten frames leave the piece's y unchanged. After the tap
		// closes it, ten more frames move it by more than 0.01.
		assertEquals(y, MyLolGame.item[piece].mBody.getPosition().y, 0);
		tap(240, 160);
		assertFalse(PauseScene.showing);
		frames(10);
		assertNotEquals(y, MyLolGame.item[piece].mBody.getPosition().y, 0.01);

		passTime(3);
		assertEquals(asList("Touch the enemy and it will go away"), PauseScene.texts);
		// The same trigger set again, followed by play(1), shows no pause scene in level 1 after a
		// second.
		Level.setTimerTrigger(0, 1);
		play(1);
		passTime(1);
		assertFalse(PauseScene.showing);
	}
}
