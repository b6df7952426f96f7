/*
 * Holds the pause overlay in static state. addText fills three lists that stay the same length,
 * and show sets showing. While showing is set, Level skips world steps, draws the lines and takes
 * the next touch only to clear the flag. Level.configure calls reset, so the text never carries
 * over to the next level.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Lines of text shown over the paused level until a touch
 */
public class PauseScene
{
	/** The lines, top to bottom */
	static final ArrayList<String> texts = new ArrayList<String>();
	/** The font and colour of each line */
	static final ArrayList<BitmapFont> fonts = new ArrayList<BitmapFont>();
	/**
	 * Matches texts and fonts by index.
	 */
	static final ArrayList<Color> colors = new ArrayList<Color>();
	/** Whether the scene shows, which pauses the level */
	static boolean showing = false;

	/**
	 * Adds a line of text in the given colour (0 to 255 each), font and size
	 */
	public static void addText(String text, int red, int green, int blue, String fontName, int size)
	{
		texts.add(text);
		fonts.add(Media.getFont(fontName, size));
		colors.add(new Color(red / 255f, green / 255f, blue / 255f, 1));
	}

	/**
	 * Shows the scene and pauses the level
	 */
	public static void show()
	{
		showing = true;
	}

	/**
	 * Hides the scene and forgets its lines
	 */
	public static void reset()
	{
		showing = false;
		texts.clear();
		fonts.clear();
		colors.clear();
	}

	/**
	 * Draws the lines centred on the screen, if the scene shows
	 */
	static void render(SpriteBatch sb, int screenWidth, int screenHeight)
	{
		if (!showing)
			return;
		// The first line starts above the centre by 15 px per line. Example: a 320 px screen with
		// 2 lines starts at 190.
		float y = screenHeight / 2 + texts.size() * 15;
		for (int i = 0; i < texts.size(); i++)
		{
			BitmapFont bf = fonts.get(i);
			// Fonts come from the shared Media cache, so the colour is set again for each line
			// before it is drawn.
			bf.setColor(colors.get(i));
			GlyphLayout gl = new GlyphLayout(bf, texts.get(i));
			bf.draw(sb, gl, (screenWidth - gl.width) / 2, y);
			// Each line moves down by its own measured height plus 10 px.
			y -= gl.height + 10;
		}
	}
}
