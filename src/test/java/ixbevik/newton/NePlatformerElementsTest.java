/*
 * Tests NePlatformerElements inside a fresh NePlatformerGame. The tests cover gravity and step
 * time, walls and characters as Box2D bodies, the camera following characters, sending back
 * characters outside the camera area, pixel snapping, scrolling, putting actors into blocks,
 * lookups and the per-step updates. Actor positions are in pixels, while bodies sit at a fiftieth
 * of them, so the helpers divide by 50. Each test clears the "cassystate" preferences, resets the
 * static game and MaApp.px/py, builds and resumes a game, and disposes it afterwards.
 */
package ixbevik.newton;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ixbevik.GdxTest;
import ixbevik.lib.Games;
import ixbevik.lib.MaApp;
import ixbevik.lib.MaImage;
import ixbevik.lib.simple.Msi;
import ixbevik.lib.simple.MsiBorder;
import ixbevik.lib.simple.MsiStatus;
import ixbevik.miniworld.CassyApp;

public class NePlatformerElementsTest extends GdxTest {

	NePlatformerGame game;
	NePlatformerElements el;
	Camera cam;

	@Before
	public void startLevel() {
		clearPrefs("cassystate");
		Msi.game = Games.Cassy;
		MaApp.px = MaApp.py = 0;
		game = new NePlatformerGame(new CassyApp(null));
		game.resume();
		el = game.elements;
		cam = game.stGame.getCamera();
		// The camera starts at the origin, so expected camera positions are the distance it moved
		// in one update.
		cam.position.set(0, 0, 0);
	}

	@After
	public void endLevel() {
		game.dispose();
	}

	// a 100x200 "cassy" at x,y
	NeCharacter addCharacter(float x, float y) {
		// Adds a 100x200 "cassy"; peek returns the character just added.
		el.addCharacter("cassy", x, y, 100, 200, 0, 0);
		return el.characters.peek();
	}

	/**
	 * Sets bounds and returns the same actor, so an actor can be built and placed in one
	 * expression.
	 */
	static <T extends Actor> T at(T actor, float x, float y, float w, float h) {
		actor.setBounds(x, y, w, h);
		return actor;
	}

	static NeWall wall(float x, float y, float w, float h) {
		return (NeWall) new NeWall().set(x, y, w, h);
	}

	static boolean covers(NeWall wall, float x, float y) {
		// testPoint works in body units, so pixel coordinates are divided by 50.
		return wall.nucleus.body.getFixtureList().first().testPoint(x/50f, y/50f);
	}

	/**
	 * Compares both components within 0.001.
	 */
	static void assertNear(float x, float y, Vector2 v) {
		assertEquals(x, v.x, 1e-3f);
		assertEquals(y, v.y, 1e-3f);
	}

	static Vector2 velocity(NeActor actor) {
		return actor.nucleus.body.getLinearVelocity();
	}

	static Vector2 position(Actor actor) {
		return new Vector2(actor.getX(), actor.getY());
	}

	@Test
	public void levelStartsStepsDrawsAndEndsTwiceWithoutHarm() {
		// With gravity -40 and a 1/60 step, one update gives the body a velocity of -40/60.
		// Difficulty 1 in Cassy's default episode steps 1/45, adding -40/45.
		assertEquals(-40f, el.world.world.getGravity().y, 0f);
		assertSame(game.stGame, el.smartcamera.gameStage);
		Body body = el.world.createWheeledNucleus(0, 0, 100, 200, 0).body;
		game.update();
		assertEquals(-40/60f, body.getLinearVelocity().y, 1e-4f);
		game.state.difficulty = 1;
		game.update();
		assertEquals(-40/60f - 40/45f, body.getLinearVelocity().y, 1e-4f);
		NeWorld world = el.world;
		game.draw();
		assertNotNull(world.renderer);
		// Ending twice must be harmless: renderer and world are dropped, and update and draw must
		// still run without a world. After start, dispose may also run twice.
		el.end(); el.end();
		assertNull(world.renderer);
		assertNull(el.world);
		game.update();
		game.draw();
		el.start(game);
		el.dispose(); el.dispose();
		assertNull(el.world);
	}

	float phTimeFor(Games g, int difficulty, char episode) {
		// Sets the static game, difficulty and episode, then reads the step time chosen by one
		// update.
		Msi.game = g; game.state.difficulty = difficulty; game.state.episode = episode;
		game.update();
		return el.world.phTime;
	}

	@Test
	public void onlyCassyAtDifficultyOneInEpisodeLOrBStepsFaster() {
		// Only Cassy at difficulty 1 in episode l or b steps 1/45; another game, episode x or
		// difficulty 2 keep 1/60.
		assertEquals(1/60f, phTimeFor(Games.CatUp, 1, 'l'), 1e-7f);
		assertEquals(1/45f, phTimeFor(Games.Cassy, 1, 'b'), 1e-7f);
		assertEquals(1/60f, phTimeFor(Games.Cassy, 1, 'x'), 1e-7f);
		assertEquals(1/60f, phTimeFor(Games.Cassy, 2, 'l'), 1e-7f);
	}

	@Test
	public void wallsGetStaticBoxesWithSensorsAndFrictionAndOnlyNamedOnesAreKept() {
		// Box from x 100 to 200 and y 0 to 20: (195,15) is inside it and (205,15) is not.
		NeWall hidden = el.addWall("hidden", wall(100, 0, 100, 20), 0, NeElementType.PlaceHidden, 7);
		NeWall turned = el.addWall("", wall(100, 0, 100, 20), MathUtils.HALF_PI, NeElementType.ActionBarrier, 0, 100, 0);
		NeWall ice = el.addWall("ice", wall(0, 0, 10, 10), 0, NeElementType.WallSlippery, 0);
		NeWall shiftedIce = el.addWall("ice2", wall(0, 0, 10, 10), 0, NeElementType.WallSlippery, 0, 0, 0);
		assertEquals(BodyType.StaticBody, hidden.nucleus.body.getType());
		assertTrue(covers(hidden, 195, 15));
		assertFalse(covers(hidden, 205, 15));
		// turned a quarter about its left bottom corner: it stands up left of the corner
		assertTrue(covers(turned, 85, 95));
		assertFalse(covers(turned, 140, 10));
		for(NeWall w : new NeWall[] {hidden, turned, ice, shiftedIce}) {
			Fixture f = w.nucleus.body.getFixtureList().first();
			// Only WallSlippery fixtures are solid with friction 0; every other type is a sensor
			// with friction 1.
			assertEquals(w.type!=NeElementType.WallSlippery, f.isSensor());
			assertEquals(w.type==NeElementType.WallSlippery ? 0f : 1f, f.getFriction(), 0f);
		}
		// The wall added with an empty name is left out of walls.
		assertArrayEquals(new Object[] {hidden, ice, shiftedIce}, el.walls.toArray());
	}

	@Test
	public void addCharacterMakesAWheeledAnimatedCharacterThatFallsFollowed() {
		NeCharacter ch = addCharacter(300, 100);
		NeNucleusWheeled n = (NeNucleusWheeled) ch.nucleus;
		// Five fixtures: the four side ones have friction 0.025 and the rest 0, while the separate
		// wheel body grips with 100000.
		assertEquals(5, n.body.getFixtureList().size);
		for(Fixture f : n.body.getFixtureList()) {
			boolean side = f==n.left1 || f==n.right1 || f==n.left2 || f==n.right2;
			assertEquals(side ? 0.025f : 0f, f.getFriction(), 0f);
		}
		assertEquals(100000f, n.wheel.getFixtureList().first().getFriction(), 0f);
		assertSame(game.getAnimationAtlas("cassy"), ch.animated.atlas);
		assertEquals("stand", ((AtlasRegion) ch.animated.animation.getKeyFrame(0)).name);
		assertEquals("cassy", ch.getName());
		assertEquals(3, ch.lives);
		// The new character becomes the one the camera follows.
		assertSame(ch, el.centerOn);
		for(int i = 0; i<10; i++) game.update();
		game.draw();
		// draw and act(0) carry the body's position over to the actor; it has fallen below its
		// start at y 100. Its centre x is 300+100/2=350, and its centre y matches the body's y
		// times 50.
		game.stGame.act(0);
		assertTrue(ch.getY()<99);
		assertNear(350, n.body.getPosition().y*50, new Vector2(ch.centerX(), ch.centerY()));
	}

	@Test
	public void cameraFollowsOneCharacterThenTheExitWeightedCentreAndCullsToItsArea() {
		NeCharacter a = addCharacter(250, 300);
		game.update();
		// The centre at (300,400) moves the camera a tenth in x and a fifth in y: (30,80).
		assertNear(30, 80, new Vector2(cam.position.x, cam.position.y));
		// The level group culls to the camera's own area object, not a copy of its values.
		assertSame(el.smartcamera.area, game.grLevel.getCullingArea());
		// the exit's centre at 0,400: a is 300 from it, b 100, so weights 0.75 and 0.25
		addCharacter(50, 300);
		el.exit = at(new NeActor(), -5, 395, 10, 10);
		a.setPos(250, 300);
		cam.position.set(0, 0, 0);
		game.update();
		// The weighted centre x is 0.75*300+0.25*100=250, so the camera moves to 25; y stays at
		// 400, giving 80.
		assertNear(25, 80, new Vector2(cam.position.x, cam.position.y));
	}

	@Test
	public void deadOrExitlessCharactersOutsideTheAreaAreSentBack() {
		// The area set below spans -768 to 768 in x and -480 to 480 in y: right and left lie
		// outside it, and inside lies within.
		NeCharacter right = addCharacter(1000, 600), left = addCharacter(-1000, -700), inside = addCharacter(0, 0);
		left.lives = 0; left.updateLives(game);
		el.exit = new NeActor();
		el.smartcamera.area.set(-768, -480, 1536, 960);
		game.update();
		// With an exit, only the dead character outside gets a velocity of (25,25) toward the
		// area; the living one just falls.
		assertNear(25, 25, velocity(left));
		assertNear(0, -40/60f, velocity(right));
		el.exit = null;
		el.smartcamera.area.set(-768, -480, 1536, 960);
		game.update();
		// Without an exit, each character outside is pushed toward the area, while the one inside
		// is left alone.
		assertNear(-25, -25, velocity(right));
		assertNear(25, 25, velocity(left));
		assertEquals(0f, velocity(inside).x, 0f);
	}

	@Test
	public void pixelingSnapsTheCameraToFourOrEight() {
		NePostProcessing[] modes = {NePostProcessing.PixelingNormal, NePostProcessing.PixelingSaturated, NePostProcessing.PixelingHigh, NePostProcessing.PixelingLow};
		// Normal and saturated round 53,29 to the nearest multiple of 4 (52,28), high to the
		// nearest multiple of 8 (56,32), and low leaves the camera as it is.
		float[][] snapped = {{52, 28}, {52, 28}, {56, 32}, {53, 29}};
		for(int i = 0; i<modes.length; i++) {
			game.postprocessing = modes[i];
			cam.position.set(53, 29, 0);
			game.update();
			assertNear(snapped[i][0], snapped[i][1], new Vector2(cam.position.x, cam.position.y));
		}
	}

	@Test
	public void scrollingMovesTheBorderCharactersAndWhatMovesWithIt() {
		MsiBorder border = el.smartcamera.cameraBorder = new MsiBorder(0, 0, 3000, 3000);
		el.smartcamera.area.set(-768, -480, 1536, 960);
		el.scrollingSpeedX = el.scrollingSpeedY = 1;
		el.exit = new NeActor();
		NeCharacter far = addCharacter(-1500, 0), near = addCharacter(-700, 0), carried = addCharacter(-800, 400);
		NeCharacter ahead = addCharacter(0, 0), sinking = addCharacter(2000, -500);
		// With followPhysics off, carried moves by its actor position rather than its body.
		carried.followPhysics = false;
		NeWall wall = el.addWall("", wall(1000, -500, 50, 50), 0, NeElementType.WallSlippery, 0);
		NeBlock block = at(new NeBlock(), 1200, -500, 50, 50);
		block.nucleus = el.world.createRectangleNucleus(1200, -500, 50, 50, 0);
		MaImage image = at(new MaImage(), 1300, 0, 10, 10);
		el.movingWithScroll.addAll(wall, block, image);
		game.update();
		// One update moves the border 2 along each axis. far, outside the area, loses a life,
		// carried moves to x -798, and the wall, the block and the image in movingWithScroll all
		// move 2 on both axes.
		assertEquals(new MsiBorder(2, 2, 2998, 2998), border);
		assertEquals(2, far.lives);
		assertEquals(-798f, carried.getX(), 0f);
		assertNear(1002, -498, new Vector2(wall.x, wall.y));
		// Bodies move with their actors: the wall's body centre is (1000+2+25)/50.
		assertNear(1027/50f, -473/50f, wall.nucleus.body.getPosition());
		assertNear(1227/50f, -473/50f, block.nucleus.body.getPosition());
		assertNear(1302, 2, position(image));
		game.update(); game.update();
		// After two more updates far is dead, and near keeps all three lives but is pushed right.
		// ahead is not pushed, and sinking rises faster than ahead.
		assertTrue(far.isDead);
		assertEquals(3, near.lives);
		assertTrue(velocity(near).x>0);
		assertEquals(0f, velocity(ahead).x, 0f);
		assertTrue(velocity(sinking).y>velocity(ahead).y);
	}

	@Test
	public void scrollingCatchesUpNearTheAreaStartOnBothAxesUntilTheBorderIsUsedUp() {
		MsiBorder border = el.smartcamera.cameraBorder = new MsiBorder(-500, -300, 3000, 3000);
		el.smartcamera.area.set(-768, -480, 1536, 960);
		el.scrollingSpeedX = el.scrollingSpeedY = 1;
		NeCharacter low = addCharacter(0, -2000), below = addCharacter(500, -1000);
		below.followPhysics = false;
		NeActor plain = new NeActor();
		el.movingWithScroll.add(plain);
		el.scroll();
		// A single scroll moves the border 10 on each axis while the characters and the plain
		// actor move 2; low still loses a life.
		assertEquals(new MsiBorder(-490, -290, 2990, 2990), border);
		assertEquals(2, low.lives);
		assertEquals(-998f, below.getY(), 0f);
		assertNear(2, 2, position(plain));
		// A 1 by 1 border leaves nothing to scroll: border, lives and the plain actor stay as they
		// were.
		border.set(-500, -300, 1, 1);
		el.scroll();
		assertEquals(new MsiBorder(-500, -300, 1, 1), border);
		assertEquals(2, low.lives);
		assertNear(2, 2, position(plain));
	}

	@Test
	public void putInBlockHidesTheActorLiftedInTheBlockGivenOrTheFirstNearEnough() {
		NeBlock block = at(new NeBlock(), 0, 0, 100, 100);
		NeCoin coin = at(new NeCoin(), 500, 500, 20, 20);
		coin.nucleus = el.world.createRectangleNucleus(500, 500, 20, 20, 0);
		coin.firstseen = true;
		game.grLevel.addActor(block); game.grLevel.addActor(coin);
		el.putInBlock(block, coin, true);
		assertFalse(coin.isVisible() || coin.rotator.isVisible() || coin.firstseen);
		assertFalse(coin.nucleus.body.isActive());
		// The coin is centred on the block in x (50-10=40) and set at y 120. Its body centre
		// (50,130) is (1,2.6) in body units.
		assertNear(40, 120, position(coin));
		assertNear(1, 2.6f, coin.nucleus.body.getPosition());
		// With the third argument true, the coin's position before the move is kept.
		assertEquals(new Vector2(500, 500), coin.originalPosition);
		// The coin is moved in front of the block in the group order.
		assertArrayEquals(new Actor[] {coin, block}, game.grLevel.getChildren().toArray());

		el.blocks.addAll(block, at(new NeBlock(), 1000, 0, 100, 100), at(new NeBlock(), 1030, 20, 100, 100));
		// 40 from the second block's centre, 22 from the third's
		NeCoin near = at(new NeCoin(), 1080, 40, 20, 20);
		el.putInBlock(near);
		// The second block, centred at 1050, is within 0.9*100=90 of the coin's centre 1090, so it
		// is chosen although the third lies nearer. The one-argument form keeps no
		// originalPosition.
		assertNear(1040, 120, position(near));
		assertNull(near.originalPosition);
		// 95 from the second block's centre: not within 0.9 of its width
		NeActor away = at(new NeActor(), 945, 40, 20, 20);
		el.putInBlock(away);
		assertTrue(away.isVisible());
		// With no block near enough, the actor stays visible and unmoved.
		assertNear(945, 40, position(away));
	}

	@Test
	public void lookUpsFindNamedCollectablesAndMotions() {
		Object door = new Object();
		el.named.put("door", door); el.named.put("nothing", null);
		assertSame(door, el.getNamed("door"));
		assertNull(el.getNamed("missing"));
		// hasNamed tells a name stored with null apart from an absent name, which getNamed alone
		// cannot do.
		assertTrue(el.hasNamed("nothing"));
		assertFalse(el.hasNamed("missing"));
		NeActor key = new NeActor();
		key.setName("key"); el.collectables.addAll(new NeActor(), key);
		assertTrue(el.doesLevelHaveCollectable("key"));
		assertFalse(el.doesLevelHaveCollectable("gem"));
		NeActor actor = new NeActor();
		NeMotion other = new NeMotion(), first = new NeMotion(), second = new NeMotion();
		other.actor = new NeActor(); first.actor = second.actor = actor;
		el.motions.addAll(other, first, second);
		// getMotion returns the first motion for the actor in list order, and null when none has
		// it.
		assertSame(first, el.getMotion(actor));
		assertNull(el.getMotion(new NeActor()));
	}

	@Test
	public void eachStepUpdatesCoinsPoofsMotionsWallsMonstersAndProjectiles() {
		NeCoin coin = at(new NeCoin(), 10, 20, 30, 40);
		el.coins.add(coin);
		NeCharacter dead = addCharacter(0, 0);
		dead.lives = 0; dead.updateLives(game);
		NeMotion motion = new NeMotion();
		motion.actor = new NeActor(); motion.stepX = 5; el.motions.add(motion);
		NeWall wall = el.addWall("wall", wall(1000, 0, 50, 50), 0, NeElementType.WallSlippery, 0);
		wall.x = 999;
		NeMonster monster = new NeMonster();
		monster.speed = 60; el.monsters.add(monster);
		NeProjectile projectile = new NeProjectile();
		projectile.velocity.set(120, -60); el.projectiles.add(projectile);
		game.state.status = MsiStatus.NotStarted;
		// While the status is NotStarted, the motion does not move its actor.
		game.update();
		assertEquals(0f, motion.actor.getX(), 0f);
		game.state.status = MsiStatus.Started;
		game.update();
		// Once the level has started, the motion steps 5 and the coin's rotator takes the coin's x
		// with rotation 6. The wall, moved by hand to 999, is back at 1000; the monster and the
		// projectile move as asserted.
		assertEquals(5f, motion.actor.getX(), 0f);
		assertEquals(10f, coin.rotator.getX(), 0f);
		assertEquals(6f, coin.rotator.getRotation(), 0f);
		assertEquals(1000f, wall.x, 1e-3f);
		assertNear(2, 0, position(monster));
		assertNear(4, -2, position(projectile));
		AtlasRegion poof = game.getAnimationAtlas("cassy").findRegion("poof");
		int puffs = 0;
		for(Actor a : game.grLevel.getChildren()) if(a instanceof MaImage && ((MaImage) a).region==poof) puffs++;
		// The dead character leaves exactly one image with the "poof" region in the level group.
		assertEquals(1, puffs);
	}
}
