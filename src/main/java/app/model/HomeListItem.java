/*
 * Holds one row of a mixed home list, tagged by an int view type and carrying one payload: an ad
 * view, a store title, a store or a product. Each constructor sets the view type plus exactly one
 * payload and leaves the other three null. The setters can change any of these fields later.
 */
package app.model;

import android.view.View;

import store.Store;

public class HomeListItem {
    /**
     * The four layout constants are distinct values from 0 to 3, so they can serve as view type
     * keys. The static getters return them unchanged.
     */
    public static final int LayoutAd = 3;
    public static final int LayoutProduct = 0;
    public static final int LayoutStore = 1;
    public static final int LayoutStoreTitle = 2;
    private View ad;
    private Product product;
    private Store store;
    private String storeTitle;
    private int viewType;

    /**
     * Nothing checks that viewType matches the payload, so callers must pass LayoutAd here and the
     * matching constant to each other constructor.
     */
    public HomeListItem(int viewType, View ad) {
        this.viewType = viewType;
        this.ad = ad;
    }
    public HomeListItem(int viewType, String storeTitle) {
        this.viewType = viewType;
        this.storeTitle = storeTitle;
    }

    public HomeListItem(int viewType, Store store) {
        this.viewType = viewType;
        this.store = store;
    }

    public HomeListItem(int viewType, Product product) {
        this.viewType = viewType;
        this.product = product;
    }

    public static int getLayoutAd() {
        return LayoutAd;
    }

    public static int getLayoutProduct() {
        return LayoutProduct;
    }

    public static int getLayoutStore() {
        return LayoutStore;
    }

    public static int getLayoutStoreTitle() {
        return LayoutStoreTitle;
    }

    public View getAd() {
        return ad;
    }

    public Product getProduct() {
        return product;
    }

    public Store getStore() {
        return store;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAd(View ad) {
        this.ad = ad;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
