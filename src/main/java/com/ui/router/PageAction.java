/*
 * Routes module codes to activities through the static modules registry, which callers must fill
 * before navigating. goActivityByModuleCodeWithParams turns a string map into a Bundle, and
 * goActivityByModuleCodeWithBundle turns that Bundle into a URI carrying module_code, an optional
 * from_module and one query parameter per non-null value. goPageByUri looks the code up, builds an
 * Intent from the entry's action and class, adds the entry's position and an optional
 * back_to_module to the URI, and starts the activity. The receiving screen can call getIndexCode
 * to find the position again through the same registry.
 */
package com.ui.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridevik.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class PageAction {

    /**
     * Base of each URI that goActivityByModuleCodeWithBundle builds; goPageByUri accepts any URI
     * and reads only its module_code parameter.
     */
    public static final String URI = "tyh://zhushou";
    public static final String MODULE_CODE = "module_code";
    public static final String FROM_MODULE = "from_module";//来源的模块代号
    public static final String POSITION = "position";
    public static final String BACK_TO_MODULE = "back_to_module";
    public static final String FROM_INDEX = "from_index";
    public static final String  MODULE_EXTRA = "module_extra";//传递的额外字段

    // 模块代号 -> ActionModule，由调用方填写
    public static final HashMap<String, ActionModule> modules = new HashMap<String, ActionModule>();

    /**
     * Returns null for a code with no entry; goPageByUri then starts nothing and getIndexCode
     * falls back to 0.
     */
    public static ActionModule getActionModule(String moduleCode) {
        return modules.get(moduleCode);
    }

    public static boolean goPageByUri(Context mContext, Uri uri, String back_to_module){
        return goPageByUri(mContext, uri, back_to_module, null);
    }


    /**
     * Returns false and starts nothing when uri is null, module_code is missing or empty, or the
     * code has no registered entry; true only after startActivity has been called.
     */
    public static boolean goPageByUri(Context mContext, Uri uri, String back_to_module, Bundle bundle){
        boolean rst  = false;
        if(uri != null) {
            String goTo = uri.getQueryParameter(MODULE_CODE);
            AppLog.logWarn("goPageByUri", "Goto Module : " + goTo);
            if (!TextUtils.isEmpty(goTo)) {
                ActionModule actionModule = getActionModule(goTo);
                AppLog.logWarn("goPageByUri", "Goto Module actionModule : " + actionModule);
                if (null != actionModule) {
                    AppLog.logWarn("goPageByUri", "Goto Module actionModule action: " + actionModule.action);
                    AppLog.logWarn("goPageByUri", "Goto Module actionModule class : " + actionModule.activityClass);
                    AppLog.logWarn("goPageByUri", "Goto Module actionModule position : " + actionModule.position);
                    Intent intent = new Intent(actionModule.action);
                    intent.setClass(mContext, actionModule.activityClass);
                    Uri.Builder newUri = uri.buildUpon();
                    newUri.appendQueryParameter(PageAction.POSITION, "" + actionModule.position);
                    if(!TextUtils.isEmpty(back_to_module)){
                        newUri.appendQueryParameter(BACK_TO_MODULE, back_to_module);
                    }
                    // Starting an activity from a Context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, so the flag lets any Context be passed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri endUri = newUri.build();
                    AppLog.logWarn("goPageByUri", "Goto Module End Uri : " + endUri.toString());
                    intent.setData(endUri);
                    // The Bundle also travels as extras, keeping values in their own types,
                    // including keys whose null value was left out of the URI.
                    if(bundle != null){
                        intent.putExtras(bundle);
                    }
                    mContext.startActivity(intent);
                    rst = true;
                }
            }
        }

        return rst;
    }


    public static void goActivityByModuleCodeWithBundle(Context context, String moduleCode, String fromModuleCode, Bundle bundle) {
        Uri uri;
        Uri.Builder builder = Uri.parse(URI).buildUpon();
        builder.appendQueryParameter(MODULE_CODE, moduleCode);
        if (fromModuleCode != null) {
            builder.appendQueryParameter(FROM_MODULE, fromModuleCode);
        }
        // Each non-null value becomes a query parameter through toString, so an int 5 under key id
        // adds id=5; a key with a null value is skipped.
        if (bundle != null && !bundle.isEmpty()) {
            Set<String> keys =  bundle.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                String value = bundle.get(key) != null ? bundle.get(key).toString() : null;
                if(value != null){
                    builder.appendQueryParameter(key, value);
                }
            }
        }

        uri = builder.build();
        // The boolean result is dropped, so an unregistered moduleCode leaves the caller with no
        // sign that nothing opened.
        goPageByUri(context, uri, null, bundle);
    }

    public static void goActivityByModuleCodeWithParams(Context context, String moduleCode, String fromModuleCode, HashMap<String,String> param) {
        // A null map value is stored as a null string, which the Bundle step then leaves out of
        // the URI.
        Bundle args = new Bundle();
        if( param != null && !param.isEmpty() ){
            Set<String> keys =  param.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                args.putString(key, param.get(key));
            }
        }
        goActivityByModuleCodeWithBundle(context, moduleCode, fromModuleCode, args);
    }

    /**
     * 获取模块代号对应的 position
     */
    public static int getIndexCode(Intent intent)
    {
        // Stays 0 when the intent, its data URI, the module_code parameter or the registry entry
        // is missing; the value comes from the registry, not from the position parameter in the
        // URI.
        int position = 0;
        if (null != intent)
        {
            Uri uri = intent.getData();
            if(null != uri)
            {
                String moduleCode = uri.getQueryParameter(PageAction.MODULE_CODE);
                if ( null != moduleCode)
                {
                    ActionModule actionModule = PageAction.getActionModule(moduleCode);
                    if (null != actionModule)
                    {
                        position = actionModule.position;
                    }

                }
            }
        }
        return position;
    }
}
