/*
 * Callbacks for a download's start, progress in percent, success and error, each given a Message.
 */
package com.ui;

import android.os.Message;

public interface DownloadListener {
	
	public void onError(Message msg);

	

	public void onProgressUpdate(Message msg,int percent);

	public void onStart(Message msg);

	public void onSuccess(Message msg);

}
