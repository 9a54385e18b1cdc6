/*
 * Implemented by the onboarding screen; OnBoardingAdapter calls showNextPage when a page's next
 * button is tapped.
 */
package presenter;

public interface TutorialView {
    void showNextPage();
}
