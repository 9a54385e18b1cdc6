/*
 * Keeps process-wide settings in two layers: an instance singleton holding the base URL and fixed
 * links, and static fields for the last home response and a launch count. HomePagePresenterImpl
 * stores the fetched response through setConfig. loadProducts prefers that response over the
 * bundled asset list.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import app.model.HomeResponse;
import app.model.Product;

/**
 * Configuración de la aplicación: la URL del servidor, los enlaces por defecto, la respuesta de
 * inicio en memoria y el contador de lanzamientos.
 */
public class AppConfig {
    /**
     * System property holding the backend's base URL (ending in "/"), read once.
     */
    public static final String BASE_URL_PROPERTY = "app.base_url";

    private static AppConfig instance;
    private static HomeResponse config;
    /**
     * The launch count lives only in this static field; nothing here saves it, so it starts at
     * zero in every new process.
     */
    private static int launchCount;

    private final String baseUrl;
    private final String privacyPolicyUrl;
    private final String termsUrl;
    private final String email;

    private AppConfig(String baseUrl) {
        this.baseUrl = baseUrl;
        this.privacyPolicyUrl = "https://example.com/privacy";
        this.termsUrl = "https://example.com/terms";
        this.email = "feedback@example.com";
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            // The property is read only on first creation, so setting it afterwards does not
            // change the URL. Without it, the built-in default is used.
            instance = new AppConfig(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"));
        }
        return instance;
    }

    public static AppConfig createDefaultConfig() {
        // Returns a new, separate instance carrying the singleton's base URL, so it is never the
        // same object as getInstance().
        return new AppConfig(getInstance().getBaseUrl());
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getEmail() {
        return email;
    }

    public static HomeResponse getConfig() {
        return config;
    }

    public static void setConfig(HomeResponse homeResponse) {
        config = homeResponse;
    }

    public static int getLaunchCount() {
        return launchCount;
    }

    public static void setLaunchCount(int count) {
        launchCount = count;
    }

    /**
     * The products of the held config, else those of assets/init_items.json, else null.
     */
    public static List<Product> loadProducts(Context context) {
        // A held response whose product list is null falls through to the asset, exactly as if no
        // response were held.
        if (config != null && config.getListNewProduct() != null) {
            return config.getListNewProduct();
        }
        String json = AppUtils.readAssetText(context, "init_items.json");
        if (json == null) {
            return null;
        }
        // Malformed JSON makes Gson throw, and nothing here catches that exception.
        HomeResponse initItems = new Gson().fromJson(json, HomeResponse.class);
        return initItems != null ? initItems.getListNewProduct() : null;
    }
}
