/*
 * Owns the private "config" preferences and starts the remote config request. The answer goes to a
 * ConfigCallback built with this repository, and the Disposable it returns lets the caller cancel
 * the request. actionListener is a public field that stays null until a caller sets it.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.api2.RetrofitHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ConfigRepository {

    public interface ActionListener {
        void onCommand(String command, Object data);
    }

    public ActionListener actionListener;

    private final SharedPreferences preferences;

    public ConfigRepository(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Fetches the remote config on the app's shared Retrofit, off the main thread; ConfigCallback
     * gets the answer on the main thread.
     */
    public Disposable fetchConfig() {
        // Constructing an ApiClient is what fills RetrofitHolder.retrofit. Without it, the first
        // fetch would dereference null on the next line.
        if (RetrofitHolder.retrofit == null) {
            new ApiClient();
        }
        // An empty query map, so the request carries no extra parameters.
        return RetrofitHolder.retrofit.create(ConfigApi.class)
                .fetchConfig(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConfigCallback(this));
    }
}
