/*
 * Steers the stage's orthographic camera toward a target point on each call to center(), which
 * also eases the zoom toward targetZoom, advances a slow rotation begun by rotateslowly, and adds
 * a sideways lead set by the turn flags. center() takes the gap between the target (less
 * centerX/centerY) and the camera, keeps it inside cameraBorder when one is set, zeroes an axis
 * per strategy, and moves the camera by a fraction of the gap. After moving, center() and push()
 * both rebuild area and centerarea, and onScreen tests against area. The rotation field follows
 * every turn made through rotate(), so clearRotation() and end() can undo it.
 */
package ixbevik.lib.simple;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;

import ixbevik.lib.Games;
import ixbevik.lib.MaApp;
import ixbevik.lib.MaImage;

public class MsiSmartCamera {
	
	public enum MsiSmartCameraStrategy { FollowNormal, FollowX, FollowY };
	
	static final float cameraSpeedCentering = 0.01f;
	static final float cameraSpeedReCentering = 0.01f;
	
	/**
	 * Sideways lead kept in [-1, 1], stepped by 0.01 per center() call and added to moveToX times
	 * 300.
	 */
	float cameraDirection = 0;
	
	/**
	 * Box around the camera position, rebuilt by center() and push(); onScreen tests image centers
	 * against it.
	 */
	public Rectangle area = new Rectangle();
	public Rectangle centerarea = new Rectangle();
	
	public float cameraSpeed = 20;
	public MsiSmartCameraStrategy strategy = MsiSmartCameraStrategy.FollowNormal;
	
	/**
	 * Gap from the camera to the wanted position, recomputed by each center() call.
	 */
	public float moveToX,moveToY;
	/**
	 * Offset subtracted from the target, so the camera settles at target minus this offset.
	 */
	public float centerX,centerY;
	/**
	 * Values above -1000 count as set; the constructor overwrites this with the camera's zoom.
	 */
	public float firstZoom=-10000;
	public float targetZoom;
	/**
	 * rotation is the sum of all turns made through rotate(); a nonzero rotationSpeed means a slow
	 * turn toward rotationTarget is in progress.
	 */
	public float rotation = 0, rotationTarget = 0, rotationSpeed = 0;
	
	public Stage gameStage;
	
	public MsiSmartCamera(Stage gameStage) {
		this.gameStage = gameStage;
		if(firstZoom>-1000) ((OrthographicCamera)gameStage.getCamera()).zoom = firstZoom;
		// Records the camera's starting zoom, which switches on the zoom easing in center; the
		// target starts there too, so the zoom holds until a targetZoom is given.
		firstZoom = ((OrthographicCamera)gameStage.getCamera()).zoom;
		targetZoom = firstZoom;
	}
	
	/**
	 * When set, bounds the target in center() and the camera's y in push().
	 */
	public MsiBorder cameraBorder;
	
	public void zoom(float speed, float max) {
	}
	
	public void clearRotation() {
		rotationTarget = 0;
		rotate(-rotation);
	}
	
	/**
	 * Only sets target and signed speed; center() applies the turn. From rotation 0, r=90 with
	 * speed 2 gives +2 per call, reaching 90 after 45 calls.
	 */
	public void rotateslowly(float r, float speed) {
		this.rotationTarget = r;
		
		if(rotationTarget<rotation) rotationSpeed = -speed;
		else               rotationSpeed = speed;
		
	}
	
	/**
	 * Relative turn; summing into rotation lets clearRotation rotate back by -rotation.
	 */
	public void rotate(float r) {
		((OrthographicCamera)gameStage.getCamera()).rotate(r);
		rotation += r;		
	}
	
	/**
	 * Tests only the image's center point, so an image that is partly visible but centered outside
	 * area returns false.
	 */
	public boolean onScreen(MaImage image) {
		if(image==null) return false;
		else return area.contains(image.getX() + image.getWidth()/2, image.getY() + image.getHeight()/2);
	}
	
	public void clearPosition() {

	}
	
	public void center(float x, float y, boolean turn_left, boolean turn_right) {
		center(x, y, turn_left, turn_right, 1.2f);
	}
	
	/**
	 * mul scales the visible area size; the four-argument form passes 1.2.
	 */
	public void center(float x, float y, boolean turn_left, boolean turn_right, float mul) {
						
		// advance a slow rotation, snapping to the target once it is passed
		if(rotationSpeed!=0) {
			
			rotate(rotationSpeed);
			
			// On overshoot, turns back by the difference so rotation ends exactly on the target.
			if(rotationSpeed<0 && rotation<rotationTarget) {
				rotate(rotationTarget - rotation);
				rotationSpeed = 0;
			}
			else if(rotationSpeed>0 && rotation>rotationTarget) {
				rotate(rotationTarget - rotation);
				rotationSpeed = 0;
			}
			else if(rotation==rotationTarget) rotationSpeed = 0;
			
		}

		
	
		// Moves zoom a hundredth of the remaining gap per call and snaps within 0.001; zoom 1
		// toward 2 goes 1.01, then about 1.0199.
		if(firstZoom>-1000 && targetZoom!=((OrthographicCamera)gameStage.getCamera()).zoom) {
			
			float currentZoom = ((OrthographicCamera)gameStage.getCamera()).zoom;
			
			
			if(targetZoom>currentZoom && targetZoom-0.001f>currentZoom) ((OrthographicCamera)gameStage.getCamera()).zoom +=  (targetZoom - ((OrthographicCamera)gameStage.getCamera()).zoom)/100;
			else if(targetZoom<currentZoom && targetZoom+0.001f<currentZoom) ((OrthographicCamera)gameStage.getCamera()).zoom += (targetZoom - ((OrthographicCamera)gameStage.getCamera()).zoom)/100;
			else ((OrthographicCamera)gameStage.getCamera()).zoom = targetZoom;
			
			
			
		}
		
		if(Msi.game==Games.CatUp) {
			// Target x 500, camera x 400 and centerX 20 give moveToX 80.
			moveToX = (x - gameStage.getCamera().position.x) - centerX;
			moveToY = (y - gameStage.getCamera().position.y) - centerY;
		}
		else {
			moveToX = (x - gameStage.getCamera().position.x) - centerX;
			moveToY = (y - gameStage.getCamera().position.y) - centerY;
		}
		
		if(cameraBorder!=null) {
			// Left and bottom clamps aim the camera at the border edge itself; right and top
			// clamps aim it at the far edge less twice centerX/centerY.
			if((x - centerX) < cameraBorder.x)                     moveToX = cameraBorder.x + centerX - gameStage.getCamera().position.x - centerX;
			if((y - centerY) < cameraBorder.y)                     moveToY = cameraBorder.y + centerY - gameStage.getCamera().position.y - centerY;
			if((centerX + x) > cameraBorder.x + cameraBorder.width)   moveToX = cameraBorder.x - centerX + cameraBorder.width - gameStage.getCamera().position.x - centerX;
			if((centerY + y) > cameraBorder.y + cameraBorder.height)  moveToY = cameraBorder.y - centerY + cameraBorder.height - gameStage.getCamera().position.y - centerY;
			
		}
		
		// Full lean takes 100 calls and adds up to ±300 to moveToX; with neither flag set it
		// decays back to 0.
		if(turn_left) {
			cameraDirection -= 0.01f;
			if(cameraDirection<-1) cameraDirection= -1;
		}
		else if(turn_right) {
			cameraDirection += 0.01f;
			if(cameraDirection>1) cameraDirection= 1;
		}
		else {
			if(cameraDirection>0.01f) cameraDirection-= 0.01f;
			else if(cameraDirection<-0.01f) cameraDirection+= 0.01f;
			else cameraDirection = 0;
		}
		moveToX += cameraDirection * 300f;
		
		
		if(strategy==MsiSmartCameraStrategy.FollowX) moveToY=0;
		if(strategy==MsiSmartCameraStrategy.FollowY) moveToX=0;
		
		if(moveToX!=0 || moveToY!=0) {
			
			// Moves a tenth of the x gap (80 gives 8); y moves a fifth, or a fiftieth when
			// Msi.game is CatUp.
			gameStage.getCamera().position.x += moveToX/10; 
			
			if(Msi.game==Games.CatUp) {
				gameStage.getCamera().position.y += moveToY/50; 
			}
			else {
				gameStage.getCamera().position.y += moveToY/5; 
			}
			
		}
		
		// Visible size scaled by mul minus two margins of MaApp.px/py, centered on the camera.
		area.width = MaApp.width*mul-2*MaApp.px;
		area.height = MaApp.height*mul-2*MaApp.py;
		area.x = gameStage.getCamera().position.x-area.width/2;
		area.y = gameStage.getCamera().position.y-area.height/2;
		
		
		// Inner box at 90% size, inset 5% on each side.
		centerarea.width = area.width * 0.9f;
		centerarea.height = area.height * 0.9f;
		centerarea.x = area.x + area.width*0.1f/2;
		centerarea.y = area.y + area.height*0.1f/2;
		
	}
	
	/**
	 * Shifts the camera directly; only y is clamped to cameraBorder, checked against the camera
	 * position rather than a target.
	 */
	public void push(float px, float py) {
		gameStage.getCamera().position.x += px;
		gameStage.getCamera().position.y += py;
		if(cameraBorder!=null) {
			if(gameStage.getCamera().position.y < cameraBorder.y)                     { gameStage.getCamera().position.y = cameraBorder.y;  }
			if(gameStage.getCamera().position.y > (cameraBorder.y + cameraBorder.height)) { gameStage.getCamera().position.y = (cameraBorder.y + cameraBorder.height); }	
		}
		
		float mul = 1.2f;
		
		area.width = MaApp.width*mul-2*MaApp.px;
		area.height = MaApp.height*mul-2*MaApp.py;
		area.x = gameStage.getCamera().position.x-area.width/2;
		area.y = gameStage.getCamera().position.y-area.height/2;
		
		
		centerarea.width = area.width * 0.9f;
		centerarea.height = area.height * 0.9f;
		centerarea.x = area.x + area.width*0.1f/2;
		centerarea.y = area.y + area.height*0.1f/2;
		
	}

	/**
	 * Undoes any leftover rotation and logs its amount.
	 */
	public void end() {
		
		if(rotation!=0) {
			Logg.log("CLEAR CAMERA ROTATION:",rotation);
			clearRotation();
		}
		
	}
	
}
