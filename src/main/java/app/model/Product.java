/*
 * Describes one product as read from JSON by Gson. Snake_case keys are mapped through
 * SerializedName, and the remaining fields are matched by their own names. Prices, discount and
 * rating count are kept as strings, the flags such as is_favorite as ints, and rating as a boxed
 * Float. Identity rests on the name alone: equals and hashCode ignore id, store and every other
 * field. Implementing Serializable lets an instance travel whole through Java serialization.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Product implements Serializable {
    private String cardColor;
    private String description;
    private String discount;
    private int id;
    /**
     * Links the product to a store by numeric id, while the separate store field holds a string.
     */
    @SerializedName("id_store")
    private int idStore;
    @SerializedName("id_sub_category")
    private int idSubCategory;
    @SerializedName("is_favorite")
    private int isFavorite;
    @SerializedName("is_hot_product")
    private int isHotProduct;
    @SerializedName("is_new_product")
    private int isNewProduct;
    @SerializedName("is_special_product")
    private int isSpecialProduct;
    @SerializedName("is_trending_product")
    private int isTrendingProduct;
    private String name;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("nbr_user_click")
    private int nbrUserClick;
    @SerializedName("old_price")
    private String oldPrice;
    @SerializedName("picture_list_url")
    private String pictureListUrl;
    /**
     * Kept as text, so any arithmetic on prices needs parsing first.
     */
    private String price;
    @SerializedName("product_aff_url")
    private String productAffUrl;
    @SerializedName("product_url")
    private String productUrl;
    private String race;
    /**
     * Boxed so that a missing rating key stays null, unlike the int fields, which default to 0.
     */
    private Float rating;
    @SerializedName("rating_count")
    private String ratingCount;
    private String start;
    private String store;

    /**
     * Two products are equal when their classes match and their names are equal. For example,
     * items with ids 5 and 9 that are both named "Lamp" are equal, so a HashSet keeps only the
     * first one added.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this compares getClass instead of using instanceof, a subclass instance never
        // equals a plain Product with the same name.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return getName().equals(((Product) obj).getName());
    }

    public String getCardColor() {
        return this.cardColor;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDiscount() {
        return this.discount;
    }

    public int getId() {
        return this.id;
    }

    public int getIdStore() {
        return this.idStore;
    }

    public int getIdSubCategory() {
        return this.idSubCategory;
    }

    public int getIsFavorite() {
        return this.isFavorite;
    }

    public int getIsHotProduct() {
        return this.isHotProduct;
    }

    public int getIsNewProduct() {
        return this.isNewProduct;
    }

    public int getIsSpecialProduct() {
        return this.isSpecialProduct;
    }

    public int getIsTrendingProduct() {
        return this.isTrendingProduct;
    }

    public String getName() {
        return this.name;
    }

    public String getNameAr() {
        return this.nameAr;
    }

    public int getNbrUserClick() {
        return this.nbrUserClick;
    }

    public String getOldPrice() {
        return this.oldPrice;
    }

    public String getPictureListUrl() {
        return this.pictureListUrl;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProductAffUrl() {
        return this.productAffUrl;
    }

    public String getProductUrl() {
        return this.productUrl;
    }

    public String getRace() {
        return this.race;
    }

    public Float getRating() {
        return this.rating;
    }

    public String getRatingCount() {
        return this.ratingCount;
    }

    public String getStart() {
        return this.start;
    }

    public String getStore() {
        return this.store;
    }

    /**
     * Hashes only the name so that it stays consistent with equals. Objects.hashCode returns 0
     * when the name is null.
     */
    public int hashCode() {
        return Objects.hashCode(this.name);
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdStore(int idStore) {
        this.idStore = idStore;
    }

    public void setIdSubCategory(int idSubCategory) {
        this.idSubCategory = idSubCategory;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsHotProduct(int isHotProduct) {
        this.isHotProduct = isHotProduct;
    }

    public void setIsNewProduct(int isNewProduct) {
        this.isNewProduct = isNewProduct;
    }

    public void setIsSpecialProduct(int isSpecialProduct) {
        this.isSpecialProduct = isSpecialProduct;
    }

    public void setIsTrendingProduct(int isTrendingProduct) {
        this.isTrendingProduct = isTrendingProduct;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNbrUserClick(int nbrUserClick) {
        this.nbrUserClick = nbrUserClick;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPictureListUrl(String pictureListUrl) {
        this.pictureListUrl = pictureListUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductAffUrl(String productAffUrl) {
        this.productAffUrl = productAffUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
