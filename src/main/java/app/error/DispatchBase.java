package app.error;

import ng.t0_2;
import ng.y;

/**
 * Abstract base that adds no members beyond its superclass and interface.
 */
public abstract class DispatchBase extends t0_2 implements y {

	public DispatchBase() {
		super();
	}
}
