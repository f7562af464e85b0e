package app.chat.model;

/**
 * Push payload fields, with getters only for priority, sender and message. toString lists the
 * brand, sender, message, conversation, collapse key and backend service, but not the priority.
 */
public class PushNotification {

  private String backendService;
  private int priority;
  private String message;
  private String brandId;
  private String conversationId;
  private String collapseKey;
  private String from;

  public int getPriority() {
    return priority;
  }

  public String getFrom() {
    return from;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return
      "mBrandId: " + brandId +
        " from: " + from  +
        " Message: " + message  +
        " convId: " + conversationId  +
        " mCollapseKey: " + collapseKey  +
        " mBackendService: " + backendService;
  }
}
