/*
 * Presenter contract for the home screen; loadData starts the fetch, and results are reported
 * through HomePageView.
 */
package mvp;

public interface HomePagePresenter {
    void loadData();
}
