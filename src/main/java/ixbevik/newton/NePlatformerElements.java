/*
 * Holds the live state of one platformer level: the physics world, the smart camera, and typed
 * lists of walls, characters, monsters, coins, motions, blocks and projectiles, plus a lookup of
 * named objects. start must run before update, addWall or addCharacter, because those use the game
 * and world it sets up. end or dispose destroys the world. Each frame, update steps the physics
 * world and then calls scroll, which narrows the camera border and drags lagging characters and
 * attached objects along. It then places the camera on one character or on a weighted center of
 * several, and finally updates coins, motions, walls, monsters and projectiles in that order.
 */
package ixbevik.newton;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.HashSet;

import ixbevik.lib.Games;
import ixbevik.lib.MaApp;
import ixbevik.lib.MaImage;
import ixbevik.lib.MaPhys;
import ixbevik.lib.TimeLogger;
import ixbevik.lib.simple.MaGestures;
import ixbevik.lib.simple.MsiSmartCamera;
import ixbevik.lib.simple.MsiStatus;

public class NePlatformerElements {

    NePlatformerGame game;
    public MsiSmartCamera smartcamera;
    
    public NeWorld world;
    public MaGestures gestures;
    public Array<Vector2> synchro = new Array<Vector2>();
    
    
    /**
     * Per-call scroll amounts for each axis. Zero turns scrolling off on that axis, and scroll()
     * moves things by twice this value per call.
     */
    float scrollingSpeedX = 0, scrollingSpeedY = 0;

    public NeStatData stats = new NeStatData();
    
    public Array<NeWall> walls = new Array<NeWall>();
    public Array<NePlace> places = new Array<NePlace>();
    public Array<MaImage> attachables = new Array<MaImage>();
    public Array<Rectangle> borders = new Array<Rectangle>();
    
    public Array<NeCharacter> characters = new Array<NeCharacter>();
    public Array<NeMonster> monsters = new Array<NeMonster>();
    public Array<NeActor> special = new Array<NeActor>();
    public Array<NeCoin> coins = new Array<NeCoin>();
    
    public Array<NeMotion> motions = new Array<NeMotion>();
    
    public Array<NeBlock> blocks = new Array<NeBlock>();
    public Array<NeActor> collectables = new Array<NeActor>();
    
    public Array<NeObject> objects = new Array<NeObject>();
    
    public HashSet<NeProjectile> projectiles = new HashSet<NeProjectile>();
    
    /**
     * Lookup for objects by name. getNamed and hasNamed only read it.
     */
    public HashMap<String, Object> named = new HashMap<String, Object>();
    
    
    /**
     * Last character passed to addCharacter. The camera follows it only while there is at most one
     * character.
     */
    NeActor centerOn;
    
    /**
     * Returns null for an unknown name. A name stored with a null value gives null as well, so use
     * hasNamed to tell the two cases apart.
     */
    public Object getNamed(String name)
    {
        if (named.containsKey(name))
            return named.get(name);
        else
            return null;
    }
    
    public boolean hasNamed(String name)
    {
        if (named.containsKey(name))
            return true;
        else
            return false;
    }
    
    /**
     * Objects shifted together with the scrolling camera border. scroll() handles NeWall, NeActor
     * and MaImage, and skips objects of any other type.
     */
    public Array<Object> movingWithScroll = new Array<Object>();
    
    public HashMap<String, MaImage> anchors = new HashMap<String, MaImage>();
    
    /**
     * When false, update() still zooms and snaps the camera but never recenters it.
     */
    public boolean automaticSmartCamera = true;
    /**
     * Camera target used with several characters. It keeps its last value whenever exitDistance
     * comes out zero.
     */
    public Vector2 commonCenter = new Vector2(0, 0);
    /**
     * Sum of the distances from exit to each living character, rebuilt every update and used as
     * the weight denominator.
     */
    float exitDistance;
    int exitNr;
    /**
     * Multiplier applied to smartcamera.firstZoom to get targetZoom each frame.
     */
    public float standardZoom = 0.9f;
    /**
     * When null, no weighted center is computed, and every character outside the camera area is
     * pulled back as if dead.
     */
    public NeActor exit;

    /**
     * Nulling world makes repeated calls harmless. Unlike end(), the camera is left in place.
     */
    public void dispose(){
        if (world!=null)
        {
            world.destroy();
            world = null;
        }
    }

    public void draw(){
        if (world!=null) world.draw();
    }

    /**
     * An existing world is reused rather than recreated. Gravity is assigned before init runs.
     */
    public void start(NePlatformerGame game){
        smartcamera = new MsiSmartCamera(game.stGame);

        this.game = game;
        if (world == null) world = new NeWorld();
        
        world.gravity = -40;
        
        world.init(0, game, 50 );
    }

    public void end(){
        if (smartcamera!=null) smartcamera.end();
        smartcamera = null;
        if (world!=null)    {
            world.destroy();
            world = null;
        }
    }
    
    /**
     * Linear scan that skips actors with a null name. It returns false for an empty list.
     */
    public boolean doesLevelHaveCollectable(String name)
    {
        for (int i=0; i<collectables.size; i++)
        {
            if (collectables.get(i).getName()!=null)
                if (collectables.get(i).getName().equals(name)) return true;
        }
        // probably not:
        return false;
    }

    public void putInBlock(NeBlock block, NeActor what)
    {
        putInBlock(block, what, false);
    }
    
    /**
     * Order matters here: a coin's current position is saved as originalPosition before
     * block.putin runs. The actor is then hidden and its body deactivated so it cannot collide
     * while inside the block. Finally it is raised by 0.8 of the block height (a block 100 tall
     * lifts it by 80), and updateNucleus brings the body to the new position.
     */
    public void putInBlock(NeBlock block, NeActor what, boolean faraway)
    {
        if (what instanceof NeCoin)
        {
            NeCoin coin = (NeCoin)what;
            if (faraway) 
                coin.originalPosition = new Vector2(coin.getX(),coin.getY());
            coin.firstseen = false;
        }
        block.putin(what, faraway);
        
        what.setVisible(false);
        if (what instanceof NeCoin)
        {
            ((NeCoin)what).rotator.setVisible(false);
        }
        
        if (what.nucleus!=null)
        if (what.nucleus.body!=null)
            what.nucleus.body.setActive(false);
        
        what.setY(what.getY() + block.getHeight() * 0.8f);
        what.updateNucleus();
        
        // Swaps the block and the actor inside the level group.
        game.grLevel.swapActor(block, what);
        
    }
    
    /**
     * Uses the first block in list order whose distance is under 90% of its width; a block 100
     * wide accepts actors closer than 90. If no block qualifies, nothing happens.
     */
    public void putInBlock(NeActor what) // puts the actor into the first block that is close enough
    {
        for (NeBlock block : blocks)
        {
            if (what.dstc(block) < block.getWidth()*0.9f)
            {
                putInBlock(block, what);
                break;
            }
        }
    }

    

    /**
     * Each call moves the border's left edge right by 2*speed and shrinks the width by the same
     * amount, so the right edge stays put. Scrolling stops once the width drops to 1 or less.
     */
    public void scroll()
    {
        if (scrollingSpeedX!=0 && smartcamera.cameraBorder.width > 1)
        {
            smartcamera.cameraBorder.x += scrollingSpeedX * 2f;
            smartcamera.cameraBorder.width -= scrollingSpeedX * 2f;
            
            // dont make it shorter to the left than a screen
            if (smartcamera.cameraBorder.x < smartcamera.area.x + 640f)
            {
                smartcamera.cameraBorder.x += scrollingSpeedX * 8f;
                smartcamera.cameraBorder.width -= scrollingSpeedX * 8f;
            }
            
            // Example with width 50, border x 2000 and screen width 1280: the limit is
            // 2000-640=1360. A character at x 1200 gives 1200+150=1350, which is below 1360, so it
            // loses a life. A character at x 1400 gives 1350 < 1360, so it is pushed instead.
            for (NeCharacter c : characters)
            {
                if (c.getX()+c.getWidth()*3f < smartcamera.cameraBorder.x - MaApp.width/2f)
                {
                    c.loseLife(1);
                    c.updateLives(game);
                }
                else
                if (c.getX()-c.getWidth() < smartcamera.cameraBorder.x - MaApp.width/2f)
                {
                    // Physics-driven characters get a force scaled into physics units by
                    // MaPhys.multiplier. All others are moved directly by the scroll step.
                    if (c.nucleus!=null && c.followPhysics)
                        c.nucleus.body.applyForceToCenter(scrollingSpeedX * 40000f / MaPhys.multiplier, 0, true);
                    else
                        c.setX(c.getX() + scrollingSpeedX * 2f);
                }
                
            }
            
            for (Object o : movingWithScroll)
            {
                // not sure how to deal with separate position and physics
                if (o instanceof NeWall)
                {
                    NeWall wall = (NeWall)o;
                    if (wall.nucleus!=null)
                    {
                        // The wall's rectangle and its body are moved together. The body is placed
                        // at the rectangle center in physics units and keeps rotation r. Walls
                        // without a nucleus are not moved.
                        wall.x += scrollingSpeedX*2f;
                        wall.nucleus.body.setTransform((wall.x+wall.width/2)/MaPhys.multiplier, (wall.y+wall.height/2)/MaPhys.multiplier, wall.r);
                    }
                }
                else                
                if (o instanceof NeActor)
                {
                    NeActor wall = (NeActor)o;
                    if (wall.nucleus!=null && wall.followPhysics)
                    {
                        wall.setPos(wall.getX() + scrollingSpeedX*2f, wall.getY());
                    }
                    else
                        wall.setX( wall.getX() + scrollingSpeedX*2f);
                }
                else
                if (o instanceof MaImage)
                {
                    MaImage wall = (MaImage)o;
                            wall.setX( wall.getX() + scrollingSpeedX*2f);
                }
            }
            
            
        }
        
        // Vertical counterpart of the block above, with a 400 margin in place of 640 and the
        // screen height in place of the width.
        if (scrollingSpeedY!=0  && smartcamera.cameraBorder.height > 1)
        {
            smartcamera.cameraBorder.y += scrollingSpeedY * 2f;
            smartcamera.cameraBorder.height -= scrollingSpeedY * 2f;
            
            if (smartcamera.cameraBorder.y < smartcamera.area.y + 400f)
            {
                smartcamera.cameraBorder.y += scrollingSpeedY * 8f;
                smartcamera.cameraBorder.height -= scrollingSpeedY * 8f;
            }
            
            
            for (NeCharacter c : characters)
            {
                if (c.getY()+c.getHeight()*3f < smartcamera.cameraBorder.y - MaApp.height/2f)
                {
                    c.loseLife(1);
                    c.updateLives(game);
                }
                else
                if (c.getY()-c.getHeight() < smartcamera.cameraBorder.y - MaApp.height/2f)
                {
                    if (c.nucleus!=null && c.followPhysics)
                        c.nucleus.body.applyForceToCenter(0, scrollingSpeedY * 40000f / MaPhys.multiplier, true);
                    else
                        c.setY(c.getY() + scrollingSpeedY * 2f);
                }

            }
                    
            for (Object o : movingWithScroll)
            {
                // not sure how to deal with separate position and physics
                if (o instanceof NeWall)
                {
                    NeWall wall = (NeWall)o;
                    if (wall.nucleus!=null)
                    {
                        wall.y += scrollingSpeedY*2f;
                        wall.nucleus.body.setTransform((wall.x+wall.width/2)/MaPhys.multiplier, (wall.y+wall.height/2)/MaPhys.multiplier, wall.r);
                    }
                }
                else                
                if (o instanceof NeActor)
                {
                    NeActor wall = (NeActor)o;
                    if (wall.nucleus!=null && wall.followPhysics)
                    {
                        wall.setPos(wall.getX(), scrollingSpeedY * 2f + wall.getY() );
                    }
                    else
                        wall.setY( wall.getY() + scrollingSpeedY*2f);
                }
                else
                if (o instanceof MaImage)
                {
                    MaImage wall = (MaImage)o;
                            wall.setY( wall.getY() + scrollingSpeedY*2f);
                }
            }
            
            
        }
        
        
    }

    /**
     * Fixed physics step for 60 updates per second.
     */
    final static float animStep = 1f/60f;

    /**
     * Does nothing until start() has set game and world. phTime is assigned only when the running
     * game is Cassy.
     */
    public void update(){
        if (game==null || world==null) return;
        if (NePlatformerGame.game == Games.Cassy)
        if (game.state.difficulty==1 && (game.state.episode == 'l' || game.state.episode == 'b'))
        {
            // animStep/0.75 is about 0.0222 s, so each frame simulates a third more time than the
            // 60 Hz step.
            world.phTime = animStep / 0.75f;
        }
        else
        {
            world.phTime = animStep;
        }
        
        world.update();
        
            // Scrolling runs after the physics step, so forces and positions it sets take effect
            // on the next step.
            TimeLogger.gatherLog("afterPhysics");
            scroll();
        
        
        
        if (smartcamera!=null){
            // firstZoom values of -1000 or below leave targetZoom unchanged.
            if (smartcamera.firstZoom > -1000f)
                smartcamera.targetZoom = smartcamera.firstZoom * standardZoom;
            
            if (characters.size>1)
            {
                exitDistance = 0;
                for (int i=0; i<characters.size; i++)
                {
                    NeCharacter ch = characters.get(i);
                    if (ch!=null)
                    {
                        // Characters that are dead, or any character when there is no exit, are
                        // pulled back into the camera area. The velocity on each axis is
                        // 5*bubbledSpeed toward the area; a character right of the area gets x =
                        // -5*bubbledSpeed.
                        if (ch.isDead || exit==null)
                        {
                            if (!smartcamera.area.contains(ch.getX(), ch.getY()))
                            {
                                float x = 0, y = 0;
                                if (ch.getX() > smartcamera.area.x + smartcamera.area.width) x = -ch.idata.bubbledSpeed * 5f;
                                if (ch.getX() < smartcamera.area.x) x = ch.idata.bubbledSpeed * 5f;
                                if (ch.getY() > smartcamera.area.y + smartcamera.area.height) y = -ch.idata.bubbledSpeed * 5f;
                                if (ch.getY() < smartcamera.area.y) y = ch.idata.bubbledSpeed * 5f;
                                ch.nucleus.body.setLinearVelocity(x, y);
                            }
                        }
                        else
                            exitDistance += exit.dst(ch);
                    }
                }
                // Each living character is weighted by its share of the total exit distance, so
                // the one farther from the exit pulls the camera harder. With distances 300 and
                // 100 and x values 1000 and 2000, the center x is 0.75*1000 + 0.25*2000 = 1250.
                if (exitDistance!=0)
                {
                    commonCenter.x = 0;
                    commonCenter.y = 0;
                    for (int i=0; i<characters.size; i++)
                    {
                        NeCharacter ch = characters.get(i);
                        
                            if (!ch.isDead){
                                commonCenter.x += ch.centerX() * (exit.dst(ch) / exitDistance);
                                commonCenter.y += ch.centerY() * (exit.dst(ch) / exitDistance);
                            }
                        
                    }
                }
                
                if (automaticSmartCamera)
                    smartcamera.center(commonCenter.x, commonCenter.y, false, false);
            }
            else
            {
                if (centerOn!=null && automaticSmartCamera)
                    smartcamera.center(centerOn.centerX(), centerOn.centerY(), false, false);
            }
            
            // Rounds the camera position to the nearest multiple of 4: 1234.7/4 + 0.5 = 309.175,
            // which becomes 309*4 = 1236. PixelingHigh uses a grid of 8 instead.
            if (game.postprocessing == NePostProcessing.PixelingNormal || game.postprocessing == NePostProcessing.PixelingSaturated)
            {
                game.stage.getCamera().position.x = (int)(game.stage.getCamera().position.x/4f + 0.5f)*4;
                game.stage.getCamera().position.y = (int)(game.stage.getCamera().position.y/4f + 0.5f)*4;
            }
            else
            if (game.postprocessing == NePostProcessing.PixelingHigh)
            {
                game.stage.getCamera().position.x = (int)(game.stage.getCamera().position.x/8f + 0.5f)* 8;
                game.stage.getCamera().position.y = (int)(game.stage.getCamera().position.y/8f + 0.5f)* 8;
            }

            
            
            // Culling follows the camera area, so actors outside it are not drawn.
            game.grLevel.setCullingArea(smartcamera.area);
            
        }
        
        for (NeCoin coin : coins)
        {
            coin.update(game);
        }
        
        for (NeCharacter chara : characters)
        {
            game.addPoof(chara);
        }
        
        // Motions only advance once the game status has left NotStarted.
        if (game.state.status != MsiStatus.NotStarted)
        for (int i=0; i<motions.size; i++)
        {
            motions.get(i).update(game);
        }
        
        for (NeWall wall : walls)
        {
            wall.update();
        }
        for (NeMonster monster : monsters)
        {
            monster.update(game);
        }
        // projectiles is a HashSet, so the order in which they update is unspecified.
        for (NeProjectile projectile : projectiles)
        {
            projectile.update(game);
        }


    }
    
    
    /**
     * Matches by reference and returns the first motion for the actor, or null if there is none.
     */
    public NeMotion getMotion (NeActor actor)
    {
        for (NeMotion motion : motions)
            if (motion.actor==actor)
                return motion;
        return null;
    }
    
    
    /**
     * The body is always created from the wall's own rectangle. Only walls with a non-empty name
     * are added to walls, and a null name throws.
     */
    public NeWall addWall(String name, NeWall wall, float r, NeElementType type, int value, float ax, float ay)
    {
        createWall(wall, wall.x, wall.y, wall.width, wall.height, r, type, value, ax, ay);
        
        if (!name.equals("")) walls.add(wall);
        return wall;
    }

    public NeWall addWall(String name, NeWall wall, float r, NeElementType type, int value)
    {
        createWall(wall, wall.x, wall.y, wall.width, wall.height, r, type, value);
        
        if (!name.equals("")) walls.add(wall);
        return wall;
    }

    /**
     * Sets up the same type, data, sensor and friction handling as the other createWall, but
     * builds the body with createRectangleNucleusShifted using ax and ay.
     */
    public NeWall createWall(NeWall wall, float x, float y, float wi, float he, float r, NeElementType type, int value, float ax, float ay)
    {
        
        wall.nucleus = world.createRectangleNucleusShifted( x, y, wi, he, r, ax, ay);
        wall.type = type;
        // PlaceHidden and ActionBarrier walls become sensors, so they report contacts without
        // blocking movement.
        if (wall.type == NeElementType.PlaceHidden || wall.type == NeElementType.ActionBarrier)
        {
            for (Fixture fix : wall.nucleus.body.getFixtureList())
            {
                fix.setSensor(true);
            }
        }
        wall.r = r;
        wall.nucleus.setData( type, value, wall );
        // By default walls get friction 1 and no bounce. WallSlippery then overrides the friction
        // to 0.
        MaPhys.setFrictionAndRestitution(wall.nucleus.body, 1f, 0f);
        if (wall.type == NeElementType.WallSlippery)
        {
            MaPhys.setFrictionAndRestitution(wall.nucleus.body, 0f, 0f);
        }
        
        return wall;
    }

    public NeWall createWall(NeWall wall, float x, float y, float wi, float he, float r, NeElementType type, int value)
    {
        
        wall.nucleus = world.createRectangleNucleus( x, y, wi, he, r);
        wall.type = type;
        
        if (wall.type == NeElementType.PlaceHidden || wall.type == NeElementType.ActionBarrier)
        {
            for (Fixture fix : wall.nucleus.body.getFixtureList())
            {
                fix.setSensor(true);
            }
        }
        wall.r = r;
        wall.nucleus.setData( type, value, wall );
        MaPhys.setFrictionAndRestitution(wall.nucleus.body, 1f, 0f);
        if (wall.type == NeElementType.WallSlippery)
        {
            MaPhys.setFrictionAndRestitution(wall.nucleus.body, 0f, 0f);
        }        
        return wall;
    }



    /**
     * characters.size is read before the add, so each character's nucleus value is its index in
     * the list, starting at 0. The nucleus must be a NeNucleusWheeled, because the casts below
     * require it.
     */
    public void addCharacter(String name, float x, float y, float width, float height, float r, int nr)
    {
        NeCharacter character = createCharacter(name, x, y, width, height, r, nr);
        character.nucleus.setData(NeElementType.Character, characters.size, character);

        characters.add(character);
        game.grLevel.addActor(character);
        centerOn = character;

        // Sleeping is disabled on both the body and the wheel so the character keeps being
        // simulated while standing still.
        character.nucleus.body.setSleepingAllowed(false);
        ((NeNucleusWheeled)character.nucleus).wheel.setSleepingAllowed(false);
        // slide or not:

        MaPhys.setFrictionAndRestitution(character.nucleus.body, 0f, 0f);
        // A frictionless main body combined with a very high-friction wheel lets the character
        // slide along walls while gripping the ground. The side fixtures get a small friction of
        // 0.025.
        MaPhys.setFrictionAndRestitution(((NeNucleusWheeled)character.nucleus).wheel, 100000f, 0f);
        
        ((NeNucleusWheeled)character.nucleus).left1.setFriction(0.025f);
        ((NeNucleusWheeled)character.nucleus).right1.setFriction(0.025f);
        ((NeNucleusWheeled)character.nucleus).left1.setRestitution(0f);
        ((NeNucleusWheeled)character.nucleus).right1.setRestitution(0f);
        
        ((NeNucleusWheeled)character.nucleus).left2.setFriction(0.025f);
        ((NeNucleusWheeled)character.nucleus).right2.setFriction(0.025f);
        ((NeNucleusWheeled)character.nucleus).left2.setRestitution(0f);
        ((NeNucleusWheeled)character.nucleus).right2.setRestitution(0f);
        
        // Default setup runs before the number-specific setup. idata is cleared only after both
        // have run.
        game.setupCharacterDefault(name, character);
        game.setupCharacter(name, character, nr);
        character.idata.clear();
        
        character.updateLives(game);
    }

    /**
     * Builds the body and animation but does not register the character; addCharacter does that.
     */
    public NeCharacter createCharacter(String name, float x, float y, float width, float height, float r, int nr)
    {
        NeCharacter character = new NeCharacter();
        character.nucleus = game.createNeCharacterNucleus(x, y, width, height, r);
        
        character.animated = new NeAnimated(character, game.getAnimationAtlas(game.selectCharacter(name, nr)), game.selectCharacter(name, nr));
        String skin = game.selectCharacterSkin(name, nr);
        // A skin is applied only when it differs from "default".
        if (!skin.equals("default")) character.animated.setSkin(skin);
        
        character.animated.pushAnimation("stand", false, true);
        
        // Animation size scales with width against a base of 200: a width of 100 gives a scale of
        // 0.5, shifted by half the width.
        character.animated.animScale = width / 200f;
        character.animated.animShiftX = width/2;

        character.set(x, y, width, height, r);
        return character;
    }
}
