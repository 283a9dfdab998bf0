/*
 * Hands the categories request to ListCallback.enqueue; Callback only narrows ListCallback to
 * CategoryDto, so an empty list is reported as an error.
 */
package app.shared.core.util.loader;

import app.shared.core.model.CategoryDto;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;

public class CategoryLoader {

    public interface Callback extends ListCallback<CategoryDto> {
    }

    public static void loadCategories(Callback callback) {
        ListCallback.enqueue(ApiClient.getInstance().create(ApiService.class).getCategories(), callback);
    }
}
