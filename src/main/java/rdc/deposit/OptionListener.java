/*
 * Callback that receives the position of a tapped option row.
 */
package rdc.deposit;

public interface OptionListener {
    void onOptionSelected(int position);
}
