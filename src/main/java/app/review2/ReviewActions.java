/*
 * User and load events that a check-review presenter reacts to.
 */
package app.review2;

public interface ReviewActions {
	void onLoad();

	void onAccept();

	void onRetake();

	void onUseImage();
}
