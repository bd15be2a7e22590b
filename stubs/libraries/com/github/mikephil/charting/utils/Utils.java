/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): only
 * the members that Dashboard1Activity calls.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
