/*
 * Sends one examples request through the shared ApiClient and answers with exactly one callback:
 * onLoaded with the list's size when a body came, onError otherwise. Unlike ListCallback, an empty
 * list counts as success, with a count of 0.
 */
package app.shared.core.util;

import android.util.Log;

import app.shared.core.model.ExampleDto;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for its examples and reports how many there are, or an error.
 */
public class ExampleLoader {

    public interface LoadCallback {
        void onLoaded(int count);

        void onError(String message);
    }

    public static void loadAll(final LoadCallback callback) {
        ApiClient.getInstance().create(ApiService.class).getExamples().enqueue(new Callback<List<ExampleDto>>() {
            @Override
            public void onResponse(Call<List<ExampleDto>> call, Response<List<ExampleDto>> response) {
                if (response.body() != null) {
                    callback.onLoaded(response.body().size());
                } else {
                    // Retrofit gives a null body for any non-2xx reply; the HTTP code goes into
                    // the message, e.g. "Empty response: 404".
                    callback.onError("Empty response: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<ExampleDto>> call, Throwable error) {
                Log.e("ExampleLoader", "onFailure: " + error.getMessage());
                // The throwable's message may be null and is passed on unchanged.
                callback.onError(error.getMessage());
            }
        });
    }
}
