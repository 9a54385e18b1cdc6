/*
 * Builds the OkHttpClient from a cache and the application, both pulled from providers on each
 * get(). The module adds the cache, 60-second read, connect and write timeouts, and an interceptor
 * that sets the authorization and cache headers.
 */
package app.di;

import com.calrelia.engine.sounds.supercar.ConApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ModuleClientFactory implements Provider<OkHttpClient> {
  private final AppModule module;
  private final Provider<Cache> cacheProvider;
  private final Provider<ConApplication> applicationProvider;

  public ModuleClientFactory(final AppModule module, final Provider<Cache> cacheProvider, final Provider<ConApplication> applicationProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.applicationProvider = applicationProvider;
  }

  public static OkHttpClient provideClient(final AppModule instance, final Cache cache, final ConApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideClient(cache, application));
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the cache provider runs before the application
    // provider.
    return provideClient(module, cacheProvider.get(), applicationProvider.get());
  }
}
