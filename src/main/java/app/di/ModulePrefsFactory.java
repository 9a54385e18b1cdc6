/*
 * Provides the app's private SharedPreferences file. The application comes from the provider, and
 * AppModule opens the file under a fixed package-style name with Context.MODE_PRIVATE, so other
 * apps cannot read it.
 */
package app.di;

import android.content.SharedPreferences;

import com.calrelia.engine.sounds.supercar.ConApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModulePrefsFactory implements Provider<SharedPreferences> {
  private final AppModule module;
  private final Provider<ConApplication> provider;

  public ModulePrefsFactory(final AppModule module, final Provider<ConApplication> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModulePrefsFactory create(final AppModule module, final Provider<ConApplication> provider) {
    return new ModulePrefsFactory(module, provider);
  }

  public static SharedPreferences providePreferences(final AppModule instance, final ConApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(application));
  }

  @Override
  public SharedPreferences get() {
    // Android keeps one SharedPreferences object per name within a process, so repeated calls
    // yield the same object even though the module is invoked each time.
    return providePreferences(module, provider.get());
  }
}
