/*
 * Writes a SummaryMessageView into the presenter field of a TokenInterruptFragment.
 */
package app.summary.view;

public final class SummaryViewInjector {
  public static void injectView(TokenInterruptFragment instance, SummaryMessageView summaryMessageView) {
    instance.presenter = summaryMessageView;
  }
}
