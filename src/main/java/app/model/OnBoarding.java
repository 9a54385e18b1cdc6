/*
 * Has no setters and no constructor arguments, so nothing here writes the fields;
 * OnBoardingAdapter reads them to fill each page.
 */
package app.model;

/**
 * One onboarding page: a title, a description and a picture URL.
 */
public class OnBoarding {
    private String title;
    private String description;
    private String picture;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }
}
