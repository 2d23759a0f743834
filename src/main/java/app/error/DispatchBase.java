/*
 * Abstract base for a main-thread coroutine dispatcher that also implements Delay.
 */
package app.error;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class DispatchBase extends MainCoroutineDispatcher implements Delay {

	public DispatchBase() {
		super();
	}
}
