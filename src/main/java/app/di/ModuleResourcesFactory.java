/*
 * Provides the application's Resources. It passes the application from its provider to AppModule,
 * which returns application.getResources().
 */
package app.di;

import android.content.res.Resources;

import com.calrelia.engine.sounds.supercar.ConApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleResourcesFactory implements Provider<Resources> {
  private final AppModule module;
  private final Provider<ConApplication> provider;

  public ModuleResourcesFactory(final AppModule module, final Provider<ConApplication> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleResourcesFactory create(final AppModule module, final Provider<ConApplication> provider) {
    return new ModuleResourcesFactory(module, provider);
  }

  /**
   * A null application makes the module throw IllegalStateException before the null-result check
   * here is reached.
   */
  public static Resources provideResources(final AppModule instance, final ConApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources(application));
  }

  @Override
  public Resources get() {
    // The application is fetched on every call rather than stored.
    return provideResources(module, provider.get());
  }
}
