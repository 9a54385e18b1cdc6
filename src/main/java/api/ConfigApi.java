/*
 * Retrofit endpoint that sends a GET to "home", relative to the client's base URL, and emits the
 * parsed HomeResponse.
 */
package api;

import app.model.HomeResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * API de la configuración de la aplicación.
 */
public interface ConfigApi {
    @GET("home")
    Observable<HomeResponse> getHome();
}
