/*
 * View side of the options screen; it receives option labels to display.
 */
package rdc.deposit;

public interface RdcOptionsView {

    void showOptions(String[] options);
}
