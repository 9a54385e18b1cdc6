/*
 * Binds a DisplayOffer screen's text, toolbar and engine and race icons to its fields. It wires
 * the start, stop, race, favorite and share controls to the methods of the same names. Clickable
 * views are kept in private fields so that unbind can strip their listeners. unbind nulls the
 * target first and throws if it is called again.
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

public class DisplayOffer_ViewBinding implements Unbinder {
  private DisplayOffer target;

  private View viewStartEngine;

  private View viewStopEngine;

  private View viewRace;

  private View viewFavorite;

  private View viewShare;

  /**
   * Searches the window's decor view, so every bound id must exist in the activity's current
   * layout.
   */
  public DisplayOffer_ViewBinding(DisplayOffer target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisplayOffer_ViewBinding(final DisplayOffer target, View source) {
    this.target = target;

    View view;
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ic_start_engine, "field 'startEngine' and method 'startEngine'");
    target.startEngine = Utils.castView(view, R.id.ic_start_engine, "field 'startEngine'", ImageView.class);
    viewStartEngine = view;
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
    // Here the race icon is both cast into the race field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ic_race, "field 'race' and method 'race'");
    target.race = Utils.castView(view, R.id.ic_race, "field 'race'", ImageView.class);
    viewRace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.race();
      }
    });
    // favorite and share are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.favorite, "method 'favorite'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before the cleanup makes a second unbind fail the check below instead of
    // touching views that were already released.
    DisplayOffer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProduct = null;
    target.toolbar = null;
    target.startEngine = null;
    target.stopEngine = null;
    target.race = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewStartEngine.setOnClickListener(null);
    viewStartEngine = null;
    viewStopEngine.setOnClickListener(null);
    viewStopEngine = null;
    viewRace.setOnClickListener(null);
    viewRace = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
