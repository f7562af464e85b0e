/*
 * Receives a close event and a selected pair of left and right strings.
 */
package research;

public interface ResearchCallback {
    void onClose();
    void onPairSelected(String left, String right);
}
