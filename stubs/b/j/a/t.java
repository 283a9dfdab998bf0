/*
 * Stand-in for the image loader library's entry point, handing on to Picasso: g() is the loader,
 * j(address) starts a request.
 */
package b.j.a;

import com.squareup.picasso.Picasso;

public class t {

    private static final t loader = new t();

    public static t g() {
        return loader;
    }

    public x j(String address) {
        return new x(Picasso.get().load(address));
    }
}
