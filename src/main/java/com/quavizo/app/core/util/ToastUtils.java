/*
 * Shows a short toast with the Application context; TransferApi calls it on the main thread.
 */
package com.quavizo.app.core.util;

import android.widget.Toast;

import com.quavizo.app.App;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
