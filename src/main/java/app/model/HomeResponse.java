/*
 * Holds the home screen payload that Gson fills from JSON, mapping the keys list_new_product and
 * on_boarding_list onto two lists. A key missing from the JSON leaves its list null rather than
 * empty.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {
    @SerializedName("list_new_product")
    private List<Product> listNewProduct;
    @SerializedName("on_boarding_list")
    private List<OnBoarding> onBoardingList;

    public List<Product> getListNewProduct() {
        return listNewProduct;
    }

    public List<OnBoarding> getOnBoardingList() {
        return onBoardingList;
    }

    public void setListNewProduct(List<Product> listNewProduct) {
        this.listNewProduct = listNewProduct;
    }

    public void setOnBoardingList(List<OnBoarding> onBoardingList) {
        this.onBoardingList = onBoardingList;
    }
}
