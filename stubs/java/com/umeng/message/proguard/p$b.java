package com.umeng.message.proguard;

/**
 * Stand-in for the Umeng push SDK parent (binary name p$b) told when a child changes.
 */
public interface p$b {

	void a();
}
