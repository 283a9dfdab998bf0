/*
 * Pairs the callback contract with two helpers. of builds a callback from three lambdas, and
 * enqueue runs a Retrofit call and maps its reply onto a callback. Since onComplete follows both
 * onLoaded and onError, it is the one place for work that must run after every reply.
 */
package app.shared.core.util.loader;

import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives a list request's result: onLoaded with the body, then onComplete(true); on a failure
 * or an empty body, onError with a message, then onComplete(false).
 */
public interface ListCallback<T> {
    void onLoaded(List<T> items);

    void onComplete(boolean success);

    void onError(String message);

    /** A callback made of three parts. */
    static <T> ListCallback<T> of(Consumer<List<T>> loaded, Consumer<String> error, Consumer<Boolean> complete) {
        return new ListCallback<T>() {
            @Override
            public void onLoaded(List<T> items) {
                // Each method forwards only to its own Consumer, so of keeps the order that
                // enqueue calls them in.
                loaded.accept(items);
            }

            @Override
            public void onComplete(boolean success) {
                complete.accept(success);
            }

            @Override
            public void onError(String message) {
                error.accept(message);
            }
        };
    }

    static <T> void enqueue(Call<List<T>> call, final ListCallback<T> callback) {
        call.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                List<T> body = response.body();
                // A null body, from a non-2xx reply, and an empty list both take the error path;
                // e.g. a 200 carrying [] reports "Empty response: 200".
                if (body != null && !body.isEmpty()) {
                    callback.onLoaded(body);
                    callback.onComplete(true);
                } else {
                    callback.onError("Empty response: " + response.code());
                    callback.onComplete(false);
                }
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable error) {
                // The throwable's message is passed on unchanged and may be null.
                callback.onError(error.getMessage());
                callback.onComplete(false);
            }
        });
    }
}
