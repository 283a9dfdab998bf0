/*
 * Passes the examples request to ListCallback.enqueue; Callback only fixes ListCallback's type to
 * ExampleDto, so the empty-list rule applies here too.
 */
package app.shared.core.util.loader;

import app.shared.core.model.ExampleDto;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;

public class ExampleRemoteLoader {

    public interface Callback extends ListCallback<ExampleDto> {
    }

    public static void loadExamples(Callback callback) {
        ListCallback.enqueue(ApiClient.getInstance().create(ApiService.class).getExamples(), callback);
    }
}
