package com.quavizo.app;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The start (see README): launches the app under Robolectric against the stand-in server and
 * prints what the first screen shows, a line a row. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        AppHost host = new AppHost();
        host.find("转游记录");
        RecyclerView list = (RecyclerView) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (TextView text : AppHost.texts(list.getChildAt(i))) {
                row.append(text.getText()).append("  ");
            }
            System.out.println(row.toString().trim());
        }
        host.server.stop(0);
    }
}
