/*
 * Holds the shared, static background of the current level: a clear colour and a list of
 * horizontal image layers. Level.configure empties the list and resets the colour to black.
 * Level.render calls render once per frame in screen pixels, before any sprites are drawn. Each
 * layer is scrolled by the game camera's position times its own speed, so a lower speed moves more
 * slowly and looks farther away.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The background of a level: a colour, then image layers that move with the camera (parallax)
 */
public class Background
{
	/**
	 * An image repeated across the screen
	 */
	static class Layer
	{
		/** How far the layer moves for each metre the camera moves, across and up */
		float mXSpeed, mYSpeed;
		/** The image, null when it is not registered */
		TextureRegion mImage;
		/** Metres between the screen's centre line and the bottom of the image */
		float mYOffset;
		/** The size of the image in pixels */
		int mWidth, mHeight;
	}

	/** The layers, drawn in order */
	public static final ArrayList<Layer> mLayers = new ArrayList<Layer>();

	/** The colour under the layers */
	static final Color color = new Color(0, 0, 0, 1);

	/**
	 * Sets the colour that clears the screen under the layers (0 to 255 each)
	 */
	public static void setColor(int red, int green, int blue)
	{
		color.set(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * Adds a layer: an image of width x height pixels whose bottom is yOffset metres from the
	 * screen's centre line, repeated across the screen and moved by the camera's position times
	 * the speeds
	 */
	public static void addHorizontalLayer(float xSpeed, float ySpeed, String imgName, float yOffset, int width, int height)
	{
		Layer l = new Layer();
		l.mXSpeed = xSpeed;
		l.mYSpeed = ySpeed;
		TextureRegion[] trs = Media.getImage(imgName);
		// An unregistered name leaves mImage null. The layer is still kept, but render skips it.
		if (trs != null)
			l.mImage = trs[0];
		l.mYOffset = yOffset;
		l.mWidth = width;
		l.mHeight = height;
		mLayers.add(l);
	}

	/**
	 * Draws the layers in screen pixels for the given game camera
	 */
	static void render(SpriteBatch sb, OrthographicCamera gameCam, int screenWidth, int screenHeight)
	{
		for (Layer l : mLayers)
		{
			if (l.mImage == null)
				continue;
			// This is the horizontal scroll in pixels, wrapped to one image width. Example: camera
			// x 30, speed 0.5, 10 pixels per metre gives 150 px; with width 100 the shift is 50.
			float shift = (gameCam.position.x * l.mXSpeed * Level.PIXELS_PER_METER) % l.mWidth;
			// Integer half-height plus the offset in pixels, lowered as the camera rises. Example:
			// 160 + 2 m × 10 − camera y 5 × speed 1 × 10 = 130.
			float y = screenHeight / 2 + l.mYOffset * Level.PIXELS_PER_METER - gameCam.position.y * l.mYSpeed * Level.PIXELS_PER_METER;
			// With shift 50 the tiles start at −50 and repeat every width until they pass the
			// right edge. A zero or negative shift starts one width further left, so the left edge
			// is always covered.
			for (float x = -shift - (shift > 0 ? 0 : l.mWidth); x < screenWidth; x += l.mWidth)
				sb.draw(l.mImage, x, y, l.mWidth, l.mHeight);
		}
	}
}
