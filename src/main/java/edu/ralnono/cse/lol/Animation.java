/*
 * Maps the time since an animation began to a frame index. to() appends a frame and a duration to
 * two lists that always grow together, and getFrame walks them by subtracting durations. A looping
 * animation wraps time by the sum of all durations, and a one-shot animation stays on its last
 * frame.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

/**
 * A sequence of frames of an animatable image, each shown for a number of milliseconds
 */
public class Animation
{
	/** The name of the animatable image */
	final String mImgName;
	/** Whether the sequence starts again after its last frame */
	final boolean mLoop;
	/** The frame of each step */
	final ArrayList<Integer> mFrames;
	/** How long each step lasts, in milliseconds */
	final ArrayList<Long> mDurations;

	/**
	 * Starts an animation of the given image with room for the given number of steps
	 */
	public Animation(String imgName, int sequenceCount, boolean repeat)
	{
		mImgName = imgName;
		mLoop = repeat;
		mFrames = new ArrayList<Integer>(sequenceCount);
		mDurations = new ArrayList<Long>(sequenceCount);
	}

	/**
	 * Adds a step that shows the given frame for the given milliseconds, and returns this animation
	 */
	public Animation to(int frame, long duration)
	{
		mFrames.add(frame);
		mDurations.add(duration);
		return this;
	}

	/**
	 * Returns the frame to show once the given milliseconds have passed since the animation began
	 */
	int getFrame(long elapsed)
	{
		long total = 0;
		for (long d : mDurations)
			total += d;
		// Example: steps (frame 0, 100 ms) and (frame 1, 200 ms), looping, at elapsed 450. The
		// total of 300 wraps it to 150; minus 100 leaves 50, and minus 200 goes negative, so frame
		// 1 is shown.
		if (total > 0 && mLoop)
			elapsed %= total;
		for (int i = 0; i < mFrames.size(); i++)
		{
			elapsed -= mDurations.get(i);
			if (elapsed < 0)
				return mFrames.get(i);
		}
		// Reached when a one-shot animation has run past its end. This needs at least one step.
		return mFrames.get(mFrames.size() - 1);
	}
}
