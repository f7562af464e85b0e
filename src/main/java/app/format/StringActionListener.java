/*
 * Callback pair reporting a confirm or a dismiss, each with an action string.
 */
package app.format;

public interface StringActionListener {
	void onConfirm(String action);
	
	void onDismiss(String action);
}
