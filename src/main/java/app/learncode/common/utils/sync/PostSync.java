/*
 * Builds the ApiService from the shared ApiClient each time and passes the records request to
 * ListCallback.enqueue, with the three Callback methods adapted through ListCallback.of. The call
 * is queued and sync returns at once; the results arrive on the main thread.
 */
package app.learncode.common.utils.sync;

import app.learncode.common.models.RemoteRecord;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;
import app.shared.core.util.loader.ListCallback;

import java.util.List;

/**
 * Fetches the records: onRecords with them, then onDone(true); on a failure or none, onError,
 * then onDone(false).
 */
public class PostSync {

    public interface Callback {
        void onRecords(List<RemoteRecord> records);

        void onError(String error);

        void onDone(boolean done);
    }

    public static void sync(Callback callback) {
        ListCallback.enqueue(ApiClient.getInstance().create(ApiService.class).getRecords(),
                ListCallback.of(callback::onRecords, callback::onError, callback::onDone));
    }
}
