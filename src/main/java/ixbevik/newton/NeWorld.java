package ixbevik.newton;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import ixbevik.lib.MaPhys;
import ixbevik.lib.MaScreen;

/**
 * The level's Box2D world. Positions and sizes are given in pixels, MaPhys.multiplier to a metre;
 * angles in radians.
 */
public class NeWorld {

	public World world;
	public float gravity;
	public float phTime = MaScreen.STEP;

	NePlatformerGame game;
	Box2DDebugRenderer renderer;
	Matrix4 matrix = new Matrix4();

	// type is not used: there is one kind of world
	public void init(int type, NePlatformerGame game, float multiplier) {
		this.game = game;
		MaPhys.multiplier = multiplier;
		// a world that is there already is reused
		if(world==null) world = new World(new Vector2(0, gravity), true);
		else world.setGravity(new Vector2(0, gravity));
	}

	public void update() {
		world.step(phTime, 8, 3);
	}

	// the bodies' outlines, over the stage
	public void draw() {
		if(renderer==null) renderer = new Box2DDebugRenderer();
		matrix.set(game.stGame.getCamera().combined).scl(MaPhys.multiplier);
		renderer.render(world, matrix);
	}

	public void destroy() {
		if(renderer!=null) renderer.dispose();
		renderer = null;
		world.dispose();
		world = null;
	}

	Body createBox(BodyType type, float x, float y, float w, float h, float r) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set((x+w/2)/MaPhys.multiplier, (y+h/2)/MaPhys.multiplier);
		def.angle = r;
		Body body = world.createBody(def);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(w/2/MaPhys.multiplier, h/2/MaPhys.multiplier);
		body.createFixture(shape, 1);
		shape.dispose();
		return body;
	}

	// a static box centred on the rectangle, turned by r about its centre
	public NeNucleus createRectangleNucleus(float x, float y, float w, float h, float r) {
		NeNucleus nucleus = new NeNucleus();
		nucleus.body = createBox(BodyType.StaticBody, x, y, w, h, r);
		return nucleus;
	}

	// the same box turned by r about the anchor ax,ay
	public NeNucleus createRectangleNucleusShifted(float x, float y, float w, float h, float r, float ax, float ay) {
		Vector2 c = new Vector2(x+w/2-ax, y+h/2-ay).rotateRad(r).add(ax, ay);
		return createRectangleNucleus(c.x-w/2, c.y-h/2, w, h, r);
	}

	// a dynamic upright box with thin side fixtures, upper and lower, and a wheel at its bottom
	public NeNucleusWheeled createWheeledNucleus(float x, float y, float w, float h, float r) {
		NeNucleusWheeled nucleus = new NeNucleusWheeled();
		Body body = nucleus.body = createBox(BodyType.DynamicBody, x, y, w, h, r);
		body.setFixedRotation(true);
		float hw = w/2/MaPhys.multiplier, hh = h/2/MaPhys.multiplier;
		nucleus.left1 = createSide(body, -hw, hh/2, hw/10, hh/2);
		nucleus.right1 = createSide(body, hw, hh/2, hw/10, hh/2);
		nucleus.left2 = createSide(body, -hw, -hh/2, hw/10, hh/2);
		nucleus.right2 = createSide(body, hw, -hh/2, hw/10, hh/2);

		// the wheel is a little narrower than the box and sticks out a little under it
		float radius = hw*0.9f;
		BodyDef def = new BodyDef();
		def.type = BodyType.DynamicBody;
		def.position.set(body.getWorldPoint(new Vector2(0, -hh+radius*0.9f)));
		nucleus.wheel = world.createBody(def);
		CircleShape circle = new CircleShape();
		circle.setRadius(radius);
		nucleus.wheel.createFixture(circle, 1);
		circle.dispose();

		RevoluteJointDef joint = new RevoluteJointDef();
		joint.initialize(body, nucleus.wheel, nucleus.wheel.getWorldCenter());
		world.createJoint(joint);
		return nucleus;
	}

	Fixture createSide(Body body, float cx, float cy, float hw, float hh) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(hw, hh, new Vector2(cx, cy), 0);
		Fixture fixture = body.createFixture(shape, 1);
		shape.dispose();
		return fixture;
	}
}
