/*
 * Runs the whole game inside a unit test. The static block installs fake and headless libGDX
 * services once per JVM, and start and restart build a new game. The other methods feed the game
 * frames, time and touches. Work posted to the app waits in posted and runs only inside frames, so
 * a test decides when Timer tasks take effect. Preferences go to one temp file per start, so
 * restart keeps progress and start wipes it.
 */
package edu.ralnono.cse.lol;

import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.redneck.MyLolGame;

/**
 * Runs the game on the test thread without a window: GL, graphics, input and the application are
 * mocked; files, Box2D, fonts, Timer and Preferences are real. Frames run only when a test asks.
 */
public class Harness
{
	static final List<Runnable> posted = new ArrayList<Runnable>();
	static final List<Integer> requests = new ArrayList<Integer>();
	static Application app;
	static InputProcessor input;
	static MyLolGame game;
	static File prefsFile;

	static
	{
		HeadlessNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Gdx.input = mock(Input.class);
		// This keeps whatever input processor the game installs, so tap can call it directly.
		doAnswer(i -> input = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		Graphics g = mock(Graphics.class);
		when(g.getWidth()).thenReturn(480);
		when(g.getBackBufferWidth()).thenReturn(480);
		when(g.getHeight()).thenReturn(320);
		when(g.getBackBufferHeight()).thenReturn(320);
		when(g.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = g;
		// Shader compile and link checks must report success, and create or gen calls return 1, so
		// every created GL object gets a nonzero handle. All other calls return Mockito defaults.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, i -> {
			String name = i.getMethod().getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
			{
				int pname = i.getArgument(1);
				((IntBuffer) i.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : RETURNS_DEFAULTS.answer(i);
		});
		app = mock(Application.class);
		Gdx.app = app;
		doAnswer(i -> {
			synchronized (posted)
			{
				return posted.add(i.getArgument(0));
			}
		}).when(app).postRunnable(any());
		// Each request builds a new store on the current prefsFile, so the new file from start
		// gives empty progress.
		when(app.getPreferences(anyString())).thenAnswer(i -> new HeadlessPreferences(Gdx.files.absolute(prefsFile.getPath())));
	}

	/**
	 * Starts the game on the desktop layout with no progress saved; it shows the splash
	 */
	static void start()
	{
		try
		{
			prefsFile = File.createTempFile("prefs", ".xml");
			// Only the unique name is wanted. Deleting the file makes the store start empty.
			prefsFile.delete();
			prefsFile.deleteOnExit();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		MyLolGame.isAndroid = false;
		restart();
	}

	/**
	 * Starts the game again on the same saved progress
	 */
	static void restart()
	{
		// Timer tasks left from the previous game are dropped, so they cannot fire into the new
		// one.
		Timer.instance().clear();
		synchronized (posted)
		{
			posted.clear();
		}
		requests.clear();
		clearInvocations(app);
		// Whatever the game passes to this callback lands in requests, where tests can read it.
		game = new MyLolGame(requests::add);
		game.create();
		frames(1);
	}

	/**
	 * Runs the posted work, then renders a frame, n times
	 */
	static void frames(int n)
	{
		for (int f = 0; f < n; f++)
		{
			List<Runnable> run;
			synchronized (posted)
			{
				// The list is copied and cleared under the lock and then run outside it, so work
				// posted during the run waits for the next frame.
				run = new ArrayList<Runnable>(posted);
				posted.clear();
			}
			for (Runnable r : run)
				r.run();
			game.render();
		}
	}

	/**
	 * Lets the timers act as if the seconds had passed, then runs a frame
	 */
	static void passTime(float seconds)
	{
		// Shifting every task back by the given seconds makes it due now. Restarting the timer
		// wakes it to post those tasks, and the sleep gives it time to do so before the frame runs
		// them.
		Timer.instance().delay(-(long) (seconds * 1000));
		Timer.instance().stop();
		Timer.instance().start();
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
		}
		frames(1);
	}

	/**
	 * Opens the level with the given number, as the game does
	 */
	static void play(int level)
	{
		game.doPlayLevel(level);
		frames(1);
	}

	/**
	 * Opens the truck shop as a player does: the menu's play button, then a touch on the help
	 */
	static void toShop()
	{
		play(0);
		tapWorld(6, 9);
		tap(240, 160);
	}

	/**
	 * Starts the highest unlocked race from the shop: select, select, race
	 */
	static void race()
	{
		toShop();
		for (int i = 0; i < 3; i++)
			tap(395, 95);
	}

	/**
	 * Gives an empty level with the game's gravity, shown on the screen
	 */
	static void emptyLevel()
	{
		Level.configure(100, 100);
		Physics.configure(0, -15);
		game.setScreen(Level.sCurrent);
	}

	/**
	 * Touches and releases the screen at x, y in screen pixels from the bottom left
	 */
	static void tap(int x, int y)
	{
		// Input counts y down from the top of the 320-pixel screen, so y is flipped.
		input.touchDown(x, 320 - y, 0, 0);
		input.touchUp(x, 320 - y, 0, 0);
		frames(1);
	}

	/**
	 * Touches and releases the world at x, y in metres
	 */
	static void tapWorld(float x, float y)
	{
		// project turns metres into screen pixels counted from the bottom left, which is what tap
		// expects.
		Vector3 v = Level.mGameCam.project(new Vector3(x, y, 0));
		tap((int) v.x, (int) v.y);
	}

	/**
	 * Touches the centre of a sprite
	 */
	static void tap(PhysicsSprite s)
	{
		tapWorld(s.mBody.getPosition().x, s.mBody.getPosition().y);
	}
}
