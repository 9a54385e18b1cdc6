/*
 * Fills a ProductViewHolder's four view fields from its root view and clears them again on unbind.
 * findRequiredViewAsType looks up each id and casts the view, and it uses the quoted field name in
 * its failure message.
 */
package com.calrelia.engine.sounds.supercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelia.engine.sounds.supercar.R;

public class ProductListAdapterNew$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapterNew.ProductViewHolder target;

  public ProductListAdapterNew$ProductViewHolder_ViewBinding(ProductListAdapterNew.ProductViewHolder target,
      View source) {
    this.target = target;

    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapterNew.ProductViewHolder target = this.target;
    // unbind works once per binding. A second call finds target null and throws instead of
    // clearing the fields again.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.favorite = null;
  }
}
