/*
 * Turns the path elements of an SVG file into edge fixtures on one static body in the current
 * level, and records how far right those edges reach. Each path's d attribute is split into
 * command letters and numbers. The numbers are taken in pairs as points, and relative points are
 * added to the pen position. SVG's y grows downward, so y is subtracted to flip it.
 */
package edu.ralnono.cse.lol;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Builds static lines in the current level from the paths of an SVG line drawing
 */
public class Svg
{
	/** The furthest x of the last drawing: the end of the road */
	public static float roadEnd;

	/** A command letter or a number of a path's data */
	private static final Pattern TOKEN = Pattern.compile("[MmLl]|-?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

	/**
	 * Reads the file's path elements (M, m, L and l commands) and builds a static line with the
	 * given physics for each segment, at x = xposeX + stretchX * x and y = xposeY - stretchY * y
	 */
	public static void importLineDrawing(String svgName, float density, float elasticity, float friction, float stretchX, float stretchY, float xposeX, float xposeY)
	{
		// Resetting here makes roadEnd describe only this drawing. A file with no segments leaves
		// it at negative infinity.
		roadEnd = Float.NEGATIVE_INFINITY;
		BodyDef bd = new BodyDef();
		Body body = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		EdgeShape edge = new EdgeShape();
		fd.shape = edge;
		for (XmlReader.Element path : new XmlReader().parse(Gdx.files.internal(svgName)).getChildrenByNameRecursively("path"))
		{
			Matcher m = TOKEN.matcher(path.getAttribute("d", ""));
			// Every path starts as a move, so its first pair only places the pen.
			char command = 'M';
			boolean first = true;
			float x = 0, y = 0;
			while (m.find())
			{
				String token = m.group();
				if (Character.isLetter(token.charAt(0)))
				{
					command = token.charAt(0);
					first = true;
					continue;
				}
				m.find();
				float nx = Float.parseFloat(token), ny = Float.parseFloat(m.group());
				if (Character.isLowerCase(command))
				{
					nx += x;
					ny += y;
				}
				// For "M 0 0 10 5", the pair 0 0 only moves the pen, and 10 5 then draws an edge
				// from 0, 0 to 10, 5, because pairs after the first in a move act as lines.
				if (!first || Character.toUpperCase(command) == 'L')
				{
					edge.set(xposeX + stretchX * x, xposeY - stretchY * y, xposeX + stretchX * nx, xposeY - stretchY * ny);
					body.createFixture(fd);
					roadEnd = Math.max(roadEnd, Math.max(xposeX + stretchX * x, xposeX + stretchX * nx));
				}
				first = false;
				x = nx;
				y = ny;
			}
		}
		edge.dispose();
	}
}
