package screens;

import presentation.MessengerPresenter;

/**
 * The messenger screen (app.di.screen.MessengerBinding builds it for its host, the messenger fragment):
 * the fragment's presenter.
 */
public interface Screen extends MessengerPresenter {

    /** What hosts a screen (the messenger fragment). */
    interface Host extends MessengerPresenter.View {
    }
}
