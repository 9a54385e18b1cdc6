/*
 * Maps data-binding layout ids to their binding classes. A static table turns a layout resource id
 * into a small local key, and getDataBinder checks the inflated view's tag before it builds the
 * matching binding. Unknown layouts yield null, so the caller can try other mappers, such as the
 * library mapper returned by collectDependencies.
 */
package com.calrelia.engine.sounds.supercar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ProductItemNewBindingImpl;
import app.databinding.ProductItemNewV2BindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.product_item_new, 1);
    layoutIds.put(R.layout.product_item_new_v2, 2);
  }

  /** 
   * <p>Returns the mappers of the library components.</p>
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout not in the table falls through
    // to the null return.
    int localizedLayoutId = layoutIds.get(internalId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/product_item_new_0".equals(tag)) {
            return new ProductItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item_new is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/product_item_new_v2_0".equals(tag)) {
            return new ProductItemNewV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item_new_v2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int internalId) {
    // Multi-root views get no binding here. Empty input, an unknown layout or a tagged first view
    // returns null, and only an untagged first view of a known layout throws.
    if(view == null || view.length == 0 || layoutIds.get(internalId) <= 0 || view[0].getTag() != null) return null;
    throw new RuntimeException("view must have a tag");
  }
}
