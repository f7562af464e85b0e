package aboutally;

/**
 * The about screen as its presenter drives it.
 */
public interface AboutAllyView {
    void showVersion(String appVersion);
}
