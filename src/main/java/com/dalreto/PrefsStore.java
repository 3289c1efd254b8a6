/*
 * Wraps one private SharedPreferences file opened by name, sharing a single editor created once in
 * the constructor for every write.
 */
package com.dalreto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * shared preferences, don't have to care whether is exist or not.
 * 
 */
public final class PrefsStore {

	private Context context = null;
	public SharedPreferences prefs = null;
	public SharedPreferences.Editor editor = null;
	
	public PrefsStore(Context context, String name){
		this.context = context;
		prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public final String getString(String key, String defaultValue){
		return prefs.getString(key, defaultValue);
	}
	
	/**
	 * Only stages the value on the shared editor; getString keeps returning the old value until
	 * save commits it.
	 */
	public final void putString(String key, String value){
		editor.putString(key, value);
	}
	
	// 提交editor中的修改
	public final void save(){
		editor.commit();
	}
}
