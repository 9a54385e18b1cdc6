/*
 * Holds the product row's one bound view and the product set through setVariable. executeBindings
 * then copies that product's name into the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calrelia.engine.sounds.supercar.R;

import app.model.Product;

/**
 * Binding of layout product_item_new, as data binding generates it: variable 1 is the product,
 * whose name goes into tvName.
 */
public class ProductItemNewBindingImpl extends ViewDataBinding {
    private final TextView tvName;
    private Product product;

    public ProductItemNewBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        this.tvName = root.findViewById(R.id.tvName);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the data binding caller that this layout has no
        // such variable.
        if (variableId != 1) {
            return false;
        }
        this.product = (Product) variable;
        return true;
    }

    @Override
    protected void executeBindings() {
        // With a null product, whether never set or set to null, the name text is cleared.
        tvName.setText(product != null ? product.getName() : null);
    }
}
