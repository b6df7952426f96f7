/*
 * Runs one level as a libGDX screen and input processor. configure makes a new sCurrent and clears
 * the shared sprite list, background and pause text. Physics.configure must then give it a world
 * before the level is shown. Each frame, render steps the world in fixed steps and updates the
 * sprites. It then moves the camera and, during a race, checks the finish. Last it draws the
 * background, the sprites by layer, the heads-up display and the pause text. Touches go first to
 * the pause text, then to the topmost heads-up control, then to the topmost touchable sprite.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.redneck.MyLolGame;

/**
 * One level: its world, sprites, camera and heads-up display. It takes the input while it shows.
 */
public class Level extends InputAdapter implements Screen
{
	/** Pixels per metre at zoom 1 */
	static final float PIXELS_PER_METER = 10;
	/** The seconds of one world step */
	static final float STEP = 1 / 60f;

	/** The level that is playing */
	public static Level sCurrent;
	/** Every sprite of the current level, drawn by z index from -2 to 2 */
	public static final ArrayList<PhysicsSprite> mSprites = new ArrayList<PhysicsSprite>();
	/** The camera that shows the world */
	public static OrthographicCamera mGameCam;
	/** Where the camera looks when it chases nothing */
	public static float initialX, initialY;
	/** The truck's rotation rates and how fast they grow, and the angular damping of opponents */
	public static float rateA, rateB, rateIncrease, regularDamp;
	/** Flip timing and the coins earned from flips */
	public static int flipTimer, flipCoins;
	/** Whether the truck flipped, and whether a race is on */
	public static boolean flipped, isRacing;

	/** The physics world */
	public World mWorld;
	/** The heads-up display, drawn in order */
	public final ArrayList<Controls.HudEntity> mControls = new ArrayList<Controls.HudEntity>();
	/** The score of this level */
	public final Score mScore = new Score();
	/** The width of the level in metres */
	final float mWidth;
	/** The sprite the camera follows, if any */
	PhysicsSprite mChase;
	/** The heads-up entity under a finger, and where the finger is */
	Controls.HudEntity mHeld;
	/**
	 * In screen pixels. touchDragged keeps it current, and render passes it to the held control
	 * each frame.
	 */
	Vector3 mHoldPoint;
	/** The sprite that follows the finger, if any */
	PhysicsSprite mDragged;
	/** Seconds of play the world has not been stepped for yet */
	float mStepTime;

	/**
	 * Creates a level of the given width in metres
	 */
	Level(float width)
	{
		mWidth = width;
		// The viewport is measured in metres: 480 × 320 pixels at 10 pixels per metre shows 48 ×
		// 32 metres. The static camera is replaced for each new level.
		mGameCam = new OrthographicCamera(Lol.sGame.mConfig.getScreenWidth() / PIXELS_PER_METER, Lol.sGame.mConfig.getScreenHeight() / PIXELS_PER_METER);
	}

	/**
	 * Makes a new current level of the given size in metres (the width bounds a chasing camera),
	 * with a new camera, an empty heads-up display, no sprites and no background
	 */
	public static void configure(float width, float height)
	{
		// mWorld stays null here. render steps it, so Physics.configure must run before the level
		// is shown.
		sCurrent = new Level(width);
		mSprites.clear();
		Background.mLayers.clear();
		Background.setColor(0, 0, 0);
		PauseScene.reset();
		// Four fresh goodie counters, all zero, for the touch thresholds.
		Score.goodiesCollected = new int[4];
	}

	/**
	 * Makes the camera follow the sprite's centre plus its camera offset
	 */
	public static void setCameraChase(PhysicsSprite sprite)
	{
		sCurrent.mChase = sprite;
	}

	/**
	 * Calls onTimerTrigger with the id once the seconds have passed, if this level still plays
	 */
	public static void setTimerTrigger(final int id, float seconds)
	{
		final Level level = sCurrent;
		// The level and its number are captured now, so the callback reports the level that set
		// the timer.
		final int levelNum = Lol.sGame.mCurrLevelNum;
		Timer.schedule(new Timer.Task()
		{
			@Override
			public void run()
			{
				// A timer set on an earlier level does nothing once configure has made a new one,
				// even for the same level number.
				if (sCurrent == level)
					Lol.sGame.onTimerTrigger(id, levelNum);
			}
		}, seconds);
	}

	/**
	 * Writes the screen to screenshot.png in local storage and asks the host to share it
	 */
	public static void takeScreenshot()
	{
		// The rows are flipped so the bottom-up framebuffer is written the right way up.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(true);
		Pixmap p = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), Pixmap.Format.RGBA8888);
		// Copies the RGBA bytes of the whole back buffer into the pixmap before it is encoded as
		// PNG.
		BufferUtils.copy(pixels, 0, p.getPixels(), pixels.length);
		PixmapIO.writePNG(Gdx.files.local("screenshot.png"), p);
		p.dispose();
		MyLolGame.shareScreenshot();
	}

	/**
	 * Draws the sprite in layer z from now on
	 */
	public void addSprite(PhysicsSprite sprite, int zIndex)
	{
		// render and spriteAt only visit z from -2 to 2. A sprite outside that range is updated
		// each frame but never drawn or touched.
		sprite.mZIndex = zIndex;
		mSprites.add(sprite);
	}

	/**
	 * Stops drawing the sprite
	 */
	public void removeSprite(PhysicsSprite sprite, int zIndex)
	{
		// zIndex is not used; the first matching entry is removed.
		mSprites.remove(sprite);
	}

	/**
	 * Ends a race that the hero truck finished: the loaded junk still on the trailer is delivered
	 * to the chosen home, and the level is won
	 */
	private void checkFinish()
	{
		Truck hero = Truck.heroTruck;
		// Returns at once if the race is already finished or lost. Otherwise the truck finishes
		// when its x position plus its width reaches Svg.roadEnd. Example: x 95, width 6, roadEnd
		// 100 gives 101, so it finishes.
		if (Hero.finished || Score.mGameOver || hero.getXPosition() + hero.getWidth() < Svg.roadEnd)
			return;
		// Set before the delivery count, so later frames cannot count the items again.
		Hero.finished = true;
		MyLolGame.finishPlace = Hero.racePlace;
		Vector2 t = Truck.trailer.mBody.getPosition();
		// Half the trailer's width plus one metre, measured from the trailer body's position.
		// Example: a width of 4 gives a reach of 3.
		float reach = Truck.trailer.getWidth() / 2 + 1;
		for (int i = 0; i < MyLolGame.maxItem; i++)
		{
			// Item slots whose usedItem is zero are skipped.
			if (MyLolGame.usedItem[i] == 0)
				continue;
			Vector2 p = MyLolGame.item[i].mBody.getPosition();
			// The item's body must be within reach horizontally, and from 0 up to (but not
			// including) 3 metres above the trailer body. Example with reach 3: an item 2.5 m to
			// the side and 1 m up counts.
			if (Math.abs(p.x - t.x) <= reach && p.y >= t.y && p.y - t.y < 3)
			{
				MyLolGame.itemsDelivered++;
				Score.saveItemUnlock(i, MyLolGame.backgroundNumber);
			}
		}
		Score.endLevel(true);
	}

	@Override
	public void render(float delta)
	{
		// The time is capped at 0.25 s, so one frame runs at most 15 fixed steps. For example, a
		// 0.05 s frame runs 3 steps.
		mStepTime = Math.min(mStepTime + delta, 0.25f);
		// Time is used up even while paused, so unpausing does not replay the paused time in a
		// burst.
		for (; mStepTime >= STEP; mStepTime -= STEP)
			if (!PauseScene.showing)
				mWorld.step(STEP, 8, 3);
		// Sprites update every frame, even while the world is paused.
		for (PhysicsSprite s : mSprites)
			s.update(delta);

		if (mChase != null)
		{
			Vector2 c = mChase.mBody.getPosition();
			// This is the half-width of the view in metres. Only the right edge is clamped: at
			// zoom 1 the half-width is 24, so in a 200 m level the camera x stops at 176.
			float halfWidth = mGameCam.viewportWidth * mGameCam.zoom / 2;
			mGameCam.position.set(Math.min(c.x + mChase.mCameraOffset.x, mWidth - halfWidth), c.y + mChase.mCameraOffset.y, 0);
		}
		else
			mGameCam.position.set(initialX, initialY, 0);
		mGameCam.update();

		if (isRacing)
		{
			// checkFinish can end the level through Score.endLevel.
			checkFinish();
			// If that made a new current level, this one is not drawn any more.
			if (sCurrent != this)
				return;
		}

		Gdx.gl.glClearColor(Background.color.r, Background.color.g, Background.color.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = Lol.sGame.mBatch;
		OrthographicCamera hudCam = Lol.sGame.mScreenCam;
		sb.setProjectionMatrix(hudCam.combined);
		sb.begin();
		// Drawn in screen pixels with the heads-up camera, beneath everything else.
		Background.render(sb, mGameCam, (int) hudCam.viewportWidth, (int) hudCam.viewportHeight);
		sb.end();
		sb.setProjectionMatrix(mGameCam.combined);
		sb.begin();
		// Lower layers are drawn first. Within a layer, sprites are drawn in the order they were
		// added.
		for (int z = -2; z <= 2; z++)
			for (PhysicsSprite s : mSprites)
				if (s.mZIndex == z)
					s.render(sb);
		sb.end();
		sb.setProjectionMatrix(hudCam.combined);
		sb.begin();
		for (Controls.HudEntity e : mControls)
			e.render(sb);
		// Drawn in the same batch after the controls, so the pause text covers them.
		PauseScene.render(sb, (int) hudCam.viewportWidth, (int) hudCam.viewportHeight);
		sb.end();

		// A control held down gets onHold every frame with the latest finger point, not just when
		// the finger moves.
		if (mHeld != null)
			mHeld.onHold(mHoldPoint);
	}

	/**
	 * Returns the topmost sprite that answers touches and whose body holds the point, or null
	 */
	private PhysicsSprite spriteAt(float x, float y)
	{
		// Searches in the reverse of the drawing order, so whatever is drawn on top is hit first.
		for (int z = 2; z >= -2; z--)
			for (int i = mSprites.size() - 1; i >= 0; i--)
			{
				PhysicsSprite s = mSprites.get(i);
				// Only sprites with a touch trigger, touch sound, vanish-on-touch or drag target
				// can be hit.
				if (s.mZIndex == z && (s.mIsTouchTrigger || s.mTouchSound != null || s.mDisappearOnTouch || s.mDragTarget != null))
					for (Fixture f : s.mBody.getFixtureList())
						if (f.testPoint(x, y))
							return s;
			}
		return null;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// While paused, a touch only closes the pause text; it reaches nothing else.
		if (PauseScene.showing)
		{
			PauseScene.showing = false;
			return true;
		}
		Vector3 hud = Lol.sGame.mScreenCam.unproject(new Vector3(screenX, screenY, 0));
		Controls.HudEntity pressed = null;
		// Checks the last added control first, the one drawn on top. Only touchable controls whose
		// range holds the point can be pressed.
		for (int i = mControls.size() - 1; i >= 0 && pressed == null; i--)
		{
			Controls.HudEntity e = mControls.get(i);
			if (e.mIsTouchable && e.mRange.contains(hud.x, hud.y))
				pressed = e;
		}
		if (pressed != null)
		{
			mHeld = pressed;
			mHoldPoint = hud;
			pressed.onDownPress(hud);
			return true;
		}

		// Touches that miss every control are turned into world metres to find a sprite.
		Vector3 w = mGameCam.unproject(new Vector3(screenX, screenY, 0));
		PhysicsSprite s = spriteAt(w.x, w.y);
		if (s == null)
			return true;
		// Every goodie count must meet its threshold. Example: thresholds {2, 0, 0, 0} need two
		// goodies in slot 0.
		if (s.mIsTouchTrigger && Score.goodiesCollected[0] >= s.mTouchThresholds[0] && Score.goodiesCollected[1] >= s.mTouchThresholds[1]
				&& Score.goodiesCollected[2] >= s.mTouchThresholds[2] && Score.goodiesCollected[3] >= s.mTouchThresholds[3])
		{
			Lol.sGame.onTouchTrigger(s.mTouchTriggerId, Lol.sGame.mCurrLevelNum, s);
			// The trigger can start another level. In that case this level's sprite is left alone.
			if (sCurrent != this)
				return true;
			if (s.mTouchTriggerDisappears)
				s.remove(false);
		}
		// One touch can do several things: run the trigger, play the sound, remove the sprite and
		// start a drag.
		if (s.mTouchSound != null)
			s.mTouchSound.play();
		if (s.mDisappearOnTouch)
			s.remove(false);
		// The sprite that moves can be a different sprite from the one touched.
		if (s.mDragTarget != null)
			mDragged = s.mDragTarget;
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		if (mHeld != null)
			mHoldPoint = Lol.sGame.mScreenCam.unproject(new Vector3(screenX, screenY, 0));
		if (mDragged != null)
		{
			Vector3 w = mGameCam.unproject(new Vector3(screenX, screenY, 0));
			// Dragging moves the body straight to the finger and clears its speed. Waking it lets
			// the physics act on it at once.
			mDragged.mBody.setTransform(w.x, w.y, mDragged.mBody.getAngle());
			mDragged.mBody.setLinearVelocity(0, 0);
			mDragged.mBody.setAwake(true);
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		// Any lifted finger ends both the drag and the held control, whichever finger started
		// them.
		mDragged = null;
		Controls.HudEntity released = mHeld;
		mHeld = null;
		if (released != null)
			released.onUpPress();
		return true;
	}

	@Override
	public void show()
	{
		// Input is taken only while this level is showing.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void dispose()
	{
	}
}
