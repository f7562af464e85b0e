package screens;

/**
 * The messenger screen (app.di.screen.MessengerBinding builds it for its host, the messenger fragment).
 */
public interface Screen {

    /** What hosts a screen (the messenger fragment). */
    interface Host {
    }
}
