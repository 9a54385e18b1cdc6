/*
 * Assembles the Retrofit adapter from a Gson and an OkHttpClient pulled from providers. AppModule
 * adds a Gson converter and an RxJava2 call adapter, and reads the base URL from AppConfig's
 * singleton each time an instance is built.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ModuleRetrofitFactory implements Provider<Retrofit> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ModuleRetrofitFactory(final AppModule module, final Provider<Gson> gsonProvider, final Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static Retrofit provideRetrofit(final AppModule instance, final Gson gson, final OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client));
  }

  @Override
  public Retrofit get() {
    // Gson is obtained before the client, and both are requested anew on every call.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get());
  }
}
