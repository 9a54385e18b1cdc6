package app.di;

import com.google.gson.annotations.SerializedName;

/**
 * Configuración remota de la aplicación.
 */
public class RemoteConfig {
  @SerializedName("a") private int configId;

  @SerializedName("b") private String configLabel;

  @SerializedName("server_url") private String serverUrl;

  @SerializedName("app_version") private int appVersion;

  @SerializedName("admin_mail") private String adminMail;

  @SerializedName("url_privacy") private String urlPrivacy;

  @SerializedName("url_terms") private String urlTerms;

  /**
   * A key missing from the JSON leaves an int at 0 and a String at null, because Gson fills fields
   * without running the constructor.
   */
  @SerializedName("nbr_open_display_rate") private int nbrOpenDisplayRate;

  @SerializedName("nbr_maj_app") private int nbrMajApp;

  @SerializedName("go_to_store_from_notif_enable") private int goToStoreFromNotifEnable;

  @SerializedName("ad_home_page_enable") private int adHomePageEnable;

  @SerializedName("ad_display_offer_enable") private int adDisplayOfferEnable;

  @SerializedName("ad_compare_page_enable") private int adComparePageEnable;

  @SerializedName("ad_product_list_enable") private int adProductListEnable;

  @SerializedName("ad_compare_activity") private String adCompareActivity;

  @SerializedName("ad_networks_banner") private String adNetworksBanner;

  @SerializedName("ad_native_banner_home") private String adNativeBannerHome;

  @SerializedName("ad_on_product_list") private String adOnProductList;

  @SerializedName("support_us_enabled_v2") private int supportUsEnabledV2;

  @SerializedName("in_app_review_enabled") private int inAppReviewEnabled;

  @SerializedName("use_navigator") private int useNavigator;

  @SerializedName("driver") private String driver;

  @SerializedName("use_j_soup") private int useJSoup;

  @SerializedName("use_compare_feature") private int useCompareFeature;

  @SerializedName("banner_home_page_ad_mob") private String bannerHomePageAdMob;

  @SerializedName("banner_ad_on_product_list_ad_mob") private String bannerAdOnProductListAdMob;

  @SerializedName("banner_display_offer_ad_mob") private String bannerDisplayOfferAdMob;

  @SerializedName("banner_compare_page_ad_mob") private String bannerComparePageAdMob;

  @SerializedName("native_small_banner_home_face") private String nativeSmallBannerHomeFace;

  @SerializedName("native_small_banner_display_offer_face") private String nativeSmallBannerDisplayOfferFace;

  @SerializedName("banner_display_offer_facebook_v2") private String bannerDisplayOfferFacebookV2;

  @SerializedName("small_native_compare_activity_facebook") private String smallNativeCompareActivityFacebook;

  @SerializedName("banner_ad_on_product_list_facebook") private String bannerAdOnProductListFacebook;

  /**
   * Configuración remota de la aplicación.
   * @param configId identificador de la configuración.
   * @param configLabel etiqueta de la configuración.
   * @param serverUrl url del servidor.
   * @param appVersion versión de la aplicación.
   * @param adminMail email del administrador.
   * @param urlPrivacy url de la política de privacidad.
   * @param urlTerms url de los términos y condiciones.
   * @param nbrOpenDisplayRate número de aperturas antes de mostrar la calificación de la aplicación.
   * @param nbrMajApp número de actualización de la app.
   * @param goToStoreFromNotifEnable número para activar la navegación a la tienda desde las notificaciones.
   * @param adHomePageEnable número para activar o desactivar el anuncio de la página principal.
   * @param adDisplayOfferEnable número para activar o desactivar el anuncio de la vista de ofertas.
   * @param adComparePageEnable número para activar o desactivar el anuncio de la página de comparación.
   * @param adProductListEnable número para activar o desactivar el anuncio de la lista de productos.
   * @param adCompareActivity anuncio de la pantalla de comparación.
   * @param adNetworksBanner redes de anuncios del banner.
   * @param adNativeBannerHome banner nativo de la página principal.
   * @param adOnProductList anuncio de la lista de productos.
   * @param supportUsEnabledV2 número para mostrar el mensaje de apoyo.
   * @param inAppReviewEnabled número para habilitar la calificación dentro de la aplicación.
   * @param useNavigator número para habilitar el uso del navegador.
   * @param driver controlador utilizado.
   * @param useJSoup número para habilitar el uso de JSoup.
   * @param useCompareFeature número para habilitar la comparación.
   * @param bannerHomePageAdMob banner de AdMob de la página principal.
   * @param bannerAdOnProductListAdMob banner de AdMob de la lista de productos.
   * @param bannerDisplayOfferAdMob banner de AdMob de la vista de ofertas.
   * @param bannerComparePageAdMob banner de AdMob de la página de comparación.
   * @param nativeSmallBannerHomeFace banner nativo pequeño de Facebook de la página principal.
   * @param nativeSmallBannerDisplayOfferFace banner nativo pequeño de Facebook de la vista de ofertas.
   * @param bannerDisplayOfferFacebookV2 banner de Facebook de la vista de ofertas.
   * @param smallNativeCompareActivityFacebook anuncio nativo pequeño de Facebook de la pantalla de comparación.
   * @param bannerAdOnProductListFacebook banner de Facebook de la lista de productos.
   */
  public RemoteConfig(final int configId, final String configLabel, final String serverUrl, final int appVersion, final String adminMail, final String urlPrivacy, final String urlTerms,
      final int nbrOpenDisplayRate, final int nbrMajApp, final int goToStoreFromNotifEnable, final int adHomePageEnable, final int adDisplayOfferEnable, final int adComparePageEnable,
      final int adProductListEnable, final String adCompareActivity, final String adNetworksBanner, final String adNativeBannerHome, final String adOnProductList, final int supportUsEnabledV2,
      final int inAppReviewEnabled, final int useNavigator, final String driver, final int useJSoup, final int useCompareFeature, final String bannerHomePageAdMob,
      final String bannerAdOnProductListAdMob, final String bannerDisplayOfferAdMob, final String bannerComparePageAdMob, final String nativeSmallBannerHomeFace,
      final String nativeSmallBannerDisplayOfferFace, final String bannerDisplayOfferFacebookV2, final String smallNativeCompareActivityFacebook,
      final String bannerAdOnProductListFacebook) {
    // Gson does not call this constructor, so it matters only for objects built in code.
    // Parameters are positional and many neighbours share a type. Swapping two adjacent ints or
    // Strings still compiles but stores wrong values, so keep the order in step with the fields.
    this.configId = configId;
    this.configLabel = configLabel;
    this.serverUrl = serverUrl;
    this.appVersion = appVersion;
    this.adminMail = adminMail;
    this.urlPrivacy = urlPrivacy;
    this.urlTerms = urlTerms;
    this.nbrOpenDisplayRate = nbrOpenDisplayRate;
    this.nbrMajApp = nbrMajApp;
    this.goToStoreFromNotifEnable = goToStoreFromNotifEnable;
    this.adHomePageEnable = adHomePageEnable;
    this.adDisplayOfferEnable = adDisplayOfferEnable;
    this.adComparePageEnable = adComparePageEnable;
    this.adProductListEnable = adProductListEnable;
    this.adCompareActivity = adCompareActivity;
    this.adNetworksBanner = adNetworksBanner;
    this.adNativeBannerHome = adNativeBannerHome;
    this.adOnProductList = adOnProductList;
    this.supportUsEnabledV2 = supportUsEnabledV2;
    this.inAppReviewEnabled = inAppReviewEnabled;
    this.useNavigator = useNavigator;
    this.driver = driver;
    this.useJSoup = useJSoup;
    this.useCompareFeature = useCompareFeature;
    this.bannerHomePageAdMob = bannerHomePageAdMob;
    this.bannerAdOnProductListAdMob = bannerAdOnProductListAdMob;
    this.bannerDisplayOfferAdMob = bannerDisplayOfferAdMob;
    this.bannerComparePageAdMob = bannerComparePageAdMob;
    this.nativeSmallBannerHomeFace = nativeSmallBannerHomeFace;
    this.nativeSmallBannerDisplayOfferFace = nativeSmallBannerDisplayOfferFace;
    this.bannerDisplayOfferFacebookV2 = bannerDisplayOfferFacebookV2;
    this.smallNativeCompareActivityFacebook = smallNativeCompareActivityFacebook;
    this.bannerAdOnProductListFacebook = bannerAdOnProductListFacebook;
  }

  /**
   * Only these four values are exposed. The other fields are read and written by Gson alone
   * through reflection on the private fields.
   */
  public String getAdminMail() {
    return adminMail;
  }

  /**
   * This is null when "server_url" is absent from the JSON, so check before using it to build a
   * URL.
   */
  public String getServerUrl() {
    return serverUrl;
  }

  /**
   * This and the terms URL come straight from the server without validation.
   */
  public String getUrlPrivacy() {
    return urlPrivacy;
  }

  public String getUrlTerms() {
    return urlTerms;
  }
}
