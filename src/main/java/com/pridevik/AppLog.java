package com.pridevik;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * log output utils
 * 
 */
public final class AppLog {
	
	public static boolean verbose = false;
	
	public static boolean infoEnabled = false;
	
	public static boolean warnEnabled = false;
	
	public static boolean errorEnabled = false;
	
	//whether we can persist log to file
	public static boolean fileLogEnabled = false;
	
	/**
	 * flushBuffer writes only once the buffer holds at least 4096 characters (1024*4), so shorter
	 * runs of log stay in memory.
	 */
	private static  int bufferLimit = 1024*4;
	/**
	 * appendToBuffer adds whole lines to this from any thread, while flushBuffer reads and
	 * clears it under the class lock.
	 */
	private static StringBuffer buffer = new StringBuffer();
	
	public static String logDirName = "applog";

	private static String formatDate(Date date, String pattern){
		if(date == null){
			return null;
		}
		
		String dateStr = null;
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		try{
			dateStr = formatter.format(date);
		}catch(Exception e){
			
		}
		return dateStr;
	}
	
	// logging is switched on when the file "app.l" exists on external storage
	public static void refreshFlags(){
		// Every flag is reset first, so removing the marker file turns logging off on the next
		// call. verbose is never switched on here.
		infoEnabled = errorEnabled = warnEnabled = verbose = fileLogEnabled = false;
		File file = new File(Environment.getExternalStorageDirectory(),"app.l");
		if (file.exists()) {
			infoEnabled = errorEnabled = warnEnabled = fileLogEnabled = true;
		}
	}
	
	
	
	// keeps only today's and yesterday's log files
	private static void deleteOldLogs(File logParent){
		String currentDate = formatDate(new Date(), "yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		String[] dates = new String[2];
		dates[0] = currentDate;
		// Runs once, so dates[1] is yesterday.
		for(int i=0;i<=0;i++){
			c.add(Calendar.DAY_OF_YEAR, -1);
			dates[i+1] = formatDate(c.getTime(), "yyyy-MM-dd");
		}
		if(dates.length<=0){
			return;
		}
		final int len = dates.length;
		File[] subFiles = logParent.listFiles();
		int fsLen = subFiles==null?0:subFiles.length;
		for(int i=0;i<fsLen;i++){
			File subFile = subFiles[i];
			String fName = subFile.getName();
			boolean shouldDelete = true;
			for(int j=0;j<len;j++){
				// A file is kept only if its name starts with one of the two dates and ends in
				// "log". Every other file in the directory is deleted.
				if(fName.startsWith(dates[j]) && fName.endsWith("log")){
					shouldDelete = false;
					break;
				}
			}
			
			if(shouldDelete){
				subFile.delete();
			}
		}
		
	}
	
	/**
	 * log to effect current day's information
	 * 
	 * @param tag
	 * @param content
	 */
	public static void logError(String tag, String content){
		// Null content is dropped. The file output and the logcat output are switched on
		// separately.
		if(content == null){
			return;
		}
		if(fileLogEnabled){
			appendToBuffer("E", content);
		}
		if(errorEnabled){
			Log.e(tag, content);
		}
	}
	
	/**
	 * log to effect current day's information
	 * 
	 * @param tag
	 * @param content
	 */
	public static void logInfo(String tag, String content){
		if(content == null){
			return;
		}
		
		if(fileLogEnabled){
			appendToBuffer("I", content);
		}
		if(infoEnabled){
			Log.i(tag, content);
		}
		
	}
	
	/**
	 * log to effect current day's information
	 * 
	 * @param tag
	 * @param content
	 */
	public static void logWarn(String tag, String content){
		if(content == null){
			return;
		}
		
		if(fileLogEnabled){
			appendToBuffer("W", content);
		}
		if(warnEnabled){
			Log.w(tag, content);
		}
		
	}
	
	/**
	 * writes the buffered log to today's log file once the buffer is full
	 */
	synchronized static void flushBuffer(){
		// Checked again under the lock, because several flush threads can start for the same full
		// buffer. Only the first one finds it full.
		if(buffer.length()>=bufferLimit){
			// If storage is not mounted, the buffer is kept and keeps growing until a later flush
			// finds storage mounted.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				//save to file
				String logFileName = formatDate(new Date(), "yyyy-MM-dd") + ".log";
				File logPDir = new File(Environment.getExternalStorageDirectory(),logDirName);
				File logFile = new File(logPDir,logFileName);
				
				String content = buffer.toString();
				// The buffer is cleared before the file is written, so this content is not put
				// back if a step below returns early or throws. Lines appended meanwhile stay.
				buffer.delete(0, content.length());
				
				FileWriter fw = null;
				try{
					if(!logPDir.exists()){
						boolean success = logPDir.mkdirs();
						if(!success){
							return;
						}
					}
					
					if(!logFile.exists()){
						boolean success = logFile.createNewFile();
						if(!success){
							return;
						}
					}
					
					// Append mode: every flush on the same day goes into one file.
					fw = new FileWriter(logFile, true);
					fw.write(content);
					fw.flush();
				}catch(Exception e){
				}finally{
					if (fw != null) {
						try {
							fw.close();
						} catch (IOException ignored) {
						}
					}
					
				}
				
				// Runs after every flush attempt, whether or not the write succeeded.
				deleteOldLogs(logPDir);
			}
		}
	}
	
	/**
	 * Buffer the content for later.
	 * 
	 * @param logType
	 * @param content
	 */
	private static void appendToBuffer(String logType, String content){
		StringBuffer sb = new StringBuffer();
		
		// Index 2 below is only the log call site while appendToBuffer is called directly from
		// logError, logInfo or logWarn. Any extra wrapper shifts it.
	    StackTraceElement[] stack = new Throwable().getStackTrace();
	    if (stack != null && stack.length>=3) {// 2 is the caller of AppLog's log method.
	    	String date = formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	    	// Line format: type|yyyy-MM-dd HH:mm:ss|class|method|line|content.
	    	sb.append(logType).append("|").append(date).append("|").append(stack[2].getClassName()).append("|")
	    		.append(stack[2].getMethodName()).append("|").append(stack[2].getLineNumber());
	    	buffer.append(sb.append("|").append(content).append("\n"));
	    	if(buffer.length()>=bufferLimit){
	    		// A new thread starts on every append while the buffer is at or over the limit;
	    		// the recheck in flushBuffer turns the extra ones into no-ops.
	    		new LogFlushThread().start();
			}
	    	
	    }
	}
}
