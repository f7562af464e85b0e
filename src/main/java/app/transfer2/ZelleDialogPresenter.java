/*
 * Forwards dialog button clicks to a ZelleDialogListener, one click method per listener method,
 * and keeps no state of its own.
 */
package app.transfer2;

public class ZelleDialogPresenter {

	private final ZelleDialogListener listener;

	public ZelleDialogPresenter(ZelleDialogListener listener) {
		this.listener = listener;
	}

	public void onPositiveClicked() {
		listener.onPositive();
	}

	public void onNegativeClicked() {
		listener.onNegative();
	}
}
