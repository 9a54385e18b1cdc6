/*
 * RecyclerView adapter that shows HomeListItem entries as product cards and opens a detail screen
 * when a card is tapped. Only items whose view type is HomeListItem.LayoutProduct get a real card.
 * The type flows from getItemViewType into onCreateViewHolder, which inflates product_item_new_v2
 * through data binding, and onBindViewHolder then fills that holder. The constructor casts the
 * context to an Activity to reach the application's component for injection, so the adapter must
 * be built with an Activity context.
 */
package com.calrelia.engine.sounds.supercar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.ui.displayoffer.DisplayOfferV3;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Random;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.model.HomeListItem;
import app.model.Product;

public class ProductListAdapterNew extends RecyclerView.Adapter {

    private final Context context;
    private List<HomeListItem> products;


    public ProductListAdapterNew(final Context context,
                                 List<HomeListItem> products) {
        this.context = context;
        this.products = products;

        ConApplication application = (ConApplication) ((Activity) context).getApplication();
        application.getAppComponent().inject(this);
    }

    private String randomColor() {
        // nextInt(colors.length) yields 0 to 5, one per entry. A fresh pick happens on every bind,
        // so a recycled row can change color.
        String[] colors = {"#30D471", "#F98933", "#EE1B68", "#F05DA5", "#FFCC4C", "#8C37F0"};
        return colors[new Random().nextInt(colors.length)];
    }

    private void openProductDetail(HomeListItem homeListItem, View v) {
        Product productModel = homeListItem.getProduct();
        Intent intent = new Intent(context, DisplayOfferV3.class);
        // With CLEAR_TOP, if a DisplayOfferV3 is already in the task, the activities above it are
        // closed and this intent goes to that instance instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The product travels under the extra key "product", which the detail screen has to read
        // back.
        intent.putExtra("product", productModel);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (products != null)
            return products.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure, such as a null list, an out-of-range position or a null item, yields -1.
        // onCreateViewHolder then routes -1 to its default branch.
        try {
            switch (products.get(position).getViewType()) {
                case HomeListItem.LayoutProduct:
                    return HomeListItem.LayoutProduct;
                default:
                    return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HomeListItem.LayoutProduct:
                // attachToParent is false because RecyclerView attaches the row itself.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.product_item_new_v2, parent, false);
                return new ProductViewHolder(binding);
        }
        // View types other than 0 get an empty holder, which onBindViewHolder leaves as it is.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike getItemCount, this assumes the list is non-null. A null item is skipped without
        // any binding.
        HomeListItem product = products.get(position);
        if (product == null)
            return;
        // The cast to ProductViewHolder below relies on getItemViewType having reported the same
        // type for this position.
        if (product.getViewType() == HomeListItem.LayoutProduct) {
            Product productModel = product.getProduct();
            if (productModel != null) {
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                // Variable id 1 is passed straight through. executePendingBindings applies it
                // right away, so the row is complete before it is drawn.
                productViewHolder.binding.setVariable(1, productModel);
                productViewHolder.binding.executePendingBindings();

                String thumbnail = null;
                try {
                    // The thumbnail is the text before the first ";;", e.g. "a.jpg;;b.jpg" gives
                    // "a.jpg", and a single "a.jpg" is itself. A null URL throws, so thumbnail
                    // stays null.
                    thumbnail = productModel.getPictureListUrl().split(";;")[0];
                } catch (Exception ignore) {
                }


                productViewHolder.tvName.setText(productModel.getName() != null ? productModel.getName() : "");
                String color = randomColor();
                productViewHolder.tvName.setBackgroundColor(Color.parseColor(color));
                // Stores the chosen color on the model, the same object that a tap later puts into
                // the detail intent.
                productModel.setCardColor(color);

                // No image request is made without a picture URL.
                if (productModel.getPictureListUrl() != null)
                    Glide.with(context)
                            .load(thumbnail != null ? thumbnail : R.drawable.ic_loading)
                            .centerCrop()
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(productViewHolder.ivPhoto);
            }
            ((ProductViewHolder) holder).cv.setOnClickListener(v -> openProductDetail(product, v));

        }


    }


    public static class ProductViewHolder extends RecyclerView.ViewHolder {


        /**
         * ButterKnife fills these four fields in the constructor through the generated ViewBinding
         * class. They are package-visible so that class can assign them directly.
         */
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.favorite)
        ImageView favorite;
        /**
         * Kept so onBindViewHolder can set the product variable on this row's binding.
         */
        private ViewDataBinding binding;

        ProductViewHolder(ViewDataBinding binding) {
            // The same view from binding.getRoot() backs the holder and ButterKnife's field lookups.
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot());
            this.binding = binding;
        }
    }
}
