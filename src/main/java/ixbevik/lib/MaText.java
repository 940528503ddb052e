package ixbevik.lib;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A group that holds one label, which can draw a shadow of itself.
 */
public class MaText extends Group {

	public ShadowLabel label;

	public MaText(String text, Color color, BitmapFont font) {
		label = new ShadowLabel(text, new Label.LabelStyle(font, color));
		addActor(label);
	}

	/**
	 * When shadow is set, the text is drawn once more in that colour, shadowY lower, under itself.
	 */
	public static class ShadowLabel extends Label {

		public Color shadow;
		public float shadowY;
		Color own = new Color();

		public ShadowLabel(CharSequence text, LabelStyle style) {
			super(text, style);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			if(shadow!=null) {
				own.set(getColor());
				setColor(shadow);
				setY(getY()-shadowY);
				super.draw(batch, parentAlpha);
				setY(getY()+shadowY);
				setColor(own);
			}
			super.draw(batch, parentAlpha);
		}
	}
}
