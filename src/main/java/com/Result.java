/*
 * Empty result type; TestActivity passes its class object to the task factory.
 */
package com;

/**
 * 结果
 */
public class Result {

	public Result() {
		super();
	}
}
