/*
 * Binds the v2 product row by reusing the parent's constructor, variable handling and
 * executeBindings unchanged, so the v2 layout must also contain the tvName id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout product_item_new_v2, whose bound views are those of product_item_new.
 */
public class ProductItemNewV2BindingImpl extends ProductItemNewBindingImpl {
    public ProductItemNewV2BindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
