/*
 * Holds the splash image and the game's one music track as static state, and draws that image
 * across the screen each frame. setBackground and setMusic look names up in Media. The play, stop
 * and pause methods drive the track and keep mMusicPlaying in step with it. render uses the game's
 * shared batch and screen camera, so both must exist before this screen shows.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The first screen, a full-screen image; it also plays the game's music
 */
public class Splash extends ScreenAdapter
{
	/** The full-screen image */
	static TextureRegion background;
	/** The music that plays, if any */
	static Music music;
	/** Whether the music plays */
	public static boolean mMusicPlaying = false;
	/** Whether the player chose their own music, which only a host sets */
	public static boolean userMusic = false;

	/**
	 * Shows the image over the whole splash screen
	 */
	public static void setBackground(String imgName)
	{
		TextureRegion[] trs = Media.getImage(imgName);
		// An unknown name clears the image, and render then leaves the cleared screen black.
		background = trs == null ? null : trs[0];
	}

	/**
	 * Chooses the music that playMusic plays
	 */
	public static void setMusic(String musicName)
	{
		music = Media.getMusic(musicName);
	}

	/**
	 * Plays the chosen music
	 */
	public static void playMusic()
	{
		if (music != null)
		{
			music.play();
			mMusicPlaying = true;
		}
	}

	/**
	 * Stops the music
	 */
	public static void stopMusic()
	{
		if (music != null)
			music.stop();
		// The flag drops even when no music was set, so it always reads false after a stop.
		mMusicPlaying = false;
	}

	/**
	 * Pauses the music
	 */
	public static void pauseMusic()
	{
		if (music != null)
			music.pause();
		mMusicPlaying = false;
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (background == null)
			return;
		SpriteBatch sb = Lol.sGame.mBatch;
		OrthographicCamera cam = Lol.sGame.mScreenCam;
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		// The image is drawn at the camera's full viewport size, so it fills the screen whatever
		// its own size.
		sb.draw(background, 0, 0, cam.viewportWidth, cam.viewportHeight);
		sb.end();
	}
}
