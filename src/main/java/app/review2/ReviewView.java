/*
 * View operations the review presenter uses to display a check image.
 */
package app.review2;

public interface ReviewView {
	void showImageDescription(String contentDescription);

	void showImage(byte[] frontImage);

	void setTitle(String title);
}
