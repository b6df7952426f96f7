/*
 * Builds Box2D vehicles out of several bodies and drives them. make picks one of fifteen
 * cab-and-bed outlines from MyLolGame.sledNumber and welds the bed to the cab. It then calls
 * addWheel twice and, for the player, adds a smoke sprite and, above level 0, a trailer. Each
 * wheel hangs from a spring body that slides on a prismatic joint, turns on a revolute joint that
 * can be motorised, and is tied back to the cab by a soft distance joint. The static fields hold
 * the parts of whichever truck make built last. jump, crawlOn, toggleMotor and the stop methods
 * steer that truck by destroying its wheel joints and recreating them from the stored defs, and
 * crash later cuts its wheels loose.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.redneck.MyLolGame;

/**
 * A class to aid in building, steering, and crashing Truck objects.
 */
public class Truck extends Hero {
	/** the truck for the player's vehicle */
	public static Truck heroTruck;
	/** the truck for the current level (can be the player or opponent) */
	public static Truck truck;
	/** the obstacle for various other vehicle and level pieces */
	public static Obstacle trailer, wheel[] = new Obstacle[2], heroWheel[] = new Obstacle[2],
			twheel1, twheel2, bed, tailGate, exhaust;
	/**
	 * Bodies the wheels hang from; index 0 is the rear wheel and 1 the front, matching the idx
	 * passed to addWheel.
	 */
	static Obstacle[] spring = new Obstacle[2];
	/**
	 * Wheel joint definitions kept after creation so toggleMotor, stopJump and crawlOff can edit
	 * their motor fields and rebuild rj from them; Box2D reads a def only when a joint is created
	 * from it.
	 */
	static RevoluteJointDef[] jd = new RevoluteJointDef[2];
	/**
	 * Defs pinning the two trailer wheels to the trailer with no motor, so those wheels roll
	 * freely.
	 */
	static RevoluteJointDef[] twjd = new RevoluteJointDef[2]; 
	/**
	 * Defs for the trailer hitch, the bed weld and the tailgate weld, filled in by addTrailer and
	 * make.
	 */
	static RevoluteJointDef tjd, bjd, tgjd; 
	public static Joint[] jlabjd = new Joint[1], jlabjd2 = new Joint[1];
	public static Joint jljd2[] = new Joint[1], jljd[] = new Joint[1], jdj[] = new Joint[1];
	/**
	 * Distance joints pulling each wheel toward its anchor on the cab; crash destroys them and
	 * sets the slots to null.
	 */
	public static Joint dj[] = new Joint[2];
	/**
	 * Live wheel joints; a null entry marks a wheel that crash has already detached, which keeps
	 * crash from destroying it twice.
	 */
	static Joint rj[] = new Joint[2];
	static Joint[] twrj = new Joint[2];
	/**
	 * Live joints created from bjd, tjd and tgjd.
	 */
	static Joint brj, trj, tgrj; 
	/**
	 * gas picks the direction toggleMotor uses (true forward, false reverse); runMotor records
	 * whether a drive input is held, which the turbo timer checks to choose between rebuilding the
	 * motors and stopping them.
	 */
	static boolean gas = true, runMotor = false;
	/** a flag to determine if the crash for the current truck has finished */
	public static boolean crashCompleted = false, turbo;
	
	/**
	 * A helper method for <code>make</code>
	 * @param width the truck's width (this class uses a size of 8)
	 * @param height the truck's height (this class uses a height of 6)
	 * @param imgName the name of the truck's image
	 */
	protected Truck(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * These starting values are computed once when the class loads. addWheel overwrites
	 * rjMotorSpeed, rjMotorTorque and pjMotorForce every time a wheel is built, so the level-based
	 * initial values last only until the first make. pjLT and pjUT bound the spring travel to 0
	 * through 1.5.
	 */
	public static float pjMotorForce = 100, springDensity = 0.8f, wheelDensity = 0.1f, wheelFriction = 1.0f, pjMotorSpeed = 1.0f, pjLT = 0f, 
			pjUT = 1.5f, rjMotorSpeed = (MyLolGame.levelNum * 2) + 10, rjMotorTorque = (MyLolGame.levelNum * 20) + 3000,
			truckDensity = 0.1f, bodyDensity = 0.1f, bodyElasticity = 1.0f;
	/**
	 * carSpeed is redrawn in addWheel and only changes the motor speed of opponent trucks.
	 */
	public static int truckChoice = 1, carSpeed = 1;
	/**
	 * make rebuilds this name from the sled and colour numbers, e.g. sled 3 with colour 2 gives
	 * body32.png.
	 */
	public static String truckNum = "truck1.png";
	/**
	 * Per instance, unlike jd, because these defs are not reused after their joints are made.
	 */
	PrismaticJointDef[] pjd = new PrismaticJointDef[2];
	DistanceJointDef[] djd = new DistanceJointDef[2], djd2 = new DistanceJointDef[2];
	
	/**
	 * Implements the appropriate behaviors for a truck jump
	 * @see edu.ralnono.cse.lol.Hero#jump()
	 */
	@Override
	public void jump() {
		// Once the rider is killed the inputs are ignored and the wheels keep whatever joints they
		// have.
		if (!Physics.riderKilled) {
			gas = true;
			// toggleMotor reads gas, so gas has to be set before this call.
			toggleMotor();
			runMotor = true;
		}
	}

	/**
	 * Implements the appropriate behaviors for a truck stop from jumping (stop the truck's wheel turning)
	 * @see edu.ralnono.cse.lol.Hero#stopJump()
	 */
	@Override
	public void stopJump() {		
		if (!Physics.riderKilled) {
			// Clears Level.rateA, then rebuilds both wheel joints with their motors off so the
			// wheels roll freely instead of being driven or braked.
			Level.rateA = 0;
			for (int i = 0; i < 2; i++) {
				// Changing enableMotor on the def alone does not touch an existing joint, so each
				// joint is destroyed and recreated from the edited def.
				Level.sCurrent.mWorld.destroyJoint(Truck.rj[i]);
				jd[i].enableMotor = false;
				Truck.rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);	
			}
			runMotor = false;
		}
	}

	/**
	 * Implements the appropriate behaviors for a truck crawl (reverse the truck back)
	 * @see edu.ralnono.cse.lol.Hero#crawlOn()
	 */
	@Override
	public void crawlOn() {
		if (!Physics.riderKilled) {
			gas = false;
			toggleMotor();
			runMotor = true;
		}
	}

	/**
	 * Implements the appropriate behaviors for a truck crawl stop (stops reversing the truck)
	 * @see edu.ralnono.cse.lol.Hero#crawlOff()
	 */
	@Override
	void crawlOff() {
		// Only acts while reversing: if gas has been pressed since, releasing the reverse input
		// leaves the forward motor running.
		if (!Physics.riderKilled && !gas) {
			Level.rateB = 0;
			for (int i = 0; i < 2; i++) {
				Level.sCurrent.mWorld.destroyJoint(Truck.rj[i]);
				jd[i].enableMotor = false;
				Truck.rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);	
			}
			runMotor = false;
		}
	}
	
	/**
	 * A method to toggle the truck's motor between the jump and crawl behaviors
	 */
	public static void toggleMotor() {
		// Turbo takes precedence over direction. With rjMotorSpeed 19, turbo gives 24, gas gives
		// 19 and reverse gives -(19 - 7) = -12, so reverse runs 7 slower than forward.
		for (int i = 0; i < 2; i++) {
			Level.sCurrent.mWorld.destroyJoint(Truck.rj[i]);
			// Zeroing the spin first means the new motor starts from rest rather than from the
			// speed left by the previous direction.
			Truck.wheel[i].mBody.setAngularVelocity(0);
			jd[i].enableMotor = true;
			if (turbo)
				jd[i].motorSpeed = rjMotorSpeed + 5;
			else if (gas)
				jd[i].motorSpeed = rjMotorSpeed;
			else
				jd[i].motorSpeed = -(rjMotorSpeed - 7);
			// The motor torque stays at the maxMotorTorque that addWheel stored in jd.
			Truck.rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);	
		}
	}
	
	/**
	 * Timer that ends the truck's turbo mode after two seconds
	 */
	public static void turboTimer() {		
		// Timer.schedule runs this task once, 2.0 seconds after the call.
		Timer.schedule(new Timer.Task(){
			 @Override
			 public void run() {
				turbo = false;
				// Removes the smoke and, if the rider lives, rebuilds the motors without the turbo
				// bonus while gas or reverse is held, or stops them when neither is.
				Level.sCurrent.removeSprite(exhaust, 0);
				if (!Physics.riderKilled && runMotor)
					toggleMotor();
				else
					heroTruck.stopJump();
			 }
		}, 2.0f);
	}

	/**
	 * A method to detach the wheels from the truck when it has crashed
	 */
	public static void crash() {
		// Set at once, before the deferred joint removal runs, so any check of crashCompleted sees
		// the crash straight away.
		crashCompleted = true;
		// Joints are destroyed in a runnable posted to the application thread because Box2D
		// refuses world changes while it is stepping, such as from inside a contact callback.
		Gdx.app.postRunnable(new Runnable() {
	        @Override
	        public void run() {
	        	// The null checks make repeated crash calls harmless, and the smash sound plays
	        	// only when the rear wheel was still attached.
	        	if (Truck.rj[0] != null) {
	        		Level.sCurrent.mWorld.destroyJoint(Truck.rj[0]);
	        		rj[0] = null;
	        		Level.sCurrent.mWorld.destroyJoint(Truck.dj[0]);
	        		dj[0] = null;
	        		Media.getSound("smash.mp3").play();
	        	}
	        	if (Truck.rj[1] != null) {
	        		Level.sCurrent.mWorld.destroyJoint(Truck.rj[1]);
	        		rj[1] = null;
	        		Level.sCurrent.mWorld.destroyJoint(Truck.dj[1]);
	        		dj[1] = null;
	        	}
	        	// Score.delayLevelEnd runs on every execution of this runnable, even when both
	        	// wheels were already gone.
	        	Score.delayLevelEnd();
	        }
		});
	}
	
	/**
	 * Adds wheels to the truck
	 * @param x x-coordinate of the truck
	 * @param y y-coordinate of the truck
	 * @param offset offset from truck in x-direction (meters)
	 * @param height wheel's height (width == height)
	 * @param idx whether this is the back wheel (0) or front wheel (1)
	 * @param hero if this is the hero's truck (true) or an opponent's (false)
	 */
	private void addWheel(float x, float y, float offset, float height, int idx, boolean hero) {
		// With more than 2 unlocked, carSpeed is drawn at random; otherwise it is 0 and opponents
		// get no random speed bonus.
		if (Score.readUnlocked() > 2)
			carSpeed = Util.getRandom(6);
		else
			carSpeed = 0;
		// Torque and speed follow the chosen speed setting, e.g. speedNumber 2 gives torque
		// 2*50+300 = 400 and speed 2+17 = 19. On level 0 or below the speed is 0.
		rjMotorTorque = (MyLolGame.speedNumber * 50) + 300;
		if (MyLolGame.levelNum < 1)
			rjMotorSpeed = 0;
		else
			rjMotorSpeed = MyLolGame.speedNumber + 17;

		// Ten times the cab's mass times the world's vertical gravity. It is computed here, after
		// make has given the cab its polygon physics, because the mass is known only from then on.
		pjMotorForce = truck.mBody.getMass() * Level.sCurrent.mWorld.getGravity().y / 0.1f;
		
		// An invisible box half the wheel height wide; with wheelSize 1.75 it is 0.875 by about
		// 1.17, placed a quarter of a wheel height ahead of the wheel and 1 unit above it.
		spring[idx] = new Obstacle(height/2, height/1.5f, ""); // width, height, filename
		spring[idx].setBoxPhysics(springDensity, 0, 0, BodyType.DynamicBody, false, // density, elasticity, friction, bodyType, isBullet, x, y
				x + offset + (height/4), y -1);
		spring[idx].setPassThrough(39);
		spring[idx].setPassThrough2(39);
		spring[idx].setCollisionEffect(false);

		wheel[idx] = new Obstacle(height, height, "wheel1.png");
		wheel[idx].setCirclePhysics(wheelDensity, 0, wheelFriction, BodyType.DynamicBody, false, // density, elasticity, friction, bodyType, isBullet, x, y
				x + offset, y -2,
				height/2);
		// Both hero wheels are written to heroWheel[0], so after make it holds the front wheel
		// (idx 1).
		if (hero) {
			heroWheel[0] = wheel[idx];
			heroWheel[0].setInfoText("playerWheel");
		}
		wheel[idx].setPassThrough(39);
		wheel[idx].setPassThrough2(39);

		// The spring slides along the cab's local (0,-1) axis within 0 to 1.5 units. The positive
		// motor speed drives it toward the downward end of that travel with at most pjMotorForce,
		// so the spring pushes away from the cab like a powered suspension.
		pjd[idx] = new PrismaticJointDef();
		pjd[idx].bodyA = truck.mBody;
		pjd[idx].bodyB = spring[idx].mBody;
		// Cab-local anchor x, e.g. for the rear wheel with width 8, offset 0.9 and height 1.75: -4
		// + 0.9 + 0.875 = -2.225.
		pjd[idx].localAnchorA.set(-(truck.getWidth()/2)+offset+(height/2), 0);
		pjd[idx].localAnchorB.set(0,0);
		pjd[idx].collideConnected = false;
		pjd[idx].enableMotor = true;
		pjd[idx].motorSpeed = pjMotorSpeed;
		pjd[idx].maxMotorForce = pjMotorForce;
		pjd[idx].lowerTranslation = pjLT;
		pjd[idx].upperTranslation = pjUT;
		pjd[idx].enableLimit = true;
		pjd[idx].localAxisA.set(0,-1);
		Level.sCurrent.mWorld.createJoint(pjd[idx]);

		// The wheel turns about its own centre, pinned a third of the wheel height below the
		// spring's centre.
		jd[idx] = new RevoluteJointDef();
		jd[idx].bodyA = wheel[idx].mBody;
		jd[idx].bodyB = spring[idx].mBody;
		jd[idx].localAnchorA.set(0,0);
		jd[idx].localAnchorB.set(0,-(height/3));
		jd[idx].collideConnected = false;
		// Level 0 or below: the motor is on at speed 0, which holds the wheels still. Hero on
		// later levels: the motor is off until jump or crawlOn rebuilds the joint. Opponents: the
		// motor runs from the start, so they drive without input.
		if (MyLolGame.levelNum < 1) {
			jd[idx].enableMotor = true;
			jd[idx].motorSpeed = 0;
		}
		else {
			if (hero) {
				jd[idx].enableMotor = false;
				jd[idx].motorSpeed = 0;
				runMotor = false;
			}
			else {
				jd[idx].enableMotor = true;
				// Opponents get a random bonus of carSpeed/6 (0 to 5/6), and more as more is
				// unlocked: none below 11, then 0.15 below 31, 0.25 below 51, and 0.4 beyond.
				if (Score.readUnlocked() < 11) 
					jd[idx].motorSpeed = rjMotorSpeed + carSpeed/6f;
				else if (Score.readUnlocked() < 31)
					jd[idx].motorSpeed = rjMotorSpeed + carSpeed/6f + 0.15f;
				else if (Score.readUnlocked() < 51)
					jd[idx].motorSpeed = rjMotorSpeed + carSpeed/6f + 0.25f;
				else
					jd[idx].motorSpeed = rjMotorSpeed + carSpeed/6f + 0.4f;
			}
		}
		// Kept in jd, so every later rebuild by toggleMotor keeps this torque.
		jd[idx].maxMotorTorque = rjMotorTorque;
		rj[idx] = Level.sCurrent.mWorld.createJoint(jd[idx]);
		
		// A soft link at 2 Hz with damping ratio 0.1 ties the wheel centre to the same cab anchor
		// as the prismatic joint; crash destroys it together with the wheel joint.
		djd[idx] = new DistanceJointDef();
		djd[idx].bodyA = truck.mBody;
		djd[idx].bodyB = wheel[idx].mBody;
		djd[idx].localAnchorA.set(-(truck.getWidth()/2)+offset+(height/2), 0);
		djd[idx].localAnchorB.set(0,0);
		djd[idx].collideConnected = false;
		djd[idx].dampingRatio = 0.1f;
		djd[idx].frequencyHz = 2;
		dj[idx] = Level.sCurrent.mWorld.createJoint(djd[idx]);
		Level.sCurrent.addSprite(wheel[idx], 0);
	}
	
	/**
	 * Chooses a number to represent the next opponent's sled choice.
	 */
	public static void chooseSledNum() {
		// Recurses with a fresh draw until the pick differs from the player's sled and from every
		// opponent's. It then stores the pick with a random colour in the first opponent slot
		// still 0; when all three slots are filled, the pick is dropped.
		int sledChoice = Util.getRandom(MyLolGame.maxSledNumber)+1;
		if (sledChoice == MyLolGame.sledNumber || sledChoice == MyLolGame.opponent1sledNum ||
				sledChoice == MyLolGame.opponent2sledNum || sledChoice == MyLolGame.opponent3sledNum)
			chooseSledNum();
		else
			if (MyLolGame.opponent1sledNum == 0) {
				MyLolGame.opponent1sledNum = sledChoice;
				MyLolGame.opponent1colorNum = Util.getRandom(MyLolGame.maxColorNumber)+1;
			}
			else if (MyLolGame.opponent2sledNum == 0) {
				MyLolGame.opponent2sledNum = sledChoice;
				MyLolGame.opponent2colorNum = Util.getRandom(MyLolGame.maxColorNumber)+1;
			}
			else if (MyLolGame.opponent3sledNum == 0) {
				MyLolGame.opponent3sledNum = sledChoice;
				MyLolGame.opponent3colorNum = Util.getRandom(MyLolGame.maxColorNumber)+1;
			}
	}
	
	/**
	 * Chooses an number to represent the next opponents's Rider choice.
	 */
	public static void chooseRiderNum() {
		// Same scheme as chooseSledNum, but for riders and without a colour.
		int riderChoice = Util.getRandom(MyLolGame.maxRiderNumber)+1;  
		if (riderChoice == MyLolGame.riderNumber || riderChoice == MyLolGame.opponent1riderNum ||
				riderChoice == MyLolGame.opponent2riderNum || riderChoice == MyLolGame.opponent3riderNum)
		
			chooseRiderNum();
		else
			if (MyLolGame.opponent1riderNum == 0) {
				MyLolGame.opponent1riderNum = riderChoice;
				return;
			}
			else if (MyLolGame.opponent2riderNum == 0) {
				MyLolGame.opponent2riderNum = riderChoice;
				return;
			}
			else if (MyLolGame.opponent3riderNum == 0) {
				MyLolGame.opponent3riderNum = riderChoice;
				return;
			}
	}
	
	/**
	 * Adds a trailer to the truck
	 * @param x x-coordinate of the truck
	 * @param y y-coordinate of the truck
	 */
	private void addTrailer(float x, float y, float offset, float width) {
		// The trailer is 1.5·width long and width/5 tall. With the width 6 that make passes, that
		// is 9 by 1.2, spawned 9 units behind x. Its collision box spans ±0.75·width by ±width/25,
		// here ±4.5 by ±0.24.
		trailer = new Obstacle(1.5f*width, width/5, "trailer.png"); // width, height, filename
		trailer.setPolygonPhysics(0.1f, 0, 0, BodyType.DynamicBody, false,
				x-(1.5f*width),y,
				-width * 0.75f, -width/25,
				-width * 0.75f,  width/25,
				width * 0.75f,  width/25,
				width * 0.75f, -width/25);
		trailer.setPassThrough(39);
		trailer.setPassThrough2(39);
		
		// Hitch: the trailer point 0.85·width ahead of its centre (5.1 for width 6) is pinned to
		// the cab at (-width/1.95, -width/3.75), about (-3.08, -1.6), and the trailer may swing
		// ±0.75 radians.
		tjd = new RevoluteJointDef();
		tjd.bodyA = trailer.mBody;
		tjd.bodyB = truck.mBody;
		tjd.localAnchorA.set(0.85f*width, 0);
		tjd.localAnchorB.set(-width/1.95f, -width/3.75f);
		tjd.collideConnected = false;
		tjd.maxMotorTorque = Float.POSITIVE_INFINITY;
		tjd.lowerAngle = -0.75f;
		tjd.upperAngle = 0.75f;
		tjd.enableLimit = true;
		trj = Level.sCurrent.mWorld.createJoint(tjd);
		
		tailGate = new Obstacle(width/20, width/4, ""); // width, height, filename
		tailGate.setBoxPhysics(0.1f, 0, 0.3f, BodyType.DynamicBody, false, // density, elasticity, friction, bodyType, isBullet, x, y
				x-(1.5f*width), y);
		tailGate.setPassThrough(39);
		tailGate.setPassThrough2(39);
		
		// Lower and upper angles of 0 with the limit on lock the tailgate upright at the trailer's
		// rear edge.
		tgjd = new RevoluteJointDef();
		tgjd.bodyA = tailGate.mBody;
		tgjd.bodyB = trailer.mBody;
		tgjd.localAnchorA.set(0, -(tailGate.getHeight()/2));
		tgjd.localAnchorB.set(-(trailer.getWidth()/2), 0);
		tgjd.collideConnected = false;
		tgjd.enableMotor = true;
		tgjd.maxMotorTorque = Float.POSITIVE_INFINITY;
		tgjd.lowerAngle = 0f;
		tgjd.upperAngle = 0f;
		tgjd.enableLimit = true;
		tgrj = Level.sCurrent.mWorld.createJoint(tgjd);
		
		// Trailer wheels are width/4.25 across (about 1.41 for width 6) with radius width/8.5.
		// They spawn 0.75·width and 0.5·width behind x, and their joints then set where they
		// attach under the trailer.
		twheel1 = new Obstacle(width/4.25f, width/4.25f, "trailerWheel.png");
		twheel1.setCirclePhysics(wheelDensity, 0, wheelFriction, BodyType.DynamicBody, false, // density, elasticity, friction, bodyType, isBullet, x, y
				x-(0.75f*width), y,
				width/8.5f);
		twheel1.setPassThrough(39);
		twheel1.setPassThrough2(39);

		twjd[0] = new RevoluteJointDef();
		twjd[0].bodyA = twheel1.mBody;
		twjd[0].bodyB = trailer.mBody;
		twjd[0].localAnchorA.set(0,0);
		twjd[0].localAnchorB.set(-width/2.25f,-width/10);
		twjd[0].collideConnected = false;
		twjd[0].enableMotor = false;
		twrj[0] = Level.sCurrent.mWorld.createJoint(twjd[0]);
		
		twheel2 = new Obstacle(width/4.25f, width/4.25f, "trailerWheel.png");
		twheel2.setCirclePhysics(wheelDensity, 0, wheelFriction, BodyType.DynamicBody, false, // density, elasticity, friction, bodyType, isBullet, x, y
				x-(0.5f*width), y,
				width/8.5f);
		twheel2.setPassThrough(39);
		twheel2.setPassThrough2(39);

		twjd[1] = new RevoluteJointDef();
		twjd[1].bodyA = twheel2.mBody;
		twjd[1].bodyB = trailer.mBody;
		twjd[1].localAnchorA.set(0,0);
		twjd[1].localAnchorB.set(-width/5.25f,-width/10);
		twjd[1].collideConnected = false;
		twjd[1].enableMotor = false;
		twrj[1] = Level.sCurrent.mWorld.createJoint(twjd[1]);
		
		// The tailgate is simulated but is not added as a sprite.
		Level.sCurrent.addSprite(trailer, 0);
		Level.sCurrent.addSprite(twheel1, 0);
		Level.sCurrent.addSprite(twheel2, 0);
	}

	/**
	 * Builds a truck
	 * @param x x-coordinate of the truck
	 * @param y y-coordinate of the truck
	 * @param width truck's width (this class uses a width of 8)
	 * @param height truck's height (this class uses a height of 6)
	 * @param oppNum the opponent's number (unused)
	 * @param heroCar if this is the hero's truck (true) or an opponent's (false)
	 * @return the built truck
	 */
	public static Truck make(float x, float y, float width, float height, int oppNum, boolean heroCar) {
		
		// The truck is always sized 8 by 6 by the local constants, and its image comes from the
		// global sled and colour numbers.
		truckNum = "body" + MyLolGame.sledNumber + MyLolGame.colorNumber + ".png";
	    // Wheel x offsets from x, as used by sled 1; every other sled branch overrides them to fit
	    // its outline.
	    float fwOffset = 5.65f;
	    float bwOffset = 0.9f;
	    // Negative, so the wheels are placed at y + 1.2.
	    float yOffset = -1.2f;
	    float wheelSize = 1.75f;
		float truckHeight = 6;
		float truckWidth = 8;
	    
		truck = new Truck(truckWidth, truckHeight, truckNum);
		truck.setPassThrough(39);
		truck.setPassThrough2(39);

		// Each sled branch gives the cab a five-point outline and builds a separate bed polygon
		// that runs from x -3.75 to the cab's rear edge. The bed is then joined to the cab at
		// their shared origin.
		bjd = new RevoluteJointDef();
      	if (MyLolGame.sledNumber == 1) {      
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-0.25f,-1.5f,
      				-0.25f,0.9f,
      				0.9f,0.9f,
      				3.5f,-0.1f,
      				3.5f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename	
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				-0.25f,-1.25f,
      				-0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);           
      	} 
      	else if (MyLolGame.sledNumber == 2) {    
		    fwOffset = 6.15f;
		    bwOffset = 1.1f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0.25f,-1.5f,
      				0.25f,0.5f,
      				1.25f,0.5f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				0.25f,-1.25f,
      				0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 3) {      
		    fwOffset = 6.0f;
		    bwOffset = 0.9f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0.25f,-1.5f,
      				0.25f,0.5f,
      				1.25f,0.5f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				0.25f,-1.25f,
      				0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 4) {     
		    fwOffset = 6.1f;
		    bwOffset = 1.1f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0.25f,-1.5f,
      				0.25f,0.5f,
      				1.25f,0.5f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				0.25f,-1.25f,
      				0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 5) {      
		    fwOffset = 5.9f;
		    bwOffset = 0.95f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0.25f,-1.5f,
      				0.25f,1.0f,
      				1.15f,1.0f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		// Sleds 5 and 8 use a taller, sloped bed with density 0.01 instead of the thin
      		// 0.25-high plate used by the others.
      		bed.setPolygonPhysics(0.01f, 0, 0.3f, BodyType.DynamicBody, false,
      			x,y,
      			-3.75f,-1.5f,
      			-3.75f,-0.25f,
      			-3.0f,1.0f,
      			0.25f,1.0f,
      			0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}   	
      	else if (MyLolGame.sledNumber == 6) {      
		    fwOffset = 5.95f;
		    bwOffset = 0.85f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0.25f,-1.5f,
      				0.25f,0.38f,
      				1.25f,0.38f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				0.25f,-1.25f,
      				0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 7) {      
		    fwOffset = 6.1f;
		    bwOffset = 0.85f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-0.6f,-1.5f,
      				-0.6f,0.5f,
      				1.25f,0.4f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				-0.6f,-1.25f,
      				-0.6f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 8) {      
		    fwOffset = 5.6f;
		    bwOffset = 0.65f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0.25f,-1.5f,
      				0.25f,0.5f,
      				0.7f,0.5f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(0.01f, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-0.25f,
      				-2.8f,0.5f,
      				0.25f,0.5f,
      				0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 9) {      
		    fwOffset = 5.75f;
		    bwOffset = 0.95f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-0.6f,-1.5f,
      				-0.6f,0.6f,
      				0.55f,0.6f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				-0.6f,-1.25f,
      				-0.6f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 10) {    
		    fwOffset = 6.2f;
		    bwOffset = 0.85f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-0.5f,-1.5f,
      				-0.5f,0.5f,
      				1.25f,0.5f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				-0.5f,-1.25f,
      				-0.5f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 11) {      
		    fwOffset = 6.0f;
		    bwOffset = 0.95f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-0.2f,-1.5f,
      				-0.2f,1.0f,
      				1.25f,1.0f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				-0.2f,-1.25f,
      				-0.2f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 12) {       
		    fwOffset = 5.85f;
		    bwOffset = 0.95f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0,-1.5f,
      				0,0.8f,
      				1.25f,0.8f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				0,-1.25f,
      				0,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 13) {      
		    fwOffset = 5.95f;
		    bwOffset = 1.05f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-0.25f,-1.5f,
      				-0.25f,0.7f,
      				0.8f,0.7f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				-0.25f,-1.25f,
      				-0.25f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 14) {     
		    fwOffset = 5.85f;
		    bwOffset = 0.75f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-0.2f,-1.5f,
      				-0.2f,1.0f,
      				1.25f,1.0f,
      				3.75f,-0.6f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				-0.2f,-1.25f,
      				-0.2f,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	else if (MyLolGame.sledNumber == 15) {       
		    fwOffset = 5.9f;
		    bwOffset = 0.85f;
      		truck.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				0,-1.5f,
      				0,1.25f,
      				1.5f,1.25f,
      				3.75f,-0.15f,
      				3.75f,-1.5f);
      		bed = new Obstacle(truckWidth/2, truckHeight/4, ""); // width, height, filename
      		bed.setPolygonPhysics(truckDensity, 0, 0.3f, BodyType.DynamicBody, false,
      				x,y,
      				-3.75f,-1.5f,
      				-3.75f,-1.25f,
      				0,-1.25f,
      				0,-1.5f);
           	bjd.bodyA = bed.mBody;
           	bjd.bodyB = truck.mBody;
           	bjd.localAnchorA.set(0,0);
           	bjd.localAnchorB.set(0,0);      
      	}
      	// The bed joint is a weld: zero angle limits with an infinite motor torque keep the bed
      	// and cab turning together.
      	bed.setPassThrough(39);
      	bed.setPassThrough2(39);
      	bjd.collideConnected = false;
      	bjd.enableMotor = true;
      	bjd.maxMotorTorque = Float.POSITIVE_INFINITY;
      	bjd.lowerAngle = 0f;
      	bjd.upperAngle = 0f;
      	bjd.enableLimit = true;
      	brj = Level.sCurrent.mWorld.createJoint(bjd);	
      	Level.sCurrent.addSprite(truck, 0);
		// Wheels are added after the cab's physics is set because addWheel reads the truck's mass
		// and width. This step also replaces the static wheel and joint arrays with this truck's
		// parts.
		truck.addWheel(x, y-yOffset, bwOffset, wheelSize, 0, heroCar);
		truck.addWheel(x,  y-yOffset, fwOffset, wheelSize, 1, heroCar);
		if (heroCar)
		{
			// Only the hero gets a trailer, and only above level 0; on level 0 the truck's
			// collision effect is turned off instead.
			if (MyLolGame.levelNum > 0)
				truck.addTrailer(x, y, 0, 6);
			else
				truck.setCollisionEffect(false);
			// Very high angular damping makes the hero's cab strongly resist rotation; opponents
			// use Level.regularDamp instead.
			truck.mBody.setAngularDamping(800);
			truck.setInfoText("heroTruck");
			heroTruck = truck;
			heroTruck.setInfoText("heroTruck");
			float exhaustX = -truckWidth/1.8f;
			float exhaustY = -truckHeight/4f;
			
			// The smoke is a very light box welded to the cab at (-8/1.8, -6/4), about (-4.44,
			// -1.5). turboTimer removes its sprite.
			exhaust = new Obstacle(truckWidth/3, truckWidth/5, ""); // width, height, filename
			exhaust.setPassThrough(39);
			exhaust.setPassThrough2(40);
			exhaust.setBoxPhysics(0.0001f,0,0,BodyType.DynamicBody,false,x-(truckWidth/2),y+(truckHeight/10));   // density, elasticity, friction, bodyType, isBullet, x, y
			// Five frames shown for 120 ms each.
			exhaust.setDefaultAnimation(new Animation("blackSmoke.png", 5, true).to(0, 120).to(1,120).to(2, 120).to(3,120).to(4, 120));
			RevoluteJointDef exhaustjd = new RevoluteJointDef();
			exhaustjd.bodyA = exhaust.mBody;
			exhaustjd.bodyB = truck.mBody;
			exhaustjd.localAnchorA.set(0,0);
			exhaustjd.localAnchorB.set(exhaustX,exhaustY);
			exhaustjd.collideConnected = false;
			exhaustjd.maxMotorTorque = Float.POSITIVE_INFINITY;
			exhaustjd.lowerAngle = 0f;
			exhaustjd.upperAngle = 0f;
			exhaustjd.enableLimit = true;
			Level.sCurrent.mWorld.createJoint(exhaustjd);
			exhaust.setCollisionEffect(false);
			Level.sCurrent.addSprite(exhaust, 0);
		} else
			truck.mBody.setAngularDamping(Level.regularDamp);
		return truck;
	}
}
