package helpers;

/**
 * The helper that the messenger screen is built with (app.di.screen.HelperModule provides a HelperImpl).
 */
public interface Helper {
}
