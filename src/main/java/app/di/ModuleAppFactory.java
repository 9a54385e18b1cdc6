/*
 * Exposes the ConApplication held by AppModule as a Provider. The module stores one instance,
 * rejected at construction if null, so every get() returns that same object.
 */
package app.di;

import com.calrelia.engine.sounds.supercar.ConApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleAppFactory implements Provider<ConApplication> {
  private final AppModule module;

  public ModuleAppFactory(final AppModule module) {
    this.module = module;
  }

  public static ModuleAppFactory create(final AppModule module) {
    return new ModuleAppFactory(module);
  }

  /**
   * The static form lets callers get the value without a factory instance.
   */
  public static ConApplication provideApplication(final AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }

  @Override
  public ConApplication get() {
    return provideApplication(module);
  }
}
