// Stand-in for outside code: the request builder of the image loader in j, handing on to Glide 4.8.0.
// a_8(int) is the placeholder and a(ImageView) is into. f() and c() can't be read from their
// caller: they are mapped to the plain Glide options dontAnimate() and centerCrop().
package c.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class b_2 {

    private final RequestBuilder<Drawable> builder;
    private RequestOptions options = new RequestOptions();

    b_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public b_2 f() {
        options = options.dontAnimate();
        return this;
    }

    public b_2 a_8(int placeholder) {
        options = options.placeholder(placeholder);
        return this;
    }

    public b_2 c() {
        options = options.centerCrop();
        return this;
    }

    public void a(ImageView view) {
        builder.apply(options).into(view);
    }
}
