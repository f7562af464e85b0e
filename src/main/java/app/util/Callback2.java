/*
 * Receives URL preview updates with an error flag, plus open and close notifications.
 */
package app.util;

public interface Callback2 {
	public void onUpdate(UrlPreviewData urlPreviewData, boolean error);
	public void onOpen();
	public void onClose();
}
