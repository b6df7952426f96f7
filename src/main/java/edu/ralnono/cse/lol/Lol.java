/*
 * Base class of a libGDX game built on this framework. create runs the setup in order: it records
 * the game in sGame, reads both configurations, makes the shared SpriteBatch and a pixel camera,
 * then loads resources and shows the splash. doPlayLevel and doHelpLevel set the current number,
 * let the subclass build the scene through its hook, and show what that hook made. The other
 * abstract methods are callbacks that the level, physics and controls call as things happen.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The base of a game: it names the resources, shows the splash, and plays levels and help scenes.
 * The game overrides the hooks to build its scenes and to react to what happens in them.
 */
public abstract class Lol extends Game
{
	/** The game that is running */
	public static Lol sGame;
	/** The screen size and number of help scenes */
	public LolConfiguration mConfig;
	/** The settings of the level chooser */
	public ChooserConfiguration mChooserConfig;
	/** The number of the level that plays */
	public int mCurrLevelNum;
	/** The number of the help scene that shows */
	int mCurrHelpNum;
	/** Draws every screen */
	SpriteBatch mBatch;
	/** The camera that draws in screen pixels, origin at the bottom left */
	OrthographicCamera mScreenCam;

	/**
	 * Sets the game up and shows the splash
	 */
	@Override
	public void create()
	{
		// Set first: Level, HelpLevel and Physics reach the game through Lol.sGame, and the Level
		// constructor reads mConfig.
		sGame = this;
		mConfig = lolConfig();
		mChooserConfig = chooserConfig();
		mBatch = new SpriteBatch();
		mScreenCam = new OrthographicCamera(mConfig.getScreenWidth(), mConfig.getScreenHeight());
		// Centring the camera on half the screen puts pixel (0, 0) at the bottom left. For 480 ×
		// 320 the centre is (240, 160).
		mScreenCam.position.set(mScreenCam.viewportWidth / 2, mScreenCam.viewportHeight / 2, 0);
		mScreenCam.update();
		// Resources are loaded before configureSplash, so the splash and later scenes can look
		// images and sounds up by name.
		nameResources();
		configureSplash();
		setScreen(new Splash());
	}

	/**
	 * Builds and shows the level with the given number
	 */
	public void doPlayLevel(int whichLevel)
	{
		// Set before building, so timers set inside configureLevel capture the new number.
		mCurrLevelNum = whichLevel;
		configureLevel(whichLevel);
		// configureLevel must have called Level.configure. setScreen then shows that level, and
		// its show takes the input.
		setScreen(Level.sCurrent);
	}

	/**
	 * Builds and shows the help scene with the given number
	 */
	public void doHelpLevel(int whichScene)
	{
		mCurrHelpNum = whichScene;
		configureHelpScene(whichScene);
		// configureHelpScene must have called HelpLevel.configure, or an older scene (or null) is
		// shown.
		setScreen(HelpLevel.sCurrent);
	}

	/**
	 * Ends the application
	 */
	public void doQuit()
	{
		Gdx.app.exit();
	}

	/** Loads the images, sounds and music */
	abstract public void nameResources();

	/** Sets up the splash screen */
	abstract public void configureSplash();

	/** Builds the level with the given number */
	abstract public void configureLevel(int whichLevel);

	/** Builds the help scene with the given number */
	abstract public void configureHelpScene(int whichScene);

	/** Called when a sprite with a touch trigger is touched */
	abstract public void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity);

	/** Called when a timer set with Level.setTimerTrigger runs out */
	abstract public void onTimerTrigger(int id, int whichLevel);

	/** Called when the hero collides with an obstacle that has a collide trigger */
	abstract public void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero);

	/** Called when an enemy's timer runs out */
	abstract public void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy);

	/** Called when an enemy is defeated */
	abstract public void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy);

	/** Called when an enemy collides with an obstacle that has a collide trigger */
	abstract public void onEnemyCollideTrigger(int id, int whichLevel, Obstacle obstacle, Enemy enemy);

	/** Called when a projectile collides with an obstacle that has a collide trigger */
	abstract public void onProjectileCollideTrigger(int id, int whichLevel, Obstacle obstacle, Projectile projectile);

	/** Called when a level ends, before the next scene is built */
	abstract public void levelCompleteTrigger(int whichLevel, boolean win);

	/** Called when a trigger control is pressed */
	abstract public void onControlPressTrigger(int id, int whichLevel);

	/** Called when the hero's strength changes */
	abstract public void onStrengthChangeTrigger(int whichLevel, Hero hero);

	/** Returns the screen size and number of help scenes */
	abstract public LolConfiguration lolConfig();

	/** Returns the settings of the level chooser */
	abstract public ChooserConfiguration chooserConfig();
}
