/*
 * Shows one car from the product list with its name and photo, plays its sounds from the app's
 * assets, and fills a top banner container with a native ad from AdMob, Facebook Audience Network
 * or Yandex. onCreate binds the views and injected objects, picks which ad network to try first,
 * and shows the car passed in the intent. The next and previous buttons walk the car list in a
 * loop and stop any playing sound first. All ad callbacks share per-network requested, loaded and
 * failed flags. A failed or rejected ad tries another network that has neither loaded nor failed,
 * and once none is left the shimmer placeholder is hidden. A single MediaPlayer field is replaced
 * by each new sound and released by stopEngine and onDestroy.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.calrelia.engine.sounds.supercar.R;
import com.bumptech.glide.Glide;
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

import app.util.AdsInitializer;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.ConsentManager;

import app.model.Product;

import consent.AdErrorInfo;

import image.ImageOptions;

import api.ConfigApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The ad flags are set once and never reset, so each network is asked for an ad at most once per
 * activity instance. The car fields change with every next or previous click.
 */
public class DisplayOfferV3 extends AppCompatActivity {

    @BindView(R.id.tv_product)
    TextView tvProduct;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ic_race)
    ImageView race;

    /**
     * The start and stop icons come in pairs. After startEngine only the stop pair is visible, and
     * after stopEngine only the start pair is.
     */
    @BindView(R.id.ic_start_engine)
    ImageView startEngine;
    @BindView(R.id.ic_start_wives)
    ImageView startWives;

    @BindView(R.id.ic_stop_engine)
    ImageView stopEngine;
    @BindView(R.id.ic_stop_wives)
    ImageView stopWives;
    /**
     * Receives whichever ad view arrives first. Each render clears it first, so it holds at most
     * one ad view.
     */
    @BindView(R.id.ad_banner_container_top)
    LinearLayout adBannerContainerTop;

    /**
     * Set from the "product" intent extra in onCreate, then from the list by next and previous.
     * While it is null the name and photo are left untouched and the sound buttons do nothing.
     */
    private Product currentCar;
    /**
     * Position of currentCar in AppConfig.loadProducts. It starts as indexOf, which is -1 when
     * Product's equals finds no match. In that case the first next gives (-1 + 1) % n = 0, the
     * first car.
     */
    private int carIndex = 0;
    /**
     * Holds at most one player. playSound releases the old one before making a new one, and
     * stopEngine releases it and sets the field to null.
     */
    private MediaPlayer mediaPlayer;

    private ConsentManager consentManager;
    /**
     * Kept so that a newer AdMob ad, or onDestroy, can destroy it.
     */
    private NativeAd admobNativeAd;
    // Native Ad pour Facebook
    private NativeBannerAd facebookBannerAd;

    /**
     * Set to true in the load callbacks. Together with the failed flags they decide fallbacks: a
     * network is tried again only if it has neither loaded nor failed.
     */
    private boolean admobLoaded = false;
    private boolean facebookLoaded = false;
    private boolean yandexLoaded = false;

    /**
     * Set in the failure callbacks. For Yandex it is also set when handleAdDisplay rejects a
     * loaded ad.
     */
    private boolean admobFailed = false;
    private boolean facebookFailed = false;
    private boolean yandexFailed = false;

    // Native Ad pour Yandex (Pas de Facebook)
    private NativeBannerView yandexBannerView;

    /**
     * Guards each network's request. A fallback to a network that is still loading therefore sends
     * no second request.
     */
    private boolean adMobRequested = false;
    private boolean facebookRequested = false;
    private boolean yandexRequested = false;

    /**
     * Written by renderNativeBannerAd and read by the Facebook click callback. It stays null until
     * a Facebook ad has been shown.
     */
    private Button facebookCallToActionButton;

    /**
     * The application component's inject call in onCreate fills these four fields. The preferences
     * go to the AppUtils click-today checks, and the editor stores click days.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferences.Editor preferencesEditor;
    @Inject
    Resources resources;
    @Inject
    ConfigApi configApi;

    /**
     * Hidden when an ad is shown or when no network is left to try. Every hide checks it for null
     * first.
     */
    @BindView(R.id.banner_shimmer)
    ShimmerFrameLayout bannerShimmer;

    /**
     * This method loads a native Facebook ad and displays it.
     */
    private void loadNativeFacebookAd(int reason) {
        // Only the first call creates and loads an ad. Later calls, including fallbacks from the
        // other networks, only log.
        if (!facebookRequested) {
            facebookRequested = true;
            Log.i("myDebug", "loadFacebookNativeAd Called");
            // Start Ad
            // Create a native ad request with a unique placement ID.
            facebookBannerAd = new NativeBannerAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

            // The listener captures reason and passes it on to whichever network or renderer runs
            // next.
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.i("myDebug", "Error Load nativeFacebook: " + adError.getErrorMessage());
                    // Fallback order from here is AdMob, then Yandex, then hiding the shimmer. For
                    // example, if AdMob has already failed and Yandex was never asked, Yandex is
                    // requested next.
                    facebookFailed = true;
                    if (!admobLoaded && !admobFailed) {
                        loadAdMobNativeAd(reason);
                    } else if (!yandexLoaded && !yandexFailed) {
                        loadNativeYandexAd(reason);
                    } else if (bannerShimmer != null) {
                        bannerShimmer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    facebookLoaded = true;
                    // Race condition, load() called again before last ad was displayed
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }
                    // Reached only when the loaded ad is the same object this activity still holds
                    // in facebookBannerAd.
                    renderNativeBannerAd(facebookBannerAd, reason);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Saves today's day under "facebook_click_day". apply writes it in the
                    // background, with no result to check.
                    preferencesEditor.putInt("facebook_click_day", AppUtils.getCurrentDay());
                    preferencesEditor.apply();
                    // The button comes from the last render. When it is present it is passed to
                    // AppUtils.disableClickTemporarily with 60000 ms, one minute.
                    if (facebookCallToActionButton != null)
                        AppUtils.disableClickTemporarily(facebookCallToActionButton, 60000L);
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            // Request an ad
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else {
            Log.i("myDebug", "loadFacebookNativeAd call is in progress");
        }

    }

    /**
     * Builds the Facebook view inside a new NativeAdLayout and swaps it into the top container.
     * unregisterView clears any earlier registration before the views are registered again below.
     */
    private void renderNativeBannerAd(NativeBannerAd nativeBannerAd, int reason) {
        nativeBannerAd.unregisterView();
        NativeAdLayout adView = new NativeAdLayout(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        View adLayout = inflater.inflate(R.layout.native_small_banner_facebook_ad_layout,
                adView, false);
        adView.addView(adLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and its NativeAdLayout. The holder is cleared first,
        // so only one options view sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
        facebookCallToActionButton = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        facebookCallToActionButton.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the row, so the layout does not shift.
        facebookCallToActionButton.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button (and the title when the CTA is hidden) to listen for clicks.
        List<View> clickableViews = new ArrayList<>();

        // When the button is hidden, the title is made clickable as well so the ad can still be
        // clicked. The button stays in the list either way.
        if (facebookCallToActionButton.getVisibility() != View.VISIBLE) {
            clickableViews.add(nativeAdTitle);
        }
        clickableViews.add(facebookCallToActionButton);

        // Registered after the texts are set, with the MediaView as the icon view and only the
        // listed views as click targets.
        nativeBannerAd.registerViewForInteraction(adLayout,
                nativeAdIconView, clickableViews);

        // The shimmer is hidden and the container is emptied before the new ad view goes in.
        if (bannerShimmer != null) bannerShimmer.setVisibility(View.GONE);
        adBannerContainerTop.removeAllViews();
        adBannerContainerTop.addView(adView);
        adBannerContainerTop.setVisibility(View.VISIBLE);
    }


    /**
     * Styles the Yandex template banner: a yellow border, a call-to-action with white size-14 text
     * on colorPrimary that turns gray when pressed, a fixed image width of 60, colorPrimary stars,
     * gray size-12 age and body text, and a black size-14 title. It is rebuilt for each Yandex
     * banner.
     */
    private NativeTemplateAppearance createAdAppearance() {
        // Creating BannerAppearance
        BannerAppearance bannerAppearance = new BannerAppearance.Builder()
                .setBorderColor(Color.YELLOW)
                .build();

        // Creating ButtonAppearance for call to action
        ButtonAppearance ctaAppearance = new ButtonAppearance.Builder()
                .setTextAppearance(new TextAppearance.Builder()
                        .setTextColor(Color.WHITE)
                        .setTextSize(14)
                        .build())
                .setNormalColor(getResources().getColor(R.color.colorPrimary))
                .setPressedColor(Color.GRAY)
                .setBorderColor(getResources().getColor(R.color.colorPrimary))
                .setBorderWidth(1)
                .build();

        // Creating ImageAppearance
        ImageAppearance imageAppearance = new ImageAppearance.Builder()
                .setWidthConstraint(
                        new SizeConstraint(SizeConstraint.SizeConstraintType.FIXED, 60))
                .build();

        // Creating RatingAppearance
        RatingAppearance ratingAppearance = new RatingAppearance.Builder()
                .setProgressStarColor(getResources().getColor(R.color.colorPrimary))
                .build();

        // Creating TextAppearance for age
        TextAppearance ageAppearance = new TextAppearance.Builder()
                .setTextColor(Color.GRAY)
                .setTextSize(12)
                .build();

        // Creating TextAppearance for body
        TextAppearance bodyAppearance = new TextAppearance.Builder()
                .setTextColor(Color.GRAY)
                .setTextSize(12)
                .build();

        // Creating TextAppearance for title
        TextAppearance titleAppearance = new TextAppearance.Builder()
                .setTextColor(Color.BLACK)
                .setTextSize(14)
                .build();

        return new NativeTemplateAppearance.Builder()
                .withBannerAppearance(bannerAppearance)
                .withCallToActionAppearance(ctaAppearance)
                .withImageAppearance(imageAppearance)
                .withAgeAppearance(ageAppearance)
                .withBodyAppearance(bodyAppearance)
                .withRatingAppearance(ratingAppearance)
                .withTitleAppearance(titleAppearance)
                .build();
    }

    /**
     * Callback of requestConsent. A consent error is only logged and does not block the request
     * when canRequestAds is true.
     */
    private void onConsentUpdated(int reason,
                                  @Nullable AdErrorInfo consentError) {
        if (consentError != null) {
            // Consent gathering returned an error.
            Log.w("myDebug", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
        }

        // If the direct call in loadAdMobNativeAd has already sent the request, the adMobRequested
        // guard makes this call do nothing.
        if (consentManager.canRequestAds()) {
            requestAdMobAd(reason);
        }

        if (consentManager.isPrivacyOptionsRequired()) {
            // A privacy options entry point is required: refresh the options menu.
            invalidateOptionsMenu();
        }
    }

    /**
     * Builds an AdLoader with a load listener, native options and a failure listener, then sends a
     * single request. The adMobRequested guard means later calls do nothing.
     */
    private void requestAdMobAd(int reason) {
        if (!adMobRequested) {
            adMobRequested = true;
            AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The flag is set before the lifecycle check. An ad that is destroyed below
                    // still counts as loaded, so no fallback is triggered for AdMob.
                    admobLoaded = true;
                    // Show the ad.
                    if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                        // An ad that arrives while the screen is finishing, destroyed or being
                        // recreated is destroyed at once and never shown.
                        nativeAd.destroy();
                        return;
                    }

                    // Any earlier AdMob ad is destroyed before the field takes the new one, so
                    // only one is held.
                    if (admobNativeAd != null) {
                        admobNativeAd.destroy();
                    }
                    admobNativeAd = nativeAd;
                    // Inflated with the container as parent only to get layout params, and not
                    // attached. It is added below after removeAllViews.
                    NativeAdView adView =
                            (NativeAdView) getLayoutInflater().inflate(R.layout.admob_ad_unified, adBannerContainerTop,
                                    false);
                    // The asset views must be filled before the view goes into the container.
                    populateAdMobView(nativeAd, adView, reason);

                    if (bannerShimmer != null) bannerShimmer.setVisibility(View.GONE);
                    if (adBannerContainerTop != null) {
                        adBannerContainerTop.removeAllViews();
                        adBannerContainerTop.addView(adView);
                        adBannerContainerTop.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Asks for custom mute-this-ad support and places the AdChoices icon in the top right
            // corner.
            NativeAdOptions adOptions =
                    new NativeAdOptions.Builder()
                            .setRequestCustomMuteThisAd(true)
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader =
                    builder
                            .withAdListener(
                                    new AdListener() {

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError adError) {
                                            // Handle AdFailedToLoad event
                                            Log.i("myDebug", "Error Load nativeAdMob: " + adError.getMessage());
                                            // Fallback order after an AdMob failure is Facebook,
                                            // then Yandex, then hiding the shimmer.
                                            admobFailed = true;
                                            if (!facebookLoaded && !facebookFailed) {
                                                loadNativeFacebookAd(reason);
                                            } else if (!yandexLoaded && !yandexFailed) {
                                                loadNativeYandexAd(reason);
                                            } else if (bannerShimmer != null) {
                                                bannerShimmer.setVisibility(View.GONE);
                                            }
                                        }

                                    })
                            .build();

            // A default AdRequest with no extra targeting or extras.
            adLoader.loadAd(new AdRequest.Builder().build());

        }


    }

    /**
     * Asks ConsentManager for consent on every call and also checks canRequestAds straight away.
     * If ads may already be requested, the load starts now; otherwise it waits for
     * onConsentUpdated. Either way requestAdMobAd sends at most one request.
     */
    private void loadAdMobNativeAd(int reason) {

        Log.i("myDebug", "loadAdMobNativeAd Called");

        // Load ads once the consent result is known.
        consentManager = ConsentManager.getInstance(getApplicationContext());
        consentManager.requestConsent(
                this,
                consentError -> onConsentUpdated(reason, consentError));

        if (consentManager.canRequestAds()) {
            requestAdMobAd(reason);
        }

    }

    /**
     * Returns the new loader on the first call and null on any later call, which only logs.
     */
    private NativeAdLoader loadNativeYandexAd(int reason) {
        if (!yandexRequested) {
            yandexRequested = true;
            Log.i("myDebug", "loadYandexNativeAd Called");

            final NativeAdLoader nativeAdLoader = new NativeAdLoader(this);


            // Создаем запрос с уникальным рекламным идентификатором
            final NativeAdRequestConfiguration adRequestConfiguration = new NativeAdRequestConfiguration.Builder(
                    "R-M-XXXXXXXX-X") // /[ID рекламного блока]
                    .build();

            // Загружаем рекламный запрос
            nativeAdLoader.loadAd(adRequestConfiguration);
            // Fallback order after a Yandex failure is AdMob, then Facebook, then hiding the
            // shimmer.
            nativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    Log.i("myDebug", "Error Load nativeYandex: " + adRequestError.getDescription());
                    yandexFailed = true;
                    if (!admobLoaded && !admobFailed) {
                        loadAdMobNativeAd(reason);
                    } else if (!facebookLoaded && !facebookFailed) {
                        loadNativeFacebookAd(reason);
                    } else if (bannerShimmer != null) {
                        bannerShimmer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull com.yandex.mobile.ads.nativeads.NativeAd nativeAd) {
                    // Action after loading the ad
                    yandexLoaded = true;
                    // A loaded ad can still be rejected by handleAdDisplay, which then falls back
                    // like a failure does.
                    handleAdDisplay(nativeAd, reason);
                }
            });
            return nativeAdLoader;
        } else {
            Log.i("myDebug", "loadYandexNativeAd call is in progress");
            return null;
        }

    }

    /**
     * Writes the car name and, when the picture list is not null, loads its first picture with
     * Glide. The image is center-cropped, skips the memory cache and uses
     * ImageOptions.PHOTO_OPTION for the disk cache. When the list is null, the photo view keeps
     * whatever it showed before.
     */
    private void showCurrentCar() {

        if (currentCar != null) {
            tvProduct.setText(currentCar.getName());

            if (currentCar.getPictureListUrl() != null) {
                // Stays null if the split throws, and the load below then shows
                // R.drawable.ic_loading instead.
                String pictureUrl = null;
                try {
                    // The picture list holds entries joined by ";;" and only the first is shown.
                    // For example, "a.jpg;;b.jpg" gives "a.jpg", and a single "a.jpg" is itself.
                    pictureUrl = currentCar.getPictureListUrl().split(";;")[0];
                } catch (Exception e) {
                }
                // Load image using Glide
                Glide.with(this)
                        .load(pictureUrl == null ? R.drawable.ic_loading : pictureUrl)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(ImageOptions.PHOTO_OPTION)
                        .into(ivPhoto);
            }

        }

    }

    /**
     * Assigns each asset view, fills the assets that are present, and hands the ad to the view
     * last. A missing body, call-to-action or rating becomes INVISIBLE and keeps its space, while
     * a missing icon becomes GONE and frees it. A null headline leaves the layout's own text in
     * place.
     */
    private void populateAdMobView(NativeAd nativeAd, NativeAdView adView, int reason) {
        // Set the views that compose the native ad.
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
            // A click saves today's day under "ad_mob_click_day" and hides the whole container 100
            // ms later through postDelayed on the UI thread.
            adView.getCallToActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preferencesEditor.putInt("ad_mob_click_day", AppUtils.getCurrentDay());
                    preferencesEditor.apply();
                    // Hide the banner shortly after the click
                    if (adBannerContainerTop != null) {
                        adBannerContainerTop.postDelayed(() -> adBannerContainerTop.setVisibility(View.GONE), 100L);
                    }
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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view has been assigned and filled above.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows a loaded Yandex ad only when it has no media and no image whose string form contains
     * "large". Either rejection sets yandexFailed and falls back to AdMob, then Facebook, then
     * hides the shimmer. When getAdAssets is null, nothing is shown and no fallback starts.
     */
    private void handleAdDisplay(com.yandex.mobile.ads.nativeads.NativeAd nativeAd, int reason) {
        if (nativeAd.getAdAssets() != null) {
            if (nativeAd.getAdAssets().getMedia() != null) {
                // Ads with media content are not shown here: try another ad network
                Log.i("myDebug", "MediaView exist --> Load another adNetwork");
                yandexFailed = true;
                if (!admobLoaded && !admobFailed) {
                    loadAdMobNativeAd(reason);
                } else if (!facebookLoaded && !facebookFailed) {
                    loadNativeFacebookAd(reason);
                } else if (bannerShimmer != null) {
                    bannerShimmer.setVisibility(View.GONE);
                }
            } else if (nativeAd.getAdAssets().getImage() != null
                    && nativeAd.getAdAssets().getImage().toString().contains("large")) {
                // Ads with a large image are not shown here: try another ad network
                Log.i("myDebug", "large image exist --> Load another adNetwork");
                yandexFailed = true;
                if (!admobLoaded && !admobFailed) {
                    loadAdMobNativeAd(reason);
                } else if (!facebookLoaded && !facebookFailed) {
                    loadNativeFacebookAd(reason);
                } else if (bannerShimmer != null) {
                    bannerShimmer.setVisibility(View.GONE);
                }
            } else {
                showYandexBanner(nativeAd, reason);
            }
        }
    }

    /**
     * Creates a new NativeBannerView for each ad, styles it, binds the ad, and swaps it into the
     * container. The field keeps only the latest view.
     */
    private void showYandexBanner(com.yandex.mobile.ads.nativeads.NativeAd nativeAd, int reason) {
        yandexBannerView = new NativeBannerView(this);
        yandexBannerView.applyAppearance(createAdAppearance());
        yandexBannerView.setAd(nativeAd);

        if (bannerShimmer != null) bannerShimmer.setVisibility(View.GONE);
        adBannerContainerTop.removeAllViews();
        adBannerContainerTop.addView(yandexBannerView);
        adBannerContainerTop.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ic_next)
    public void nextCar() {
        // Counts each next click through AppConfig's launch count, which onCreate sets to 0.
        AppConfig.setLaunchCount(AppConfig.getLaunchCount() + 1);
        // Stops and releases any sound and resets the start and stop icons before the car changes.
        stopEngine();
        // Get the list of cars
        List<Product> products = AppConfig.loadProducts(this);
        // A null list shows a toast and leaves the current car and index unchanged.
        if (products != null) {
            // Increment the index to get the next car
            carIndex = (carIndex + 1) % products.size();  // Loop back to the first car if at the end of the list
            currentCar = products.get(carIndex);  // Update the current car

            // Update the UI with the new car details
            showCurrentCar();
        } else {
            Toast.makeText(this, "Error to load next car", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and the injection must come before any
        // ad load, because click handlers and the click-today checks use the injected preferences.
        setContentView(R.layout.display_offer_v3);
        ((ConApplication) getApplication()).getAppComponent().inject(this);

        // Bind the views
        ButterKnife.bind(this);

        // init sdk ads
        AdsInitializer.getInstance(this);

        // Toolbar
        setSupportActionBar(toolbar);
        setTitle(R.string.title_display_offer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Offer mode
        AppConfig.setLaunchCount(0);

        // Get the Intent that started this activity and extract all its fields
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, currentCar stays null, so no name or photo is shown and the sound
            // buttons do nothing.
            currentCar = (Product) intent.getSerializableExtra("product");  // Get the car object passed from the previous activity
        }

        // Calculate the initial index of the current car in the list of cars
        List<Product> products = AppConfig.loadProducts(this);
        // A null list leaves carIndex at 0.
        if (products != null)
            carIndex = products.indexOf(currentCar);

        // This parameter will reduce the loading of banners
        String adNetworkToLoadWithPriority = AppUtils.pickRandom("noun");
        // A pick equal to "noun" (ignoring case) or an install not from Play requests no ad at
        // all, and only the shimmer is hidden.
        if (!adNetworkToLoadWithPriority.equalsIgnoreCase("noun") && AppUtils.isInstalledFromPlay(this)) {

            String country = AppUtils.getCurrentCountry(this);
            if (!country.equals("RU")) {

                // The picked network sets the order in which the click-today checks are tried. A
                // network is requested only when it was not clicked today. If every network was
                // clicked today, or the pick is unknown, the shimmer is hidden.
                switch (adNetworkToLoadWithPriority.toUpperCase()) {
                    case "ADMOB":
                        if (!AppUtils.isAdMobClickedToday(sharedPreferences)) {
                            // **AdMob native banner**
                            loadAdMobNativeAd(0);
                        } else if (!AppUtils.isFacebookClickedToday(sharedPreferences)) {
                            // **Facebook native banner**
                            loadNativeFacebookAd(0);
                        } else if (!AppUtils.isYandexClickedToday(sharedPreferences)) {
                            // **Yandex native banner**
                            loadNativeYandexAd(0);
                        } else if (bannerShimmer != null) {
                            bannerShimmer.setVisibility(View.GONE);
                        }
                        break;
                    case "FACEBOOK":
                        if (!AppUtils.isFacebookClickedToday(sharedPreferences)) {
                            // **Facebook native banner**
                            loadNativeFacebookAd(0);
                        } else if (!AppUtils.isAdMobClickedToday(sharedPreferences)) {
                            // **AdMob native banner**
                            loadAdMobNativeAd(0);
                        } else if (!AppUtils.isYandexClickedToday(sharedPreferences)) {
                            // **Yandex native banner**
                            loadNativeYandexAd(0);
                        } else if (bannerShimmer != null) {
                            bannerShimmer.setVisibility(View.GONE);
                        }
                        break;
                    case "YANDEX":
                        if (!AppUtils.isYandexClickedToday(sharedPreferences)) {
                            // **Yandex native banner**
                            loadNativeYandexAd(0);
                        } else if (!AppUtils.isAdMobClickedToday(sharedPreferences)) {
                            // **AdMob native banner**
                            loadAdMobNativeAd(0);
                        } else if (!AppUtils.isFacebookClickedToday(sharedPreferences)) {
                            // **Facebook native banner**
                            loadNativeFacebookAd(0);
                        } else if (bannerShimmer != null) {
                            bannerShimmer.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        if (bannerShimmer != null) {
                            bannerShimmer.setVisibility(View.GONE);
                        }
                }
            } else {
                // For country code RU only Yandex is requested, with no click-today check. A
                // Yandex failure can still fall back to the other two networks.
                loadNativeYandexAd(0);
            }
        } else {
            // Hide shimmer progress when banner don't load
            if (bannerShimmer != null) bannerShimmer.setVisibility(View.GONE);
        }

        // Display the details of the current car
        showCurrentCar();

    }

    @Override
    protected void onDestroy() {

        // Release errors are ignored so that the ad cleanup and super.onDestroy below still run.
        try {
            // A playing player is stopped, and the player is released in any state, as stopEngine
            // does.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }

        // Loaded native ads are destroyed with the screen.
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }
        // The Facebook ad is destroyed whether or not it ever loaded.
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }

        // Called after the player and ads are released.
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // Returns true for every item, so no item falls through to the superclass handling.
        return true;
    }

    @OnClick(R.id.ic_prv)
    public void previousCar() {
        // Unlike nextCar, this leaves the launch count unchanged.
        stopEngine();
        // Retrieve the list of cars
        List<Product> products = AppConfig.loadProducts(this);
        if (products != null) {
            // Decrement the index to get the previous car
            carIndex = (carIndex - 1 + products.size()) % products.size();  // Loop back to the last car if at the beginning of the list
            currentCar = products.get(carIndex);    // Update the current car

            // Update the UI with the new car details
            showCurrentCar();
        } else {
            // If the product list is null, show an error message
            Toast.makeText(this, "Error to load previous car", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * pathOfSound is relative to the app's assets folder. loop decides whether the sound repeats
     * until it is stopped.
     */
    public void playSound(String pathOfSound, boolean loop) {
        try {
            // A running player is stopped, and the old player released in any state, before the
            // field gets a new instance.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception ignored) {

        }

        try {
            // A new player is made on every call, even for the same file.
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor descriptor = getAssets().openFd(pathOfSound);
            // The player holds its own reference once setDataSource returns, so the descriptor is
            // closed here, and also when setDataSource throws.
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(),
                        descriptor.getLength());
            } finally {
                descriptor.close();
            }
            // prepare blocks until the player is ready, and start follows it. Volume 1 on both
            // channels is full volume.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(loop);
            mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A player that could not start is released, and the field cleared.
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @OnClick(R.id.ic_race)
    public void race() {

        if (currentCar != null) {
            // Plays the race sound once without looping and leaves the start and stop icons as
            // they are.
            playSound("sounds/race/" + currentCar.getRace(), false);
        }

    }

    @OnClick({R.id.ic_start_engine, R.id.ic_start_wives})
    public void startEngine() {
        // Loops the start sound until stopEngine or another sound replaces it, then shows the stop
        // icons in place of the start icons.
        if (currentCar != null) {
            playSound("sounds/start/" + currentCar.getStart(), true);
            startEngine.setVisibility(View.INVISIBLE);
            startWives.setVisibility(View.INVISIBLE);
            stopEngine.setVisibility(View.VISIBLE);
            stopWives.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ic_stop_engine, R.id.ic_stop_wives})
    public void stopEngine() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Cleared so that later calls and playSound skip the released player.
                mediaPlayer = null;
            }

            startEngine.setVisibility(View.VISIBLE);
            startWives.setVisibility(View.VISIBLE);
            stopEngine.setVisibility(View.INVISIBLE);
            stopWives.setVisibility(View.INVISIBLE);

        } catch (Exception ex) {
            Log.e("myDebug", "Error:" + ex.getMessage());
        }
    }

}
