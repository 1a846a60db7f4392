/*
 * Stand-in for translucentparent's StatusNavUtils, which no registry here serves.
 */
package com.cy.translucentparent;

import android.app.Activity;

public class StatusNavUtils {
    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        activity.getWindow().setStatusBarColor(statusBarColor);
    }
}
