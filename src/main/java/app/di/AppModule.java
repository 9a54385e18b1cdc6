package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import api.ConfigApi;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.AppConfig;
import app.util.AppUtils;

/**
 * Módulo de inyección de dependencias de la aplicación.
 */
public class AppModule {

  private final ConApplication application;

  /**
   * Instancia de la malla para la administración de injección de objectos.
   */
  public AppModule(final ConApplication application) {
    // Rejecting null here means provideApplication never returns null.
    if (application == null) {
      throw new IllegalArgumentException("ConApplication cannot be null");
    } else {
      this.application = application;
    }
  }

  /**
   * Obtenemos el editor de las preferencias para guardar la información.
   * @param preferences preferencias de la aplicación en curso.
   * @return el editor de preferencias.
   */
  @Singleton SharedPreferences.Editor provideEditor(final SharedPreferences preferences) {
    return preferences.edit();
  }

  /**
   * Obtenemos la instancia de la aplicación.
   * @return la instancia de la aplicación.
   */
  @Singleton ConApplication provideApplication() {
    return application;
  }

  /**
   * Obtenemos la instancia de la lectura de JSON de Google.
   * @return la instancia de la lectura de JSON.
   */
  @Singleton Gson provideGson() {
    // The pattern has no time zone or fractional seconds. The Retrofit converter uses this same
    // instance.
    return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
  }

  /**
   * Obtenemos la caché HTTP en el directorio de caché de la aplicación.
   * @param application instancia de la aplicación en curso.
   * @return la caché HTTP.
   */
  @Singleton Cache provideCache(final ConApplication application) {
    // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB), kept in the app's cache directory.
    return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
  }

  /**
   * Obtenemos el cliente HTTP.
   * @return cliente HTTP.
   */
  OkHttpClient provideClient(final Cache cache, final ConApplication application) {
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // The offline Cache-Control header from the interceptor can only be answered from this cache.
    builder.cache(cache);

    builder.readTimeout(60, TimeUnit.SECONDS);
    builder.connectTimeout(60, TimeUnit.SECONDS);
    builder.writeTimeout(60, TimeUnit.SECONDS);
    builder.addInterceptor(chain -> cacheInterceptor(application, chain));

    return builder.build();
  }

  /**
   * Obtenemos el adaptador REST con el convertidor de JSON y el cliente HTTP.
   * @return el adaptador REST.
   */
  Retrofit provideRetrofit(final Gson gson, final OkHttpClient client) {
    // The base URL is read from AppConfig once, when the adapter is built.
    return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).baseUrl(AppConfig.getInstance().getBaseUrl()).build();
  }

  /**
   * Interfaz con el API de la configuración.
   * @return interfaz con el API de la configuración.
   */
  public ConfigApi provideApiService(final Retrofit adapter) {
    return adapter.create(ConfigApi.class);
  }

  @Singleton Resources provideResources(final ConApplication application) {
    // Fails at once with IllegalStateException instead of returning null resources.
    if (application == null) {
      throw new IllegalStateException("ConApplication instance is null.");
    } else {
      return application.getResources();
    }
  }

  /**
   * Preferencias compartidas de la aplicación.
   * @param application instancia de la aplicación.
   * @return las preferencias cargadas.
   */
  @Singleton SharedPreferences providePreferences(final ConApplication application) {
    // Every caller uses this fixed file name; a different name would open a different, empty
    // store.
    return application.getSharedPreferences("com.calrelia.engine.sounds.supercar", Context.MODE_PRIVATE);
  }

  /**
   * Añade la autorización a la petición y la cabecera de caché según haya red disponible.
   */
  private static Response cacheInterceptor(final ConApplication application, final Interceptor.Chain chain) throws IOException {
    // This runs for every request sent through the client, so connectivity is checked on each
    // request.
    Request request = chain.request();
    final Request.Builder builder = request.newBuilder()
        .addHeader("Authorization", "YOUR_API_TOKEN")
        .method(request.method(), request.body());

    // Online, a cached response may be reused for up to 5 seconds.
    if (AppUtils.isNetworkAvailable(application)) {
      builder.header("Cache-Control", "public, max-age=5");
    } else {
      // Offline, only the cache is used, and entries up to 7 * 24 * 60 * 60 = 604,800 seconds (one
      // week) stale are accepted. With no cached entry, OkHttp answers 504.
      builder.header("Cache-Control", "public, only-if-cached, max-stale=" + 7 * 24 * 60 * 60);
    }

    request = builder.build();
    return chain.proceed(request);
  }
}
