/*
 * Tests MsiToDo, the queue of actions that update hands to a screen. Each queued pair is passed to
 * the screen's execute in the order added, and the queue is emptied. The action "start" finishes
 * the screen with "start" as its next screen. Actions added while an update runs wait for the
 * following update.
 */
package ixbevik.lib.simple;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;

import ixbevik.GdxTest;
import ixbevik.lib.MaScreen;
import ixbevik.miniworld.CassyApp;

public class MsiToDoTest extends GdxTest {

	@Test
	public void actionsReachTheScreenInOrder() {
		ArrayList<String> done = new ArrayList<String>();
		Msi screen = new Msi(new CassyApp(null)) {
			@Override
			public void execute(Object element, String todo) {
				done.add(element+":"+todo);
			}
		};
		// add takes the action first and the element second, while execute gets the element first;
		// so "jump","a" arrives as "a:jump".
		screen.todo.add("jump", "a");
		screen.todo.add("run", "b");
		screen.update();
		assertEquals("[a:jump, b:run]", done.toString());
		// The first update drained the queue, so the second runs nothing more.
		screen.update();
		assertEquals(2, done.size());
	}

	@Test
	public void startFinishesTheScreen() {
		MaScreen screen = new MaScreen(new CassyApp(null));
		MsiToDo todo = new MsiToDo();
		todo.add("start", null);
		todo.update(screen);
		assertTrue(screen.isFinished());
		assertEquals("start", screen.next());
	}

	@Test
	public void actionsAddedWhileRunningWaitForTheNextUpdate() {
		ArrayList<String> done = new ArrayList<String>();
		MsiToDo todo = new MsiToDo();
		MaScreen screen = new MaScreen(new CassyApp(null)) {
			@Override
			public void execute(Object element, String action) {
				done.add(action);
				// Queues "three" from inside the update that is running "one"; it must not run
				// until the next update.
				if(action.equals("one")) todo.add("three", null);
			}
		};
		todo.add("one", null);
		todo.add("two", null);
		todo.update(screen);
		assertEquals("[one, two]", done.toString());
		todo.update(screen);
		assertEquals("[one, two, three]", done.toString());
	}
}
