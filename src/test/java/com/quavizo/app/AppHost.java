/*
 * Drives the app under Robolectric by what it shows. await runs the main looper and lays the
 * content out each round, so answers posted from TransferApi's threads appear and views get
 * widths. find, click and back build on await, and texts collects the shown, laid-out TextViews in
 * tree order, which decides the first match.
 */
package com.quavizo.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.TransferServer;

/** Runs the app as its host does: the stand-in server on stubs/transfer.json, then MainActivity. */
class AppHost {

    final HttpServer server;
    final FragmentActivity activity;

    AppHost() throws IOException {
        server = TransferServer.start("stubs/transfer.json");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the main thread run, with the screen laid out, until the condition holds. */
    void await(BooleanSupplier condition) {
        View content = activity.findViewById(android.R.id.content);
        // 250 rounds with a 20 ms sleep give a condition about five seconds, plus looper time,
        // before the test fails.
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idle();
            // A fixed 480 by 5000 pixel layout lets long lists place every row and gives texts the
            // non-zero widths that texts() requires.
            content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 480, 5000);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("not shown in time");
    }

    /** The first shown text that matches the pattern, once it shows. */
    TextView find(String regex) {
        List<TextView> found = new ArrayList<>();
        // String.matches must cover the whole text, so "120" finds only a view whose text is
        // exactly 120; the list carries the match out of the lambda.
        await(() -> {
            for (TextView view : texts(activity.findViewById(android.R.id.content))) {
                if (view.getText().toString().matches(regex)) {
                    found.add(view);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** Taps the shown text, or the row that holds it. */
    void click(String regex) {
        View view = find(regex);
        // Climbs the parents until one has a click listener, so a tap on a row's text reaches the
        // row's listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    void back() {
        // Pops synchronously, so the previous screen's view is recreated and fetches its data
        // again before the next find.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        // A TextView counts only when shown and laid out; a hidden one is skipped, and so is
        // nothing inside it.
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
