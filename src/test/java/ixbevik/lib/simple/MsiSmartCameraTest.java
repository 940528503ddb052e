/*
 * Tests MsiSmartCamera on a stage whose ExtendViewport is sized from MaApp.width and MaApp.height.
 * The tests cover how center eases the camera toward a point, clamping to cameraBorder, zoom
 * easing, slow rotation and its reset by end, onScreen, and push. Msi.game and MaApp.px/py are
 * static and some tests change them, so makeCamera sets them again and puts the camera at the
 * origin before each test.
 */
package ixbevik.lib.simple;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import org.junit.Before;
import org.junit.Test;

import ixbevik.GdxTest;
import ixbevik.lib.Games;
import ixbevik.lib.MaApp;
import ixbevik.lib.MaImage;

public class MsiSmartCameraTest extends GdxTest {

	MsiSmartCamera camera;
	Camera cam;

	@Before
	public void makeCamera() {
		Msi.game = Games.Cassy;
		MaApp.px = MaApp.py = 0;
		camera = new MsiSmartCamera(new Stage(new ExtendViewport(MaApp.width, MaApp.height)));
		cam = camera.gameStage.getCamera();
		cam.position.set(0, 0, 0);
	}

	@Test
	public void followsThePointWithinTheBorderLeadingByTheTurn() {
		// From the origin toward (100,50), Cassy moves the camera a tenth of the way in x and a
		// fifth in y: 10 and 10. Under CatUp, y moves only 1.
		camera.center(100, 50, false, false);
		assertEquals(10f, cam.position.x, 0.001f);
		assertEquals(10f, cam.position.y, 0.001f);

		Msi.game = Games.CatUp;
		cam.position.set(0, 0, 0);
		camera.center(100, 50, false, false);
		assertEquals(1f, cam.position.y, 0.001f);

		camera.cameraBorder = new MsiBorder(0, 0, 1000, 1000);
		cam.position.set(100, 100, 0);
		// With a border from 0 to 1000, aiming at -500 from x 100 only moves the camera to 90.
		camera.center(-500, 100, false, false);
		assertEquals(90f, cam.position.x, 0.001f);

		camera.cameraBorder = null;
		cam.position.set(0, 0, 0);
		// With the fourth argument true the camera moves 0.3 in x, although the target is its own
		// position.
		camera.center(0, 0, false, true);
		assertEquals(0.3f, cam.position.x, 0.001f);
	}

	@Test
	public void easesZoomAndTurnsSlowlyAndBack() {
		camera.targetZoom = 2;
		// One center call eases the zoom from 1 toward the target 2 by 0.01.
		camera.center(0, 0, false, false);
		assertEquals(1.01f, ((OrthographicCamera)cam).zoom, 0.0001f);

		// The rotation steps 4 per center call toward 10: 4, then 8, then capped at 10 with the
		// speed set to 0. end then puts the rotation back to 0 and the camera's up vector back to
		// y 1.
		camera.rotateslowly(10, 4);
		camera.center(0, 0, false, false);
		camera.center(0, 0, false, false);
		assertEquals(8f, camera.rotation, 0.001f);
		camera.center(0, 0, false, false);
		assertEquals(10f, camera.rotation, 0.001f);
		assertEquals(0f, camera.rotationSpeed, 0f);
		camera.end();
		assertEquals(0f, camera.rotation, 0.001f);
		assertEquals(1f, cam.up.y, 0.001f);
	}

	@Test
	public void tellsOnScreenAndPushesWithinTheBorder() {
		camera.center(0, 0, false, false);
		assertEquals(1f, ((OrthographicCamera)cam).zoom, 0f);
		// The area centred at 0 and 1536 wide spans -768 to 768: an image from 700 to 720 is
		// inside, one from 800 is not, and null is never on screen.
		assertEquals(1536f, camera.area.width, 0.01f);
		MaImage image = new MaImage();
		image.setBounds(700, 0, 20, 20);
		assertTrue(camera.onScreen(image));
		image.setX(800);
		assertFalse(camera.onScreen(image));
		assertFalse(camera.onScreen(null));

		camera.cameraBorder = new MsiBorder(0, 0, 1000, 500);
		// push clamps to the border: y -200 becomes 0 and y 900 becomes the top 500, and the area
		// follows to y 20.
		camera.push(30, -200);
		assertEquals(30f, cam.position.x, 0.001f);
		assertEquals(0f, cam.position.y, 0.001f);
		camera.push(0, 900);
		assertEquals(500f, cam.position.y, 0.001f);
		assertEquals(20f, camera.area.y, 0.01f);
	}
}
