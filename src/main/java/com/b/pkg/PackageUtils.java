package com.b.pkg;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.util.text.StringUtils;

/**
 * package manager's relative functions
 * 
 */
public final class PackageUtils {
	private static String packageTag = "package";
	
	/**
	 * get the version name of a package, or of the current app if packageName is null
	 * 
	 * @return "0.0.0" if the context is null or the package is not found
	 */
	public static String getVersionName(Context c, String packageName){
		String versionName = "0.0.0";
		if(c == null){
			return versionName;
		}
		PackageManager pm = c.getPackageManager();
		try {
			// A null packageName means this app's own package; getVersionCode has no such fallback
			// and returns 0 instead.
			if(packageName == null){
				packageName = c.getPackageName();
			}
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			versionName = pi.versionName;
		} catch (NameNotFoundException e) {
			// keeps the default version name
		}
		
		return versionName;
	}
	
	/**
	 * get app's version code according to a specified package 
	 */
	public static int getVersionCode(Context c, String packageName){
		int versionCode = 0;
		// Returns 0 for a null context, a null or empty package name, or a package that is not
		// installed.
		if(c == null|| StringUtils.isEmpty(packageName)){
			return versionCode;
		}
		
		PackageManager pm = c.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			versionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			// keeps the default version code
		}
		
		return versionCode;
	}
}
