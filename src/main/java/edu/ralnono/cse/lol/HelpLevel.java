/*
 * Builds and shows a help scene. The game's configureHelpScene calls configure to make a new scene
 * in sCurrent, then calls drawPicture for each picture. Lol.doHelpLevel then shows sCurrent. While
 * the scene shows, it owns the input: each touch moves on by number. Each frame it clears to its
 * colour and draws the pictures with the screen camera.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A help scene: pictures on a coloured screen. A touch shows the next help scene, or after the
 * last one the truck shop (level -1).
 */
public class HelpLevel extends ScreenAdapter
{
	/** The help scene that configure made last */
	static HelpLevel sCurrent;

	/** The colour behind the pictures */
	private final Color mColor;
	/** The pictures and where they go, in screen pixels */
	final ArrayList<TextureRegion> mPictures = new ArrayList<TextureRegion>();
	/**
	 * Matches mPictures by index; drawPicture always adds to both lists together.
	 */
	private final ArrayList<Rectangle> mPlaces = new ArrayList<Rectangle>();

	/**
	 * Creates a help scene of the given colour
	 */
	private HelpLevel(int red, int green, int blue)
	{
		mColor = new Color(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * Starts a help scene of the given colour (0 to 255 each)
	 */
	public static void configure(int red, int green, int blue)
	{
		// Replaces the previous scene. drawPicture writes to sCurrent, so configure must come
		// first.
		sCurrent = new HelpLevel(red, green, blue);
	}

	/**
	 * Adds a picture at x, y with the given size, in screen pixels
	 */
	public static void drawPicture(int x, int y, int width, int height, String imgName)
	{
		TextureRegion[] trs = Media.getImage(imgName);
		// An unregistered image adds nothing, so the two lists stay the same length.
		if (trs == null)
			return;
		sCurrent.mPictures.add(trs[0]);
		sCurrent.mPlaces.add(new Rectangle(x, y, width, height));
	}

	@Override
	public void show()
	{
		// This is set again every time the scene is shown, replacing the previous scene's or the
		// level's input processor.
		Gdx.input.setInputProcessor(new InputAdapter()
		{
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button)
			{
				// Example with getNumHelpScenes 1: a touch on scene 1 finds 1 < 1 false and plays
				// level -1. With 2 scenes, scene 1 moves to scene 2 first.
				if (Lol.sGame.mCurrHelpNum < Lol.sGame.mConfig.getNumHelpScenes())
					Lol.sGame.doHelpLevel(Lol.sGame.mCurrHelpNum + 1);
				else
					Lol.sGame.doPlayLevel(-1);
				return true;
			}
		});
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(mColor.r, mColor.g, mColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = Lol.sGame.mBatch;
		// The screen camera works in pixels with the origin at the bottom left, so the rectangles
		// are drawn as given.
		sb.setProjectionMatrix(Lol.sGame.mScreenCam.combined);
		sb.begin();
		for (int i = 0; i < mPictures.size(); i++)
		{
			Rectangle r = mPlaces.get(i);
			sb.draw(mPictures.get(i), r.x, r.y, r.width, r.height);
		}
		sb.end();
	}
}
