/*
 * Defines a truck-racing game on the Lol framework, in which the player hauls junk in a trailer
 * and brings it home. nameResources registers every asset. configureLevel then resets the shared
 * state and picks a scene by level number: 0 is the main menu, -1 the truck chooser or post-race
 * screen, -2 the bank, and any other value a race. Buttons are obstacles carrying numeric
 * touch-trigger ids, and onTouchTrigger routes each id, for the current level, to a scene change
 * through sGame.doPlayLevel, to a purchase, or to a request on the platform handler. The scenes
 * share state through public static fields, with coins and unlocks kept through Score.
 */
package com.solmenex.redneck;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Animation;
import edu.ralnono.cse.lol.Background;
import edu.ralnono.cse.lol.ChooserConfiguration;
import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Destination;
import edu.ralnono.cse.lol.Enemy;
import edu.ralnono.cse.lol.Goodie;
import edu.ralnono.cse.lol.HelpLevel;
import edu.ralnono.cse.lol.Hero;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.LolConfiguration;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Obstacle;
import edu.ralnono.cse.lol.PauseScene;
import edu.ralnono.cse.lol.Physics;
import edu.ralnono.cse.lol.PhysicsSprite;
import edu.ralnono.cse.lol.PostScene;
import edu.ralnono.cse.lol.Projectile;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Splash;
import edu.ralnono.cse.lol.Svg;
import edu.ralnono.cse.lol.Truck;
import edu.ralnono.cse.lol.Truck2;
import edu.ralnono.cse.lol.Util;

/**
 * The framework's game class. It holds the scene builders and the trigger callbacks, and most of
 * its state is static so that static helpers such as delayAd and buySomething can reach it from
 * timer tasks and controls.
 */
public class MyLolGame extends Lol implements ApplicationListener
{	
	/**
	 * Stores the handler in the static field, so each new instance replaces the shared handler.
	 * The static helpers that call showAds depend on an instance having been built first.
	 */
	public MyLolGame(IActivityRequestHandler myRequestHandler) {
		this.myRequestHandler = myRequestHandler;
		}
	
	/**
	 * Every ad, share, rate, network and offer request goes through this handler as showAds with
	 * an integer code.
	 */
	public static IActivityRequestHandler myRequestHandler;
	
    /**
     * Menu and chooser button obstacles. Each scene builder assigns them while creating its
     * buttons, and several builders clear the references again once setup is done.
     */
    public static Obstacle play, quit, getMore, barrier, share, moreGames, 
    					   rate, music, coin, bankCoin, noAds, video, offer, buyCoin;
    
    /**
     * Bank-screen touch rows and the bank's back arrow. makeRiderChoice declares a local
     * chooseRider of its own instead of using this field.
     */
    static Obstacle pack1, pack2, pack3, pack4, chooseRider;
    
    /**
     * h is the player's truck, rebuilt by Truck.make in the chooser and in each race, then removed
     * and set to null in levelCompleteTrigger.
     */
    public static Hero h, h2, h3, h4;
	
	/**
	 * Selects the Android button layout and gates the platform-only requests, such as the share,
	 * rate, screenshot and network checks.
	 */
	public static boolean isAndroid = true;
	/**
	 * Set by the splash timer just before the menu loads.
	 */
	public static boolean pastSplashScreen = false;
	/**
	 * When true, makeRiderChoice builds the after-race screen instead of the chooser, and
	 * addBackground skips redrawing the home junk counter. configureLevel clears it for every
	 * level except -1.
	 */
	public static boolean isPostScene = false;
	/**
	 * Read on the post-race screen to choose between the prize path and the out-of-gas messages.
	 */
	public static boolean lostRace = false;	
	/**
	 * Coin balance captured each time the main menu is built.
	 */
	public static int initialMoney = 0;
	public static int cameraTimer = 0;
	/**
	 * Used only on the first-level out-of-gas path for a consolation payout: place 2 gives 300
	 * coins, place 3 gives 200, and any other value gives 100.
	 */
	public static int finishPlace = 0;
	/**
	 * Index of the out-of-gas quip on the post-race screen. It advances from 0 to 6 and then wraps
	 * to 0.
	 */
	public static int messageNum = 0;
	/**
	 * Count of junk already at home when a race starts, copied from newJunkNum in addObstacles.
	 * The post-race screen compares the fresh count against it.
	 */
	public static int junkNum = 0;
	/**
	 * Recounted by addBackground each time level -1 is built, as the number of items whose
	 * readItemUnlock value for the current background is 1.
	 */
	private static int newJunkNum = 0;
	/**
	 * Cycles through 0, 1 and 2 so that home junk lands at x 4, 5 and 6 in turn. It persists
	 * across calls, so a new screen continues the cycle where the last one stopped.
	 */
	public static int junkPlacement = 0;
	/**
	 * True while buyCoin and the price label are on screen. makeBuyMessage checks it so that it
	 * removes the old pair before adding a new one.
	 */
	public static boolean coinDisplayed = false;
	/**
	 * Price of the piece currently offered. onTouchTrigger compares it with the balance, and
	 * buySomething subtracts it.
	 */
	public static int coinAmount = 0;
	public static boolean pieceIsLocked = false;
	/**
	 * Step of the chooser: 1 picks the truck (sled), 2 its speed, and 3 the home background.
	 * configureLevel resets it to 1, and buySomething advances it.
	 */
	public static int bodyPartNum = 1;
	/**
	 * The current selections, each with a maximum. For example, maxSpeedNumber bounds the speed
	 * scan in buySomething, and maxBackgroundNumber bounds the random menu background.
	 */
	public static int sledNumber = 1;
	public static int maxSledNumber = 15;
	public static int riderNumber = 1;
	public static int maxRiderNumber = 18;
	public static int colorNumber = 1;
	public static int maxColorNumber = 1;
	public static int speedNumber = 1;
	public static int maxSpeedNumber = 6;
	public static int backgroundNumber = 1;
	public static int maxBackgroundNumber = 4;
	/**
	 * Sled, color and rider numbers for the three opponents. configureLevel sets all sled and
	 * rider values to 0 for any negative level.
	 */
	public static int opponent1sledNum = 3;
	public static int opponent1colorNum = 2;
	public static int opponent1riderNum = 3;
	public static int opponent2sledNum = 5;
	public static int opponent2colorNum = 1;
	public static int opponent2riderNum = 5;
	public static int opponent3sledNum = 7;
	public static int opponent3colorNum = 3;
	public static int opponent3riderNum = 7;
	/**
	 * Camera offset passed to the player's truck in addObstacles so the chase camera leads the
	 * truck.
	 */
	public static float camOffsetX = -5;
	public static float camOffsetY = 3;
	public static int levelStartMoney = 0;
	/**
	 * Road number used for levels above 100. It is kept when a level restarts, so the same road is
	 * reloaded.
	 */
	public static int randomLev = 1;
	
	public static Truck2[] car = new Truck2[25];
	public static Obstacle wheel[] = new Obstacle[50];
	public static Joint rj[] = new Joint[50];
	public static RevoluteJointDef jd[] = new RevoluteJointDef[50];
	
	public static boolean rampage = false;
	/**
	 * Marks with 1 each junk index loaded into the trailer for the current race. addObstacles
	 * replaces the array each race.
	 */
	public static int[] usedItem = new int[50];
	/**
	 * Junk obstacles indexed by junk number 0 to 49. addItem overwrites the slot for its number on
	 * each call.
	 */
	public static Obstacle[] item = new Obstacle[50];
	/**
	 * Total number of junk items. It matches the length of item and usedItem and the images item0
	 * to item49.
	 */
	public static int maxItem = 50;
	/**
	 * Zeroed at the start of each race. The post-race prize is computed from it.
	 */
	public static int itemsDelivered = 0;
	public static int itemNum = maxItem - 1;
	/**
	 * Level currently being built, set first in configureLevel. addBackground and addItem branch
	 * on it to choose race or home layouts.
	 */
	public static int levelNum = 1;
	public static boolean soundOn = true;
		
	/**
	 * Registers each asset by file name before any scene uses it. Media.getSound, Splash.setMusic,
	 * background layers and obstacle images all look up these exact names.
	 */
	@Override
	public void nameResources()
    {		
		Media.registerImage("play.png");   
		Media.registerImage("quit.png"); 
		Media.registerImage("share.png"); 
		Media.registerImage("sharePicture.png"); 
		Media.registerImage("moreGames.png"); 
		Media.registerImage("rate.png");
		Media.registerImage("musicNote.png");
		Media.registerImage("offerwallButton.png");
		Media.registerImage("videoButton.png");
		Media.registerImage("noAds.png");
		Media.registerImage("select.png");
		Media.registerImage("race.png");
		Media.registerImage("nextRace.png");
		Media.registerImage("raceAgain.png");
		Media.registerImage("chooseRider.png");
		Media.registerImage("getMore.png");
		Media.registerImage("wait.png");
		
		Media.registerImage("backarrow.png"); 
		Media.registerImage("gas.png"); 
		Media.registerImage("brake.png"); 		
		Media.registerImage("wheel1.png"); 
		Media.registerImage("redFlame.png");
		Media.registerImage("grayFlame.png");
		Media.registerImage("x.png");  		
		Media.registerImage("trailer.png");
		Media.registerImage("trailerWheel.png");
		Media.registerImage("gasStation.png");
		Media.registerImage("lock.png");
		Media.registerImage("wheel2.png");
		Media.registerImage("body1.png");
		Media.registerImage("pbx0.png");
		Media.registerImage("pbx1.png");
		Media.registerImage("redball.png");
		Media.registerImage("mustardball.png");
		Media.registerImage("blueball.png");
		Media.registerImage("colorstar.png");
		
		// The fifty junk images. addItem builds the name as "item" + num, so each index from 0 to
		// 49 needs its file here.
		Media.registerImage("item0.png");
		Media.registerImage("item1.png");   
		Media.registerImage("item2.png");		
		Media.registerImage("item3.png");	
		Media.registerImage("item4.png");
		Media.registerImage("item5.png");
		Media.registerImage("item6.png");
		Media.registerImage("item7.png");   
		Media.registerImage("item8.png");		
		Media.registerImage("item9.png");	
		Media.registerImage("item10.png");
		Media.registerImage("item11.png");
		Media.registerImage("item12.png"); 
		Media.registerImage("item13.png");
		Media.registerImage("item14.png");   
		Media.registerImage("item15.png");
		Media.registerImage("item16.png");   
		Media.registerImage("item17.png");   
		Media.registerImage("item18.png");   
		Media.registerImage("item19.png");   
		Media.registerImage("item20.png"); 
		Media.registerImage("item21.png");   
		Media.registerImage("item22.png");  
		Media.registerImage("item23.png");
		Media.registerImage("item24.png");
		Media.registerImage("item25.png");
		Media.registerImage("item26.png"); 
		Media.registerImage("item27.png");
		Media.registerImage("item28.png");   
		Media.registerImage("item29.png");
		Media.registerImage("item30.png");   
		Media.registerImage("item31.png");   
		Media.registerImage("item32.png");   
		Media.registerImage("item33.png");   
		Media.registerImage("item34.png"); 
		Media.registerImage("item35.png");   
		Media.registerImage("item36.png"); 
		Media.registerImage("item37.png");
		Media.registerImage("item38.png");
		Media.registerImage("item39.png");
		Media.registerImage("item40.png"); 
		Media.registerImage("item41.png");
		Media.registerImage("item42.png");   
		Media.registerImage("item43.png");
		Media.registerImage("item44.png");   
		Media.registerImage("item45.png");   
		Media.registerImage("item46.png");   
		Media.registerImage("item47.png");   
		Media.registerImage("item48.png");  
		Media.registerImage("item49.png");
	
		Media.registerImage("body11.png");
		Media.registerImage("body21.png");
		Media.registerImage("body31.png");
		Media.registerImage("body41.png");
		Media.registerImage("body51.png");
		Media.registerImage("body61.png");
		Media.registerImage("body71.png");
		Media.registerImage("body81.png");
		Media.registerImage("body91.png");
		Media.registerImage("body101.png");
		Media.registerImage("body111.png");
		Media.registerImage("body121.png");
		Media.registerImage("body131.png");
		Media.registerImage("body141.png");
		Media.registerImage("body151.png");

		Media.registerImage("loading.png");		
		Media.registerImage("studyhallSplash.png");
		Media.registerImage("bankScene.png");
		Media.registerImage("instructions.png");
		Media.registerImage("story1.png");
		Media.registerImage("story2.png");
		Media.registerImage("story5.png");
		Media.registerImage("story8.png");
		
		// Four backgrounds, each a sky image plus front, trackside and home layers. addBackground
		// chooses among them by backgroundNumber.
		Media.registerImage("bg1.jpg");  
		Media.registerImage("bg2.jpg");
		Media.registerImage("bg3.jpg"); 	
		Media.registerImage("bg4.jpg");   
		Media.registerImage("front.png"); 
		Media.registerImage("trackside.png"); 	
		Media.registerImage("front2.png"); 
		Media.registerImage("trackside2.png"); 
		Media.registerImage("front3.png"); 	
		Media.registerImage("trackside3.png"); 
		Media.registerImage("front4.png"); 	
		Media.registerImage("trackside4.png"); 
		Media.registerImage("home1.png"); 	
		Media.registerImage("home2.png"); 	
		Media.registerImage("home3.png"); 	
		Media.registerImage("home4.png");
		
		// The coin sheet is split into 2 by 4 cells, giving the 8 frames that every coin Animation
		// steps through, with to(0) to to(7).
		Media.registerAnimatableImage("coinAnimation.png", 2, 4); 
		Media.registerAnimatableImage("blackSmoke.png", 1, 5);
		Media.registerAnimatableImage("cityBoyFire.png", 1, 5);
		
		// comment1 to comment9 are the touch sounds addItem may attach to a junk item.
		Media.registerSound("ufoSound.mp3");
		Media.registerSound("cheer.mp3");
		Media.registerSound("chaChing.mp3");
		Media.registerSound("buzzer.mp3");
		Media.registerSound("buttonSound.mp3");
		Media.registerSound("comment1.mp3");
		Media.registerSound("comment2.mp3");
		Media.registerSound("comment3.mp3");
		Media.registerSound("comment4.mp3");
		Media.registerSound("comment5.mp3");
		Media.registerSound("comment6.mp3");
		Media.registerSound("comment7.mp3");
		Media.registerSound("comment8.mp3");
		Media.registerSound("comment9.mp3");		
		Media.registerSound("smash.mp3");
		Media.registerSound("revUp.mp3");
		
		// The only music track. The menu, bank and race builders restart it through Splash.
		Media.registerMusic("menuMusic.mp3", true);
    }

	/**
	 * Shows the splash background and requests ad code 7 unless Score.readAdFree returns 23. It
	 * then starts the timer that leaves the splash screen.
	 */
	@Override
	public void configureSplash() {
		if (Score.readAdFree() != 23) myRequestHandler.showAds(7);
		Splash.setBackground("studyhallSplash.png");
			
		splashTimer();
	}
	
	/**
	 * After 3 seconds, the scheduled task moves from the splash to the menu, level 0.
	 */
	public static void splashTimer() {
		Timer.schedule(new Timer.Task() {
		      @Override
		      public void run() {
		         // Clearing the shared Timer first drops any other pending tasks, so none of them
		         // fire once the menu is built.
		         Timer.instance().clear();	
		         pastSplashScreen = true;
		         sGame.doPlayLevel(0);
		      }
		   }, 3.0f);  
	}
	
	public static void playChaching() {
		Media.getSound("chaChing.mp3").play();
	}
	
	/**
	 * Builds the main menu, level 0. It places the button obstacles with touch ids 1 to 7, writes
	 * the default unlock values through Score and draws a random home background.
	 */
	public void makeMenu() {
		exitClicked = false;
		Splash.setMusic("menuMusic.mp3");
		// Starts menu music only if neither user music nor menu music is already playing, so
		// returning to the menu does not restart the track.
		if (!Splash.userMusic && !Splash.mMusicPlaying ) Splash.playMusic();
		
		Level.initialX = 6.0f;  
		Level.initialY = 16.0f; 
		Level.mGameCam.zoom = 1.0f;
				
		// The coin balance is captured before anything on the menu can change it.
		initialMoney = Score.readCoins();
		isPostScene = false;
		
		// Picks the menu's home background. addBackground handles values 1 to 4 and adds no layers
		// for any other number.
		backgroundNumber = Util.getRandom(maxBackgroundNumber) + 1;
		addBackground();		
		
		// An imageless box with physics settings that sits under the menu buttons.
		barrier = Obstacle.makeAsBox(-9, -3, 50, 8, "");
		barrier.setPhysics(1, 0, 1);
		
		// Play button. Id 1 in onTouchTrigger resets the selections and opens help scene 1.
		play = Obstacle.makeAsBox(-6.0f, 4.75f,  24, 10, "play.png");		  
		play.setTouchTrigger(1, 0,0,0,0, false);
		play.setPhysics(0, 0, 0);
		play.setPassThrough(39);	
		play.setPassThrough2(32);
				
		// Quit button. Id 2 stops the music and calls sGame.doQuit.
		quit = Obstacle.makeAsBox(21.5f, 4.00f,  8, 4, "quit.png");		  
		quit.setTouchTrigger(2, 0,0,0,0, false);	
		quit.setPhysics(0, 0, 0);
		quit.setPassThrough(39);	
		quit.setPassThrough2(32);
		
		// Id 7 on the menu sends request code 5 through the handler.
		music = Obstacle.makeAsBox(26.0f, 28.00f,  4, 4, "musicNote.png");		  
		music.setTouchTrigger(7, 0,0,0,0, false);	
		music.setPhysics(0, 0, 0);
		music.setPassThrough(39);	
		music.setPassThrough2(32);					
		
		// Android adds share (id 3), more games (id 4), rate (id 5) and no-ads (id 6). Other
		// platforms place only share and no-ads, at different positions.
		if (isAndroid) {
			share = Obstacle.makeAsBox(21.5f, 17.5f,  8, 4, "share.png");		  
			share.setTouchTrigger(3, 0,0,0,0, false);
			share.setPhysics(0, 0, 0);
			share.setPassThrough(39);	
			share.setPassThrough2(32);
			
			moreGames = Obstacle.makeAsBox(-17, 14.00f,  8, 8, "moreGames.png");		  
			moreGames.setTouchTrigger(4, 0,0,0,0, false);		
			moreGames.setPhysics(0, 0, 0);
			moreGames.setPassThrough(39);	
			moreGames.setPassThrough2(32);
			
			rate = Obstacle.makeAsBox(21.5f, 11.5f,  8, 4, "rate.png");		  
			rate.setTouchTrigger(5, 0,0,0,0, false);
			rate.setPhysics(0, 0, 0);
			rate.setPassThrough(39);	
			rate.setPassThrough2(32);
			
			// Id 6 opens the bank, level -2.
			noAds = Obstacle.makeAsBox(-17, 4f,  8, 8, "noAds.png");		  
			noAds.setTouchTrigger(6, 0,0,0,0, false);		 
			noAds.setPhysics(0, 0, 0);
			noAds.setPassThrough(39);	
			noAds.setPassThrough2(32);				
		}
		else {	
			share = Obstacle.makeAsBox(21.5f, 10.0f,  8, 4, "share.png");		  
			share.setTouchTrigger(3, 0,0,0,0, false);
			share.setPhysics(0, 0, 0);
			share.setPassThrough(39);	
			share.setPassThrough2(32);
			
			noAds = Obstacle.makeAsBox(21.5f, 16.0f,  8, 8, "noAds.png");		  
			noAds.setTouchTrigger(6, 0,0,0,0, false);
			noAds.setPhysics(0, 0, 0);
			noAds.setPassThrough(39);	
			noAds.setPassThrough2(32);
		}				

		// Calls saveItemUnlock(l, 4) for l from 0 to 37, since maxItem - 12 gives 38 iterations.
		// This runs each time the menu is built.
		for (int l = 0; l < maxItem - 12; l++) {
			Score.saveItemUnlock(l, 4);
		}
		// Writes value 1 for each starting piece, for color indices 1 to 10 and for speed indices
		// 1 to 15, each time the menu is built.
		Score.saveHeadUnlock(1);
		Score.saveShirtUnlock(1);
		Score.saveArmUnlock(1);
		Score.savePantsUnlock(1);
		Score.saveShoesUnlock(1);
		Score.saveSledUnlock(1);
		Score.saveBgUnlock(1);
		
		Score.saveRiderUnlock(1);
		Score.saveColorUnlock(1, 1);
		Score.saveColorUnlock(2, 1);
		Score.saveColorUnlock(3, 1);
		Score.saveColorUnlock(4, 1);
		Score.saveColorUnlock(5, 1);
		Score.saveColorUnlock(6, 1);
		Score.saveColorUnlock(7, 1);
		Score.saveColorUnlock(8, 1);
		Score.saveColorUnlock(9, 1);
		Score.saveColorUnlock(10, 1);
		
		Score.saveSpeedUnlock(1, 1);
		Score.saveSpeedUnlock(2, 1);
		Score.saveSpeedUnlock(3, 1);
		Score.saveSpeedUnlock(4, 1);
		Score.saveSpeedUnlock(5, 1);
		Score.saveSpeedUnlock(6, 1);
		Score.saveSpeedUnlock(7, 1);
		Score.saveSpeedUnlock(8, 1);
		Score.saveSpeedUnlock(9, 1);
		Score.saveSpeedUnlock(10, 1);
		Score.saveSpeedUnlock(11, 1);
		Score.saveSpeedUnlock(12, 1);
		Score.saveSpeedUnlock(13, 1);
		Score.saveSpeedUnlock(14, 1);
		Score.saveSpeedUnlock(15, 1);		                  
		
		// Once past the first level, the quip index starts at a random value. If the value is
		// above 6, no quip matches in makeRiderChoice, and the counter then resets to 0.
		if (Score.readUnlocked() > 1) messageNum = Util.getRandom(10);
		
		// Only the static references are cleared here. The objects were already handed to the
		// level when created.
		play = null;
		quit = null;
		music = null;
		barrier = null;
		share = null;
		noAds = null;
		if (isAndroid) {
			moreGames = null;
			rate = null;
		}
	}
	
	/**
	 * Rebuilds the parallax layers. It clears the old layers, adds the sky image for
	 * backgroundNumber, then adds front and trackside layers for a race (levelNum > 0) or a front
	 * layer and the home picture for other levels. On level -1 it also drops in the junk that
	 * lives at this home.
	 */
	public static void addBackground() {
		Background.mLayers.clear();
		
		// Race layers sit 3 units lower and use the larger trackside image. Home layers use the
		// 480 by 320 home picture.
		if (backgroundNumber == 1) {
		    Background.addHorizontalLayer(0.0f, 0.0f, "bg1.jpg", -16.0f, 480, 320);
		    if (levelNum > 0) {
		    	Background.addHorizontalLayer(.2f, 0.0f, "front.png", -12f, 600, 270);
		    	Background.addHorizontalLayer(.65f, 0.0f, "trackside.png", -16f, 800, 320);
			}
		    else {
		    	Background.addHorizontalLayer(.2f, 0.0f, "front.png", -9f, 600, 270);
		    	Background.addHorizontalLayer(.0f, 0.0f, "home1.png", -16f, 480, 320);
		    }	    		    
		}
		else if (backgroundNumber == 2) {
			Background.addHorizontalLayer(0.0f, 0.0f, "bg2.jpg", -16.0f, 480, 320);
						
		    if (levelNum > 0) {
		    	Background.addHorizontalLayer(.2f, 0.0f, "front2.png", -12f, 600, 270);
		    	Background.addHorizontalLayer(.65f, 0.0f, "trackside2.png", -16f, 800, 320);
			}
		    else {
		    	Background.addHorizontalLayer(.0f, 0.0f, "front2.png", -9f, 600, 270);
		    	Background.addHorizontalLayer(.0f, 0.0f, "home2.png", -16f, 480, 320);
		    }
		}
		else if (backgroundNumber == 3) {
			Background.addHorizontalLayer(0.0f, 0.0f, "bg3.jpg", -16.0f, 480, 320);	  
			
		    if (levelNum > 0) {
		    	Background.addHorizontalLayer(.2f, 0.0f, "front3.png", -12f, 600, 270);
		    	Background.addHorizontalLayer(.65f, 0.0f, "trackside3.png", -16f, 800, 320);
			}
		    else {
		    	Background.addHorizontalLayer(.2f, 0.0f, "front3.png", -9f, 600, 270);
		    	Background.addHorizontalLayer(.0f, 0.0f, "home3.png", -16f, 480, 320);
		    }
		}
		else if (backgroundNumber == 4) {
			Background.addHorizontalLayer(0.0f, 0.0f, "bg4.jpg", -16.0f, 480, 320);
	
			if (levelNum > 0) {
		    	Background.addHorizontalLayer(.1f, 0.0f, "front4.png", -10f, 600, 270);
		    	Background.addHorizontalLayer(.55f, 0.0f, "trackside4.png", -16f, 800, 320);
			}
		    else {
		    	Background.addHorizontalLayer(.0f, 0.0f, "front4.png", -9f, 600, 270);
		    	Background.addHorizontalLayer(.0f, 0.0f, "home4.png", -16f, 480, 320);
		    }
		}
							 
		// For each of the 50 items, a readItemUnlock value of 1 for this background means the item
		// belongs to this home, so it is counted and spawned. Placement cycles through x 4, 5 and
		// 6: with four matching items, they land at 4, 5, 6 and 4.
		if (levelNum == -1) {
			newJunkNum = 0;
			for (int n = 0; n < maxItem; n++) {	    			
   			if (Score.readItemUnlock(n, backgroundNumber) == 1) {
				  newJunkNum = newJunkNum + 1;
				  if (junkPlacement == 0) {
					  addItem(n, 4.0f, .6f);
				  }
				  else if (junkPlacement == 1) {
					  addItem(n, 5.0f, .6f);
				  }
				  else {
					  // Setting the counter to -1 here means the increment below brings it back to
					  // 0 for the next item.
					  junkPlacement = -1;
					  addItem(n, 6.0f, .6f);
				  }
				  junkPlacement = junkPlacement + 1;
			     }
   			// On the last index, the old home info control is removed before the new count is
   			// added, so labels do not stack. The label reads, for example, "Junk: 14/50". The
   			// post-race screen skips this label.
   			if (n == maxItem - 1 && !isPostScene) {
  				if (Controls.homeInfo != null) Level.sCurrent.mControls.remove(Controls.homeInfo);
  				Controls.addHomeInfo("Junk: " + newJunkNum + "/" + maxItem, 3, 225, "Halogen.ttf", 0, 0, 155, 18, false);
  			}
			}
		}
	}
	
	/**
	 * Builds level -1. When isPostScene is false, it shows the truck chooser with next, previous
	 * and select controls. When true, it shows the after-race screen with the prize, a junk report
	 * and race-again buttons. Both modes share the walled floor, the truck and the home background
	 * with its junk.
	 */
	public void makeRiderChoice() {
		Splash.playMusic();	
		adJustShown = false;
		Level.mGameCam.zoom = .5f;
		Level.initialX = 6.0f;                    
		
	    // Three static boxes form a floor and two walls that keep the truck and falling junk in
	    // view. barrier2 carries the info text "pickedUp", which addItem also gives to home junk.
	    barrier = Obstacle.makeAsBox(-20, 5.5f, 50, 5, "");
	    barrier.setPhysics(1.5f, 0, 1);
	    barrier = Obstacle.makeAsBox(-10, 5f, 4, 50, "");
		barrier.setPhysics(1.5f, 0, 1);
		barrier = Obstacle.makeAsBox(18, 5f, 5, 50, "");
		barrier.setPhysics(1.5f, 0, 1);
		Obstacle barrier2 = Obstacle.makeAsBox(-20, 8.5f, 50, 5, "");
		barrier2.setPhysics(1.5f, 0, 1);
		barrier2.setPassThrough(39);
		barrier2.setPassThrough2(39);
		barrier2.setInfoText("pickedUp");
		
		// The truck is made before addBackground, so the home junk spawned there falls around an
		// existing truck.
		h = Truck.make(0, 13.5f, 10, 5, 0, true);
				
		cameraTimer = 0;
		Level.initialY = 16.0f;
		// levelNum is already -1, so this draws the home layers, spawns this home's junk and
		// refreshes newJunkNum. The post-race message below depends on that refreshed count.
		addBackground();
		
		//The driver's door
		barrier = Obstacle.makeAsBox(-.25f, 11f, .25f, 2, "");
		barrier.setPhysics(1.5f, 0, 0);
		barrier = Obstacle.makeAsBox(8f, 11f, .25f, 2, "");
		barrier.setPhysics(1.5f, 0, 0);
		
		// Chooser mode. The button ids route in onTouchTrigger: 90 share, 31 bank, 91 and 92
		// handler requests. The select and arrow controls drive the bodyPartNum steps.
		if (!isPostScene) {
			if (!isAndroid) {
				Controls.addPauseButton(440, 2, 36, 25, "backarrow.png"); 
				
				share = Obstacle.makeAsBox(-6.0f, 8.0f, 3.25f, 2, "share.png");		  
				share.setTouchTrigger(90, 0,0,0,0, false);
				share.setPhysics(0, 0, 0);	
				share.setPassThrough(39);	
				share.setPassThrough2(32);	
				share.setZIndex(2);
				share.setCollisionEffect(false);
				// The share button stays in the level after its static reference is cleared.
				share = null;
				
				getMore = Obstacle.makeAsBox(12.5f, 20.25f, 3.0f, 3.0f, "getMore.png");
				getMore.setPhysics(0, 0, 0);
				getMore.setPassThrough(39);	
				getMore.setPassThrough2(32);	
				getMore.setTouchTrigger(31, 0,0,0,0, false);
				getMore.setCollisionEffect(false);
			}
			else {
				offer = Obstacle.makeAsBox(11.0f, 20.0f,  2.5f, 2.5f, "offerwallButton.png");		  
				offer.setTouchTrigger(91, 0,0,0,0, false);
				offer.setPhysics(0, 0, 0);		
				offer.setPassThrough(39);	
				offer.setPassThrough2(32);
				offer.setCollisionEffect(false);	
				
				video = Obstacle.makeAsBox(14.0f, 19.75f, 3.0f, 3.0f, "videoButton.png");
				video.setTouchTrigger(92, 0,0,0,0, false);
				video.setPhysics(0, 0, 0);	
				video.setPassThrough(39);	
				video.setPassThrough2(32);
				video.setCollisionEffect(false);	
				
				getMore = Obstacle.makeAsBox(-5.9f, 20.25f, 2.5f, 2.5f, "getMore.png");
				getMore.setPhysics(0, 0, 0);
				getMore.setPassThrough(39);	
				getMore.setPassThrough2(32);	
				getMore.setTouchTrigger(31, 0,0,0,0, false);
				getMore.setCollisionEffect(false);
			}
			// The "TRUCK" label marks step 1 of the chooser. The checkRider and nextTimer calls
			// come before the select button is added.
			Controls.addTextInfo("TRUCK", 353, 165, "Halogen.ttf", 0, 0, 255, 25, false);
			Controls.checkRider();
			Controls.addNextChoiceButton(415, 135, 50, 75, "gas.png", h);	
			Controls.addPrevChoiceButton(325, 135, 50, 75, "brake.png", h);	
			Controls.nextTimer();
			Controls.addSelectButton(335, 65, 120, 60, "select.png", h, 1);						
					
			coin = Obstacle.makeAsBox(-5.9f, 22.95f, 1f, 1f, "coinAnimation.png");
			coin.setPhysics(0, 0, 0);	 	
			coin.setPassThrough(39);	
			coin.setPassThrough2(39);
			// Each of the 8 frames lasts 100, so one loop of the coin spin takes 800.
			coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
		    .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
		    .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
			coin.setCollisionEffect(false);
			
			Controls.addCoinTotal(25, 302, "Halogen.ttf", 0, 255, 0, 20);
		}
		else {			
			// Post-race mode. When readUnlocked is 2 or 15, the coin and coin total appear only
			// off Android. Other values always show them.
			if (Score.readUnlocked() == 2 || Score.readUnlocked() == 15) {
				if (!isAndroid) {
					coin = Obstacle.makeAsBox(-5.9f, 22.95f, 1f, 1f, "coinAnimation.png");
					coin.setPhysics(0, 0, 0);	 	
					coin.setPassThrough(39);	
					coin.setPassThrough2(39);
					coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
				    .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
				    .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
					coin.setCollisionEffect(false);	
					
					Controls.addCoinTotal(25, 302, "Halogen.ttf", 0, 255, 0, 20);
				}
			}
			else {
				coin = Obstacle.makeAsBox(-5.9f, 22.95f, 1f, 1f, "coinAnimation.png");
				coin.setPhysics(0, 0, 0);	 	
				coin.setPassThrough(39);	
				coin.setPassThrough2(39);
				coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
			    .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
			    .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
				coin.setCollisionEffect(false);	
				
				Controls.addCoinTotal(25, 302, "Halogen.ttf", 0, 255, 0, 20);
			}
			// A local variable named like the static field. Its id 32 reopens the chooser,
			// clearing isPostScene.
			Obstacle chooseRider = Obstacle.makeAsBox(-5.8f, 15.0f, 3.0f, 2.75f, "chooseRider.png");
			chooseRider.setPhysics(0, 0, 0);	 	
			chooseRider.setPassThrough(39);	
			chooseRider.setPassThrough2(32);
			chooseRider.setTouchTrigger(32, 0,0,0,0, false);
			chooseRider.setCollisionEffect(false);	
			
			// The button image stays raceAgain unless the race was won without the rider being
			// killed.
			String whichImage = "raceAgain.png";
			
			// A killed rider gets no prize or junk message, only the delayed ad.
			if (Physics.riderKilled) {
				delayAd();
			}
			else if (!lostRace) {
				whichImage = "nextRace.png";
				
				// The prize grows with the square of the items delivered. With 3 items, junkPrize
				// = 90 and totalPrize = 90 × 3 = 270 coins. With 0 items, both are 0.
				int junkPrize = 30 * itemsDelivered;
				int totalPrize = junkPrize * itemsDelivered;
				Controls.addTextInfo("Junk Prize = " + junkPrize + "\nMultiplier = " + itemsDelivered + "\nTotal Prize = " + totalPrize, 3, 245, "Halogen.ttf", 0,100,0, 18, false);
				Score.saveCoins(Score.readCoins() + totalPrize);
				
				// Compares the home count just refreshed by addBackground with junkNum from the
				// race start. For example, 12 before and 14 now shows "2 new pieces of junk!
				// 14/50". If the counts are equal, it shows the no-new-junk line. A full 50 shows
				// the all-junk line instead. If the new count is below junkNum, no junk line
				// appears.
				if (newJunkNum < maxItem) {
					if (newJunkNum == junkNum) Controls.addTextInfo("Aww Shucks,\nno new junk.", 3, 210, "Halogen.ttf", 0,0,155, 18, false);
					else if (newJunkNum > junkNum) {
						int newPieces = newJunkNum - junkNum;
						if (newPieces == 1) Controls.addTextInfo("1 new piece\nof junk! " + newJunkNum + "/" + maxItem, 3, 210, "Halogen.ttf", 0,0,155, 18, false);
						else Controls.addTextInfo(newPieces + " new pieces\nof junk! " + newJunkNum + "/" + maxItem, 3, 210, "Halogen.ttf", 0,0,155, 18, false);
					}
				}
				else Controls.addTextInfo("You got all\nthe junk here!", 3, 210, "Halogen.ttf", 0,0,155, 18, false);
				
				if (isAndroid) {
					Controls.addScreenshotButton(437, 272, 40, 45, "sharePicture.png");
					Controls.screenshotBlinkTimer();
				}
				
				// On Android, a rate prompt appears at unlocked levels 6, 22 and 35 if readRateAsk
				// is still 0, and a share prompt at levels 2 and 15. Otherwise any unlocked level
				// above 1 gets the delayed ad.
				if (isAndroid && (Score.readUnlocked() == 6 || Score.readUnlocked() == 22 || Score.readUnlocked() == 35) && Score.readRateAsk() == 0) {
					showRateAsk();
				}
				else if (isAndroid && (Score.readUnlocked() == 2 || Score.readUnlocked() == 15)) {
					showShareAsk();
				}
				else if (Score.readUnlocked() > 1) delayAd();
			}
			else {
				// Lost-race path: the delayed ad always runs, then a message chosen by progress.
				delayAd();				
				
				// Past the first level, one of seven quips is shown by messageNum. The index then
				// advances: 0 becomes 1, and so on, until 6 wraps to 0.
				if (Score.readUnlocked() > 1) {
				 if (messageNum == 0) Controls.addTextInfo("Dang nabbits, out of gas!", 5, 265, "Halogen.ttf", 255,0,0, 20, true);
				 else if (messageNum == 1) Controls.addTextInfo("Gosh darn gas gauge got stuck again.", 5, 265, "Halogen.ttf", 255,0,0, 20, true);
				 else if (messageNum == 2) Controls.addTextInfo("Anyone got some ketchup for them squirrels?", 5, 265, "Halogen.ttf", 255,0,0, 20, true);
				 else if (messageNum == 3) Controls.addTextInfo("Higher levels have more junk!", 5, 275, "Halogen.ttf", 255,0,0, 20, true);
				 else if (messageNum == 4) {
					 Controls.addTextInfo("Don't tread on me...", 5, 275, "Halogen.ttf", 255,0,0, 20, true);
					 Controls.addTextInfo("tread on city boys.", 5, 250, "Halogen.ttf", 255,0,0, 20, true);
				 }
				 else if (messageNum == 5) {
					 Controls.addTextInfo("WWWD...", 5, 275, "Halogen.ttf", 255,0,0, 20, true);
					 Controls.addTextInfo("What Would Willie Do?", 5, 250, "Halogen.ttf", 255,0,0, 20, true);
				 } 
				 else if (messageNum == 6) {
					 Controls.addTextInfo("Don't throw 'dem innards out...", 5, 275, "Halogen.ttf", 255,0,0, 20, true);
				 	 Controls.addTextInfo("I'll fry 'dem up for supper.", 5, 250, "Halogen.ttf", 255,0,0, 20, true);
				 }
				 if (messageNum < 6) messageNum = messageNum + 1;
				 else messageNum = 0;
				 if (isAndroid) {
					 Controls.addScreenshotButton(437, 272, 40, 45, "sharePicture.png");
					 Controls.screenshotBlinkTimer();
				 }
				}
				else {
					// On the first level, a fixed out-of-gas hint replaces the quips, and
					// consolation coins are added by finishPlace.
					Controls.addTextInfo("OUT OF GAS!", 5, 275, "Halogen.ttf", 255,0,0, 22, true);
					Controls.addTextInfo("Watch your gas level!", 5, 250, "Halogen.ttf", 255,0,0, 22, true);
					if (finishPlace == 2) Score.saveCoins(Score.readCoins() + 300);
					else if (finishPlace == 3) Score.saveCoins(Score.readCoins() + 200);
					else Score.saveCoins(Score.readCoins() + 100);
				}
			}					
			// Id 33 clears the scene and loads level Score.readUnlocked().
			Obstacle raceAgain = Obstacle.makeAsBox(-5.8f, 11.0f, 3.0f, 2.75f, whichImage);
			raceAgain.setPhysics(0, 0, 0);	 	
			raceAgain.setPassThrough(39);	
			raceAgain.setPassThrough2(32);
			raceAgain.setTouchTrigger(33, 0,0,0,0, false);
			raceAgain.setCollisionEffect(false);	
			
			// Off Android, the post-race screen also gets the share button, with id 90.
			if (!isAndroid) {
				share = Obstacle.makeAsBox(-6.0f, 8.0f, 3.25f, 2, "share.png");		  
				share.setTouchTrigger(90, 0,0,0,0, false);
				share.setPhysics(0, 0, 0);	
				share.setPassThrough(39);	
				share.setPassThrough2(32);	
				share.setCollisionEffect(false);
				share = null;
			}
		}	
		
		barrier = null;
	}
	
	/**
	 * Shows the price of the piece being browsed. It first removes any previous coin or lock and
	 * its label, then draws either a lock with a locked message or a spinning coin that carries
	 * trigger id 7. Touching that coin at level -1 reaches the purchase branch of onTouchTrigger.
	 */
	public static void makeBuyMessage(int amount, boolean isLocked) {  
		pieceIsLocked = isLocked;
		coinAmount = amount;
		
		// Without this removal, moving between pieces would leave an old coin or lock and its
		// price label on screen.
		if (coinDisplayed) {
			buyCoin.remove(true);
			coinDisplayed = false;
			Level.sCurrent.mControls.remove(Controls.buyAmount);
		}
		
		if (isLocked) {
			buyCoin = Obstacle.makeAsBox(-5.7f, 15.5f, 4.5f, 5.0f, "lock.png");	
			buyCoin.setPhysics(0, 0, 0);	 	
			buyCoin.setPassThrough(39);	
			buyCoin.setPassThrough2(39);
			coinDisplayed = true;
			Controls.addLockedMessage(amount, 16, 146, "Halogen.ttf", 255, 0, 0, 20);
		}
		else {
			buyCoin = Obstacle.makeAsBox(-5.7f, 14.0f, 5.0f, 5.0f, "coinAnimation.png");	
			buyCoin.setPhysics(0, 0, 0);	 	
			buyCoin.setPassThrough(39);	
			buyCoin.setPassThrough2(39);
			buyCoin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
		    .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
		    .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
			buyCoin.setTouchTrigger(7, 0,0,0,0, false);
			buyCoin.setCollisionEffect(false);
			
			coinDisplayed = true;	
			// The label's x shifts left as the price gains digits: below 1000 it starts at 30,
			// below 10000 at 18, and otherwise at 10. For example, 2500 is drawn at x 18.
			if (amount < 1000) Controls.addBuyAmount(amount, 30, 160, "Halogen.ttf", 0, 255, 0, 30);
			else if (amount < 10000) Controls.addBuyAmount(amount, 18, 160, "Halogen.ttf", 0, 255, 0, 30);
			else Controls.addBuyAmount(amount, 10, 160, "Halogen.ttf", 0, 255, 0, 30);
		}
	}
	
	/**
	 * Builds the bank, level -2: a static picture with four wide invisible touch rows (ids 42 to
	 * 45), a back arrow (id 41) and the coin total.
	 */
	public void makeBank() {
		Splash.setMusic("menuMusic.mp3");
		if (!Splash.userMusic && !Splash.mMusicPlaying ) Splash.playMusic();
		Level.initialX = 6.0f;  
		Level.initialY = 16.0f; 
		Level.mGameCam.zoom = 1.0f;		
		
		Background.setColor(255, 255, 255);
		Background.addHorizontalLayer(0f, 0f, "bankScene.png", -16f, 480, 320);   
		
		// The rows are 40 wide and carry no image. Their y positions line up with the rows of
		// bankScene.png.
		pack1 = Obstacle.makeAsBox(0.0f, 20.75f,  40, 4, "");		  
		pack1.setPhysics(0, 0, 0);
		pack1.setPassThrough(39);	
		pack1.setPassThrough2(32);
		pack1.setTouchTrigger(42, 0,0,0,0, false);
		
		pack2 = Obstacle.makeAsBox(0.0f, 16.00f,  40, 4, "");		  
		pack2.setPhysics(0, 0, 0);
		pack2.setPassThrough(39);	
		pack2.setPassThrough2(32);
		pack2.setTouchTrigger(43, 0,0,0,0, false);
		
		pack3 = Obstacle.makeAsBox(0.0f, 10.0f,  40, 4, "");		  
		pack3.setPhysics(0, 0, 0);
		pack3.setPassThrough(39);	
		pack3.setPassThrough2(32);
		pack3.setTouchTrigger(44, 0,0,0,0, false);
		
		pack4 = Obstacle.makeAsBox(0.0f, 4.0f,  40, 4, "");		  
		pack4.setPhysics(0, 0, 0);
		pack4.setPassThrough(39);	
		pack4.setPassThrough2(32);
		pack4.setTouchTrigger(45, 0,0,0,0, false);
		
		chooseRider = Obstacle.makeAsBox(25f, 28.0f, 5.0f, 3.5f, "backarrow.png");
		chooseRider.setTouchTrigger(41, 0,0,0,0, false);
		chooseRider.setPhysics(0, 0, 0);	 	
		chooseRider.setPassThrough(39);	
		chooseRider.setPassThrough2(32);	
		chooseRider = null;
	
		coin = Obstacle.makeAsBox(-17.5f, 29.5f, 2.0f, 2.0f, "coinAnimation.png");
		coin.setPhysics(0, 0, 0);		
		coin.setPassThrough(39);	
		coin.setPassThrough2(39);	
		
		coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
	    .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
	    .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
		coin = null;
		
		Controls.addCoinTotal(26, 298, "Halogen.ttf", 0, 255, 0, 20);
	}
	
	/**
	 * Set once the flip and stomp coins have been taken back for a failed race, so configureLevel
	 * does not subtract them twice. addObstacles clears it.
	 */
	public static boolean flipsDeducted = false;
	public static boolean crashed = false;
	public static boolean inCloud = false;
	public static boolean hitShark = false;
	public static boolean hitShark2 = false;
	/**
	 * Set when delayAd runs, and cleared on entering the chooser or starting a race.
	 */
	public static boolean adJustShown = false;
	/**
	 * delayAd compares the current time in milliseconds against this value. It is not assigned
	 * anywhere in this file.
	 */
	public static long adTime = 0;
	public static int timeAdjust = 0;
	public static boolean exitClicked = false;
	public static boolean onMenu = true;
	public static boolean adShowing = false;
	/**
	 * While true, the bank ignores further pack taps, so only one wait image and one request are
	 * made.
	 */
	public static boolean waitIsShowing = false;
	public static int touchCount = 0;
	
	public static void houseAd() {
		myRequestHandler.showAds(10);
	}
	
	/**
	 * Builds a race level. It restarts the menu track if idle, resets the per-race counters, loads
	 * the road drawing for levelNum, places the player's truck with the chase camera, loads random
	 * junk into the trailer, and adds the drive controls and gas gauge.
	 */
	public void addObstacles(int whichLevel) {		
		if (!Splash.userMusic && !Splash.mMusicPlaying ) {
		    Splash.stopMusic();
		    Splash.setMusic("menuMusic.mp3");
			Splash.playMusic();	
		}
	    Level.initialX = 0.0f;                          
		Level.initialY = -6.2f;	 
			
		Level.mGameCam.zoom = .7f;
		// Per-race counters start clean here. configureLevel reads flipCoins and stompCoins as the
		// amount to take back if the rider dies or the level restarts.
		Physics.riderKilled = false;
		flipsDeducted = false;
		Level.flipCoins = 0;	
		Truck2.stompCoins = 0;	
		Truck2.stompNum = 0;
		
		Controls.gasLevel = 100;
		itemsDelivered = 0;
		adJustShown = false;
		
		// Captures the home junk count before racing. makeRiderChoice compares it against the
		// recount after the race.
		junkNum = newJunkNum;
		// With levelNum above 0, this draws race layers and spawns no home junk.
		addBackground();
				
		// Levels 1 to 50 use road1 to road50 directly, with later bands using larger values for
		// the two middle arguments. Levels 51 to 100 reuse road1 to road50 through levelNum - 50,
		// so level 60 loads road10.svg. Each level number outside these bands, including negatives
		// other than 0, -1 and -2, reaches this chain with its own value.
		if (levelNum < 11) Svg.importLineDrawing("road" + levelNum + ".svg", 1, 0, 1, 4, 1, -15, -10);	
		else if (levelNum < 38) Svg.importLineDrawing("road" + levelNum + ".svg", 1, 0, 1, 5, 1.5f, -15, -10);	
		else if (levelNum < 51) Svg.importLineDrawing("road" + levelNum + ".svg", 1, 0, 1, 6, 2, -15, -10);	
		else if (levelNum < 88) Svg.importLineDrawing("road" + (levelNum - 50) + ".svg", 1, 0, 1, 5, 2.5f, -15, -10);	
		else if (levelNum < 101) Svg.importLineDrawing("road" + (levelNum - 50) + ".svg", 1, 0, 1, 6, 3, -15, -10);	
		else {
			// A restart keeps the previously drawn road, and a fresh entry draws a new randomLev.
			if (!Controls.restartLevel) randomLev = Util.getRandom(50) + 1;
			Svg.importLineDrawing("road" + randomLev + ".svg", 1, 0, .75f, 5, 3.5f, -15, -10);
		}
		
		// Cleared after the road choice, so only the next entry after a restart reuses the road.
		Controls.restartLevel = false;
		Level.rateIncrease = .4f;
		Level.regularDamp = 15f;  
		Controls.maxRotationRate = 10;
		
		// A tall box at x -5 acts as the left end of the course.
		Obstacle barrier0 = Obstacle.makeAsBox(-5, -20.0f, 5, 100, "");
		barrier0.setPhysics(1.5f, .25f, .9f);
			
		Hero.racePlace = 1;	
		
		// The truck starts at x 20, beside the gas station box at x 15, and its info text tags it
		// as the player.
		h = Truck.make(20, Level.initialY, 10, 5, 0, true);
		h.setInfoText("player");	
		h.setCameraOffset(camOffsetX, camOffsetY);	
		Level.setCameraChase(h);  
		
		// Junk that does not live at the chosen home yet falls into the trailer, more at higher
		// levels; usedItem marks what was loaded.
		usedItem = new int[maxItem];
		// Only items not yet at this home are candidates. Shuffling picks a random subset.
		Array<Integer> freeItems = new Array<Integer>();
		for (int n = 0; n < maxItem; n++) {
			if (Score.readItemUnlock(n, backgroundNumber) == 0) freeItems.add(n);
		}
		freeItems.shuffle();
		// Load count = min(2 + levelNum / 5, 5, free items), using integer division. Level 1 loads
		// 2, level 7 loads 3, and level 15 or above loads 5. Fewer load when fewer items are free.
		// Items fall at x 12.5, 14, 15.5 and so on.
		for (int n = 0; n < Math.min(Math.min(2 + levelNum / 5, 5), freeItems.size); n++) {
			usedItem[freeItems.get(n)] = 1;
			addItem(freeItems.get(n), 12.5f + 1.5f * n, .6f);
		}
		
		Obstacle barrier = Obstacle.makeAsBox(15, Level.initialY-6, 10, 10, "gasStation.png");	
		barrier.setPhysics(1.5f, 0, 1);
		barrier.setPassThrough(39);	
		barrier.setPassThrough2(39);
		barrier.setCollisionEffect(false);
		barrier.setZIndex(2);
		
		// Invisible jump and crawl touch areas over the corners where the gas and brake images are
		// drawn.
		Controls.addJumpButton(380, 0, 100, 60, "", h);	
		Controls.addCrawlButton(0, 0, 100, 60, "", h);
		
		Controls.addImage(420, 0, 60, 60, "gas.png");
		Controls.addImage(0, 0, 60, 60, "brake.png");
		Controls.addPauseButton(440, 290, 40, 30, "backarrow.png"); 
		
		Controls.addGasIndicator(3, 298, "Halogen.ttf", 0, 255, 0, 23);
		Controls.gasTimer();
		
		// Marks the race as running. configureLevel clears it before building any level.
		Level.isRacing = true;		
	}
	
	/**
	 * Builds junk item num at xpos, 50 units above the start height so it falls in. Size and
	 * polygon vertices all scale by multiplier: with 0.6, item 0 becomes a 1.8 x 1.8 box. 38 is a
	 * circle, and every number not matched above uses the last shape. num must stay within 0 to 49
	 * to index item.
	 */
	public static void addItem(int num, float xpos, float multiplier) {
		// Every item shares this friction and density. Only shape and size vary by num.
		float itemFriction = .55f;
				
		if (num == 0) {
		    item[num] = new Obstacle(3*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.5f*multiplier, -1.45f*multiplier, -1.45f*multiplier, 1.35f*multiplier, .5f*multiplier, 1.45f*multiplier, 1.45f*multiplier, 0*multiplier, 1*multiplier, -1.35f*multiplier); 
		}
		else if (num == 1) {
		    item[num] = new Obstacle(3*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.5f*multiplier, -1.45f*multiplier, -1.45f*multiplier, -.35f*multiplier, .5f*multiplier, 1.45f*multiplier, 1.45f*multiplier, 1.2f*multiplier, .5f*multiplier, -.95f*multiplier); 
		}
		else if (num == 2) {
		    item[num] = new Obstacle(6*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-2.6f*multiplier, -1.45f*multiplier, -2.95f*multiplier, 0*multiplier, -1.9f*multiplier, 1.35f*multiplier, 1.85f*multiplier, 1.35f*multiplier, 2.95f*multiplier, 0*multiplier, 2.6f*multiplier, -1.45f*multiplier); 
		}
		else if (num == 3) {
		    item[num] = new Obstacle(2*multiplier, 5*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.5f*multiplier, -2.25f*multiplier, -.95f*multiplier, 1.85f*multiplier, 0*multiplier, 2.45f*multiplier, .95f*multiplier, 1.85f*multiplier, .5f*multiplier, -2.25f*multiplier);
		}
		else if (num == 4) {
		    item[num] = new Obstacle(2*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.7f*multiplier, -1.25f*multiplier, -.95f*multiplier, .85f*multiplier, -.6f*multiplier, 1.45f*multiplier, .6f*multiplier, 1.45f*multiplier, .95f*multiplier, .85f*multiplier, .8f*multiplier, -1.25f*multiplier);	
		}
		else if (num == 5) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.85f*multiplier, -1.25f*multiplier, -1.3f*multiplier, .25f*multiplier, -.6f*multiplier, 1.85f*multiplier, .6f*multiplier, 1.85f*multiplier, 1.45f*multiplier, .25f*multiplier, .85f*multiplier, -1.25f*multiplier); 
		}
		else if (num == 6) {
		    item[num] = new Obstacle(3*multiplier, 2*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.35f*multiplier, -.9f*multiplier, -1.45f*multiplier, .85f*multiplier, 1.45f*multiplier, .95f*multiplier, 1.4f*multiplier, -.95f*multiplier); 
		}
		else if (num == 7) {
		    item[num] = new Obstacle(2*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.95f*multiplier, -1.5f*multiplier, -.55f*multiplier, 1.75f*multiplier, .9f*multiplier, .95f*multiplier, .8f*multiplier, -1.5f*multiplier); 
		}
		else if (num == 8) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.25f*multiplier, -1.7f*multiplier, -1.45f*multiplier, .25f*multiplier, -1.35f*multiplier, 1.85f*multiplier, .6f*multiplier, 1.85f*multiplier, 1.45f*multiplier, .25f*multiplier, 1.3f*multiplier, -1.7f*multiplier); 
		}		 
		else if (num == 9) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.25f*multiplier, -1.7f*multiplier, -1.25f*multiplier, 1.85f*multiplier, 1.25f*multiplier, 1.85f*multiplier, 1.3f*multiplier, -1.7f*multiplier); 
		}	    
		else if (num == 10) {
		    item[num] = new Obstacle(3*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.0f*multiplier, -1.25f*multiplier, -1.45f*multiplier, 1.45f*multiplier, 1.45f*multiplier, 1.45f*multiplier, 1.0f*multiplier, -1.25f*multiplier);
		}
		else if (num == 11) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.85f*multiplier, -1.85f*multiplier, -1.3f*multiplier, .45f*multiplier, -.6f*multiplier, 1.85f*multiplier, .6f*multiplier, 1.85f*multiplier, 1.45f*multiplier, .45f*multiplier, .85f*multiplier, -1.85f*multiplier); 
		}
		else if (num == 12) {
		    item[num] = new Obstacle(3*multiplier, 6*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.35f*multiplier, -2.95f*multiplier, -1.45f*multiplier, 2.95f*multiplier, 1.45f*multiplier, 2.85f*multiplier, 1.25f*multiplier, -2.95f*multiplier);
		}
		else if (num == 13) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.35f*multiplier, -1.75f*multiplier, -1.45f*multiplier, .25f*multiplier, -.7f*multiplier, 1.85f*multiplier, .8f*multiplier, 1.85f*multiplier, 1.45f*multiplier, .25f*multiplier, 1.35f*multiplier, -1.75f*multiplier); 
		}
		else if (num == 14) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.15f*multiplier, -1.75f*multiplier, -1.45f*multiplier, 1.65f*multiplier, -1.1f*multiplier, 1.95f*multiplier, 0*multiplier, 1.95f*multiplier, 1.45f*multiplier, -.35f*multiplier, 0*multiplier, -1.75f*multiplier); 
		}		    
		else if (num == 15) {
		    item[num] = new Obstacle(4*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.15f*multiplier, -1.95f*multiplier, -1.95f*multiplier, .65f*multiplier, -1.4f*multiplier, 1.95f*multiplier, 1.65f*multiplier, 1.75f*multiplier, 1.85f*multiplier, -1.95f*multiplier); 
		}
		else if (num == 16) {
		    item[num] = new Obstacle(2*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.85f*multiplier, -1.85f*multiplier, -.75f*multiplier, .45f*multiplier, -.3f*multiplier, 1.85f*multiplier, .3f*multiplier, 1.85f*multiplier, .95f*multiplier, .45f*multiplier, .85f*multiplier, -1.85f*multiplier); 
		}
		else if (num == 17) {
		    item[num] = new Obstacle(6*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-2.85f*multiplier, -1.05f*multiplier, -2.65f*multiplier, 1.25f*multiplier, 2.85f*multiplier, 1.35f*multiplier, 2.4f*multiplier, -1.4f*multiplier); 
		}				
		else if (num == 18) {
		    item[num] = new Obstacle(9*multiplier, 2*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-3.5f*multiplier, -.95f*multiplier, -4.45f*multiplier, .75f*multiplier, 4.45f*multiplier, .75f*multiplier, 3*multiplier, -.75f*multiplier); 
		}		
		else if (num == 19) {
		    item[num] = new Obstacle(5*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-2.1f*multiplier, -1.95f*multiplier, -2.45f*multiplier, 1.95f*multiplier, 2.45f*multiplier, 1.85f*multiplier, 2.1f*multiplier, -1.95f*multiplier); 
		}
		else if (num == 20) {
		    item[num] = new Obstacle(2*multiplier, 4*multiplier, "item" + num + ".png");	
		    // Item 20 is a triangle, given only three vertex pairs.
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	0*multiplier, -1.95f*multiplier, -.75f*multiplier, 1.75f*multiplier, .85f*multiplier, 1.35f*multiplier); 
		}
		else if (num == 21) {
		    item[num] = new Obstacle(7*multiplier, 2*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-2.25f*multiplier, -.75f*multiplier, -3.25f*multiplier, .7f*multiplier, 3.35f*multiplier, .75f*multiplier, 2*multiplier, -.75f*multiplier); 
		}		
		else if (num == 22) {
		    item[num] = new Obstacle(5*multiplier, 2*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.35f*multiplier, -.95f*multiplier, -2.45f*multiplier, .15f*multiplier, -2*multiplier, .85f*multiplier, 2*multiplier, .85f*multiplier, 2.45f*multiplier, .15f*multiplier, 1.35f*multiplier, -.95f*multiplier); 
		}		
		else if (num == 23) {
		    item[num] = new Obstacle(5*multiplier, 3.6f*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-2.25f*multiplier, -1.75f*multiplier, -2.45f*multiplier, -1.25f*multiplier, -2*multiplier, 1.15f*multiplier, 2*multiplier, 1.15f*multiplier, 2.45f*multiplier, -1.25f*multiplier, 2.25f*multiplier, -1.75f*multiplier); 
		}		
		else if (num == 24) {
		    item[num] = new Obstacle(4*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.95f*multiplier, -1.0f*multiplier, -.45f*multiplier, .35f*multiplier, 1.85f*multiplier, 1.45f*multiplier, 1.75f*multiplier, -1.45f*multiplier, -.25f*multiplier, -1.35f*multiplier); 
		}	    
		else if (num == 25) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.25f*multiplier, -1.95f*multiplier, -1.15f*multiplier, 1.65f*multiplier, 1.45f*multiplier, 1.85f*multiplier, 1.15f*multiplier, -1.95f*multiplier); 
		}
		else if (num == 26) {
		    item[num] = new Obstacle(3*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.25f*multiplier, -1.45f*multiplier, -1.45f*multiplier, -.25f*multiplier, -1.15f*multiplier, 1.45f*multiplier, .9f*multiplier, 1.45f*multiplier, 1.45f*multiplier, -.25f*multiplier, 1.25f*multiplier, -1.45f*multiplier); 
		}
		else if (num == 27) {
		    item[num] = new Obstacle(7*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-3.25f*multiplier, -1.95f*multiplier, -3.45f*multiplier, .45f*multiplier, -2.0f*multiplier, 1.95f*multiplier, 2.45f*multiplier, 1.35f*multiplier, 3.45f*multiplier, .25f*multiplier, 3*multiplier, -1.45f*multiplier);
		}
		else if (num == 28) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.0f*multiplier, -1.95f*multiplier, -1.45f*multiplier, 1.0f*multiplier, -1.15f*multiplier, 1.95f*multiplier, .9f*multiplier, 1.95f*multiplier, 1.45f*multiplier, 1.0f*multiplier, 1.0f*multiplier, -1.95f*multiplier); 
		}					
		else if (num == 29) {
		    item[num] = new Obstacle(2.5f*multiplier, 4*multiplier, "item" + num + ".png");  
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.0f*multiplier, -1.75f*multiplier, -1.2f*multiplier, 1.85f*multiplier, 1.1f*multiplier, 1.75f*multiplier, 1.2f*multiplier, -1.65f*multiplier); 
		}
		else if (num == 30) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.45f*multiplier, -1.15f*multiplier, .1f*multiplier, 1.85f*multiplier, 1.45f*multiplier, 1.85f*multiplier, 1.3f*multiplier, -.65f*multiplier, -.4f*multiplier, -1.95f*multiplier); 
		}
		else if (num == 31) {
		    item[num] = new Obstacle(3*multiplier, 1*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.0f*multiplier, -.25f*multiplier, -1.45f*multiplier, .35f*multiplier, 1.35f*multiplier, .35f*multiplier, .9f*multiplier, -.45f*multiplier);
		}					
		else if (num == 32) {
		    item[num] = new Obstacle(5*multiplier, 3*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.75f*multiplier, -1.35f*multiplier, -2.45f*multiplier, .2f*multiplier, 1.35f*multiplier, 1.35f*multiplier, 2.45f*multiplier, -.75f*multiplier, 1.75f*multiplier, -1.45f*multiplier); 
		}
		else if (num == 33) {
		    item[num] = new Obstacle(5*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.75f*multiplier, -1.35f*multiplier, -2.45f*multiplier, .65f*multiplier, 2.2f*multiplier, 1.7f*multiplier, 2.45f*multiplier, -.75f*multiplier, 1.75f*multiplier, -1.35f*multiplier); 
		}
		else if (num == 34) {
		    item[num] = new Obstacle(1*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.25f*multiplier, -1.35f*multiplier, -.4f*multiplier, 1.35f*multiplier, .45f*multiplier, 1*multiplier, .15f*multiplier, -1.35f*multiplier); 
		}
		else if (num == 35) {
		    item[num] = new Obstacle(2*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.4f*multiplier, -1.95f*multiplier, -.95f*multiplier, 0*multiplier, -.95f*multiplier, .75f*multiplier, 0*multiplier, 1.95f*multiplier, .95f*multiplier, .75f*multiplier, .95f*multiplier, 0*multiplier, .5f*multiplier, -1.85f*multiplier); 
		}		
		else if (num == 36) {
		    item[num] = new Obstacle(6*multiplier, 2*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-2.25f*multiplier, -.85f*multiplier, -2.95f*multiplier, -.6f*multiplier, -.95f*multiplier, .75f*multiplier, -1.5f*multiplier, .45f*multiplier, .8f*multiplier, .95f*multiplier, 2.95f*multiplier, -.6f*multiplier, 1.5f*multiplier, -.95f*multiplier); 
		}
		else if (num == 37) {
		    item[num] = new Obstacle(3*multiplier, 6*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.3f*multiplier, -2.95f*multiplier, -1.45f*multiplier, 2.95f*multiplier, 1.4f*multiplier, 2.85f*multiplier, 1.05f*multiplier, -2.35f*multiplier);
		}
		else if (num == 38) {
		    item[num] = new Obstacle(3*multiplier, 3*multiplier, "item" + num + ".png");	
		    // Item 38 is the only circle. Its radius of 1.45 × multiplier fits inside its 3 ×
		    // multiplier box.
		    item[num].setCirclePhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	1.45f*multiplier);
		}		
		else if (num == 39) {
		    item[num] = new Obstacle(4*multiplier, 2*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
			   -1.95f*multiplier, -.65f*multiplier, -1.15f*multiplier, .5f*multiplier, 1.15f*multiplier, .5f*multiplier, 1.95f*multiplier, -.65f*multiplier); 
		}
		else if (num == 40) {
		    item[num] = new Obstacle(4*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.0f*multiplier, -1.8f*multiplier, -1.95f*multiplier, 0*multiplier, -.25f*multiplier, 1.75f*multiplier, .65f*multiplier, 1.75f*multiplier, 1.95f*multiplier, 0*multiplier, 1.15f*multiplier, -1.8f*multiplier); 
		}
		else if (num == 41) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.2f*multiplier, -1.95f*multiplier, -1.45f*multiplier, 1.35f*multiplier, -1.15f*multiplier, 1.95f*multiplier, .9f*multiplier, 1.95f*multiplier, 1.45f*multiplier, 1.35f*multiplier, 1.0f*multiplier, -1.95f*multiplier);
		}
		else if (num == 42) {
		    item[num] = new Obstacle(4*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.0f*multiplier, -1.95f*multiplier, -1.9f*multiplier, -.85f*multiplier, -1.15f*multiplier, 1.15f*multiplier, 0*multiplier, 1.95f*multiplier, 1.15f*multiplier, 1.15f*multiplier, 1.9f*multiplier, -.85f*multiplier, 1.0f*multiplier, -1.95f*multiplier); 
		}
		else if (num == 43) {
		    item[num] = new Obstacle(4*multiplier, 3*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.7f*multiplier, -1.35f*multiplier, -1.45f*multiplier, .5f*multiplier, .85f*multiplier, 1.35f*multiplier, 1.95f*multiplier, -.75f*multiplier, 1.55f*multiplier, -1.25f*multiplier); 
		}
		else if (num == 44) {
		    item[num] = new Obstacle(3*multiplier, 4*multiplier, "item" + num + ".png");
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.45f*multiplier, -1.65f*multiplier, -1.25f*multiplier, .4f*multiplier, 1.45f*multiplier, 1.8f*multiplier, .3f*multiplier, -1.65f*multiplier); 
		}   
		else if (num == 45) {
		    item[num] = new Obstacle(6*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-2.65f*multiplier, -1.05f*multiplier, -2.95f*multiplier, 0*multiplier, .75f*multiplier, 1*multiplier, 2.95f*multiplier, -1*multiplier, 1.2f*multiplier, -1.45f*multiplier); 
		}		
		else if (num == 46) {
		    item[num] = new Obstacle(4*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-1.4f*multiplier, -1.35f*multiplier, -1.95f*multiplier, .4f*multiplier, .8f*multiplier, 1.35f*multiplier, 1.95f*multiplier, -.25f*multiplier, 1.55f*multiplier, -1.25f*multiplier); 
		}		
		else if (num == 47) {
		    item[num] = new Obstacle(6*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.1f*multiplier, -1.45f*multiplier, -2.45f*multiplier, .15f*multiplier, -2.85f*multiplier, 1.45f*multiplier, 2.85f*multiplier, 1.45f*multiplier, 2.45f*multiplier, .15f*multiplier); 
		}	
		else if (num == 48) {
		    item[num] = new Obstacle(1*multiplier, 3*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    	-.4f*multiplier, -1.35f*multiplier, -.4f*multiplier, .85f*multiplier, 0*multiplier, 1.45f*multiplier, .45f*multiplier, .75f*multiplier, .4f*multiplier, -1.35f*multiplier); 
		}	
		else {
		    // Item 49 reaches this branch, as does any other number above 48.
		    item[num] = new Obstacle(2*multiplier, 2.5f*multiplier, "item" + num + ".png");	
		    item[num].setPolygonPhysics(.1f, 0f, itemFriction, BodyDef.BodyType.DynamicBody, false, xpos, Level.initialY + 50, 				
		    		.5f*multiplier, -1.2f*multiplier, -.95f*multiplier, -.45f*multiplier, -.9f*multiplier, 1.2f*multiplier, .7f*multiplier, 1f*multiplier, .95f*multiplier, .15f*multiplier); 	
		}  
		// Items are dynamic bodies that fall from 50 units above the start height and cannot be
		// dragged.
		item[num].setCanFall();
		item[num].setCanDrag(false, item[num]);
		
		// Race junk is drawn in front at z index 2. Home junk gets the "pickedUp" info text, like
		// the chooser floor, and is drawn behind at z index -1.
		if (levelNum > 0) {
			item[num].setPassThrough(39);	
			item[num].setPassThrough2(32);					
			item[num].setZIndex(2);
		} 
		else {
			item[num].setPassThrough(39);	
			item[num].setPassThrough2(39);	
			item[num].setInfoText("pickedUp");
			item[num].setZIndex(-1);
		}
		
		// About one item in two gets a touch sound. The file name is built as "comment" + sound +
		// ".mp3", and nameResources registers comment1 to comment9.
		int t = Util.getRandom(2);
		
		if (t == 0) {  //randomly make sound
			int sound = Util.getRandom(9)+1;
			item[num].setTouchSound("comment" + sound + ".mp3");	
		}	
	}
	
	/**
	 * Entry point for every level. It clears the previous level's timers and sprites, records
	 * levelNum, handles ads and the coin take-back, resets the shared flags, sizes the level, and
	 * then calls the builder for the level number. levelNum must be set before the builders run,
	 * because addBackground and addItem read it.
	 */
	@Override
	public void configureLevel(int whichLevel) {			
   	    // Clearing timers first keeps tasks from the previous scene, such as the splash or ad
   	    // timers, from firing into the new one.
   	    Timer.instance().clear(); 
   	    Level.mSprites.clear();
		levelNum = whichLevel;
		
		// Only level -1 keeps the post-race flag, so every other scene starts with the chooser
		// layout next time.
		if (levelNum != -1) isPostScene = false;
   	  
		if (whichLevel > 1 && isAndroid) {
			checkNetwork();
		}
		
		// Positive levels request code 7 unless Score.readAdFree returns 23. The menu, chooser and
		// bank get the banner request instead.
		if (whichLevel > 0) {
			if (Score.readAdFree() != 23) myRequestHandler.showAds(7);
		}
		else showBannerAd();	
				
		if (whichLevel < 0) {
			opponent1sledNum = 0; opponent1riderNum = 0; opponent2sledNum = 0; opponent2riderNum = 0; opponent3sledNum = 0; opponent3riderNum = 0;
		}
			
		// When a race ended with a killed rider or a restart, the coins earned from flips and
		// stomps are taken back, once. For example, a balance of 500 with 40 flip and 25 stomp
		// coins becomes 435. The flag blocks a second deduction on the next configure call.
		if ((Physics.riderKilled || Controls.restartLevel) && !flipsDeducted) {				
			Score.saveCoins(Score.readCoins() - Level.flipCoins - Truck2.stompCoins);	
			flipsDeducted = true;
		}	
	
		// Resets the FPS counters, the finish, turbo and flip state, the post-scene navigation
		// flags and the shop state for the new level.
		Controls.numberOfFPS = 0;
		Controls.totalFPS = 0;
		
		Hero.finished = false;
		Controls.blinking = true;
		Truck.turbo = false;
		Controls.turboNum = 2;
		
		bodyPartNum = 1;
	    
		Level.flipTimer = 0;
		Level.flipped = false;
		PostScene.goToMenu = false;
		PostScene.riderChoice = false;
		PostScene.goToRace = false;
		coinDisplayed = false;
		Level.isRacing = false;
		crashed = false;
		
		Score.mGameOver = false;
		
		Controls.prevPlaceNumber = 4;
		Controls.levelInfoTimerOn = false;
	
		// A race level's first dimension grows with the level number: level 3 gets 400 × 4 = 1600.
		// Menu, chooser and bank levels use 400.
		if (whichLevel > 0) Level.configure(400 * (whichLevel + 1),  100);		
		else Level.configure(400,  100);
		
		Physics.configure(0, -15);
		// Placeholder start point. Each builder sets its own initialX and initialY.
		Level.initialX = 300.0f;   
		Level.initialY = 0.0f;
		
		// Any level number other than 0, -1 or -2, including other negatives, is built as a race.
		if ( whichLevel == 0 ) {
			makeMenu();
		} else if ( whichLevel == -1 ) {
			makeRiderChoice();
		} else if ( whichLevel == -2 ) {
			makeBank();					
		} else {					
			addObstacles(whichLevel);
		}
	}

	/**
	 * Help and story pictures, full screen at 480 by 320. Scenes 1 and 5 both show the
	 * instructions, and numbers outside 1 to 6 draw nothing.
	 */
	@Override
	public void configureHelpScene(int whichScene) {
	    if (whichScene == 1) {
	      HelpLevel.configure(0, 0, 0);
	      HelpLevel.drawPicture(0, 0, 480, 320, "instructions.png");    
	    }
	    else if (whichScene == 2) {
		      HelpLevel.configure(0, 0, 0);
		      HelpLevel.drawPicture(0, 0, 480, 320, "story1.png");      	        
		    }
	    else if (whichScene == 3) {
		      HelpLevel.configure(0, 0, 0);
		      HelpLevel.drawPicture(0, 0, 480, 320, "story2.png");      	        
		}
	    else if (whichScene == 4) {
	    	HelpLevel.configure(0, 0, 0);
	    	HelpLevel.drawPicture(0, 0, 480, 320, "story5.png"); 
	    }
	    else if (whichScene == 5) {
	    	HelpLevel.configure(0, 0, 0);
	    	HelpLevel.drawPicture(0, 0, 480, 320, "instructions.png");
	    }
	    else if (whichScene == 6) {
	    	HelpLevel.configure(0, 0, 0);
	    	HelpLevel.drawPicture(0, 0, 480, 320, "story8.png");
	    }
	}
	
	/**
	 * Trigger id 1 sets angular damping 50 on the truck's body, which resists the truck spinning.
	 */
	@Override
	public void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero) {
		if ( id == 1 ) {
			Truck.truck.mBody.setAngularDamping(50);
		}
	}
	
	/**
	 * Shows an ad at most once per 60 seconds after adTime. If more than 59 seconds have passed, a
	 * loading picture appears at once. One second later, the task removes that picture and
	 * requests ad 0 if more than 60 seconds have passed. With adTime 0 and a call at 59500 ms, the
	 * picture shows and the ad is requested at 60500 ms.
	 */
	public static void delayAd() {	
		long now = System.currentTimeMillis();
		
		adJustShown = true;
	
		if (Score.readAdFree() != 23 && now > adTime + 59000) {  //only show if is time to show but not yet showing
			Controls.addLoadingImage(62, 71, 356, 178, "loading.png");			
		}
		
		Timer.schedule(new Timer.Task() {
			  @Override
			  public void run() {
				  long now = System.currentTimeMillis();
				  
				  // The picture is removed before the ad request, so it does not remain on screen
				  // after the ad.
				  if (Score.readAdFree() != 23 && Controls.loadingImage != null) Level.sCurrent.mControls.remove(Controls.loadingImage);
				  
				if (Score.readAdFree() != 23 && now > adTime + 60000) {
				 	myRequestHandler.showAds(0);
				} 
			  }
		   }, 1.0f);
	}

	/**
	 * Routes a touched obstacle by the current level and its trigger id. Menu ids open scenes or
	 * send handler requests. Chooser ids change scene, send offer requests or attempt a purchase.
	 * Bank ids return to the chooser or request a coin pack.
	 */
	@Override
	public void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity) {
		if (whichLevel == 0) {
			// Play resets the truck, color and background choices to 1, sends the Android request
			// through checkTapjoy, and opens help scene 1.
			if (id == 1) {
				riderNumber = 1;
				sledNumber = 1;
				colorNumber = 1;
				backgroundNumber = 1;
				onMenu = false;
				checkTapjoy();
				sGame.doHelpLevel(1);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 2) {
				Splash.stopMusic();
				sGame.doQuit();
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 3) {
				myRequestHandler.showAds(1);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 4) {
				Splash.pauseMusic();
				myRequestHandler.showAds(2);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 5) {
				Splash.pauseMusic();
				myRequestHandler.showAds(3);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 6) {
				sGame.doPlayLevel(-2);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 7) {
				myRequestHandler.showAds(5);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 8) {
				myRequestHandler.showAds(19);
				Media.getSound("buttonSound.mp3").play();
			}
		}
		else if (whichLevel == -1) {
			// Leaving the chooser: the truck, wheels, controls, timers and sprites are cleared
			// before the scene switch. Id 31 goes to the bank, 32 to a fresh chooser, 73 to level
			// 700000 (a race on a random road), and 33 to the highest unlocked level.
			if (id == 31 || id == 32 || id == 33 || id == 73) {
				getMore = null;
				bankCoin = null;
				coin = null;
				Truck.truck = null;
				Truck.wheel[0] = null;
				Truck.wheel[1] = null;
				Level.sCurrent.mControls.clear();
				Timer.instance().clear();
				Level.mSprites.clear();
				
				if (id == 31) sGame.doPlayLevel(-2);
				else if (id == 32) {
					isPostScene = false;
					sGame.doPlayLevel(-1);
				}
				else if (id == 73) {
					isPostScene = false;
					sGame.doPlayLevel(700000);
				}
				else {
					isPostScene = false;
					sGame.doPlayLevel(Score.readUnlocked());
				}
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 35) {
				Media.getSound("buttonSound.mp3").play();
				isPostScene = false;
				if (Score.readUnlocked() > 10) sGame.doPlayLevel(-1);
				else sGame.doPlayLevel(-6);
			}
			else if (id == 91) {
				myRequestHandler.showAds(19);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 92) {
				myRequestHandler.showAds(21);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id != 90) {
				if (Score.readCoins() >= coinAmount) {
					buySomething();
					Media.getSound("buttonSound.mp3").play();
				}
				else {
					Media.getSound("buzzer.mp3").play();
					sGame.doPlayLevel(-2);
				}
			}
		}
		else if (whichLevel == -2) {
			// The bank's back arrow clears the bank references, resets the truck, background and
			// color choices to 1, and reopens the chooser.
			if (id == 41) {
				pack1 = null;
				pack2 = null;
				pack3 = null;
				chooseRider = null;
				sledNumber = 1;
				backgroundNumber = 1;
				colorNumber = 1;
				sGame.doPlayLevel(-1);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (!waitIsShowing) {
				Controls.addImage(140, 71, 200, 177, "wait.png");
				waitIsShowing = true;
				if (id == 42) myRequestHandler.showAds(4);
				else if (id == 43) myRequestHandler.showAds(11);
				else if (id == 44) myRequestHandler.showAds(12);
				else if (id == 45) myRequestHandler.showAds(16);
			}
		}
	}

	/**
	 * Buys the piece on offer and moves the chooser to its next step. It requires buyCoin to be on
	 * screen, since it removes it without a null check. It deducts coinAmount, saves the unlock
	 * for the current step, and then switches the controls: from truck to speed, or from speed to
	 * home with a race button.
	 */
	public static void buySomething() {
		Score.saveFirstBuy(1);
		
		coinDisplayed = false;
		buyCoin.remove(true);
		Level.sCurrent.mControls.remove(Controls.buyAmount);
		Score.saveCoins(Score.readCoins() - coinAmount);     
		Media.getSound("chaChing.mp3").play();	
		
		if (bodyPartNum == 1) Score.saveSledUnlock(sledNumber); 
		else if (bodyPartNum == 2) {
			// Unlocks every speed from 1 up to the chosen one for this truck. Choosing speed 4
			// saves speeds 1, 2, 3 and 4.
			for (int noSpeed = 1; noSpeed <= speedNumber; noSpeed++) {   //unlock every speed up to the chosen one for that sled
				Score.saveSpeedUnlock(sledNumber, noSpeed);		
			}
		}			
		else if (bodyPartNum == 3) Score.saveBgUnlock(backgroundNumber);   					
				
		// After buying a truck, the step label changes to SPEED.
		if (bodyPartNum == 1) {			 
			 Level.sCurrent.mControls.remove(Controls.textInfo);			 
			 Controls.addTextInfo("SPEED", 353, 165, "Halogen.ttf", 255, 0, 0, 25, false);		
			 
			 // With maxSpeedNumber 6, s runs from 1 to 7. speedNumber ends at the highest speed
			 // unlocked for this truck, and at s = 7 the speed info is shown. If no speed is
			 // unlocked, speedNumber keeps its old value.
			 for (int s = 1; s < maxSpeedNumber + 2; s++) {			 
				 if (s == maxSpeedNumber + 1) Controls.displaySpeedInfo();				 
				 else if (Score.readSpeedUnlock(sledNumber, s) > 0) speedNumber = s;				 
			 }	
			 bodyPartNum = bodyPartNum + 1;
			 Controls.checkSpeed();						
		}
		else if (bodyPartNum == 2) {
			// Leaving the speed step removes its six flame sprites and its labels before the HOME
			// step is drawn.
			Controls.flame1.remove(true);	
			Controls.flame2.remove(true);	
			Controls.flame3.remove(true);
			Controls.flame4.remove(true);
			Controls.flame5.remove(true);
			Controls.flame6.remove(true);
			Level.sCurrent.mControls.remove(Controls.speedInfo);
			Level.sCurrent.mControls.remove(Controls.textInfo);
	   	    Controls.addTextInfo("HOME", 353, 165, "Halogen.ttf", 180, 50, 200, 25, false);	
			bodyPartNum = bodyPartNum + 1;
			
			// At the home step, the select button is replaced by one showing race.png, with the
			// same position and arguments.
			Level.sCurrent.mControls.remove(Controls.selectButton);
			Controls.addSelectButton(335, 65, 120, 60, "race.png", h, 1);						
			Controls.checkBackground();
		}	
	}

	public static void showBannerAd() {
		if (Score.readAdFree() != 23 && isAndroid) myRequestHandler.showAds(8);
	}

	public static void shareClicked() {
		myRequestHandler.showAds(1);
	}
	
	public static void showRateAsk() {
		myRequestHandler.showAds(9);

	}
	
	public static void showShareAsk() {
		myRequestHandler.showAds(13);

	}
	
	public static void shareScreenshot() {
		myRequestHandler.showAds(17);

	}
	
	/**
	 * Sent only on Android and when Score.readAdFree does not return 23. configureLevel calls it
	 * for levels above 1.
	 */
	public static void checkNetwork() {
		if (Score.readAdFree() != 23 && isAndroid) myRequestHandler.showAds(18);
	}
	
	public static void checkTapjoy() {
		if (isAndroid) myRequestHandler.showAds(20);
	}
	
	/**
	 * Level 62 runs a three-step timed sequence. Each step shows a pause message, adds sprites and
	 * schedules the next id after 3. Id 0 leads to 1, and 1 leads to 2, which ends the chain.
	 */
	@Override
	public void onTimerTrigger(int id, int whichLevel) {
		if ( whichLevel == 62 ) {
			if ( id == 0 ) {
				PauseScene.addText("Ooh... a draggable enemy", 255, 255, 0, "Halogen.ttf", 12);
				PauseScene.show();
				Enemy e = Enemy.makeAsCircle(35, 25, 2, 2, "redball.png");
				e.setPhysics(1, 0.3f, 0.6f);
				
				Level.setTimerTrigger(1, 3);
			} else if ( id == 1 ) {                                   
				PauseScene.reset();
				PauseScene.addText("Touch the enemy and it will go away", 255, 0, 255, "Halogen.ttf", 12);
				PauseScene.show();
				Enemy e2 = Enemy.makeAsCircle(35, 5, 2, 2, "redball.png");
				e2.setPhysics(1, 0.3f, 0.6f);
				e2.setDisappearOnTouch();
				
				Level.setTimerTrigger(2, 3);
			} else if ( id == 2 ) {
				PauseScene.addText("Now you can see the rest of the level", 255, 255, 0, "Halogen.ttf", 12);
				PauseScene.show();
				Destination d = Destination.makeAsCircle(29, 6, 2, 2, "mustardball.png");
				d.addVelocity(-0.5f, -1.0f, false);
				
				Enemy e3 = Enemy.makeAsCircle(35, 15, 2, 2, "redball.png");
				e3.setPhysics(1, 0.3f, 0.6f);
				e3.addVelocity(4, 4, false);
				
				Goodie g = Goodie.makeAsCircle(10, 10, 2, 2, "blueball.png");
				g.addVelocity(5, 5, false);
			}
		}
	}

	@Override
	public void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy) {
}

	/**
	 * On level 65, each defeated enemy shows a message and drops a goodie at a random spot.
	 */
	@Override
	public void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy) {
		if ( whichLevel == 65 ) {
			PauseScene.reset();
			PauseScene.addText("good job, here's a prize", 88, 226, 160, "Halogen.ttf", 16);
			PauseScene.show();

			Goodie.makeAsCircle(Util.getRandom(46), Util.getRandom(30), 2, 2, "blueball.png");
		}
	}

	/**
	 * On level 56, a "small" enemy is defeated only by an obstacle with id 1, while a "big" one is
	 * defeated by any obstacle, and an obstacle with id 14 is removed as well. On level 65, "weak"
	 * enemies are defeated by any obstacle.
	 */
	@Override
	public void onEnemyCollideTrigger(int id, int whichLevel, Obstacle obstacle, Enemy enemy) {
		if ( whichLevel == 56 ) {
			if ( enemy.getInfoText() == "small" ) {
				// small enemy, kill it
				if ( id == 1 ) {
					enemy.defeat(true);
				}
			}
			if ( enemy.getInfoText() == "big" ) {
				enemy.defeat(true);
				if ( id == 14 ) 
					obstacle.remove(true);
			}
		} else if ( whichLevel == 65 ) {
			if ( enemy.getInfoText() == "weak" ) {
				enemy.defeat(true);
			}
		}
	}

	@Override
	public void onProjectileCollideTrigger(int id, int whichLevel,
			Obstacle obstacle, Projectile projectile) {
		// On level 47, projectiles vanish on hitting any obstacle except one with id 7.
		if ( whichLevel == 47 ) {
			if ( id != 7 )
				projectile.remove(true);
		}
	}

	/**
	 * Removes the player's truck when a level ends. h must be non-null here, or the remove call
	 * throws.
	 */
	@Override
	public void levelCompleteTrigger(int whichLevel, boolean win) {
		//get rid of the hero before we leave the level
		h.remove(true);
		h = null;
	}

	@Override
	public void onControlPressTrigger(int id, int whichLevel) {
		if ( whichLevel == 79 && id == 747 ) {
			PauseScene.addText("Current score " + Score.getGoodiesCollected1(), 255, 255, 255, "Halogen.ttf", 20);
			PauseScene.show();
		}
	}

	@Override
	public void onStrengthChangeTrigger(int whichLevel, Hero hero) {
		// On level 55, the hero's image frame follows its strength: strength 3 selects frame 2 of
		// colorstar.png.
		if ( whichLevel == 55 ) {
			hero.setImage("colorstar.png", hero.getStrength()-1); 
		}
	}

	/**
	 * Supplies the framework configuration objects when the framework asks for them.
	 */
	@Override
	public LolConfiguration lolConfig() {
		return new LolConfig(); 
	}
	
	@Override
	public ChooserConfiguration chooserConfig() {
		return new ChooserConfig(); 
	}
}
