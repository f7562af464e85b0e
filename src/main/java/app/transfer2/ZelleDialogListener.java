/*
 * Callback pair for the positive and negative answers of a two-button dialog.
 */
package app.transfer2;

public interface ZelleDialogListener {

	void onPositive();

	void onNegative();

}
