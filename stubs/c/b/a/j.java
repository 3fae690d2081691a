// Stand-in for outside code: the image loader that GameListAdapter calls under obfuscated names.
// It hands on to Glide 4.8.0: j.a(Fragment) is Glide.with, a(String) is load.
package c.b.a;

import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class j {

    private final RequestManager manager;

    private j(RequestManager manager) {
        this.manager = manager;
    }

    public static j a(Fragment fragment) {
        return new j(Glide.with(fragment));
    }

    public b_2 a(String url) {
        return new b_2(manager.load(url));
    }
}
