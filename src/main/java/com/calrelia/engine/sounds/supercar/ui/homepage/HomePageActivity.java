/*
 * Runs the home screen. It has a navigation drawer with feedback, privacy, terms and share
 * entries, a flipper that switches between the loading, product grid and error views, and one
 * native ad banner at the top. initView injects dependencies, builds the presenter and starts its
 * data load, and the presenter answers through showProducts or showError. The banner runs a
 * waterfall across AdMob, Facebook and Yandex. Per-network requested, loaded and failed flags are
 * shared by every callback, so a failure or a rejected Yandex ad moves on to the next untried
 * network. Each success replaces the container's content, and the AdMob and Facebook click
 * handlers store the current day in preferences.
 */
package com.calrelia.engine.sounds.supercar.ui.homepage;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.adapter.ProductListAdapterNew;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;
import com.yandex.mobile.ads.nativeads.template.SizeConstraint;
import com.yandex.mobile.ads.nativeads.template.appearance.BannerAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.ButtonAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.ImageAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.RatingAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.TextAppearance;

import app.model.HomeListItem;
import app.model.Product;
import app.util.AdsInitializer;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.ConsentManager;

import mvp.HomePagePresenter;
import mvp.HomePagePresenterImpl;
import mvp.HomePageView;

import api.ConfigApi;

import consent.AdErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import base.BaseActivity;

/**
 * Acts as the presenter's view and as the drawer's item listener. The type argument types the
 * presenter field inherited from BaseActivity as a HomePagePresenter.
 */
public class HomePageActivity extends BaseActivity<HomePagePresenter> implements HomePageView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by the injection call in initView and passed straight into the presenter constructor,
     * so it must be injected before setPresenter runs.
     */
    @Inject
    ConfigApi homeRepository;

    private NativeBannerAd facebookBannerAd;
    /**
     * Kept so that a later AdMob load can destroy the previous native ad before replacing it.
     */
    private NativeAd admobNativeAd;
    private NativeBannerView yandexBannerView;
    /**
     * Assigned in loadAdMobNativeAd before requestConsent is called, which guarantees it is
     * non-null when onConsentUpdated reads it.
     */
    private ConsentManager consentManager;
    /**
     * Set by showFacebookBanner to the button it has just bound. The Facebook click callback reads
     * it to block the button for a while after a click.
     */
    private Button callToActionButton;

    /**
     * A network counts as loaded once its load callback fires, even if the ad is then discarded.
     * For example, AdMob sets this before checking whether the activity is finishing, and Yandex
     * sets it before handleYandexAd can reject the ad.
     */
    private boolean admobLoaded = false;
    private boolean facebookLoaded = false;
    private boolean yandexLoaded = false;
    /**
     * A failed flag is set on a load error and also when a Yandex ad is rejected. Fallback code
     * only picks a network whose loaded and failed flags are both false. For example, if AdMob
     * fails first, Facebook is tried; if Facebook then fails, admobFailed is already true, so
     * Yandex is tried next.
     */
    private boolean admobFailed = false;
    private boolean facebookFailed = false;
    private boolean yandexFailed = false;
    /**
     * The requested flags are never reset. Each network's SDK request is therefore issued at most
     * once per activity instance, even when several fallback paths reach the same loader.
     */
    private boolean admobRequested = false;
    private boolean facebookRequested = false;
    private boolean yandexRequested = false;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ad_banner_container_top)
    LinearLayout adBannerContainerTop;
    /**
     * Child 0 is shown while retry reloads, child 1 holds the product grid (showProducts), and
     * child 2 is the error view (showError).
     */
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    /**
     * Placeholder shown while an ad loads. Every final ad outcome hides it: a shown banner, or a
     * waterfall with no network left to try.
     */
    @BindView(R.id.banner_shimmer)
    ShimmerFrameLayout bannerShimmer;
    @BindView(R.id.rv_related_product)
    RecyclerView rvRelatedProduct;

    /**
     * The editor writes the click-day values, and prefs feeds the click-day checks in initView and
     * the presenter.
     */
    @Inject
    SharedPreferences.Editor prefsEditor;
    @Inject
    SharedPreferences prefs;

    /**
     * Registers each asset view with the NativeAdView, then fills it from the ad. A missing body,
     * call-to-action or rating is made INVISIBLE and keeps its space, while a missing icon is made
     * GONE. A null headline leaves the layout's own text. setNativeAd comes last, after all asset
     * views are registered on the ad view.
     */
    private void bindNativeAdView(NativeAd nativeAd, NativeAdView adView, int tryNumber) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        if (nativeAd.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // This listener replaces any click listener previously set on the call-to-action view.
            adView.getCallToActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the day of the click under the AdMob click-day key and applies it
                    // asynchronously.
                    prefsEditor.putInt("ad_mob_click_day", AppUtils.getCurrentDay());
                    prefsEditor.apply();

                    // Hide the ad after user clicks the CTA button
                    if (adBannerContainerTop != null) {
                        // postDelayed queues the hide on the UI thread. The current click handler
                        // returns before the container is hidden, about 100 ms later.
                        adBannerContainerTop.postDelayed(() -> hideAdBanner(), 100);
                    }
                }

                private void hideAdBanner() {
                    adBannerContainerTop.setVisibility(View.GONE);
                }
            });
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Filters a loaded Yandex ad before showing it. An ad with media, or whose image string
     * contains "large", is treated like a load failure: yandexFailed is set and the waterfall
     * tries AdMob, then Facebook, or hides the shimmer. Any other ad with assets goes to
     * showYandexBanner.
     */
    private void handleYandexAd(com.yandex.mobile.ads.nativeads.NativeAd nativeAd , int tryNumber) {
             if (nativeAd.getAdAssets() != null) {
                // Check if the ad contains media content
                if (nativeAd.getAdAssets().getMedia() != null) {
                   Log.i("myDebug","MediaView exist --> Load another adNetwork");
                   yandexFailed = true ;
                   // The fallback order here is AdMob first, then Facebook, matching the Yandex
                   // load-failure handler.
                   if (!admobLoaded && !admobFailed) {
                      loadAdMobNativeAd(tryNumber);
                  } else if (!facebookLoaded && !facebookFailed) {
                      loadFacebookNativeAd(tryNumber);
                  } else {
                    if (bannerShimmer != null) {
                          bannerShimmer.setVisibility(View.GONE);
                      }
                  }
                    // Returning here leaves the rejected Yandex ad unbound to any view.
                    return;
                } else if (nativeAd.getAdAssets().getImage() != null) {
                    // The size test is a plain substring match on the image object's string form,
                    // not on any measured width or height.
                    String imageUrl = nativeAd.getAdAssets().getImage().toString();

                    // Check whether the image is a large one
                    if (imageUrl.contains("large")) {
                        Log.i("myDebug","large image exist --> Load another adNetwork");
                       yandexFailed = true ;
                       if (!admobLoaded && !admobFailed) {
                          loadAdMobNativeAd(tryNumber);
                      } else if (!facebookLoaded && !facebookFailed) {
                          loadFacebookNativeAd(tryNumber);
                      } else {
                        if (bannerShimmer != null) {
                              bannerShimmer.setVisibility(View.GONE);
                          }
                      }
                        return;

                    }else{
                        // The ads doesn't contain Media Content --> show the banner
                        showYandexBanner(nativeAd, tryNumber);
                    }
                }else{
                    // The ads doesn't contain Media Content --> show the banner
                    showYandexBanner(nativeAd, tryNumber);
                }
            }
    }

    /**
     * Builds a template banner view, styles it, binds the ad, and then swaps it into the top
     * container in place of the shimmer and any earlier banner.
     */
    private void showYandexBanner(com.yandex.mobile.ads.nativeads.NativeAd nativeAd , int tryNumber) {
    yandexBannerView = new NativeBannerView(HomePageActivity.this);
        // The image gets a fixed width constraint of 60. The remaining appearance entries set only
        // colours, text sizes and border width; any other sizing is left to the SDK.
        NativeTemplateAppearance appearance =
                new NativeTemplateAppearance.Builder()
                        .withBannerAppearance( // The outer view container.
                                new BannerAppearance.Builder()
                                        .setBorderColor(Color.YELLOW)
                                        .build()
                        )
                        .withCallToActionAppearance( // The "Learn More" or "Install" button.
                                new ButtonAppearance.Builder()
                                        .setTextAppearance(
                                                new TextAppearance.Builder()
                                                        .setTextColor(Color.WHITE)
                                                        .setTextSize(14f)
                                                        .build()
                                        )
                                        .setNormalColor(getResources().getColor(R.color.colorPrimary))
                                        .setPressedColor(Color.GRAY)
                                        .setBorderColor(getResources().getColor(R.color.colorPrimary))
                                        .setBorderWidth(1f)
                                        .build()
                        )
                        .withImageAppearance( // The image (logo with a square shape).

                                new ImageAppearance.Builder()
                                        .setWidthConstraint(
                                                new SizeConstraint(
                                                        SizeConstraint.SizeConstraintType.FIXED, 60
                                                )
                                        )
                                        .build()
                        )
                        .withAgeAppearance( // The age disclaimer.
                                new TextAppearance.Builder()
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(12f)
                                        .build()
                        )
                        .withBodyAppearance( // The body text (additional description).
                                new TextAppearance.Builder()
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(12f)
                                        .build()
                        )
                        .withRatingAppearance( // The rating stars (size is configured automatically).
                                new RatingAppearance.Builder()
                                        .setProgressStarColor(getResources().getColor(R.color.colorPrimary))
                                        .build()
                        )
                        .withTitleAppearance( // The title text (header of the ad).
                                new TextAppearance.Builder()
                                        .setTextColor(Color.BLACK)
                                        .setTextSize(14f)
                                        .build()
                        )
                        .build();
        yandexBannerView.applyAppearance(appearance);
        yandexBannerView.setAd(nativeAd);
        if (bannerShimmer != null) {
            bannerShimmer.setVisibility(View.GONE);
        }
        // Clearing the container first keeps only one banner in it, even if another network has
        // already filled it.
        adBannerContainerTop.removeAllViews();
        adBannerContainerTop.addView(yandexBannerView);
        adBannerContainerTop.setVisibility(View.VISIBLE);

}

    /**
     * Opens a mail composer addressed to the configured feedback address, with the app name in the
     * subject and an empty body.
     */
    private void sendFeedbackEmail() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the matching apps to ones that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConfig.createDefaultConfig().getEmail()});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Application: " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException ignored) {
            Toast.makeText(this, getString(R.string.noEmailClientInstalled), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Renders a Facebook native banner ad into a freshly inflated layout and then replaces the top
     * container's content with it.
     */
    private void showFacebookBanner(NativeBannerAd ad, int tryNumber) {
        // Unbinding first releases any view this ad object was previously registered with, before
        // it is registered again below.
        ad.unregisterView();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the NativeAdLayout as parent but without attaching gives correct layout
        // params; the view is added explicitly on the next line.
        View adView = inflater.inflate(R.layout.native_small_banner_facebook_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);


        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad options view is built against the NativeAdLayout and placed first in its
        // container, which is emptied beforehand so repeat calls do not stack options views.
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        callToActionButton = adView.findViewById(R.id.native_ad_call_to_action);

        callToActionButton.setText(ad.getAdCallToAction());
        callToActionButton.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        // The title is made clickable only when the call-to-action is hidden, so a tappable
        // element remains. The button is always in the list, even when invisible.
        if (callToActionButton.getVisibility() != View.VISIBLE) {
            clickableViews.add(nativeAdTitle);
        }
        clickableViews.add(callToActionButton);

        // Registers the whole ad view, with the icon MediaView and the chosen clickable views, so
        // the SDK handles impressions and clicks.
        ad.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

        if (bannerShimmer != null) {
            bannerShimmer.setVisibility(View.GONE);
        }
        adBannerContainerTop.removeAllViews();
        adBannerContainerTop.addView(nativeAdLayout);
        adBannerContainerTop.setVisibility(View.VISIBLE);

    }

    /**
     * Consent-flow completion callback. An error is only logged. If ads may now be requested,
     * AdMob is requested; if a privacy options entry is required, the menu is rebuilt.
     */
    private void onConsentUpdated(int tryNumber , AdErrorInfo error) {

            if (error != null) {
                Log.w("myDebug",
                        String.format("%s: %s", error.getErrorCode(), error.getMessage()));
            }
            if (consentManager.canRequestAds()) {
                // If loadAdMobNativeAd already requested AdMob, requestAdMobNativeAd's guard turns
                // this call into a no-op.
                requestAdMobNativeAd(tryNumber);
            }
            if (consentManager.isPrivacyOptionsRequired()) {
                // Regenerate the options menu to include a privacy setting.
                invalidateOptionsMenu();
            }

    }

    /**
     * Issues the single AdMob native request for this activity. Success swaps the ad into the top
     * container, and failure falls back to Facebook, then Yandex, or hides the shimmer.
     */
    private void requestAdMobNativeAd(int tryNumber) {
        if (!admobRequested) {
            admobRequested = true ;
            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            admobLoaded = true ;
                            // An ad arriving after the activity is finishing, destroyed or being
                            // recreated is destroyed at once so it is not attached to a dead
                            // window.
                            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                                nativeAd.destroy();
                                return;
                            }

                            // Destroys the previous native ad before the field is overwritten, so
                            // only one AdMob ad is held at a time.
                            if (admobNativeAd != null) {
                                admobNativeAd.destroy();
                            }

                            admobNativeAd = nativeAd;
                            // The container is passed only for layout params (attachToRoot false);
                            // the view is added below after binding.
                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.admob_ad_unified, adBannerContainerTop, false);

                            bindNativeAdView(nativeAd, adView, tryNumber);
                            if (bannerShimmer != null) {
                                bannerShimmer.setVisibility(View.GONE);
                            }
                            if (adBannerContainerTop != null) {
                                adBannerContainerTop.removeAllViews();
                                adBannerContainerTop.addView(adView);
                                adBannerContainerTop.setVisibility(View.VISIBLE);
                            }

                        }
                    });

            // Asks for custom mute-this-ad support and places the AdChoices icon in the top-right
            // corner.
            builder.withNativeAdOptions(
                    new NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .setRequestCustomMuteThisAd(true)
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build());

            AdLoader adLoader = builder.withAdListener(
                            new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    Log.i("myDebug", "Error Load nativeAdMob: " + loadAdError.getMessage());
                                    admobFailed = true ;
                                    // Failure order: Facebook first, then Yandex, then hide the
                                    // shimmer when both are already loaded or failed.
                                    if (!facebookLoaded && !facebookFailed) {
                                        loadFacebookNativeAd(tryNumber);
                                    } else if (!yandexLoaded && !yandexFailed) {
                                        loadYandexNativeAd(tryNumber);
                                    } else if (bannerShimmer != null) {
                                        bannerShimmer.setVisibility(View.GONE);
                                    }

                                }
                            })
                    .build();


            adLoader.loadAd(new AdRequest.Builder().build());
    }
    }

    /**
     * Starts or refreshes the consent flow and requests AdMob once consent allows it.
     * canRequestAds is also checked at once, so consent already held can start the request without
     * waiting for the flow. requestAdMobNativeAd's requested flag keeps the two paths to a single
     * request.
     */
    private void loadAdMobNativeAd(int tryNumber) {

        Log.i("myDebug", "loadAdMobNativeAd Called");
       consentManager = ConsentManager.getInstance(getApplicationContext());
       consentManager.requestConsent(
               /* activity= */ this,
               /* onConsentFlowFinishedListener= */ error -> onConsentUpdated(tryNumber, error));

        if (consentManager.canRequestAds()) {
            requestAdMobNativeAd(tryNumber);
        }

    }

    /**
     * Requests one Facebook native banner per activity. A later call only logs. Load errors
     * continue the waterfall with AdMob, then Yandex.
     */
    private void loadFacebookNativeAd(int tryNumber) {
        if (!facebookRequested) {
            facebookRequested = true ;
           Log.i("myDebug", "loadFacebookNativeAd Called");
            facebookBannerAd = new NativeBannerAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.i("myDebug", "Error Load nativeFacebook: " + adError.getErrorMessage());
                    facebookFailed = true ;
                    // Fallback order on a Facebook error is AdMob first, then Yandex.
                    if (!admobLoaded && !admobFailed) {
                        loadAdMobNativeAd(tryNumber);
                    } else if (!yandexLoaded && !yandexFailed) {
                        loadYandexNativeAd(tryNumber);
                    } else if (bannerShimmer != null) {
                        bannerShimmer.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onAdLoaded(Ad ad) {
                   facebookLoaded = true ;
                    // Callbacks for any ad object other than the one in the field are ignored,
                    // although facebookLoaded has already been set.
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }

                    showFacebookBanner(facebookBannerAd, tryNumber);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Records the click day under the Facebook key, then blocks the bound
                    // call-to-action button for 60000 ms (one minute).
                    prefsEditor.putInt("facebook_click_day", AppUtils.getCurrentDay());
                    prefsEditor.apply();
                    if (callToActionButton != null) {
                        AppUtils.disableClickTemporarily(callToActionButton, 60000); // 60 seconds in milliseconds
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            facebookBannerAd.loadAd(
                    facebookBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } else {
            Log.i("myDebug", "loadFacebookNativeAd call is in progress");
        }
    }

    /**
     * Starts the single Yandex native request for this activity. Loaded ads go through
     * handleYandexAd, which may still reject them; failures try AdMob, then Facebook. Returns the
     * loader, or null when a request was already made; the callers shown ignore the result.
     */
    private NativeAdLoader loadYandexNativeAd(int tryNumber) {
        if (!yandexRequested) {
            yandexRequested = true ;
            Log.i("myDebug", "loadYandexNativeAd Called");
            final NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
            nativeAdLoader.loadAd(new NativeAdRequestConfiguration.Builder("YOUR_YANDEX_AD_UNIT_ID").build());
            nativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    Log.i("myDebug", "Error Load nativeYandex: " + adRequestError.getDescription());
                    yandexFailed = true ;
                    // Fallback order on a Yandex failure is AdMob first, then Facebook.
                    if (!admobLoaded && !admobFailed) {
                        loadAdMobNativeAd(tryNumber);
                    } else if (!facebookLoaded && !facebookFailed) {
                        loadFacebookNativeAd(tryNumber);
                    } else if (bannerShimmer != null) {
                        bannerShimmer.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAdLoaded(@NonNull com.yandex.mobile.ads.nativeads.NativeAd nativeAd) {
                    yandexLoaded = true ;
                    handleYandexAd(nativeAd , tryNumber);
                }
            });
            return nativeAdLoader;
        } else {
            Log.i("myDebug", "loadYandexNativeAd call is in progress");
            return null;
        }
    }

    /**
     * Wraps each product in a product-layout list item and shows the items in a two-column grid.
     * For example, 5 products give 5 items laid out in 3 rows. A null list sets no adapter, so the
     * grid keeps whatever it showed before.
     */
    public void showRelatedProducts(List<Product> productList) {
        // The RecyclerView's size is declared independent of its adapter contents.
        rvRelatedProduct.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvRelatedProduct.setLayoutManager(gridLayoutManager);
        List<HomeListItem> items = new ArrayList<>();
        if (productList != null) {
            for (Product product : productList) {
                items.add(new HomeListItem(HomeListItem.LayoutProduct, product));
            }
            ProductListAdapterNew adapter = new ProductListAdapterNew(this,items);
            rvRelatedProduct.setAdapter(adapter);
        }

    }

    /**
     * Tells BaseActivity which layout to inflate; the binding entry is set to false.
     */
    @Override
    protected Map<String , Object> getLayoutParams(){
        Map<String , Object> params = new HashMap<>();
        params.put("layoutId" ,  R.layout.activity_home_page );
        params.put("binding" ,  false );
        return params ;
    }

    /**
     * Shows the loading view, then reloads only when the package name matches the expected one and
     * a network is available. Otherwise it shows a toast and switches to the error view.
     */
    @OnClick(R.id.retry)
    public void retry() {
        flipper.setDisplayedChild(0);
        if (getPackageName().equals(AppUtils.getAppPackageName()) && AppUtils.isNetworkAvailable(this)) {
            presenter.loadData();
        } else {
            Toast.makeText(this, getString(R.string.error_connexion_check_and_try), Toast.LENGTH_LONG).show();
            showError();
        }
    }

    /**
     * Injection must run before setPresenter, because the presenter is built from the injected
     * repository and preferences. The drawer toggle and header are set up next. The data load
     * starts only when the package name matches, otherwise the activity finishes. The banner
     * network is chosen last.
     */
    @Override
    public void initView() {
        super.initView();

        ((ConApplication)getApplication()).getAppComponent().inject(this);
        setPresenter(new HomePagePresenterImpl(this , getApplicationContext(),homeRepository , prefs) ) ;
        // initialize the Ads Manager
        AdsInitializer.getInstance(this) ;

        setSupportActionBar(toolbar);
        setTitle(R.string.title_activity_home_page);
        // The toggle is registered with the drawer (when present) so the toolbar icon follows its
        // open and closed state. syncState applies the current state to the icon.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawer != null) {
            drawer.addDrawerListener(toggle);
        }
        toggle.syncState();
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.inflateHeaderView(R.layout.customer_nav_header);
        }

        if (getPackageName().equals(AppUtils.getAppPackageName())) {
            presenter.loadData();
        } else {
            Toast.makeText(this, "Error open app", Toast.LENGTH_SHORT).show();
            finish();
        }


        // No banner is loaded when the pick is "noun" or the app is not installed from the Play
        // Store. Otherwise, for "RU" Yandex is loaded first whatever was picked. In other
        // countries the pick fixes the order in which the click-day checks run: the first network
        // not clicked today is loaded, and if every one was the shimmer is hidden.
        String adNetworkToLoadWithPriority = AppUtils.pickRandom("noun");

        if (adNetworkToLoadWithPriority.equalsIgnoreCase("noun") || !AppUtils.isInstalledFromPlay(this)) {
            // No ad network selected or app not installed from the Play Store: no banner is loaded
            if (bannerShimmer != null) {
                bannerShimmer.setVisibility(View.GONE);
            }
        } else if (AppUtils.getCurrentCountry(this).equals("RU")) {
            // Download Yandex Ads with  a priority
            loadYandexNativeAd( 0);

        }else {

            // Upper-casing makes the match case-insensitive. For example, a pick of "admob" with
            // AdMob already clicked today but Facebook not leads to loadFacebookNativeAd(0). Any
            // unrecognised pick lands in default and only hides the shimmer.
            switch (adNetworkToLoadWithPriority.toUpperCase()) {
                case "YANDEX":
                    if (!AppUtils.isYandexClickedToday(prefs)) {
                        loadYandexNativeAd( 0);
                    } else if (!AppUtils.isAdMobClickedToday(prefs)) {
                        loadAdMobNativeAd( 0);
                    } else if (!AppUtils.isFacebookClickedToday(prefs)) {
                        loadFacebookNativeAd( 0);
                    } else {
                        if (bannerShimmer != null) {
                            bannerShimmer.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "ADMOB":
                    if (!AppUtils.isAdMobClickedToday(prefs)) {
                        loadAdMobNativeAd( 0);
                    } else if (!AppUtils.isFacebookClickedToday(prefs)) {
                        loadFacebookNativeAd( 0);
                    } else if (!AppUtils.isYandexClickedToday(prefs)) {
                        loadYandexNativeAd( 0);
                    } else {
                        if (bannerShimmer != null) {
                            bannerShimmer.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "FACEBOOK":
                    if (!AppUtils.isFacebookClickedToday(prefs)) {
                        loadFacebookNativeAd( 0);
                    } else if (!AppUtils.isAdMobClickedToday(prefs)) {
                        loadAdMobNativeAd( 0);
                    } else if (!AppUtils.isYandexClickedToday(prefs)) {
                        loadYandexNativeAd( 0);
                    } else {
                        if (bannerShimmer != null) {
                            bannerShimmer.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    if (bannerShimmer != null) {
                        bannerShimmer.setVisibility(View.GONE);
                    }
            }

        }
    }

    /**
     * Runs the chosen drawer action, closes the drawer, and returns true for every item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        String url;
        switch (id) {

            case R.id.feedback:
                sendFeedbackEmail();
                break;
            case R.id.privacy:
                // Each call builds a fresh default config to read the URL, which is then opened
                // through AppUtils.openLink.
                url = AppConfig.createDefaultConfig().getPrivacyPolicyUrl();
                AppUtils.openLink(this, url);
                break;
            case R.id.terms_condition:
                url = AppConfig.createDefaultConfig().getTermsUrl();
                AppUtils.openLink(this, url);
                break;
            // Shares a plain-text message with the store link through a chooser. Any exception is
            // caught and reported with a toast.
            case R.id.share_app:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.extra_subject));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.send_msg_text) + "\n" + "https://play.google.com/store/apps/details?id=com.example.engine.sounds.supercar");
                sendIntent.setType("text/plain");

                try {
                    this.startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_favorite_app)));
                }
                catch (Exception ignored) {
                    Toast.makeText(this, getString(R.string.noEmailClientInstalled), Toast.LENGTH_SHORT).show();
                }
                break;

        }

        // Runs for every item, including ids with no matching case.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Presenter success callback. It switches to the grid and reads the product list from the
     * global config, not from presenter arguments.
     */
    @Override
    public void showProducts() {
        flipper.setDisplayedChild(1);
        showRelatedProducts(AppConfig.getConfig().getListNewProduct());
    }

    /**
     * Presenter failure callback; it also runs from retry when the checks fail.
     */
    @Override
    public void showError() {
        flipper.setDisplayedChild(2);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }

    /**
     * Handles the more-apps and share entries. Every item, including unmatched ones, returns true,
     * so all items are consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_others_apps:
                try {
                    // If no app can open the store page, the exception is caught and a connection
                    // error toast is shown.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.error_connexion_check_and_try), Toast.LENGTH_SHORT).show();
                }
                return true;


            case R.id.action_share_app:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.extra_subject));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.send_msg_text) + "\n" + "https://play.google.com/store/apps/details?id=com.example.engine.sounds.supercar");
                sendIntent.setType("text/plain");
                try {
                    this.startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_favorite_app)));  //share app link
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.noEmailClientInstalled), Toast.LENGTH_SHORT).show();
                }
                return true;

            default:

                return true;
        }
    }


    /**
     * On every resume once the launch count reaches 3, asks AppUtils to show the rate dialog;
     * AppUtils decides whether it actually appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.getLaunchCount() >= 3) {
            AppUtils.showRateDialogIfNeeded(HomePageActivity.this, false);
        }
    }
}
