/*
 * Caches media in four static maps, each keyed by name, so every scene shares one loaded copy. The
 * game registers images, sounds and music up front. Callers then fetch them by the same name and
 * get null for names never registered. Fonts are made the first time they are asked for and kept
 * for reuse.
 */
package edu.ralnono.cse.lol;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * Loads the game's images, sounds, music and fonts once, and hands them out by file name
 */
public class Media
{
	/** Every registered image, as its frames */
	static final HashMap<String, TextureRegion[]> images = new HashMap<String, TextureRegion[]>();
	/** Every registered sound */
	static final HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	/** Every registered music track */
	static final HashMap<String, Music> tunes = new HashMap<String, Music>();
	/** Every font made so far, by file name and size */
	static final HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();

	/**
	 * Loads an image with a single frame
	 */
	public static void registerImage(String imgName)
	{
		// A plain image is stored as one frame, so getImage(...)[0] works for every kind of image.
		images.put(imgName, new TextureRegion[] { new TextureRegion(new Texture(Gdx.files.internal(imgName))) });
	}

	/**
	 * Loads an image made of columns x rows equal cells, whose frames are read row by row
	 */
	public static void registerAnimatableImage(String imgName, int columns, int rows)
	{
		Texture t = new Texture(Gdx.files.internal(imgName));
		// Cell size uses integer division. Example: a 256 × 128 sheet with 4 columns and 2 rows
		// gives 64 × 64 cells.
		TextureRegion[][] cells = TextureRegion.split(t, t.getWidth() / columns, t.getHeight() / rows);
		TextureRegion[] frames = new TextureRegion[columns * rows];
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++)
				frames[r * columns + c] = cells[r][c];
		images.put(imgName, frames);
	}

	/**
	 * Returns the frames of a registered image, or null when it is not registered
	 */
	public static TextureRegion[] getImage(String imgName)
	{
		// Background and HelpLevel check for null and skip images that are not registered.
		return images.get(imgName);
	}

	/**
	 * Loads a sound effect
	 */
	public static void registerSound(String soundName)
	{
		sounds.put(soundName, Gdx.audio.newSound(Gdx.files.internal(soundName)));
	}

	/**
	 * Returns a registered sound effect
	 */
	public static Sound getSound(String soundName)
	{
		return sounds.get(soundName);
	}

	/**
	 * Loads a music track, which repeats when loop is true
	 */
	public static void registerMusic(String musicName, boolean loop)
	{
		Music m = Gdx.audio.newMusic(Gdx.files.internal(musicName));
		// Looping is fixed when the track is registered, not when it is played.
		m.setLooping(loop);
		tunes.put(musicName, m);
	}

	/**
	 * Returns a registered music track
	 */
	public static Music getMusic(String musicName)
	{
		return tunes.get(musicName);
	}

	/**
	 * Returns the TrueType font of that file at that pixel size, made the first time it is asked for
	 */
	public static BitmapFont getFont(String fontFileName, int fontSize)
	{
		// Name and size together form the key, so each size of the same font file is a separate
		// cached font.
		String key = fontFileName + "-" + fontSize;
		BitmapFont f = fonts.get(key);
		if (f == null)
		{
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontFileName));
			FreeTypeFontParameter parameter = new FreeTypeFontParameter();
			parameter.size = fontSize;
			f = generator.generateFont(parameter);
			// The generator is released once the font is made; the font itself stays in the cache.
			generator.dispose();
			fonts.put(key, f);
		}
		return f;
	}
}
