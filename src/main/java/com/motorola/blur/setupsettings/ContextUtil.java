/*
 * Holds the application context in a static field that BlurApp sets in onCreate and resets to null
 * in onTerminate.
 */
package com.motorola.blur.setupsettings;

import android.app.Application;
import android.content.Context;

public class ContextUtil {
    private static Context sContext;

    public static void setApplicationContext(Application application) {
        sContext = application;
    }

    public static void destroy() {
        sContext = null;
    }
}
