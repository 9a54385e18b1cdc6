/*
 * Supplies the ConfigApi service to the injection graph: each get() pulls a Retrofit from its
 * provider and passes it to the module, which asks that Retrofit to create the ConfigApi proxy.
 */
package app.di;

import api.ConfigApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModuleApiFactory implements Provider<ConfigApi> {
  private final AppModule module;
  private final Provider<Retrofit> adapterProvider;

  public ModuleApiFactory(final AppModule module, final Provider<Retrofit> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Fails with a NullPointerException if the module returns null.
   */
  public static ConfigApi provideApiService(final AppModule instance, final Retrofit adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(adapter));
  }

  @Override
  public ConfigApi get() {
    return provideApiService(module, adapterProvider.get());
  }
}
