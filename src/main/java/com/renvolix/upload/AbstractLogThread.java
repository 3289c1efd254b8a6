/*
 * Base for worker threads that run the subclass's doWork when started, holding the caller's
 * Context and the encrypt flag that uploads use.
 */
package com.renvolix.upload;

import android.content.Context;

/**
 * 用来发送数据的抽象类
 */

public abstract class AbstractLogThread extends Thread {
    public Context context = null;
    public boolean encrypt=false;

    public AbstractLogThread(Context context,boolean encrypt) {
        super();
        this.context = context;
        this.encrypt=encrypt;
    }

    public abstract void doWork();

    @Override
    public void run() {
        doWork();
    }
}
