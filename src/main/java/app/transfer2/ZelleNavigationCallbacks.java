/*
 * Callbacks for following a link tagged with a component id, and for closing.
 */
package app.transfer2;

public interface ZelleNavigationCallbacks {
	void onNavigate(String link, String componentId);

	void onClose();
}
