/*
 * Assigns a DetailsView into a JalbeRoInterestFragment's presenter field.
 */
package app.buckets.interest;

public final class DetailsInjector {
    public static void injectView(JalbeRoInterestFragment receiver, DetailsView view) {
        receiver.presenter = view;
    }
}
