/*
 * Assigns a presenter directly to the fragment's package-private field.
 */
package app.review2;

public final class ReviewFragmentInjector {
	public static void injectPresenter(ReviewFragment fragment, ReviewActions presenter) {
		fragment.presenter = presenter;
	}
}
