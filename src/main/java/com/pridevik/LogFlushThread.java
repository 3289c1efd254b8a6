package com.pridevik;

/**
 * try to flush the existed log
 * 
 */
final class LogFlushThread extends Thread{
	
	/**
	 * Moves file I/O off the logging thread. flushBuffer is synchronized, so these threads run it
	 * one at a time.
	 */
	@Override 
	public final void run() {
		AppLog.flushBuffer();
	}
}
