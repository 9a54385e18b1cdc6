/*
 * Provides a SharedPreferences.Editor by fetching the preferences from its provider and calling
 * edit() through AppModule. Changes made on the editor reach storage only after commit() or
 * apply().
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleEditorFactory implements Provider<SharedPreferences.Editor> {
  private final AppModule module;
  private final Provider<SharedPreferences> provider;

  public ModuleEditorFactory(final AppModule module, final Provider<SharedPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleEditorFactory create(final AppModule module, final Provider<SharedPreferences> provider) {
    return new ModuleEditorFactory(module, provider);
  }

  public static SharedPreferences.Editor provideEditor(final AppModule instance, final SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideEditor(preferences));
  }

  @Override
  public SharedPreferences.Editor get() {
    // The preferences are requested again on each call, so the editor always comes from whatever
    // that provider currently returns.
    return provideEditor(module, provider.get());
  }
}
