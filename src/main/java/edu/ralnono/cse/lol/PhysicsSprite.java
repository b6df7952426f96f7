/*
 * Ties a Box2D body to an image or animation, plus the touch, drag and collision settings that
 * other code reads. A sprite is built with a size and an image, and then one of the set*Physics
 * methods must run before any method that uses mBody. makeBody places the body in Level.sCurrent's
 * world and stores the sprite on the body. Position lives only in the body, at the centre of the
 * box, so the getters and render take off half the size to get back to the corner. update advances
 * the clock that render uses to pick an animation frame.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * The base of every sprite: an image drawn over a Box2D body. A sprite's x and y are the
 * bottom-left corner of its width x height box, and its body's centre is the centre of that box.
 */
public abstract class PhysicsSprite
{
	/** The body in the level's world */
	public Body mBody;
	/** The size of the sprite in metres */
	float mWidth, mHeight;
	/** The image to draw, if any */
	TextureRegion mImage;
	/** The animation to draw instead of the image, if any */
	Animation mAnimation;
	/** Milliseconds since the animation began */
	long mAnimationTime;
	/** Text the game attaches to the sprite */
	String mInfoText = "";
	/** Two sprites whose two values are both set and both equal do not collide */
	int mPassThrough, mPassThrough2;
	/** The layer the sprite is drawn in, -2 to 2 */
	int mZIndex;
	/** Whether the sprite is drawn and can be touched */
	boolean mVisible = true;
	/** The id of the touch trigger, and whether it has one */
	int mTouchTriggerId;
	/**
	 * Only setTouchTrigger sets this, and it fills mTouchThresholds at the same time, so the
	 * thresholds stay null while this is false.
	 */
	boolean mIsTouchTrigger;
	/** The goodie counts a touch trigger waits for */
	int[] mTouchThresholds;
	/** Whether the sprite goes once its touch trigger fires */
	boolean mTouchTriggerDisappears;
	/** The sound a touch plays, if any */
	Sound mTouchSound;
	/** Whether a touch removes the sprite */
	boolean mDisappearOnTouch;
	/** The sprite that follows the finger when this one is touched, if any */
	PhysicsSprite mDragTarget;
	/** Where a camera that chases the sprite looks, from its centre */
	final Vector2 mCameraOffset = new Vector2();

	/**
	 * Creates a sprite of the given size in metres with the given image
	 */
	PhysicsSprite(float width, float height, String imgName)
	{
		mWidth = width;
		mHeight = height;
		// The constructor makes no body, so mBody is null until a set*Physics call. Only the first
		// frame of a multi-frame image is kept. An unknown name leaves mImage null, and render
		// then draws nothing unless an animation is set.
		TextureRegion[] trs = Media.getImage(imgName);
		if (trs != null)
			mImage = trs[0];
	}

	/**
	 * Returns the width in metres
	 */
	public float getWidth()
	{
		return mWidth;
	}

	/**
	 * Returns the height in metres
	 */
	public float getHeight()
	{
		return mHeight;
	}

	/**
	 * Returns the x of the bottom-left corner
	 */
	public float getXPosition()
	{
		// The body's position is its centre, so half the width is taken off: with width 2 and a
		// centre at x 5, this returns 4.
		return mBody.getPosition().x - mWidth / 2;
	}

	/**
	 * Makes the body with its centre at the centre of the box whose bottom-left corner is x, y
	 */
	private void makeBody(Shape shape, float density, float elasticity, float friction, BodyType type, boolean isBullet, float x, float y)
	{
		BodyDef bd = new BodyDef();
		bd.type = type;
		bd.bullet = isBullet;
		// Box2D places a body by its centre, so the corner is moved by half the size: a 2 x 1
		// sprite at 3, 4 gets its body at 4, 4.5.
		bd.position.set(x + mWidth / 2, y + mHeight / 2);
		// This uses whichever level is current at the time of the call, so that level's world must
		// already exist.
		mBody = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		mBody.createFixture(fd);
		// Storing the sprite on the body lets code that holds only the body get back to the
		// sprite.
		mBody.setUserData(this);
		// The fixture keeps its own copy of the shape, so the shape is freed here, and callers
		// must not reuse a shape they passed in.
		shape.dispose();
	}

	/**
	 * Gives the sprite a box body of its own size
	 */
	public void setBoxPhysics(float density, float elasticity, float friction, BodyType type, boolean isBullet, float x, float y)
	{
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-extents, so the box matches the sprite's full width and height.
		shape.setAsBox(mWidth / 2, mHeight / 2);
		makeBody(shape, density, elasticity, friction, type, isBullet, x, y);
	}

	/**
	 * Gives the sprite a circle body of the given radius
	 */
	public void setCirclePhysics(float density, float elasticity, float friction, BodyType type, boolean isBullet, float x, float y, float radius)
	{
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		makeBody(shape, density, elasticity, friction, type, isBullet, x, y);
	}

	/**
	 * Gives the sprite a polygon body; the vertices are x, y pairs relative to the centre
	 */
	public void setPolygonPhysics(float density, float elasticity, float friction, BodyType type, boolean isBullet, float x, float y, float... vertices)
	{
		PolygonShape shape = new PolygonShape();
		// The array holds the vertices as x, y pairs, so six floats make a triangle.
		shape.set(vertices);
		makeBody(shape, density, elasticity, friction, type, isBullet, x, y);
	}

	/**
	 * Gives the sprite a fixed circle body as wide as the sprite, with its bottom-left corner at
	 * x, y, and adds it to the level
	 */
	static <T extends PhysicsSprite> T placeAsCircle(T sprite, float x, float y)
	{
		// A static body with no elasticity or friction never moves, nothing rebounds off it, and
		// things slide along it.
		sprite.setCirclePhysics(0, 0, 0, BodyType.StaticBody, false, x, y, sprite.mWidth / 2);
		// Layer 0 is the same as the default mZIndex, so a later removal looks in the right layer.
		Level.sCurrent.addSprite(sprite, 0);
		return sprite;
	}

	/**
	 * Changes the density, elasticity and friction of the body
	 */
	public void setPhysics(float density, float elasticity, float friction)
	{
		for (Fixture f : mBody.getFixtureList())
		{
			f.setDensity(density);
			f.setRestitution(elasticity);
			f.setFriction(friction);
		}
		// Changing a fixture's density does not change the body's mass until the mass data is
		// recomputed, so this call makes the new density take effect.
		mBody.resetMassData();
	}

	/**
	 * Sets the first pass-through value
	 */
	public void setPassThrough(int id)
	{
		mPassThrough = id;
	}

	/**
	 * Sets the second pass-through value
	 */
	public void setPassThrough2(int id)
	{
		mPassThrough2 = id;
	}

	/**
	 * With false the sprite still reports contacts but nothing bounces off it (a sensor)
	 */
	public void setCollisionEffect(boolean state)
	{
		for (Fixture f : mBody.getFixtureList())
			f.setSensor(!state);
	}

	/**
	 * Moves the sprite to the given layer, and draws it from now on if it was not drawn yet
	 */
	public void setZIndex(int zIndex)
	{
		Level.sCurrent.removeSprite(this, mZIndex);
		Level.sCurrent.addSprite(this, zIndex);
	}

	/**
	 * Attaches text to the sprite
	 */
	public void setInfoText(String text)
	{
		mInfoText = text;
	}

	/**
	 * Returns the text attached to the sprite
	 */
	public String getInfoText()
	{
		return mInfoText;
	}

	/**
	 * Shows the given frame of a registered image
	 */
	public void setImage(String imgName, int frame)
	{
		TextureRegion[] trs = Media.getImage(imgName);
		if (trs != null)
			mImage = trs[frame];
	}

	/**
	 * Plays the animation, over and over if it loops, instead of the image
	 */
	public void setDefaultAnimation(Animation a)
	{
		mAnimation = a;
		mAnimationTime = 0;
	}

	/**
	 * Makes a touch call onTouchTrigger once the goodie counts reach the given values; the sprite
	 * goes then when disappear is true
	 */
	public void setTouchTrigger(int id, int activationGoodies1, int activationGoodies2, int activationGoodies3, int activationGoodies4, boolean disappear)
	{
		mIsTouchTrigger = true;
		mTouchTriggerId = id;
		mTouchThresholds = new int[] { activationGoodies1, activationGoodies2, activationGoodies3, activationGoodies4 };
		mTouchTriggerDisappears = disappear;
	}

	/**
	 * Makes a touch play the given sound
	 */
	public void setTouchSound(String soundName)
	{
		mTouchSound = Media.getSound(soundName);
	}

	/**
	 * Makes a touch remove the sprite
	 */
	public void setDisappearOnTouch()
	{
		mDisappearOnTouch = true;
	}

	/**
	 * Makes a touch drag the given sprite with the finger until release; when immuneToPhysics is
	 * true, nothing pushes it any more
	 */
	public void setCanDrag(boolean immuneToPhysics, PhysicsSprite sprite)
	{
		mDragTarget = sprite;
		// The target's type changes, not this sprite's. A kinematic body still moves by its
		// velocity but is not pushed by forces or contacts.
		if (immuneToPhysics)
			sprite.mBody.setType(BodyType.KinematicBody);
	}

	/**
	 * Makes gravity act on the sprite
	 */
	public void setCanFall()
	{
		mBody.setType(BodyType.DynamicBody);
		// Switching to dynamic alone would leave any zero gravity scale in place, so the scale is
		// set back to 1.
		mBody.setGravityScale(1);
	}

	/**
	 * Adds to the sprite's velocity; a fixed sprite starts to move, under gravity unless
	 * immuneToPhysics is true
	 */
	public void addVelocity(float x, float y, boolean immuneToPhysics)
	{
		// A static body ignores velocity, so it first becomes kinematic (velocity only) or dynamic
		// (velocity plus gravity and contacts). Bodies that already move keep their type.
		if (mBody.getType() == BodyType.StaticBody)
			mBody.setType(immuneToPhysics ? BodyType.KinematicBody : BodyType.DynamicBody);
		// This gives the old velocity plus x, y: starting at 1, 0 and adding 0, 3 gives 1, 3.
		mBody.setLinearVelocity(mBody.getLinearVelocity().add(x, y));
	}

	/**
	 * Takes the sprite out of the level: no longer drawn nor touched, and its body no longer acts;
	 * its joints stay for their owners to destroy
	 */
	public void remove(boolean quiet)
	{
		mVisible = false;
		// The body stays in the world but takes no part in stepping or contacts, so mBody is still
		// usable afterwards.
		mBody.setActive(false);
		Level.sCurrent.removeSprite(this, mZIndex);
	}

	/**
	 * Advances the animation by the given seconds
	 */
	void update(float delta)
	{
		// Seconds become whole milliseconds, cut off on every frame: at 1/60 s a frame adds 16,
		// not 16.67.
		mAnimationTime += (long) (delta * 1000);
	}

	/**
	 * Draws the current image or animation frame over the body
	 */
	void render(SpriteBatch sb)
	{
		TextureRegion tr = mImage;
		if (mAnimation != null)
		{
			// The frames are looked up by name on every draw, and the elapsed milliseconds choose
			// the frame index.
			TextureRegion[] trs = Media.getImage(mAnimation.mImgName);
			tr = trs == null ? null : trs[mAnimation.getFrame(mAnimationTime)];
		}
		if (tr == null)
			return;
		Vector2 pos = mBody.getPosition();
		// The image is drawn from the corner with its origin at half the size, so it turns about
		// the body's centre. Box2D gives the angle in radians, but SpriteBatch wants degrees.
		sb.draw(tr, pos.x - mWidth / 2, pos.y - mHeight / 2, mWidth / 2, mHeight / 2, mWidth, mHeight, 1, 1,
				mBody.getAngle() * MathUtils.radiansToDegrees);
	}
}
