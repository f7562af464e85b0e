/*
 * Static helpers that assign WhatsNewInteractorImpl fields directly, replacing any earlier value:
 * setDecoder sets coachmarkRepository and setResultHandler sets dispatcherProvider.
 */
package whatsnew.interactor;

import app.coachmark.repository.CoachmarkRepository;

import dispatchers.DispatcherProvider;

public final class ScanFieldSetter {

  public static void setDecoder(WhatsNewInteractorImpl component, CoachmarkRepository decoder) {
    component.coachmarkRepository = decoder;
  }

  public static void setResultHandler(WhatsNewInteractorImpl component, DispatcherProvider resultHandler) {
    component.dispatcherProvider = resultHandler;
  }
}
