package app.network.callback;

import app.network.request.RequestCallbackHelper;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback for a failed network call; the response may describe partial details of the failure
 * alongside the throwable.
 */
public interface RequestFailureListener {

  /**
   * Called when a network call fails.
   *
   * @param request the {@link Request} that was sent
   * @param controller a {@link RequestCallbackHelper} object for this call
   * @param response a {@link Response} object that represents some response details
   * @param throwable a {@link Throwable} that describes the error
   */
  public void onRequestFailed(Request request, RequestCallbackHelper controller,
      Response response, Throwable throwable);
}
