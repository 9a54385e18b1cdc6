/*
 * Binds the views of a DisplayOfferV3 screen to its fields and routes their clicks to its methods,
 * then undoes both in unbind. The constructor looks up each id under a root view and fails at once
 * when a required view is missing or has the wrong type. It keeps the clickable views in private
 * fields so that unbind can detach their listeners. Binding happens once per instance, and unbind
 * may run only once. After unbind the target's view fields are null and must not be used.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelia.engine.sounds.supercar.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class DisplayOfferV3_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private DisplayOfferV3 target;

  /**
   * This field and the other View fields below hold the clickable views only so that unbind can
   * remove the listeners set in the constructor.
   */
  private View viewStartEngine;

  private View viewStartWives;

  private View viewStopEngine;

  private View viewStopWives;

  private View viewRaceLayout;

  private View viewNextCar;

  private View viewPreviousCar;

  /**
   * Uses the window's decor view as the search root, so every bound id must be present in the
   * layout already set on the activity.
   */
  public DisplayOfferV3_ViewBinding(DisplayOfferV3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisplayOfferV3_ViewBinding(final DisplayOfferV3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent, and also fails if the view is not of the given class.
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is looked up untyped first, so the same view can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.ic_start_engine, "field 'startEngine' and method 'startEngine'");
    target.startEngine = Utils.castView(view, R.id.ic_start_engine, "field 'startEngine'", ImageView.class);
    viewStartEngine = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // processed, so a rapid double tap runs startEngine once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEngine();
      }
    });
    // The start_wives icon is also wired to startEngine, so both start icons trigger the same
    // method.
    view = Utils.findRequiredView(source, R.id.ic_start_wives, "field 'startWives' and method 'startEngine'");
    target.startWives = Utils.castView(view, R.id.ic_start_wives, "field 'startWives'", ImageView.class);
    viewStartWives = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEngine();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_stop_engine, "field 'stopEngine' and method 'stopEngine'");
    target.stopEngine = Utils.castView(view, R.id.ic_stop_engine, "field 'stopEngine'", ImageView.class);
    viewStopEngine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopEngine();
      }
    });
    // Likewise, both stop icons call stopEngine.
    view = Utils.findRequiredView(source, R.id.ic_stop_wives, "field 'stopWives' and method 'stopEngine'");
    target.stopWives = Utils.castView(view, R.id.ic_stop_wives, "field 'stopWives'", ImageView.class);
    viewStopWives = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopEngine();
      }
    });
    // The race icon is bound only as a field and gets no listener; taps are handled through
    // raceLinearLayout below.
    target.race = Utils.findRequiredViewAsType(source, R.id.ic_race, "field 'race'", ImageView.class);
    target.bannerShimmer = Utils.findRequiredViewAsType(source, R.id.banner_shimmer, "field 'bannerShimmer'", ShimmerFrameLayout.class);
    target.adBannerContainerTop = Utils.findRequiredViewAsType(source, R.id.ad_banner_container_top, "field 'adBannerContainerTop'", LinearLayout.class);
    // No activity field is assigned for this view; it is looked up only to attach the race click
    // handler.
    view = Utils.findRequiredView(source, R.id.raceLinearLayout, "method 'race'");
    viewRaceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.race();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_car, "method 'nextCar'");
    viewNextCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_car, "method 'previousCar'");
    viewPreviousCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousCar();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other step, so a repeated unbind hits
    // the null check and throws.
    DisplayOfferV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views found by this binding.
    target.tvProduct = null;
    target.ivPhoto = null;
    target.toolbar = null;
    target.startEngine = null;
    target.startWives = null;
    target.stopEngine = null;
    target.stopWives = null;
    target.race = null;
    target.bannerShimmer = null;
    target.adBannerContainerTop = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener classes.
    viewStartEngine.setOnClickListener(null);
    viewStartEngine = null;
    viewStartWives.setOnClickListener(null);
    viewStartWives = null;
    viewStopEngine.setOnClickListener(null);
    viewStopEngine = null;
    viewStopWives.setOnClickListener(null);
    viewStopWives = null;
    viewRaceLayout.setOnClickListener(null);
    viewRaceLayout = null;
    viewNextCar.setOnClickListener(null);
    viewNextCar = null;
    viewPreviousCar.setOnClickListener(null);
    viewPreviousCar = null;
  }
}
