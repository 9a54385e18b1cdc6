/*
 * Connects DisplayOfferV2's annotated view fields and click methods to its layout. The constructor
 * finds each view by id, casts it into the matching target field where one exists, and sets a
 * debouncing listener that calls the matching target method. The clicked views are kept in fields
 * so that unbind can remove their listeners and clear the target's view fields. unbind may run
 * only once.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelia.engine.sounds.supercar.R;

public class DisplayOfferV2_ViewBinding implements Unbinder {
  private DisplayOfferV2 target;

  private View startEngineView;
  private View stopEngineView;
  private View raceView;
  private View favoriteView;
  private View shareView;

  public DisplayOfferV2_ViewBinding(DisplayOfferV2 activity) {
    // With only an activity, lookups start from the window's decor view, which contains the whole
    // content layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public DisplayOfferV2_ViewBinding(final DisplayOfferV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so a layout mismatch fails at bind time rather than on a later click.
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ic_start_engine, "field 'startEngine' and method 'startEngine'");
    target.startEngine = Utils.castView(view, R.id.ic_start_engine, "field 'startEngine'", ImageView.class);
    startEngineView = view;
    // DebouncingOnClickListener ignores clicks posted in the same frame as one already being
    // handled, so one burst of taps triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEngine();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_stop_engine, "field 'stopEngine' and method 'stopEngine'");
    target.stopEngine = Utils.castView(view, R.id.ic_stop_engine, "field 'stopEngine'", ImageView.class);
    stopEngineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopEngine();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_race, "field 'race' and method 'race'");
    target.race = Utils.castView(view, R.id.ic_race, "field 'race'", ImageView.class);
    raceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.race();
      }
    });
    // favorite and share are bound only as methods, so no target field is set for them and unbind
    // has no field to clear.
    view = Utils.findRequiredView(source, R.id.favorite, "method 'favorite'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    DisplayOfferV2 target = this.target;
    // Because target is cleared right below, a second unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProduct = null;
    target.toolbar = null;
    target.startEngine = null;
    target.stopEngine = null;
    target.race = null;

    // The listeners are removed so these views no longer call back into the activity once it is
    // unbound.
    startEngineView.setOnClickListener(null);
    startEngineView = null;
    stopEngineView.setOnClickListener(null);
    stopEngineView = null;
    raceView.setOnClickListener(null);
    raceView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
