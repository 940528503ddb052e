package ixbevik.lib.simple;

import com.badlogic.gdx.math.Rectangle;

/**
 * The area a camera keeps to.
 */
public class MsiBorder extends Rectangle {

	public MsiBorder(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
