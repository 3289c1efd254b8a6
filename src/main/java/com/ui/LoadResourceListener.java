/*
 * Single hook that the network base activities implement to start their data load.
 */
package com.ui;

public interface LoadResourceListener {
	void loadResource();
}
