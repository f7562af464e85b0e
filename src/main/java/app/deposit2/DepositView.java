/*
 * Lets the presenter ask the screen whether the skip-next-time switch is on.
 */
package app.deposit2;

public interface DepositView {
    boolean isSkipNextTimeChecked();
}
