/*
 * Resolves colour and colour-state-list resources through the Application context with
 * ContextCompat, so callers need no Context, but App.onCreate must have run.
 */
package com.quavizo.app.utils.resource;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;

import com.quavizo.app.App;

public class ColorUtils {

    public static int getColor(int id) {
        return ContextCompat.getColor(App.getInstance(), id);
    }

    public static ColorStateList getColorStateList(int id) {
        return ContextCompat.getColorStateList(App.getInstance(), id);
    }
}
