/*
 * Builds an ACTION_SEND intent for plain text and wraps it in a chooser titled "Share via", so the
 * user picks the target app each time.
 */
package app.shared.core.util;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /** Offers the text to the apps that share plain text. */
    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "Share via"));
    }
}
