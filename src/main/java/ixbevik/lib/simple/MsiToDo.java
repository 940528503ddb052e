/*
 * Queues deferred actions: add() appends a command string and its element to two parallel static
 * arrays shared by every instance, and update() passes each pair to MaScreen.execute.
 */
package ixbevik.lib.simple;

import com.badlogic.gdx.utils.Array;

import ixbevik.lib.MaScreen;

public class MsiToDo {
	
	static Array<Object> toDoElement = new Array<Object>();
	static Array<String> toDo = new Array<String>();
	
	// executes queued actions; the queue is cleared if an action shrank it, otherwise the executed entries are removed
	public void update(MaScreen gameScreen) {
		
		String first = null;
		
		int size = toDo.size;
		if(size>0) first = toDo.get(0);
		
		for(int m=0; m<size; m++) { 

			gameScreen.execute(toDoElement.get(m), toDo.get(m));
			
			// An action that shrinks the queue stops the loop.
			if(toDo.size<size) {
				break;
			}
			
		}
		
		if(size>0) {
		
			if(toDo.size<size) {
				toDo.clear();
				toDoElement.clear();
			}
			
			else if(first==toDo.get(0)) {
				if(size==1) {
					toDo.removeIndex(0);
					toDoElement.removeIndex(0);
				}
				else {
					toDo.removeRange(0, size-1);
					toDoElement.removeRange(0, size-1);
				}
			}

		}
	}
	
	public void add(String todo, Object todoElement) {
		toDo.add(todo);
		toDoElement.add(todoElement);
	}

	public void clear() {
		toDo.clear();
		toDoElement.clear();
	}
	
}
