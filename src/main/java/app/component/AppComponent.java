/*
 * Lists the objects whose members are filled from AppModule's bindings. DaggerAppComponent
 * implements each method, so a caller builds one component and calls the matching inject once the
 * target exists.
 */
package app.component;

import com.calrelia.engine.sounds.supercar.adapter.ProductListAdapterNew;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOffer;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV2;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV3;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivity;

/**
 * Componente de inyección de dependencias de la aplicación, sobre AppModule.
 */
public interface AppComponent {
    void inject(HomePageActivity activity);

    void inject(ProductListAdapterNew adapter);

    void inject(DisplayOfferV3 activity);

    /**
     * The two older offer screens use separately named methods instead of inject overloads, so
     * callers must pick the right name for each class.
     */
    void injectDisplayOffer(DisplayOffer activity);

    void injectDisplayOfferV2(DisplayOfferV2 activity);
}
