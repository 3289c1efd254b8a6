package com.umeng.message.proguard;

/**
 * Stand-in for the Umeng push SDK message type L holds: only the members L calls.
 */
public abstract class p implements A {

	/** The default instance of this message type. */
	public abstract p R();

	/** A new builder for this message type, telling parent of its changes. */
	public abstract p$a b(p$b parent);
}
