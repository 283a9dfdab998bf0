/*
 * Stand-in for the image loader library's request, handing on to Picasso's: i(placeholder),
 * c(error image), d() without the fade, h(memory policy), f(view) loads into the view.
 */
package b.j.a;

import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

public class x {

    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public x i(int placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    public x c(int error) {
        request.error(error);
        return this;
    }

    public x d() {
        request.noFade();
        return this;
    }

    public x h(p policy) {
        request.memoryPolicy(MemoryPolicy.valueOf(policy.name()));
        return this;
    }

    public void f(ImageView view) {
        request.into(view);
    }
}
