/*
 * Provides store helpers for an activity. share builds the app's listing address from its package
 * name and sends it through ShareUtils. moreApps searches the store for the publisher string
 * resource.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.shared.core.util.ShareUtils;

import techhunt.com.androidexamples.R;

public class AppUtils {

    /** Shares the app's store address. */
    public static void share(Activity activity) {
        ShareUtils.shareText(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    /** Opens the store's list of the publisher's apps. */
    public static void moreApps(Activity activity) {
        // The publisher name is URL-encoded so that spaces and symbols survive in the query.
        Uri search = Uri.parse("https://play.google.com/store/search?q=pub:" + Uri.encode(activity.getString(R.string.publisher)));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, search));
    }
}
