package com.ui.router;

public class ActionModule {
    public String action;
    public Class<?> classes;
    public int position = 0;
    public int fromIndex = 0;
    /**
     * Shorter constructors leave position and fromIndex at 0; goPageByUri appends position to the
     * launch uri as a query parameter.
     */
    public ActionModule(String action, Class<?> classes) {
        this.action = action;
        this.classes = classes;
    }
    public ActionModule(String action, Class<?> classes,int position) {
        this.action = action;
        this.classes = classes;
        this.position = position;
    }

    public ActionModule(String action, Class<?> classes,int position,int fromIndex) {
        this.action = action;
        this.classes = classes;
        this.position = position;
        this.fromIndex = fromIndex;
    }
}
