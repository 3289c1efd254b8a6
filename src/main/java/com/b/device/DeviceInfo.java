package com.b.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * device's information
 * 
 */
public final class DeviceInfo {

	
	/**
	 * Returns the real display height only on API level 13, read through reflection. On every
	 * other level, or if the call throws, it returns 0, so callers must treat 0 as no value.
	 */
	private static int getRealScreenHeight(WindowManager m){
		int realHeight = 0;
		
	    try {
	      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
	        Display display = m.getDefaultDisplay();
	        // reads Display.getRealHeight() by reflection
	        Class<?> c = Class.forName("android.view.Display");
	        Method getRealHeight = c.getMethod("getRealHeight");
	        realHeight = (Integer) getRealHeight.invoke(display);
	      }
	    } catch (Exception ignored) { }
	    
	    return realHeight;
	}
	
	/**
	 * get the subscriber id
	 * 
	 * @param context
	 * @return null if context is null
	 */
	public static String getSubscriberId(Context context) {
		if (context == null)
			return null;
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Can return null, for example with no SIM; getDeviceId depends on that to reach its
		// fallbacks.
		return manager.getSubscriberId();
	}

	/**
	 * get the device id, falling back to the subscriber id; at most 20 characters,
	 * "000000000000000" if neither is available
	 * 
	 * @param context
	 * @return null if context is null
	 */
	public static String getDeviceId(Context context) {
		if (context == null){
			return null;
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Tried first; a null here falls back to the subscriber id.
		String deviceId =  tm.getDeviceId();
		if(deviceId==null){
			deviceId = getSubscriberId(context);
		}
		// Longer ids keep their first 20 characters, so a 24-character id loses its last 4.
		if(deviceId!=null&&deviceId.length()>20){
			deviceId = deviceId.substring(0,20);
		}
		// The trim is only used to test for blankness. A blank id becomes fifteen zeros, and a
		// non-blank id is returned with its whitespace.
		if(deviceId == null || TextUtils.isEmpty(deviceId.trim())){
			deviceId = "000000000000000";
		}
		
		return deviceId;
	}

	/**
	 * Get the network operator's name
	 * 
	 * @return name
	 */
	public static String getNetworkOperator(Context context) {
		if (context == null)
			return null;

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getNetworkOperatorName();

	}

	/**
	 * get screen's size
	 * 
	 * @return if context is null, the return value is null, else the int array's length is 2
	 */
	public static int[] getScreenSize(Context context){
		// size[0] is the width and size[1] the height, both in pixels.
		int[] size = null;
		if (context == null){
		} else {
			size = new int[2];
			DisplayMetrics d = new DisplayMetrics();

			WindowManager manager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();
			display.getMetrics(d);
			
			int width = d.widthPixels;
			int height = d.heightPixels;
			
			int realHeight = getRealScreenHeight(manager);
			// Only a positive real height replaces the metrics height; 0 means unavailable.
			if(realHeight>0){
				height = realHeight;
			}
			
			size[0] = width;
			size[1] = height;
		}
		
		return size;
	}
	
	/**
	 * screen's resolution,format is : like 720*1400
	 * 
	 * @return null or resolution
	 */
	public static String getScreenResolution(Context context) {
		String resolution = null;
		if (context == null){
		} else {
			DisplayMetrics d = new DisplayMetrics();
			WindowManager manager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();
			display.getMetrics(d);
			
			int width = d.widthPixels;
			int height = d.heightPixels;
			
			int realHeight = getRealScreenHeight(manager);
			if(realHeight>0){
				height = realHeight;
			}

			// For example, width 720 and height 1280 give "720*1280".
			resolution = String.valueOf(width) + "*"
					+ String.valueOf(height);
		}
		return resolution;
	}
	
}
