/*
 * Receives one callback telling the implementer, as a boolean, whether it should be visible.
 */
package app.user;

public interface VisibilityListener {
    void setVisible(boolean visible);
}
