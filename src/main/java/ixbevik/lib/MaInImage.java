package ixbevik.lib;

/**
 * A laid-out button: its name, the action of a click and the action of gaining focus.
 */
public class MaInImage extends MaImage {

	public String title = "";
	public String click = "";
	public String focusin = "";
}
