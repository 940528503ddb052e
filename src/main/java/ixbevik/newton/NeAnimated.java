package ixbevik.newton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws an actor's current animation: the atlas regions named after it ("stand"), or, with a
 * skin, "skin/stand".
 */
public class NeAnimated {

	public float animScale = 1, animShiftX;

	NeActor actor;
	TextureAtlas atlas;
	String skin, current;
	boolean loop;
	Animation<TextureRegion> animation;
	float time;

	// name is the atlas's (the character's): the regions in it are named by animation
	public NeAnimated(NeActor actor, TextureAtlas atlas, String name) {
		this.actor = actor;
		this.atlas = atlas;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	// starts the animation; one already running goes on unless restart is set
	public void pushAnimation(String anim, boolean restart, boolean loop) {
		this.loop = loop;
		if(anim.equals(current) && !restart) return;
		current = anim;
		animation = new Animation<TextureRegion>(1/12f, atlas.findRegions(skin==null ? anim : skin+"/"+anim));
		time = 0;
	}

	// scaled by animScale, centred animShiftX right of the actor's left edge, on its bottom
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion region = animation.getKeyFrame(time, loop);
		float w = region.getRegionWidth()*animScale, h = region.getRegionHeight()*animScale;
		Color c = actor.getColor();
		batch.setColor(c.r, c.g, c.b, c.a*parentAlpha);
		batch.draw(region, actor.getX()+animShiftX-w/2, actor.getY(), w, h);
	}
}
