/*
 * Fetches the home response through ConfigApi and stores it in AppConfig before telling the view
 * to show products. On failure it logs the error and tells the view to show an error instead.
 */
package mvp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import api.ConfigApi;

import app.util.AppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the home data off the main thread and hands the result to the view on the main thread.
 */
public class HomePagePresenterImpl implements HomePagePresenter {
    private final HomePageView view;
    private final Context context;
    private final ConfigApi api;
    private final SharedPreferences prefs;

    public HomePagePresenterImpl(HomePageView view, Context context, ConfigApi api, SharedPreferences prefs) {
        this.view = view;
        this.context = context;
        this.api = api;
        this.prefs = prefs;
    }

    @Override
    public void loadData() {
        api.getHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response is stored before showProducts is called, so the view can
                    // already read it through AppConfig.loadProducts.
                    AppConfig.setConfig(response);
                    view.showProducts();
                }, error -> {
                    Log.w("HomePagePresenter", "Home data failed to load", error);
                    view.showError();
                });
    }
}
