/*
 * Supplies a Gson instance from AppModule. It is set so Date fields use the pattern
 * yyyy-MM-dd'T'HH:mm:ss with no time-zone part, and each get() builds a new instance.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleGsonFactory implements Provider<Gson> {
  private final AppModule module;

  public ModuleGsonFactory(final AppModule module) {
    this.module = module;
  }

  public static ModuleGsonFactory create(final AppModule module) {
    return new ModuleGsonFactory(module);
  }

  public static Gson provideGson(final AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
