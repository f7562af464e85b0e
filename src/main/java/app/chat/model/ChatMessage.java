/*
 * Chat message model. The constructor keeps the text exactly as written and also stores a copy
 * encoded by MessageEncoder for the given EncryptionVersion as the body. The remaining members are
 * plain fields with getters and setters.
 */
package app.chat.model;

import com.evdedex.infra.utils.EncryptionVersion;

import encryption.MessageEncoder;

public class ChatMessage {

  private String body;
  /**
   * Stays plain text unless setContentType replaces it.
   */
  private String contentType = "text/plain";
  private String subject;
  private String originatorId;
  private long timestamp;
  private String dialogId;
  private String eventId;
  private long deliveredTime;
  /**
   * Stays -1 until setServerSequence is called.
   */
  private int serverSequence = -1;
  /** The message's text as written (the body is kept encoded). */
  private String text;
  /** Local path of the file a file message carries; null for a text message. */
  private String filePath;

  public ChatMessage(String originatorId, String body, long timestamp, String dialogId
      , String eventId, EncryptionVersion version) {
    this.originatorId = originatorId;
    // Encoding happens only here. setBody later stores its argument unchanged, so body and text
    // can then differ.
    this.body = MessageEncoder.encode(version, body);
    this.text = body;
    this.timestamp = timestamp;
    this.dialogId = dialogId;
    this.eventId = eventId;
  }

  public String getContentType() {
    return contentType;
  }

  public String getDialogId() {
    return dialogId;
  }

  public String getEventId() {
    return eventId;
  }

  public long getDeliveredTime() {
    return deliveredTime;
  }

  public String getBody() {
    return body;
  }

  public String getText() {
    return text;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getSubject() {
    return subject;
  }

  public String getOriginatorId() {
    return originatorId;
  }

  public int getServerSequence() {
    return serverSequence;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setDialogId(String dialogId) {
    this.dialogId = dialogId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setDeliveredTime(long deliveredTime) {
    this.deliveredTime = deliveredTime;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setServerSequence(int serverSequence) {
    this.serverSequence = serverSequence;
  }

  @Override
  public String toString() {
    // Prints the encoded body rather than the text, and formats the numeric fields through %s.
    return String.format("Message %s\nDialog id %s\nTimeStamp %s\nEventId %s\nServerSequence %s\nOriginatorId %s", body, dialogId, timestamp, eventId, serverSequence, originatorId);
  }
}
