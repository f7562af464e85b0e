/*
 * Asks the server for its clock and records how far the local clock differs from it. The request
 * gives BaseRequest its URL, its tag and a ClockSyncHandler. The handler parses the JSON reply
 * into a ClockSyncResponse. When it judges the request done, it stores the difference in
 * ClockStorage under the session id and sets it as the process-wide ServerTimeOffset.
 */
package clock;

import app.log2.Logger;

import app.socket.ResponseHandler;

import common.utils.ServerTimeOffset;

import storage.ClockStorage;

import messaging.BaseRequest;

import messaging.ClockSyncRequestBuilder;
import messaging.ClockSyncRequestBuilder.ClockSyncResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to get the difference between our clock and the server's clock.
 */
public class ClockSyncRequest extends BaseRequest<ClockSyncResponse, ClockSyncRequest> {
  public class ClockSyncHandler extends ResponseHandler<ClockSyncResponse, ClockSyncRequest> {

    @Override
    public String getExpectedType() {
      return ClockSyncResponse.RESPONSE_TYPE;
    }

    @Override
    protected boolean isRequestDone(ClockSyncResponse response) {
      // Get the difference between our local time and the server's time
      long localTime = System.currentTimeMillis();
      // The value is positive when the local clock is ahead. For example, a local time of
      // 1,000,500 ms against a server time of 1,000,000 ms gives 500.
      long clockDiff = localTime - response.clockData.serverTime;
      Logger.debug(TAG, "The clock diff is " + clockDiff);

      // The same difference is saved per session and also applied as the current offset.
      storage.saveClockDiff(sessionId, clockDiff);
      ServerTimeOffset.setOffset(clockDiff);

      // A single reply always completes the request.
      return true;
    }

    @Override
    protected ClockSyncResponse parseResponse(JSONObject jsonResponse) {
      ClockSyncResponse result = null;
      try {
        result = new ClockSyncResponse(jsonResponse);
      } catch (JSONException e) {
        Logger.errorWithThrowable(TAG, "Error parsing get clock response", e);
      }

      // Returns null when the JSON does not match the expected shape, after logging the parse
      // error.
      return result;
    }
  }

  private static final String TAG = "a";
  private final String sessionId;
  private ClockStorage storage;

  public ClockSyncRequest(ClockStorage storage, String session, String sessionId) {
    super(session);
    this.sessionId = sessionId;
    this.storage = storage;
  }

  @Override
  protected String buildUrl() {
    return new ClockSyncRequestBuilder().createUrl(getSessionId());
  }

  @Override
  protected String getTag() {
    return TAG;
  }

  @Override
  protected ResponseHandler<ClockSyncResponse, ClockSyncRequest> createHandler() {
    return new ClockSyncHandler();
  }
}
