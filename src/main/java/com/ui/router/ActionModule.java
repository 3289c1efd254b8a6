/*
 * Holds one registry entry: the intent action and activity class that a module code opens, plus a
 * position that PageAction hands on as a query parameter and a fromIndex.
 */
package com.ui.router;

public class ActionModule {
    public String action;
    public Class<?> activityClass;
    /**
     * Stays 0 unless the three- or four-argument constructor sets it; goPageByUri appends it as
     * the position parameter.
     */
    public int position = 0;
    public int fromIndex = 0;
    public ActionModule(String action, Class<?> activityClass) {
        this.action = action;
        this.activityClass = activityClass;
    }
    public ActionModule(String action, Class<?> activityClass,int position) {
        this.action = action;
        this.activityClass = activityClass;
        this.position = position;
    }

    public ActionModule(String action, Class<?> activityClass,int position,int fromIndex) {
        this.action = action;
        this.activityClass = activityClass;
        this.position = position;
        this.fromIndex = fromIndex;
    }
}
