/*
 * Declares a single no-argument hook that implementers run through call().
 */
package com;

public interface Callback {

	void call();
}
