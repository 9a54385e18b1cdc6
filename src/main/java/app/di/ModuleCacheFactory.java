/*
 * Provides the OkHttp response cache. It asks the application provider for the application and
 * passes it to AppModule, which builds a cache in the app's cache directory capped at 10 * 1024 *
 * 1024 = 10,485,760 bytes.
 */
package app.di;

import com.calrelia.engine.sounds.supercar.ConApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ModuleCacheFactory implements Provider<Cache> {
  private final AppModule module;
  private final Provider<ConApplication> provider;

  public ModuleCacheFactory(final AppModule module, final Provider<ConApplication> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleCacheFactory create(final AppModule module, final Provider<ConApplication> provider) {
    return new ModuleCacheFactory(module, provider);
  }

  public static Cache provideCache(final AppModule instance, final ConApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache(application));
  }

  @Override
  public Cache get() {
    // A new Cache object is built on every call, and the factory keeps none.
    return provideCache(module, provider.get());
  }
}
