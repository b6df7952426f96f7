/*
 * Builds a vehicle out of physics bodies and later takes it apart: make creates a dynamic polygon
 * body in MyLolGame.car[index], adds it to the current level, then calls addWheel twice to attach
 * two motor-driven circular wheels with revolute joints. Each car owns the slots index*2 and
 * index*2+1 of the shared static wheel, jd and rj arrays. crash works on those same slots: it
 * destroys the joints, swaps the car's animation and, on levels above zero, pays out coins and
 * bumps the static stomp counters.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.solmenex.redneck.MyLolGame;

public class Truck2 extends Hero {


    private static float rjMotorSpeed = 15;
    /**
     * addWheel sets this to positive infinity before building each joint, so wheel motor torque is
     * unbounded.
     */
    private static float rjMotorTorque = 300f;
    public static int stompCoins=0;
    public static int stompNum=0;

    public static float pjMotorForce = 100f;
    static Obstacle spring[] = new Obstacle[2];

    public static float springDensity = 0.8f;

    public static float wheelDensity = 0.1f;
    public static float wheelFriction = 1.0f;

    public static float pjMotorSpeed = 1f;
    public static float pjLT = -.5f;
    public static float pjUT = .5f;


    public static String truckNum = "body1.png";
    public static String headName = "dan.png";

    public static int carSpeed=1;
    public static int truckChoice=1;


    PrismaticJointDef pjd[] = new PrismaticJointDef[2];
    DistanceJointDef djd[] = new DistanceJointDef[2];

    protected Truck2(float width, float height, String imgName) {
        super(width, height, imgName);

    }



    public static void crash(final int index)
    {
        // The work is posted as a Runnable, so it runs later on the application thread rather than
        // inside the caller.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // This null check keeps repeated crash calls harmless: the second call for the
                // same index finds the slot empty and skips the effects and the reward. For index
                // 1, it checks slots 2 and 3.
                if(MyLolGame.rj[index*2]!=null) {
                    Level.sCurrent.mWorld.destroyJoint(MyLolGame.rj[index*2]);
                    MyLolGame.rj[index*2] = null;
                    if(MyLolGame.adShowing==false)
                        Media.getSound("smash.mp3").play();
                    MyLolGame.car[index].setInfoText("crashed");
                    // Both impulses act at the wheel's world center, so they push the wheel up and
                    // forward without spinning it; the second wheel gets the larger sideways push.
                    MyLolGame.wheel[2*index].mBody.applyLinearImpulse(1f, 10f, MyLolGame.wheel[2*index].mBody.getWorldCenter().x, MyLolGame.wheel[2*index].mBody.getWorldCenter().y, true);
                    MyLolGame.wheel[2*index + 1].mBody.applyLinearImpulse(2f, 10f, MyLolGame.wheel[2*index+1].mBody.getWorldCenter().x, MyLolGame.wheel[2*index+1].mBody.getWorldCenter().y, true);
                    MyLolGame.car[index].setDefaultAnimation(new Animation("cityBoyFire.png", 5, true).to(0, 80).to(1, 80).to(2, 80).to(3, 80).to(4, 80));
                    MyLolGame.car[index].setZIndex(2);
                    // Stomp rewards of 50 coins apply only when levelNum is above zero.
                    if (MyLolGame.levelNum > 0) {
                        Score.saveCoins(Score.readCoins() + 50);
                        stompCoins+=50;
                        stompNum+=1;
                        Media.getSound("chaChing.mp3").play();
                        Controls.addLevelInfo("City Boy Stomp + $50", 298, "Halogen.ttf", 0, 255, 0, 17, true);
                    }
                }
                if(MyLolGame.rj[index*2 + 1]!=null) {
                    Level.sCurrent.mWorld.destroyJoint(MyLolGame.rj[index*2 + 1]);
                    MyLolGame.rj[index*2 + 1] = null;
                }
            }
        });
    }
    /**
     * Only the idx and index arguments choose the slot: i = idx + index*2. For example, the front
     * wheel (idx 1) of car 1 lands in slot 3.
     */
    private void addWheel(float x, float y, float offset, float height, int idx, boolean hero, int index)

    {

        rjMotorTorque = Float.POSITIVE_INFINITY;
        int i = idx + index*2;

        MyLolGame.wheel[i] = new Obstacle(height, height, "wheel2.png");
        // Only slot 0, the rear wheel of car 0, uses the base density; every other wheel is 0.25
        // heavier.
        if(i==0)
            MyLolGame.wheel[i].setCirclePhysics(wheelDensity, 0.3f, wheelFriction, BodyType.DynamicBody, false, x + offset, y - 1, height / 2);
        else
            MyLolGame.wheel[i].setCirclePhysics(wheelDensity+0.25f, 0.3f, wheelFriction, BodyType.DynamicBody, false, x + offset, y - 1, height / 2);


        MyLolGame.wheel[i].setPassThrough(39);
        MyLolGame.wheel[i].setPassThrough2(39+100);

        MyLolGame.jd[i] = new RevoluteJointDef();
        MyLolGame.jd[i].bodyA = MyLolGame.wheel[i].mBody;
        MyLolGame.jd[i].bodyB = MyLolGame.car[index].mBody;
        MyLolGame.jd[i].localAnchorA.set(0, 0);
        // Anchors are relative to the car's center. With wheel size 1.5 and offset 0.5, the wheel
        // hub sits at x = -width/2 + 1.25 and y = -height/2.5.
        MyLolGame.jd[i].localAnchorB.set(-MyLolGame.car[index].getWidth() / 2 + offset + height / 2, -MyLolGame.car[index].getHeight() / 2.5f);
        MyLolGame.jd[i].collideConnected = false;

        MyLolGame.jd[i].enableMotor = true;

        MyLolGame.jd[i].motorSpeed = MyLolGame.speedNumber+10;

        MyLolGame.jd[i].maxMotorTorque = rjMotorTorque;
        MyLolGame.rj[i] = Level.sCurrent.mWorld.createJoint(MyLolGame.jd[i]);

        Level.sCurrent.addSprite(MyLolGame.wheel[i], 0);

    }

    /**
     * The car must be created before addWheel runs, because each joint reads the car's mBody.
     */
    public static Truck2 make(float x, float y, float width, float height, String imgName, boolean heroCar, int index)
    {
        float fwOffset = 4.8f;
        float bwOffset = 0.5f;
        float yOffset = -1.2f;
        float wheelSize = 1.5f;


        MyLolGame.car[index] = new Truck2(width, height, imgName);
        MyLolGame.car[index].setPassThrough(39+100);
        MyLolGame.car[index].setPassThrough2(39+100);
        // The four vertices, relative to the center, form a trapezoid in the lower part of the
        // sprite, from (-w/2.5, -h/5) to (w/2.7, -h/5).
        MyLolGame.car[index].setPolygonPhysics(0.1f, 0.1f,  0.3f, BodyType.DynamicBody, false, x, y, -MyLolGame.car[index].getWidth() / 2.5f, -MyLolGame.car[index].getHeight() / 5, -MyLolGame.car[index].getWidth() /3, 0f, MyLolGame.car[index].getWidth() / 2.3f, 0f, MyLolGame.car[index].getWidth() / 2.7f, -MyLolGame.car[index].getHeight() / 5);
        // Heavy angular damping resists the body rotating, which helps keep the truck from
        // flipping.
        MyLolGame.car[index].mBody.setAngularDamping(100);

        MyLolGame.car[index].setInfoText("cityBoy");

        Level.sCurrent.addSprite(MyLolGame.car[index], 0);

        // yOffset is negative, so the wheels receive y + 1.2, and addWheel then places their
        // bodies at y + 0.2.
        MyLolGame.car[index].addWheel(x, y - yOffset, bwOffset, wheelSize, 0, heroCar, index);
        MyLolGame.car[index].addWheel(x, y - yOffset, fwOffset, wheelSize, 1, heroCar, index);

        return MyLolGame.car[index];
    }

}
