/*
 * Callback that receives a target's width and height once they are known.
 */
package ui.target;

public interface SizeReadyCallback {

    void onSizeReady(int width, int height);
}
