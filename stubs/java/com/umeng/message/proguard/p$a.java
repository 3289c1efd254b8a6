package com.umeng.message.proguard;

/**
 * Stand-in for the Umeng push SDK message builder (binary name p$a) that L uses: only the members L calls.
 */
public abstract class p$a implements A {

	/** Merges the given message into this builder. */
	public abstract p$a a(p message);

	/** Builds the message without checks. */
	public abstract p aj();

	/** Drops the parent; the builder is no longer used. */
	public abstract void aA();

	/** Marks the builder clean. */
	public abstract void aC();

	/** The default instance of the built type. */
	public abstract p R();
}
