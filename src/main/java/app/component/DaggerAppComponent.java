/*
 * Wires AppModule's providers into a graph once, in the constructor, and later hands their values
 * to screens through per-class injector helpers. Preferences, editor and resources all derive from
 * the single application provider. The network chain runs from cache to client, then to Retrofit
 * with Gson, then to the ConfigApi. A component can only be made through Builder, which demands an
 * AppModule. After that the inject methods may be called any number of times and share the
 * DoubleCheck-held values.
 */
package app.component;

import android.content.SharedPreferences;
import android.content.res.Resources;

import api.ConfigApi;

import app.di.AppModule;
import app.di.ModuleApiFactory;
import app.di.ModuleAppFactory;
import app.di.ModuleCacheFactory;
import app.di.ModuleClientFactory;
import app.di.ModuleEditorFactory;
import app.di.ModuleGsonFactory;
import app.di.ModulePrefsFactory;
import app.di.ModuleResourcesFactory;
import app.di.ModuleRetrofitFactory;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.calrelia.engine.sounds.supercar.adapter.ProductListAdapterNew;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOffer;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferInjector;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV2;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV2Injector;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV3;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV3Injector;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivity;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivityInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * AppComponent as Dagger generates it from AppModule: the @Singleton providers are held in
 * DoubleCheck, the others give a new instance on each get().
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Only the providers that the inject methods read are kept as fields; the rest are constructor
     * locals captured by the providers built on top of them.
     */
    private final Provider<ConApplication> provideApplicationProvider;
    private final Provider<SharedPreferences> providePreferencesProvider;
    private final Provider<SharedPreferences.Editor> provideEditorProvider;
    private final Provider<Resources> provideResourcesProvider;
    private final Provider<ConfigApi> provideApiServiceProvider;

    /**
     * Providers are created in dependency order, because each factory receives the providers it
     * draws on. Moving a line above the one it depends on would hand it a provider that is not yet
     * assigned.
     */
    private DaggerAppComponent(AppModule appModule) {
        this.provideApplicationProvider = DoubleCheck.provider(ModuleAppFactory.create(appModule));
        this.providePreferencesProvider = DoubleCheck.provider(ModulePrefsFactory.create(appModule, provideApplicationProvider));
        // Because the editor is DoubleCheck-held, every screen this component injects receives the
        // same Editor instance.
        this.provideEditorProvider = DoubleCheck.provider(ModuleEditorFactory.create(appModule, providePreferencesProvider));
        this.provideResourcesProvider = DoubleCheck.provider(ModuleResourcesFactory.create(appModule, provideApplicationProvider));
        // Gson and the cache are DoubleCheck-held, so every client, Retrofit or API object built
        // from them shares one Gson and one Cache.
        Provider<Gson> provideGsonProvider = DoubleCheck.provider(ModuleGsonFactory.create(appModule));
        Provider<Cache> provideCacheProvider = DoubleCheck.provider(ModuleCacheFactory.create(appModule, provideApplicationProvider));
        // The client, Retrofit and API providers are not wrapped, so each inject call below
        // receives a ConfigApi of its own rather than a shared one.
        Provider<OkHttpClient> provideClientProvider = new ModuleClientFactory(appModule, provideCacheProvider, provideApplicationProvider);
        Provider<Retrofit> provideRetrofitProvider = new ModuleRetrofitFactory(appModule, provideGsonProvider, provideClientProvider);
        this.provideApiServiceProvider = new ModuleApiFactory(appModule, provideRetrofitProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(HomePageActivity activity) {
        // A DoubleCheck provider creates its value on the first get() and returns that same
        // instance afterwards. Whichever inject call runs first therefore creates the shared
        // preferences, editor and resources.
        HomePageActivityInjector.setConfigApi(activity, provideApiServiceProvider.get());
        HomePageActivityInjector.setEditor(activity, provideEditorProvider.get());
        HomePageActivityInjector.setPreferences(activity, providePreferencesProvider.get());
    }

    @Override
    public void inject(ProductListAdapterNew adapter) {
    }

    @Override
    public void inject(DisplayOfferV3 activity) {
        DisplayOfferV3Injector.setPreferences(activity, providePreferencesProvider.get());
        DisplayOfferV3Injector.setEditor(activity, provideEditorProvider.get());
        DisplayOfferV3Injector.setResources(activity, provideResourcesProvider.get());
        DisplayOfferV3Injector.setConfigApi(activity, provideApiServiceProvider.get());
    }

    /**
     * All three offer screens receive the same four values through their own injector classes;
     * only the HomePageActivity path leaves out Resources.
     */
    @Override
    public void injectDisplayOffer(DisplayOffer activity) {
        DisplayOfferInjector.setPreferences(activity, providePreferencesProvider.get());
        DisplayOfferInjector.setEditor(activity, provideEditorProvider.get());
        DisplayOfferInjector.setResources(activity, provideResourcesProvider.get());
        DisplayOfferInjector.setConfigApi(activity, provideApiServiceProvider.get());
    }

    @Override
    public void injectDisplayOfferV2(DisplayOfferV2 activity) {
        DisplayOfferV2Injector.setPreferences(activity, providePreferencesProvider.get());
        DisplayOfferV2Injector.setEditor(activity, provideEditorProvider.get());
        DisplayOfferV2Injector.setResources(activity, provideResourcesProvider.get());
        DisplayOfferV2Injector.setConfigApi(activity, provideApiServiceProvider.get());
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module is rejected here with a NullPointerException, before build() is ever
            // reached.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Calling build() without appModule() throws an IllegalStateException that names
            // AppModule, instead of passing null into the constructor.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
