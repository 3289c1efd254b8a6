package com.dalreto;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Properties;
import java.util.UUID;

/**
 * the id is also written to system setting when WRITE_SETTINGS is granted
 * 
 */
public final class DeviceIdManager {

	/**
	 * Keys listed here are also written to Settings.System and are read from there before any
	 * other store.
	 */
	private static ArrayList<String> systemKeys = new ArrayList<String>();
	/**
	 * Created lazily by getPrefs with the first context passed in, then kept for the life of the
	 * process.
	 */
	private static PrefsStore prefsStore = null;
	
	static{
		systemKeys.add("user_device_id");
	}
	
	/**
	 * get a text file in the external storage with a specified path
	 * 
	 * @param path
	 * @return
	 */
	private static File getExternalFile(String path){
		return new File(Environment.getExternalStorageDirectory(), path);
	}
	
	/**
	 * get application's device id
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		// Returns "" for a null context.
		String deviceId = "";
		if(context == null){
			return deviceId;
		}
		
		// The socket is used as a lock by name: binding throws IOException while another holder
		// keeps it open. Then the stored id is read instead.
		LocalServerSocket socket = null;
		try {
			// a new id is generated only if the local socket can be bound and no id is stored yet,
			// otherwise the stored one is used
			socket = new LocalServerSocket("com.ppx_ade");
			deviceId = getStoredValue(context, DeviceIdManager.KEY_DEVICE_ID);
			if(TextUtils.isEmpty(deviceId)){
				deviceId = generateDeviceId(context);
			}
			// generateDeviceId gives "" on failure, and that value is not stored.
			if(!TextUtils.isEmpty(deviceId)){
				storeValue(context, DeviceIdManager.KEY_DEVICE_ID, deviceId);
			}
		} catch (IOException e) {
			e.printStackTrace();
			deviceId = getStoredValue(context, DeviceIdManager.KEY_DEVICE_ID);
		} finally{
			if(socket!=null){
				try {
					// Closing releases the name, so the next call can bind again.
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return deviceId;
	}

	private static final String KEY_DEVICE_ID = "user_device_id";
	private static final String CONFIG_FILE_NAME = "ppx_ade.sb";
	
	/**
	 * get value according to a given key, the corresponding value is from System Setting.
	 * So,we can first get the value from system setting, second get value from external sdcard;
	 * we should import the permission of WRITE_EXTERNAL_STORAGE.
	 * 
	 * @param context
	 * @param key
	 * @return if get failured, just returns ""
	 */
	public synchronized static String getStoredValue(Context context, String key){
		// Lookup order: Settings.System for systemKeys, then the external file, then prefs. "" if
		// none of them has the key.
		String value = getPrefs(context).getString(key, "");
		
		//priority from system setting
		if(systemKeys.contains(key)){
			String fromSystem = Settings.System.getString(context.getContentResolver(), key);
			if(!TextUtils.isEmpty(fromSystem)){
				value = fromSystem;
				// storeValue rewrites prefs and the external file, so all copies end up holding
				// the system value.
				storeValue(context, key, value);   //also store to external file
				return value;
			}
		}
		
		if(isStorageMounted()){
			File f = getStorageFile();
			if(f!=null){
				Properties p = new Properties();
				
				FileInputStream fis = null;
				FileOutputStream os = null;
				try {
					fis = new FileInputStream(f);
					p.load(fis);
					// If the key is missing from the file, the prefs value, or "", is kept.
					if(p.containsKey(key)&&p.getProperty(key)!=null){
						value = p.getProperty(key);
					}
					//write the properties back to the file
					os = new FileOutputStream(f);
					p.store(os, null);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					try {
						if(fis!=null)fis.close();
						if(os!=null)os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if(value!=null){
					storeValue(context, key, value);
				}
			}
			
		}
		
		return value;
	}
	
	/**
     * 复制单个文件  
     * @param source 原文件
     * @param dst 复制后文件
     */  
    private static void copyFile(File source, File dst) { 
    	// Overwrites dst, and a null source does nothing. Errors are printed and swallowed.
    	FileChannel inC = null, outC = null;
    	try{
    		if (source != null) {  
                outC = new FileOutputStream(dst).getChannel();  
                inC = new FileInputStream(source).getChannel();  
                inC.transferTo(0, inC.size(), outC);  
            }  
    	}catch(IOException e){
    		e.printStackTrace();
    	}finally{
    		try {
    			if(inC!=null) inC.close();
    			if(outC!=null) outC.close();
    		} catch (Exception ignored) { }
    	}
    }  
	
    /**
     * 检测sdcard是否可用
     * 
     * @return boolean
     */
    private static boolean isStorageMounted(){
    	boolean mounted = false;
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		mounted = true;
    	}
    	return mounted;
    }
    
	/**
	 * store value to external storage in an external file(.ppx_ade/ppx_ade.sb). The key/value pair is
	 * also stored to system setting, so,we should import the permission of WRITE_SETTINGS
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public synchronized static boolean storeValue(Context context, String key, String value) {
		// Null, empty or whitespace-only values are refused, so a stored value is never replaced
		// by a blank one.
		if(value==null || "".equals(value.trim())){
			return false;
		}
		
		PrefsStore prefs = getPrefs(context);
		prefs.editor.putString(key, value);
		prefs.editor.commit();
		// success reflects only the prefs write until the external file write below succeeds.
		boolean success = prefs.getString(key, null) != null;
		
		//system setting
		final boolean storeToSystem = systemKeys.contains(key);
		Log.i("storeValue", "is " + key + " value store to system setting: " + storeToSystem);
		
		// Written to Settings.System only for systemKeys and only when WRITE_SETTINGS is granted.
		// Otherwise this step is skipped without notice.
		if (storeToSystem
				&& context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
			Settings.System.putString(context.getContentResolver(), key, value);
		}
		
		if(isStorageMounted()){
			File f = getStorageFile();
			if(f!=null){
				Properties p = new Properties();
				
				FileInputStream fis = null;
				FileOutputStream os = null;
				
				try {
					fis = new FileInputStream(f);
					// Existing properties are loaded first so the other keys in the file survive
					// the rewrite.
					p.load(fis);
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					try {
						if(fis!=null) fis.close();
					} catch (IOException e) {}
				}
				
				p.put(key, value);
				try {
					os = new FileOutputStream(f);
					p.store(os, null);
					os.close();
					
					// After .ppx_ade is written, a copy goes to .ppx_adede. getStorageFile
					// restores from that copy when the .ppx_ade file is missing.
					File configFile = getExternalFile(".ppx_ade/"+CONFIG_FILE_NAME);
					File backupFile = getExternalFile(".ppx_adede/"+CONFIG_FILE_NAME);
					File backupDir = getExternalFile(".ppx_adede/");
					if(!backupDir.exists()){
						backupDir.mkdir();
					}
					
					backupFile.delete();
					
					copyFile(configFile, backupFile);
					success = true;
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					try {
						if(os!=null) os.close();
					} catch (IOException e) {}
				}
			}
		}
		
		return success;
	}

	/**
	 * get savedFile represented by Configured file name
	 * 
	 * @return the config file
	 */
	private static File getStorageFile(){
		// Creates the hidden directory and the file when needed, copying from .ppx_adede when that
		// copy exists. The return value is never null.
		File configDir = getExternalFile(".ppx_ade/");
		if(!configDir.exists()){
			configDir.mkdir();
		}
		
		File configFile = getExternalFile(".ppx_ade/"+CONFIG_FILE_NAME); 
		if(!configFile.exists()){
			File backupFile = getExternalFile(".ppx_adede/"+CONFIG_FILE_NAME);
			if(backupFile.exists()) {
				//复制文件
				DeviceIdManager.copyFile(backupFile, configFile);
			} else {
				try {
					configFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
		} 
		
		return configFile;
	}
	
	/**
	 * Text before encoding: device id|ANDROID_ID|random UUID. A null part becomes "null", and the
	 * UUID makes each generated id different. Any exception gives "".
	 */
	private static String generateDeviceId(Context context) {
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			ContentResolver cr = context.getContentResolver();
			deviceId = tm.getDeviceId()
					+ "|"
					+ Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID)
					+ "|"
					+ UUID.randomUUID().toString();
			deviceId = IdEncoder.encode(deviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}
	
	/**
	 * Has no lock of its own; its callers getStoredValue and storeValue are synchronized.
	 */
	private static PrefsStore getPrefs(Context context){
		if (prefsStore == null) {
			prefsStore = new PrefsStore(context, "ppx_ade");
		}
		return prefsStore;
	}
}
