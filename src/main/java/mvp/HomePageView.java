/*
 * Callbacks that HomePagePresenterImpl invokes on the main thread: showProducts after success,
 * showError after failure.
 */
package mvp;

public interface HomePageView {
    void showProducts();

    void showError();
}
