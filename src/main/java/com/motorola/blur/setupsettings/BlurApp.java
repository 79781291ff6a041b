/*
 * Application subclass that registers itself with ContextUtil on creation and clears that static
 * reference on termination.
 */
package com.motorola.blur.setupsettings;

import android.app.Application;

public class BlurApp
extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.setApplicationContext(this);
    }

    @Override
    public void onTerminate() {
        ContextUtil.destroy();
        super.onTerminate();
    }
}
