/*
 * Builds the Retrofit instance lazily on the first getInstance call and returns that same instance
 * afterwards. Gson converts the bodies, and every service created from the instance shares its
 * address and executor.
 */
package app.shared.core.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app. The server's address is the system property
 * "learncode.api.url", with this machine as the default. Callbacks run on the main thread.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("learncode.api.url", "http://localhost:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
