/*
 * Presenter that keeps a reference to its TutorialView and a Context, both given at construction.
 */
package presenter;

import android.content.Context;

/**
 * Presenter of the onboarding screen.
 */
public class TutorialPresenter {
    private final TutorialView view;
    private final Context context;

    public TutorialPresenter(TutorialView view, Context context) {
        this.view = view;
        this.context = context;
    }
}
