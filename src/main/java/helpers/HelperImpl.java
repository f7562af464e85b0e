package helpers;

/**
 * The messenger screen's helper, as app.di.screen.HelperModule provides it.
 */
public class HelperImpl implements Helper {
}
