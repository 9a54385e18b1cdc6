/*
 * Binds the home page's flipper, drawer, navigation view, toolbar, product list, shimmer and ad
 * container to HomePageActivity fields, and sends taps on the retry button to retry(). unbind
 * clears those fields and the retry listener, and it throws if the binding was already cleared.
 */
package com.calrelia.engine.sounds.supercar.ui.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelia.engine.sounds.supercar.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  private View viewRetry;

  /**
   * Uses the decor view as the search root, so all ids must be in the layout already set on the
   * activity.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has a different type.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRelatedProduct = Utils.findRequiredViewAsType(source, R.id.rv_related_product, "field 'rvRelatedProduct'", RecyclerView.class);
    target.bannerShimmer = Utils.findRequiredViewAsType(source, R.id.banner_shimmer, "field 'bannerShimmer'", ShimmerFrameLayout.class);
    target.adBannerContainerTop = Utils.findRequiredViewAsType(source, R.id.ad_banner_container_top, "field 'adBannerContainerTop'", LinearLayout.class);
    // The retry button is only a click target, so just its View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // This check is reached on a second unbind, because the target field is nulled right after the
    // first check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.drawer = null;
    target.navigationView = null;
    target.toolbar = null;
    target.rvRelatedProduct = null;
    target.bannerShimmer = null;
    target.adBannerContainerTop = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
