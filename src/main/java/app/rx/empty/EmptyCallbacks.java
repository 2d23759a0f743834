/*
 * Shared no-op implementations of Runnable and the RxJava Action and Consumer. They are held as
 * static singletons so callers can pass a do-nothing callback without creating one. Each class's
 * toString returns a fixed name.
 */
package app.rx.empty;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class EmptyCallbacks {
	public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();
	public static final EmptyAction EMPTY_ACTION = new EmptyAction();
	public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();
	
	public static final class EmptyRunnable implements Runnable {
		@Override
		public void run() {
		}
		
		@Override
		public String toString() {
			return "EmptyRunnable";
		}
	}
	
	public static final class EmptyAction implements Action {
		@Override
		public void run() {
		}
		
		@Override
		public String toString() {
			return "EmptyAction";
		}
	}
	
	public static final class EmptyConsumer implements Consumer<Object> {
		@Override
		public void accept(Object object) {
		}
		
		@Override
		public String toString() {
			return "EmptyConsumer";
		}
	}
	
}
