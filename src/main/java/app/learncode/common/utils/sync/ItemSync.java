/*
 * Builds the ApiService from the shared ApiClient on every call and hands the items request to
 * ListCallback.enqueue, wrapping the three Callback methods with ListCallback.of. sync returns at
 * once, and the results come back later on the main thread.
 */
package app.learncode.common.utils.sync;

import app.learncode.common.models.RemoteItem;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;
import app.shared.core.util.loader.ListCallback;

import java.util.List;

/**
 * Fetches the items: onItems with them, then onDone(true); on a failure or none, onError, then
 * onDone(false).
 */
public class ItemSync {

    public interface Callback {
        void onItems(List<RemoteItem> items);

        void onError(String error);

        void onDone(boolean done);
    }

    public static void sync(Callback callback) {
        ListCallback.enqueue(ApiClient.getInstance().create(ApiService.class).getItems(),
                ListCallback.of(callback::onItems, callback::onError, callback::onDone));
    }
}
