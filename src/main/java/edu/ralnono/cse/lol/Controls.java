/*
 * Builds the heads-up layer of a level. Each add method creates a HudEntity, usually an anonymous
 * subclass that overrides render or the press callbacks, and appends it to
 * Level.sCurrent.mControls. Public static fields hold state shared with other classes, such as
 * race place, gas level, turbo uses, the six speed flames and the current buttons, so later calls
 * can remove or replace what earlier calls added. Recurring behaviour comes from Timer tasks that
 * reschedule themselves from their own run method until a condition stops them or
 * Timer.instance().clear() discards them. A menu flow driven by MyLolGame.bodyPartNum moves from
 * vehicle choice through speed and home selection to starting a race, and the check methods price
 * any locked choice.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.redneck.MyLolGame;

/**
 * Various static methods used to add controls to a level
 */
public class Controls
{
	/**
	 * A heads-up display element drawn with a SpriteBatch, either as text
	 * or as an image.
	 */
	static public class HudEntity
	{
		/** The image to draw, if any */
		TextureRegion mImage;
		/** The location and size of the image */
		Rectangle mRange;
		/** Whether this entity responds to touches */
		boolean mIsTouchable;
		/** Color used when drawing text */
		Color mColor=new Color(0.0f,0.0f,0.0f,1.0f);

		/**
		 * Create a text entity with the given color
		 */
		HudEntity(int red, int green, int blue)
		{
			// Each 0 to 255 channel is divided by 256, so full intensity 255 becomes about 0.996
			// rather than exactly 1. Alpha stays at the 1.0 set by the field initializer, and text
			// entities start untouchable.
			mColor.r = red/256.0f;
			mColor.g = green/256.0f;
			mColor.b = blue/256.0f;
			mIsTouchable=false;
		}

		/**
		 * Called when this entity is pressed
		 */
		void onDownPress(Vector3 vec) {}

		/**
		 * Called when a press on this entity is released
		 */
		void onUpPress() {}
		
		/**
		 * Called while this entity is held down
		 */
		void onHold(Vector3 vec) {}
		
		/**
		 * Create a touchable entity that draws an image at the given location
		 */
		HudEntity(String imgName, int x, int y, int width, int height)
		{
			// Only the first region of the returned array is drawn. When Media.getImage returns
			// null, mImage stays null and render draws nothing, but the entity still keeps its
			// rectangle and is still marked touchable.
			TextureRegion[] trs=Media.getImage(imgName);
			if (trs!=null)
				mImage=trs[0];
			mRange = new Rectangle(x, y, width, height);
			mIsTouchable=true;
		}

		/**
		 * Draw this entity
		 */
		void render(SpriteBatch sb)
		{
			if (mImage!=null)
			{
				// Origin 0,0, scale 1 and rotation 0 mean the image is stretched to exactly the
				// rectangle's width and height.
				sb.draw(mImage, mRange.x, mRange.y, 0, 0, mRange.width, mRange.height, 1, 1, 0);
			}
		}

		
	}

	/** Do not use me */
	private Controls()
	{
	}
	
	 //Draw text so that its bottom edge sits at y
    static void drawTextTransposed(int x, int y, String str, BitmapFont bf, SpriteBatch sb)
    { 	
    	// BitmapFont.draw treats y as the top of the text, so adding the laid-out height moves the
    	// text up by that amount. A fresh GlyphLayout is measured on every call, which happens
    	// every frame for the render overrides below.
    	bf.draw(sb, str, x, y+new GlyphLayout(bf, str).height);    	
    }
    
    /**
     * Adds a non-touchable loading image
     */
    static public void addLoadingImage(int x, int y, int width, int height, String imgName)
    {
    	// The image constructor marks entities touchable, so the flag is cleared afterwards to
    	// keep this image from taking presses. addImage and addRampageImage use the same pattern.
    	loadingImage = new HudEntity(imgName, x, y, width, height);    	
    	loadingImage.mIsTouchable=false;
    	Level.sCurrent.mControls.add(loadingImage);    
    }
    
    /**
     * Frame count and summed frames-per-second samples behind the running average shown by addFPS.
     * Nothing in this class resets them.
     */
    static public int numberOfFPS = 0;
    static public float totalFPS = 0;
   
    /**
     * Each render adds one sample, so the average covers every frame drawn since the counters were
     * last zero. For example, samples of 60 and 30 give a total of 90 over a count of 2, an
     * average of 45. The font color is set before every draw.
     */
    static public void addFPS(int x, int y, final String fontName, int red, int green, int blue, final int size)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);

    	Level.sCurrent.mControls.add(new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			numberOfFPS ++;
    			
    			totalFPS += Gdx.graphics.getFramesPerSecond();

    			float averageFPS = totalFPS/numberOfFPS;
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed(x, y, "fps: "+Gdx.graphics.getFramesPerSecond() + " Average FPS = " + averageFPS, bf, sb);
    		}
    	});    
    }
    
    /**
     * placeNumber is the hero's race position, 1 being first; hudTimer writes it and the position
     * label reads it. prevPlaceNumber starts at 4, so being first on the first tick counts as
     * moving up to first.
     */
    static public int placeNumber = 1;
    static public int prevPlaceNumber = 4;
    
    /**
     * The label reads placeNumber at draw time, so it follows hudTimer's updates without being
     * rebuilt.
     */
    static public void addPositionIndicator(int x, int y, final String fontName, int red, int green, int blue, final int size)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	
    	HudEntity he = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed(x, y, "Position " + placeNumber, bf, sb);
    		}
    	};
    	Level.sCurrent.mControls.add(he);   
    }
    
    /**
     * Current banner from addLevelInfo; levelInfoTimer removes whatever this holds when it fires.
     */
    static public HudEntity levelInfo;
    
    /**
     * Runs once a second and reschedules itself at the end of each run, so it keeps going until
     * the Timer is cleared. The place is one plus the number of opponents whose x is greater than
     * the hero's. With opponents at 10, 5 and 20 and the hero at 8, two are ahead, so placeNumber
     * becomes 3.
     */
    static public void hudTimer(){
        Timer.schedule(new Timer.Task(){
        	@Override
        	public void run()
        	{
        		
        		float opp1 = MyLolGame.h2.getXPosition();
        		float opp2 = MyLolGame.h3.getXPosition();
        		float opp3 = MyLolGame.h4.getXPosition();
        		float heroPos = MyLolGame.h.getXPosition();
        		placeNumber = 1;
        		
        		if(opp1 > heroPos)
        			placeNumber++;
        		if(opp2 > heroPos)
        			placeNumber++;
        		if(opp3 > heroPos)
        			placeNumber++;
        		
        		// A sound plays only on changes involving first place: reaching first from a worse
        		// place, or dropping out of first. Moves between other places, such as 3 to 2, are
        		// silent.
        		if(prevPlaceNumber > placeNumber && placeNumber == 1)
        		{
        			Media.getSound("cheer.mp3").play(0.4f);
		        	}
        		else if(prevPlaceNumber < placeNumber && prevPlaceNumber == 1)
		        	{
        			Media.getSound("ufoSound.mp3").play(0.2f);

		        	}
        		
        		// Keeps this tick's place so the next tick can detect a change.
        		prevPlaceNumber = placeNumber;
        		
        		hudTimer();
        	}
        }, 1);
    }
    
    /**
     * gasLevel is a percentage that gasTimer counts down. gas holds the current indicator so
     * gasTimer can remove it when it swaps colors.
     */
    static public int gasLevel = 100;
    static public HudEntity gas;
    /**
     * The text is drawn five times. Four black copies, each shifted one pixel along a diagonal,
     * form an outline, and the colored text goes on top. The label reads gasLevel on every frame.
     */
    static public void addGasIndicator(int x, int y, final String fontName, int red, int green, int blue, final int size)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	final BitmapFont bf2 = Media.getFont(fontName, size);
    	final BitmapFont bf3 = Media.getFont(fontName, size);
       	final BitmapFont bf4 = Media.getFont(fontName, size);
       	final BitmapFont bf5 = Media.getFont(fontName, size);
    	
    	gas = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			bf2.setColor(Color.BLACK);
    			drawTextTransposed(x+1, y-1, "Gas: " + gasLevel + "%", bf2, sb);
    			bf3.setColor(Color.BLACK);
    			drawTextTransposed(x-1, y+1, "Gas: " + gasLevel + "%", bf2, sb);
    			bf4.setColor(Color.BLACK);
    			drawTextTransposed(x+1, y+1, "Gas: " + gasLevel + "%", bf2, sb);
    			bf5.setColor(Color.BLACK);
    			drawTextTransposed(x-1, y-1, "Gas: " + gasLevel + "%", bf2, sb);
    			
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed(x, y, "Gas: " + gasLevel + "%", bf, sb);
    		}
    	};
    	Level.sCurrent.mControls.add(gas);    
    }
    
    /**
     * Each tick, 1.1 seconds apart, lowers gasLevel by one, so a full 100 empties in 110 seconds.
     * Because the level falls by exactly one per tick, the checks at 50 and 25 each fire once.
     * They rebuild the indicator in yellow and then red, always at 3,298 with Halogen.ttf size 23,
     * whatever position and font the first indicator used.
     */
    static public void gasTimer(){
        Timer.schedule(new Timer.Task(){
        	@Override
        	public void run()
        	{
        		gasLevel--;
        		
        		if(gasLevel == 50)
        		{
        			Level.sCurrent.mControls.remove(gas);
        			addGasIndicator(3,298,"Halogen.ttf",255,255,0,23);
        		}
        		else if(gasLevel == 25)
        		{
        			Level.sCurrent.mControls.remove(gas);
        			addGasIndicator(3,298,"Halogen.ttf",255,0,0,23);
        		}

        		
        		// The task reschedules itself only while gas remains. At zero it stops and calls
        		// Score.delayLevelEnd instead.
        		if (gasLevel > 0)
        			gasTimer();
        		else
        			Score.delayLevelEnd();
        	}
        }, 1.1f);
    }
    
    /**
     * The flag is true while a timed banner is showing. While it is set, addLevelInfo skips
     * building a new entity, so banners do not stack until levelInfoTimer clears the flag.
     */
    static public boolean levelInfoTimerOn = false;
    /**
     * x centers the text: half the screen width minus half the measured text width, so a 200-pixel
     * string on a 480-wide screen starts at 140. A white copy two pixels right and two down is
     * drawn behind the colored text as a shadow.
     */
    static public void addLevelInfo(final String info, final int y, final String fontName, int red, int green, int blue, final int size, boolean timer)
    {
    	final BitmapFont bf2 = Media.getFont(fontName, size);
    	final BitmapFont bf = Media.getFont(fontName, size);
    	
    	final float x = Lol.sGame.mConfig.getScreenWidth()/2-new GlyphLayout(bf, info).width/2;
    	
    	if(!levelInfoTimerOn){
    	
    	levelInfo = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			
    			bf2.setColor(Color.WHITE);
				drawTextTransposed((int)x+2, y-2, info, bf2, sb);
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed((int)x, y, info, bf, sb);
    		}
    	};
    	Level.sCurrent.mControls.add(levelInfo);   
    	}
    	
    	// The timer starts whether or not a new entity was built above. Its removal acts on
    	// whatever levelInfo holds when it fires.
    	if(timer)
    	{
    	levelInfoTimer();
    	levelInfoTimerOn = true;
    	}
    }
    
    /**
     * After three seconds, removes the banner, clears the flag and sets the hero truck's angular
     * damping to 50.
     */
    static public void levelInfoTimer(){
        Timer.schedule(new Timer.Task(){
            @Override
            public void run()
            {
            	Level.sCurrent.mControls.remove(levelInfo);
            	levelInfoTimerOn = false;
            	Truck.heroTruck.mBody.setAngularDamping(50);
            }
        }, 3);
    }
    
    static public HudEntity textInfo;
    /**
     * When centered is true, the x argument is ignored and the text is centered across the screen
     * as in addLevelInfo; otherwise it starts at x. Either way, four white copies offset one pixel
     * diagonally outline the colored text. The result replaces the textInfo field, so the select
     * button removes the previous textInfo before calling this.
     */
    static public void addTextInfo(final String text, final int x, final int y, final String fontName, int red, int green, int blue, final int size, boolean centered)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	final BitmapFont bf2 = Media.getFont(fontName, size);
    	final BitmapFont bf3 = Media.getFont(fontName, size);
       	final BitmapFont bf4 = Media.getFont(fontName, size);
       	final BitmapFont bf5 = Media.getFont(fontName, size);
    	
    	
    	if(centered)
    	{
    	final float xCentered = Lol.sGame.mConfig.getScreenWidth()/2-new GlyphLayout(bf, text).width/2;
    	
    	textInfo = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			
    			bf2.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered+1, y-1, text, bf2, sb);
    			bf3.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered-1, y+1, text, bf2, sb);
    			bf4.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered+1, y+1, text, bf2, sb);
    			bf5.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered-1, y-1, text, bf2, sb);
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed((int)xCentered, y, text, bf, sb);
    		}
    	};
    	}
    	else
    	{
    		textInfo = new HudEntity(red, green, blue) {
        		@Override
        		void render(SpriteBatch sb)
        		{
        			
        			bf2.setColor(Color.WHITE);
    				drawTextTransposed(x+1, y-1, text, bf2, sb);
        			bf3.setColor(Color.WHITE);
    			drawTextTransposed(x-1, y+1, text, bf2, sb);
        			bf4.setColor(Color.WHITE);
    			drawTextTransposed(x+1, y+1, text, bf2, sb);
        			bf5.setColor(Color.WHITE);
    			drawTextTransposed(x-1, y-1, text, bf2, sb);
        			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
        				drawTextTransposed(x, y, text, bf, sb);
        		}
        	};
    	}
    	Level.sCurrent.mControls.add(textInfo);   
    }
    
    static public HudEntity homeInfo;
    /**
     * Same layout as addTextInfo, but stored in homeInfo. checkBackground removes and rebuilds it
     * whenever the junk label changes.
     */
    static public void addHomeInfo(final String text, final int x, final int y, final String fontName, int red, int green, int blue, final int size, boolean centered)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	final BitmapFont bf2 = Media.getFont(fontName, size);
    	final BitmapFont bf3 = Media.getFont(fontName, size);
       	final BitmapFont bf4 = Media.getFont(fontName, size);
       	final BitmapFont bf5 = Media.getFont(fontName, size);
    	
    	
    	if(centered)
    	{
    	final float xCentered = Lol.sGame.mConfig.getScreenWidth()/2-new GlyphLayout(bf, text).width/2;
    	
    	homeInfo = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			
    			bf2.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered+1, y-1, text, bf2, sb);
    			bf3.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered-1, y+1, text, bf2, sb);
    			bf4.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered+1, y+1, text, bf2, sb);
    			bf5.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered-1, y-1, text, bf2, sb);
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed((int)xCentered, y, text, bf, sb);
    		}
    	};
    	}
    	else
    	{
    		homeInfo = new HudEntity(red, green, blue) {
        		@Override
        		void render(SpriteBatch sb)
        		{
        			
        			bf2.setColor(Color.WHITE);
    				drawTextTransposed(x+1, y-1, text, bf2, sb);
        			bf3.setColor(Color.WHITE);
    			drawTextTransposed(x-1, y+1, text, bf2, sb);
        			bf4.setColor(Color.WHITE);
    			drawTextTransposed(x+1, y+1, text, bf2, sb);
        			bf5.setColor(Color.WHITE);
    			drawTextTransposed(x-1, y-1, text, bf2, sb);
        			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
        				drawTextTransposed(x, y, text, bf, sb);
        		}
        	};
    	}
    	Level.sCurrent.mControls.add(homeInfo);   
    }
        
    static public HudEntity speedInfo;
    /**
     * Like addTextInfo, but with a single white shadow two pixels right and two down instead of a
     * four-way outline. The result goes to speedInfo, which the select button removes when leaving
     * the speed step.
     */
    static public void addSpeedInfo(final String text, final int x, final int y, final String fontName, int red, int green, int blue, final int size, boolean centered)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	final BitmapFont bf2 = Media.getFont(fontName, size);   	
    	
    	if(centered)
    	{
    	final float xCentered = Lol.sGame.mConfig.getScreenWidth()/2-new GlyphLayout(bf, text).width/2;
    	
    	speedInfo = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			
    			bf2.setColor(Color.WHITE);
				drawTextTransposed((int)xCentered+2, y-2, text, bf2, sb);
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed((int)xCentered, y, text, bf, sb);
    		}
    	};
    	}
    	else
    	{
    		speedInfo = new HudEntity(red, green, blue) {
        		@Override
        		void render(SpriteBatch sb)
        		{
        			
        			bf2.setColor(Color.WHITE);
    				drawTextTransposed(x+2, y-2, text, bf2, sb);
        			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
        				drawTextTransposed(x, y, text, bf, sb);
        		}
        	};
    	}
    	Level.sCurrent.mControls.add(speedInfo);   
    }
    
    static public HudEntity coinTotal;
    /**
     * Shows the coin count as x followed by the number, read from Score on every draw, so a
     * changed total shows on the next frame without rebuilding the entity. Four black diagonal
     * copies outline the colored text.
     */
    static public void addCoinTotal(final int x, final int y, final String fontName, int red, int green, int blue, final int size)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	final BitmapFont bf2 = Media.getFont(fontName, size);
    	final BitmapFont bf3 = Media.getFont(fontName, size);
       	final BitmapFont bf4 = Media.getFont(fontName, size);
       	final BitmapFont bf5 = Media.getFont(fontName, size);
    	coinTotal = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			bf2.setColor(Color.BLACK);
    			drawTextTransposed(x+1, y-1, ("x"+Score.readCoins()), bf2, sb);
    			bf3.setColor(Color.BLACK);
    			drawTextTransposed(x-1, y+1, ("x"+Score.readCoins()), bf2, sb);
    			bf4.setColor(Color.BLACK);
    			drawTextTransposed(x+1, y+1, ("x"+Score.readCoins()), bf2, sb);
    			bf5.setColor(Color.BLACK);
    			drawTextTransposed(x-1, y-1, ("x"+Score.readCoins()), bf2, sb);
    			
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed(x, y, ("x"+Score.readCoins()), bf, sb);
    		}
    	};
    	Level.sCurrent.mControls.add(coinTotal);    
    }
    
    static public HudEntity buyAmount;
    /**
     * The amount is fixed when the entity is made. The check methods remove the label through the
     * buyAmount field once the choice it prices is unlocked.
     */
    static public void addBuyAmount(final int amount, final int x, final int y, final String fontName, int red, int green, int blue, final int size)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	buyAmount = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed(x, y, ""+amount, bf, sb);
    		}
    	};
    	Level.sCurrent.mControls.add(buyAmount);    
    }
    
    /**
     * This entity is also stored in buyAmount, so the removals that clear a price label clear this
     * LOCKED label too.
     */
    static public void addLockedMessage(final int amount, final int x, final int y, final String fontName, int red, int green, int blue, final int size)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	buyAmount = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    				drawTextTransposed(x, y, "LOCKED", bf, sb);
    		}
    	};
    	Level.sCurrent.mControls.add(buyAmount);    
    }
    
    /**
     * Each draw writes the hero's x position, truncated toward zero, into the current score's
     * distance before showing it. The score's distance therefore tracks the hero only while this
     * meter is being rendered.
     */
    static public void addDistanceMeter(final String text, final int x, final int y, final String fontName, int red, int green, int blue, final int size, final Hero h)
    {
    	final BitmapFont bf = Media.getFont(fontName, size);
    	HudEntity he = new HudEntity(red, green, blue) {
    		@Override
    		void render(SpriteBatch sb)
    		{
    			
    			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
    			Level.sCurrent.mScore.mDistance = (int)h.getXPosition();
    				drawTextTransposed(x, y, Level.sCurrent.mScore.mDistance+" "+text, bf, sb);    			
    		}
    	};
    	Level.sCurrent.mControls.add(he);   
    }
    
    /**
     * The press is ignored until MyLolGame.cameraTimer exceeds 3. Each blink timer adds one per
     * half-second tick, so one timer alone needs four ticks, two seconds, from zero.
     */
    static public void addScreenshotButton(int x, int y, int width, int height, String imgName)
    {    	
    	screenshotButton = new HudEntity(imgName, x, y, width, height){
    	 @Override
         void onDownPress(Vector3 v)
         {
			if (MyLolGame.cameraTimer > 3){
				Media.getSound("buttonSound.mp3").play();

				Level.takeScreenshot();
			}
         }    		
     };
     Level.sCurrent.mControls.add(screenshotButton);    
    }
    
    /**
     * Set to true when the pause button ends a level other than -1.
     */
    static public boolean restartLevel = false;
    static public HudEntity pauseButton;
    /**
     * Acts on release. In level -1 it clears all scheduled Timer tasks and plays level 0; in any
     * other level it sets restartLevel and calls Score.endLevel(false). Clearing the Timer first
     * keeps self-rescheduling tasks such as gasTimer and hudTimer from firing into the next
     * screen.
     */
    static public void addPauseButton(int x, int y, int width, int height, String imgName)
    {    	
    	pauseButton = new HudEntity(imgName, x, y, width, height){
    	 @Override
         void onUpPress()
         {
			Media.getSound("buttonSound.mp3").play();

			if(MyLolGame.levelNum == -1){
				Timer.instance().clear();
				Lol.sGame.doPlayLevel(0);
			}
			else
			{
				restartLevel = true;
				
            Timer.instance().clear();
			Score.endLevel(false);	
			}
         }    		
     };
     Level.sCurrent.mControls.add(pauseButton);    
    }
    
    private static HudEntity turboButton;
    
    /**
     * Turbo uses left; each activation of the turbo button spends one.
     */
    public static int turboNum = 2;
    /**
     * Only the release does anything. A boost starts only when a use remains, the rider is not
     * killed and no boost is already running.
     */
    public static void addTurboButton(int x, int y, int width, int height, String imgName)
    {    	
    	turboButton = new HudEntity(imgName, x, y, width, height){
    	 @Override
         void onDownPress(Vector3 v)
         {

         }    		
    	 
    	 @Override
         void onHold(Vector3 v)
         {

         }

    	 @Override
         void onUpPress()
         {
    		if(turboNum > 0 && !Physics.riderKilled && !Truck.turbo){    			
    			// Shows the exhaust sprite, spends a use, marks turbo active, toggles the motor
    			// and starts Truck's turbo timer.
    			Level.sCurrent.addSprite(Truck.exhaust, 0);    			
    			turboNum--;
    			Truck.turbo = true;
                Truck.toggleMotor();
    			Truck.turboTimer();
    			
    			Media.getSound("revUp.mp3").play();
    			 // The button is replaced rather than changed so that its image shows the uses
    			 // left: going from 2 to 1 shows pbx1.png, and from 1 to 0 shows pbx0.png. The
    			 // replacement always sits at 125,5 with size 225 by 55, not at the caller's x and
    			 // y.
    			 Level.sCurrent.mControls.remove(turboButton);   
    			 if(turboNum == 1)
        			 addTurboButton(125, 5, 225, 55, "pbx1.png");
        		 else
        			 addTurboButton(125, 5, 225, 55, "pbx0.png");

    		}
    		 
    		 }	 
     };
     Level.sCurrent.mControls.add(turboButton);    
    }  
    
    /**
     * Crawl lasts as long as the press: crawlOn on touch down, crawlOff on release; holding does
     * nothing extra.
     */
    public static void addCrawlButton(int x, int y, int width, int height, String imgName, final Hero h)
    {    	
    	HudEntity he = new HudEntity(imgName, x, y, width, height){
    		
    		 @Override
             void onDownPress(Vector3 v)
             {

    			 h.crawlOn();
    				
             }    		
        	 
        	 @Override
             void onHold(Vector3 v)
             {

             }

        	 @Override
             void onUpPress()
             {

        		 h.crawlOff();

             }
     };
     Level.sCurrent.mControls.add(he);    
    } 
    
    /**
     * Jumps on touch down and calls stopJump on release; holding does nothing extra.
     */
    public static void addJumpButton(int x, int y, int width, int height, String imgName, final Hero h)
    {    	
    	HudEntity he = new HudEntity(imgName, x, y, width, height){
    		
    		 @Override
             void onDownPress(Vector3 v)
             {
    			

    			 h.jump();
    				
             }
        	 
        	 @Override
             void onUpPress()
             {

        		 h.stopJump();

             }
     };
     Level.sCurrent.mControls.add(he);    
    } 
    
    /**
     * While true, nextTimer and screenshotBlinkTimer keep rescheduling. The select button sets it
     * false when leaving the menu, which stops both on their next tick.
     */
    public static boolean blinking = true;

    /**
     * No task is scheduled here: it switches straight to level -2, the same level the select
     * button loads when a purchase cannot be afforded.
     */
    public static void coinTimer(){
        Lol.sGame.doPlayLevel(-2);
      }

    public static Obstacle flame1;
    public static Obstacle flame2;
    public static Obstacle flame3;
    public static Obstacle flame4;
    public static Obstacle flame5;
    public static Obstacle flame6;
    
    /**
     * Layout of the flame row in world units: the first flame's x, the shared y, the spacing
     * between flames and the flame width. Each flame's height is 1.53 times its width.
     */
    private static float flameX = .5f;
    private static float flameY = 16;
    private static float flameSep = 1.25f;
    private static float flameSize = 1;
    
    /**
     * Adds an empty speed label, then six flame obstacles at x = 0.5 + 1.25*k, which gives 0.5,
     * 1.75, 3.0, 4.25, 5.5 and 6.75. Speed numbers 1 to 5 color that many flames red from the left
     * and the rest gray; any other value colors all six red. For speed 3, flames one to three are
     * red and four to six gray.
     */
    public static void displaySpeedInfo(){
        
        addSpeedInfo("", 77, 166, "Halogen.ttf", 255, 0, 0, 25, false);
         //Add a row of six flames showing the speed level
        
    if(MyLolGame.speedNumber == 1){
        flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        
    }else if(MyLolGame.speedNumber == 2){
        flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        
    }else if(MyLolGame.speedNumber == 3){
        flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
    }else if(MyLolGame.speedNumber == 4){
        flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
        flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
    }else if(MyLolGame.speedNumber == 5){
        flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, 1.53f*flameSize, "grayFlame.png");
    }else{
        flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame2 = Obstacle.makeAsBox(flameX+flameSep, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame3 = Obstacle.makeAsBox(flameX+flameSep*2, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame4 = Obstacle.makeAsBox(flameX+flameSep*3, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame5 = Obstacle.makeAsBox(flameX+flameSep*4, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
        flame6 = Obstacle.makeAsBox(flameX+flameSep*5, flameY, flameSize, 1.53f*flameSize, "redFlame.png");
    }
    // These settings are repeated for all six flames. The flame fields must be set by this method
    // before changeSpeed or the select button's removal, since both call methods on them directly.
    flame1.setPhysics(0,0,0);
        flame1.setPassThrough(39);
        flame1.setPassThrough2(40);
        flame1.setCollisionEffect(false);
        flame1.setZIndex(2);
    flame2.setPhysics(0,0,0);
        flame2.setPassThrough(39);
        flame2.setPassThrough2(40);
        flame2.setCollisionEffect(false);
        flame2.setZIndex(2);
    flame3.setPhysics(0,0,0);
        flame3.setPassThrough(39);
        flame3.setPassThrough2(40);
        flame3.setCollisionEffect(false);
        flame3.setZIndex(2);
    flame4.setPhysics(0,0,0);
        flame4.setPassThrough(39);
        flame4.setPassThrough2(40);
        flame4.setCollisionEffect(false);
        flame4.setZIndex(2);
    flame5.setPhysics(0,0,0);
        flame5.setPassThrough(39);
        flame5.setPassThrough2(40);
        flame5.setCollisionEffect(false);
        flame5.setZIndex(2);
    flame6.setPhysics(0,0,0);
        flame6.setPassThrough(39);
        flame6.setPassThrough2(40);
        flame6.setCollisionEffect(false);
        flame6.setZIndex(2);
    
    }
    
    /**
     * Recolors the existing flame row for the new speed using the same rule as displaySpeedInfo.
     * flame1 is red at every speed, so only flames two to six are updated. The method uses the
     * flame fields directly, so displaySpeedInfo must have run first.
     */
    public static void changeSpeed(){
        
        if(MyLolGame.speedNumber == 1){
            flame2.setImage("grayFlame.png",0);
            flame3.setImage("grayFlame.png",0);
            flame4.setImage("grayFlame.png",0);
            flame5.setImage("grayFlame.png",0);
            flame6.setImage("grayFlame.png",0);
    
        }else if(MyLolGame.speedNumber == 2){
            flame2.setImage("redFlame.png",0);
            flame3.setImage("grayFlame.png",0);
            flame4.setImage("grayFlame.png",0);
            flame5.setImage("grayFlame.png",0);
            flame6.setImage("grayFlame.png",0);
        
        }else if(MyLolGame.speedNumber == 3){
            flame2.setImage("redFlame.png",0);
            flame3.setImage("redFlame.png",0);
            flame4.setImage("grayFlame.png",0);
            flame5.setImage("grayFlame.png",0);
            flame6.setImage("grayFlame.png",0);
        }else if(MyLolGame.speedNumber == 4){
            flame2.setImage("redFlame.png",0);
            flame3.setImage("redFlame.png",0);
            flame4.setImage("redFlame.png",0);
            flame5.setImage("grayFlame.png",0);
            flame6.setImage("grayFlame.png",0);
        }else if(MyLolGame.speedNumber == 5){
            flame2.setImage("redFlame.png",0);
            flame3.setImage("redFlame.png",0);
            flame4.setImage("redFlame.png",0);
            flame5.setImage("redFlame.png",0);
            flame6.setImage("grayFlame.png",0);
        }else{
            flame2.setImage("redFlame.png",0);
            flame3.setImage("redFlame.png",0);
            flame4.setImage("redFlame.png",0);
            flame5.setImage("redFlame.png",0);
            flame6.setImage("redFlame.png",0);
        }
        
    }
    
    public static HudEntity selectButton;    
    public static HudEntity nextChoiceButton;
    public static HudEntity prevChoiceButton;
    /**
     * Release handling depends on menu state. If a price is showing and the coins cover
     * MyLolGame.coinAmount, it buys. If a price is showing but the coins fall short, it plays a
     * buzzer and reloads level -2. With no price showing, it advances the menu by bodyPartNum:
     * from the first step to speed selection, then to home selection, then to starting the race.
     */
    public static void addSelectButton(int x, int y, int width, int height, String imgName, final Hero h, final int milliDelay)
    {    	
    	selectButton = new HudEntity(imgName, x, y, width, height){
         @Override
         void onHold(Vector3 v)
         {
         }

		@Override
         void onUpPress()
         {
			if(MyLolGame.coinDisplayed && Score.readCoins() >= MyLolGame.coinAmount)
			{
	 			Media.getSound("buttonSound.mp3").play();
				MyLolGame.buySomething();
			}
			else if(MyLolGame.coinDisplayed)
			{
	 			Media.getSound("buzzer.mp3").play();
				
				Lol.sGame.doPlayLevel(-2);
			}
			else
			{
	 			Media.getSound("buttonSound.mp3").play();

				if(MyLolGame.bodyPartNum == 1){
					
					Level.sCurrent.mControls.remove(textInfo);
					
					addTextInfo("SPEED", 353, 165, "Halogen.ttf", 255, 0, 0, 25, false);
					
					// The loop runs i from 1 to maxSpeedNumber+1. Each unlocked level overwrites
					// speedNumber, so it ends at the highest unlocked one: with a maximum of 6 and
					// levels 1, 2 and 4 unlocked, it becomes 4. The extra last pass draws the
					// flames only after speedNumber is final. If no level is unlocked, speedNumber
					// keeps its old value.
					for(int i=1; i<MyLolGame.maxSpeedNumber+2; i++)
					{
					if(i == MyLolGame.maxSpeedNumber+1)
					{
						displaySpeedInfo();
					}
					else if(Score.readSpeedUnlock(MyLolGame.sledNumber, i) > 0)
					{
						MyLolGame.speedNumber = i;
					}
					}
					
					// Moves to the speed step and prices the chosen speed if it is locked.
					MyLolGame.bodyPartNum++;
                    checkSpeed();
				}
				else if(MyLolGame.bodyPartNum == 2){
                
                // Adds the unlocked item count for the current background to junkNum.
                // checkBackground below resets and recounts it when that background is unlocked.
                for(int i=0; i<MyLolGame.maxItem; i++)
				{
					if(Score.readItemUnlock(i,MyLolGame.backgroundNumber) == 1)
						MyLolGame.junkNum++;
				}
                                // Leaving the speed step tears down its display: the six flames,
                                // the speed label and the SPEED heading.
                                flame1.remove(true);flame2.remove(true);flame3.remove(true);flame4.remove(true);flame5.remove(true);flame6.remove(true);
					
					Level.sCurrent.mControls.remove(speedInfo);
					Level.sCurrent.mControls.remove(textInfo);

					addTextInfo("HOME", 353, 165, "Halogen.ttf", 180, 50, 200, 25, false);
					
					MyLolGame.bodyPartNum++;
					// The select button removes itself and is replaced by one showing race.png at
					// 335,65, so the next release takes the last branch.
					Level.sCurrent.mControls.remove(selectButton);

					addSelectButton(335, 65, 120, 60, "race.png", h, 1);
					
					checkBackground();
				}
				else{
					// Starting the race: references to menu objects are dropped and blinking is
					// turned off, which stops the blink timers. The control list, all scheduled
					// tasks and the level's sprites are then cleared before a level is chosen.
					MyLolGame.getMore = null;
					MyLolGame.bankCoin = null;
					MyLolGame.coin = null;
					Truck.truck = null;
					Truck.wheel[0]=null;
					Truck.wheel[1]=null;
					
					blinking = false;

					Level.sCurrent.mControls.clear();
					Timer.instance().clear();
					Level.mSprites.clear();
					
					//Only start a level when there are sufficient lives
					if(Score.readLives() > 0){
						// Plays the level number returned by Score.readUnlocked.
						Lol.sGame.doPlayLevel(Score.readUnlocked());
					}
	    			else if(Score.readCoins() >= 1000){
						Media.getSound("chaChing.mp3").play();
	    				Score.saveCoins(Score.readCoins()-1000);
						Score.saveLives(Score.readLives()+1);
						Lol.sGame.doPlayLevel(Score.readUnlocked());
	    		}
	    		else
	    		{
	                 Lol.sGame.doPlayLevel(-1);
	                 
	             }
				}
			}

				
             }
     };
     Level.sCurrent.mControls.add(selectButton);    
    }    

    
    /**
     * Every half second this removes both arrow buttons. While blinking is on, no race is running,
     * bodyPartNum is not 8 and the current level is -1, it adds them back and reschedules itself.
     * nextBlink alternates the re-added pair between arrows made with an empty image name and
     * arrows showing gas.png and brake.png. Both phases use the image constructor, which marks
     * them touchable. Once the condition fails, the arrows stay removed and the task stops.
     */
    public static void nextTimer(){
        Timer.schedule(new Timer.Task(){
            @Override
            public void run()
            {
        		if(nextChoiceButton != null)
        			Level.sCurrent.mControls.remove(nextChoiceButton);
        		if(prevChoiceButton != null)
        			Level.sCurrent.mControls.remove(prevChoiceButton);
        		
            	if(blinking && !Level.isRacing && MyLolGame.bodyPartNum !=8 && Lol.sGame.mCurrLevelNum == -1){
           		 
        			if(nextBlink == 0 ){
        				
        				// The counter runs 0, then 1; at 2 it calls MyLolGame.checkTapjoy and
        				// resets. The call therefore comes on every third phase-0 tick, about
        				// every three seconds. nextBlink and this counter are shared with
        				// screenshotBlinkTimer, so running both at once interleaves their phases.
        				if(tapJoyCheckNum == 2)
        				{
        					MyLolGame.checkTapjoy();
        					tapJoyCheckNum = 0;
        				}
        				else
        				{
        					tapJoyCheckNum++;
        				}
        				        				        				
        				addNextChoiceButton(415, 135, 50, 75, "", MyLolGame.h);
        				addPrevChoiceButton(325, 135, 50, 75, "", MyLolGame.h);
        	
        				nextBlink = 1;
        			}
        			else if(nextBlink == 1 ){
        				addNextChoiceButton(415, 135, 50, 75, "gas.png", MyLolGame.h);
        				addPrevChoiceButton(325, 135, 50, 75, "brake.png", MyLolGame.h);
     				nextBlink = 0;
        			}
        			
        					
            		// Each live tick counts toward the screenshot button's cameraTimer threshold.
            		MyLolGame.cameraTimer++;
            		nextTimer();
            	}

            }
        }, 0.5f);    	
    }
    
    /**
     * Same half-second blink as nextTimer, but for the screenshot button at 437,272, and it does
     * not check the current level. When MyLolGame.isAndroid is false the task still runs,
     * advancing nextBlink, the shared counter and cameraTimer, but adds no button.
     */
    public static void screenshotBlinkTimer(){
        Timer.schedule(new Timer.Task(){
            @Override
            public void run()            	
            {           	    		
        		if(screenshotButton != null && MyLolGame.isAndroid)
        			Level.sCurrent.mControls.remove(screenshotButton);
        		      		
        		if(blinking && !Level.isRacing && MyLolGame.bodyPartNum !=8){
           		 
        			if(nextBlink == 0 ){
        				
        				if(tapJoyCheckNum == 2)
        				{
        					MyLolGame.checkTapjoy();
        					tapJoyCheckNum = 0;
        				}
        				else
        				{
        					tapJoyCheckNum++;
        				}
        				
        					
        				if(MyLolGame.isAndroid)
        					addScreenshotButton(437, 272, 40, 45, "");
        				
        				nextBlink = 1;
        			}
        			else if(nextBlink == 1 ){
        				if(MyLolGame.isAndroid)
        					addScreenshotButton(437, 272, 40, 45, "sharePicture.png");
        					nextBlink = 0;
        			}
        			
        					
            		MyLolGame.cameraTimer++;
            		screenshotBlinkTimer();
            	}

            }
        }, 0.5f);    	
    }

    
    /**
     * Working count for checkSpeed, reset at the start of each pricing pass.
     */
    private static int speedLevelsToBuy = 0;
    /**
     * Each check method follows one pattern. If the current choice is locked, it shows a price
     * with makeBuyMessage. If the choice is unlocked and a price is showing, it clears
     * coinDisplayed and removes the coin sprite and the price label. Here the price is 250*r +
     * 250*(r-2), so rider 3 costs 750 + 250 = 1000.
     */
    public static void checkRider(){
    	if(Score.readRiderUnlock(MyLolGame.riderNumber) == 0)
		{
			MyLolGame.makeBuyMessage(250*MyLolGame.riderNumber + (250*(MyLolGame.riderNumber-2)), false);
		}
		else if(MyLolGame.coinDisplayed)
		{
			MyLolGame.coinDisplayed = false;
			MyLolGame.buyCoin.remove(true);
			Level.sCurrent.mControls.remove(buyAmount);
		}
    }
    
    /**
     * Sled price is 750 per sled number, so sled 2 costs 1500.
     */
    public static void checkSled(){
    	if(Score.readSledUnlock(MyLolGame.sledNumber) == 0)
		{
			MyLolGame.makeBuyMessage(750*MyLolGame.sledNumber, false);
		}
		else if(MyLolGame.coinDisplayed)
		{
			MyLolGame.coinDisplayed = false;
			MyLolGame.buyCoin.remove(true);
			Level.sCurrent.mControls.remove(buyAmount);
		}
    }
    
    /**
     * The color price depends only on the sled number, 300 per sled, so every color of sled 2
     * costs 600.
     */
    public static void checkColor(){
    	if(Score.readColorUnlock(MyLolGame.sledNumber, MyLolGame.colorNumber) == 0)
		{
			MyLolGame.makeBuyMessage(300*MyLolGame.sledNumber, false);
		}
		else if(MyLolGame.coinDisplayed)
		{
			MyLolGame.coinDisplayed = false;
			MyLolGame.buyCoin.remove(true);
			Level.sCurrent.mControls.remove(buyAmount);
		}
    }
    
    /**
     * A locked speed costs 500 for every locked level from 1 up to the chosen one. With speed 4
     * chosen and levels 3 and 4 locked, the loop counts 2, and the pass at i = 5 shows 1000. The
     * message is made on the final iteration, after counting.
     */
    public static void checkSpeed(){
        if(Score.readSpeedUnlock(MyLolGame.sledNumber, MyLolGame.speedNumber) == 0)
            {

                speedLevelsToBuy = 0;
                
                    //Count the locked speed levels up to the selected one and price them
                    for(int i=1; i<MyLolGame.speedNumber+2; i++)
                    {
                    if(i == MyLolGame.speedNumber+1)
                    {
                        MyLolGame.makeBuyMessage(500*speedLevelsToBuy, false);
                    }
                    else if(Score.readSpeedUnlock(MyLolGame.sledNumber, i) == 0)
                    {
                        speedLevelsToBuy++;
                    }
                    }
                
                
            }
            else if(MyLolGame.coinDisplayed)
            {
                MyLolGame.coinDisplayed = false;
                MyLolGame.buyCoin.remove(true);
                Level.sCurrent.mControls.remove(buyAmount);
            }   	
    }
    
    /**
     * A locked background hides the junk label and shows a price of 3000*b + 3000*(b-2), so
     * background 2 costs 6000. An unlocked one clears any showing price, recounts junkNum from
     * zero for that background and rebuilds the Junk: n/max label at 3,225.
     */
    public static void checkBackground(){
    	if(Score.readBgUnlock(MyLolGame.backgroundNumber) == 0)
		{
    		if(homeInfo != null)
    			Level.sCurrent.mControls.remove(homeInfo);
    		
			MyLolGame.makeBuyMessage(3000*MyLolGame.backgroundNumber + (3000*(MyLolGame.backgroundNumber-2)), false);
		}
		else
		{
			if(MyLolGame.coinDisplayed)
			{
				MyLolGame.coinDisplayed = false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}

			MyLolGame.junkNum = 0;
			
			for(int i=0; i<MyLolGame.maxItem; i++)
			{
				if(Score.readItemUnlock(i,MyLolGame.backgroundNumber) == 1)
					MyLolGame.junkNum++;
			}
			
			if(homeInfo != null)
    			Level.sCurrent.mControls.remove(homeInfo);
			
			addHomeInfo("Junk: " + MyLolGame.junkNum + "/" + MyLolGame.maxItem, 3, 225, "Halogen.ttf", 0, 0, 155, 18, false);


		}
    }
    
    /**
     * Forward arrow; it acts on touch down and only outside a race. Step 1 cycles the sled,
     * wrapping from maxSledNumber back to 1, resets colorNumber and rebuilds the truck, storing it
     * as MyLolGame.h. Step 2 cycles the speed and recolors the flames; step 3 cycles the
     * background. Each step ends by pricing the new choice.
     */
    public static void addNextChoiceButton(int x, int y, int width, int height, String imgName, final Hero h)
    {    	
    	nextChoiceButton = new HudEntity(imgName, x, y, width, height){
         @Override
         void onDownPress(Vector3 v)
         {
        	 if(!Level.isRacing){
	 			Media.getSound("buttonSound.mp3").play();
				
				if(MyLolGame.bodyPartNum == 1){
					MyLolGame.colorNumber = 1;

					if(MyLolGame.sledNumber < MyLolGame.maxSledNumber){
						MyLolGame.sledNumber++;

					}
					else
						MyLolGame.sledNumber = 1;
					// Every part of the old truck is removed before the new one is made with
					// Truck.make at 0,13.5.
					Truck.truck.remove(true);
					
					Truck.spring[0].remove(true);
					Truck.spring[1].remove(true);
			        Truck.wheel[0].remove(true);
			        Truck.wheel[1].remove(true);
			        Truck.exhaust.remove(true);
			        Truck.bed.remove(true);
					MyLolGame.h = Truck.make(0,13.5f, 10, 5, 0, true);
					
					checkSled();
				}
				else if(MyLolGame.bodyPartNum == 2){
					if(MyLolGame.speedNumber < MyLolGame.maxSpeedNumber)
						MyLolGame.speedNumber++;
					else
						MyLolGame.speedNumber = 1;

                                        changeSpeed();
					checkSpeed();
				}
				else if(MyLolGame.bodyPartNum == 3){
					// Items for the outgoing background are removed before the number changes,
					// because the unlock check is per background and needs the old number to find
					// them.
					for(int i=0; i<MyLolGame.maxItem; i++)
					{
						if(Score.readItemUnlock(i,MyLolGame.backgroundNumber) == 1)
							MyLolGame.item[i].remove(true);
					}
					
					if(MyLolGame.backgroundNumber < MyLolGame.maxBackgroundNumber)
						MyLolGame.backgroundNumber++;
					else
						MyLolGame.backgroundNumber = 1;
					MyLolGame.addBackground();
					
					checkBackground();
				}
         	}
         }
    
		@Override
         void onUpPress()
         {

         }
     };
     Level.sCurrent.mControls.add(nextChoiceButton);    
    }    
    
    /**
     * Mirror of addNextChoiceButton that steps backward, wrapping from 1 to the maximum.
     */
    public static void addPrevChoiceButton(int x, int y, int width, int height, String imgName, final Hero h)
    {    	
    	prevChoiceButton = new HudEntity(imgName, x, y, width, height){
    	 @Override
         void onDownPress(Vector3 v)
         {
        	 if(!Level.isRacing){
	 			Media.getSound("buttonSound.mp3").play();
				
				if(MyLolGame.bodyPartNum == 1){
					MyLolGame.colorNumber = 1;

					if(MyLolGame.sledNumber > 1){
						MyLolGame.sledNumber--;

					}
					else
						MyLolGame.sledNumber = MyLolGame.maxSledNumber;
					Truck.truck.remove(true);
					
					Truck.spring[0].remove(true);
					Truck.spring[1].remove(true);
			        Truck.wheel[0].remove(true);
			        Truck.wheel[1].remove(true);
			        Truck.exhaust.remove(true);
			        Truck.bed.remove(true);
					MyLolGame.h = Truck.make(0,13.5f, 10, 5, 0, true);
					
					checkSled();
				}
				else if(MyLolGame.bodyPartNum == 2){
					if(MyLolGame.speedNumber > 1)
						MyLolGame.speedNumber--;
					else
						MyLolGame.speedNumber = MyLolGame.maxSpeedNumber;

                                        changeSpeed();
					checkSpeed();
				}
				else if(MyLolGame.bodyPartNum == 3){
					for(int i=0; i<MyLolGame.maxItem; i++)
					{
						if(Score.readItemUnlock(i,MyLolGame.backgroundNumber) == 1)
							MyLolGame.item[i].remove(true);
					}
					
					if(MyLolGame.backgroundNumber > 1)
						MyLolGame.backgroundNumber--;
					else
						MyLolGame.backgroundNumber = MyLolGame.maxBackgroundNumber;

					// This adds the new background's unlocked count to junkNum. If that background
					// is unlocked, checkBackground below resets junkNum and recounts it before
					// building the label.
					for(int i=0; i<MyLolGame.maxItem; i++)
					{
						if(Score.readItemUnlock(i,MyLolGame.backgroundNumber) == 1)
							MyLolGame.junkNum++;
					}
					MyLolGame.addBackground();
 					
					checkBackground();
				}
         	}
         }
     
 		@Override
         void onUpPress()
         {
 			
         }
     };
     Level.sCurrent.mControls.add(prevChoiceButton);    
    }    
    
    /**
     * maxRotationRate caps how far the held rotation rate grows. frontFlip records which direction
     * the last press chose, so onHold keeps turning that way.
     */
    static public int maxRotationRate = 10;
    static public boolean frontFlip = false;
    /**
     * Only the sign of rate matters. A positive rate spins with positive angular velocity and
     * accumulates in Level.rateA; any other value spins negative and uses Level.rateB.
     */
    static public void addRotateButton(int x, int y, int width, int height, String imgName, final float rate, final Hero h)
    { 	
    	HudEntity he = new HudEntity(imgName, x, y, width, height){
    		
			@Override
    		void onHold(Vector3 touchPoint)

    		{
    			// While held, the truck's angular velocity is set to the accumulated rate, which
    			// then grows by Level.rateIncrease on each call until it reaches maxRotationRate.
    			// The check comes before the add, so the rate can end up one step above 10. With
    			// rateIncrease 0.5 it climbs 0.5, 1.0 and so on up to 10. Nothing happens once the
    			// rider is killed.
    			if(!Physics.riderKilled){
    				
    				if(!frontFlip){
    					Truck.heroTruck.mBody.setAngularVelocity(Level.rateA);
    					if(Level.rateA < maxRotationRate)
    					Level.rateA += Level.rateIncrease;
    				}
    				else{
    					Truck.heroTruck.mBody.setAngularVelocity(-Level.rateB);
    					if(Level.rateB < maxRotationRate)
    					Level.rateB += Level.rateIncrease;
    				}
    			}

    		}
    		
    		@Override
            void onDownPress(Vector3 v)
            {
				if(!Physics.riderKilled){
					if(rate > 0){
						
						frontFlip = false;						
						// The press starts with a kick of ten times rateIncrease and seeds the
						// accumulator with one step.
						Truck.heroTruck.mBody.setAngularVelocity(Level.rateIncrease*10);
						Level.rateA += Level.rateIncrease;
					}
					else{
						
						frontFlip = true;
						
						Truck.heroTruck.mBody.setAngularVelocity(-Level.rateIncrease*10);
						Level.rateB += Level.rateIncrease;
					}
				}
            }
    	
			@Override
            void onUpPress()
            {
				// Release resets both accumulators and Level.flipTimer, so each new press starts
				// slowly again.
				Level.rateA = 0;
				Level.rateB = 0;
				Level.flipTimer = 0;
            }
        };
     Level.sCurrent.mControls.add(he);   
    }    
    
    static public HudEntity controlImage;   
    /**
     * Plain image that takes no presses; controlImage holds only the latest one added.
     */
    static public void addImage(int x, int y, int width, int height, String imgName)
    {
    	controlImage = new HudEntity(imgName, x, y, width, height);    	
    	controlImage.mIsTouchable=false;
    	Level.sCurrent.mControls.add(controlImage);    
    }
    
    static public HudEntity rampageImage;   
    /**
     * Shows the image and schedules its removal after three seconds.
     */
    static public void addRampageImage(int x, int y, int width, int height, String imgName)
    {
    	rampageImage = new HudEntity(imgName, x, y, width, height);    	
    	rampageImage.mIsTouchable=false;
    	Level.sCurrent.mControls.add(rampageImage);    
    	
    	rampageRemoveTimer();
    }
    
    /**
     * After three seconds, removes whatever rampageImage holds and sets the hero truck's angular
     * damping to 50. If another rampage image was added in the meantime, the field points at the
     * newer one, so that is the one removed.
     */
    static public void rampageRemoveTimer(){
        Timer.schedule(new Timer.Task(){
            @Override
            public void run()
            {
            	Level.sCurrent.mControls.remove(rampageImage);
            	Truck.heroTruck.mBody.setAngularDamping(50);
            }
        }, 3);
    }
    
    /**
     * On touch down, passes id and the current level number to Lol.sGame.onControlPressTrigger,
     * which decides the response.
     */
    static public void addTriggerControl(int x, int y, int width, int height, String imgName, final int id)
    {
    	HudEntity he = new HudEntity(imgName, x, y, width, height){
    		@Override
            void onDownPress(Vector3 v)
            {
    			Lol.sGame.onControlPressTrigger(id, Lol.sGame.mCurrLevelNum);
            }
    	};
    	Level.sCurrent.mControls.add(he);
    }
    
    /**
     * Latest screenshot button; screenshotBlinkTimer removes it and adds a new one on each tick
     * when running on Android.
     */
    static public HudEntity screenshotButton;
    static public HudEntity lifeBuyButton;
    
	public static HudEntity loadingImage;

	/**
	 * Blink phase, 0 or 1, shared by nextTimer and screenshotBlinkTimer.
	 */
	public static int nextBlink = 0;

	/**
	 * Counts phase-0 blink ticks between checkTapjoy calls and wraps back to 0 after reaching 2.
	 */
	private static int tapJoyCheckNum = 0;




}
