/*
 * Welcome text with quick-reply options and a conversation mode, parcelable so that it can travel
 * in a Parcel. buildQuickRepliesJson turns the options into a quick-replies JSON object with fixed
 * keys and wraps it with MessageEncoder as VERSION_1.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evdedex.infra.utils.EncryptionVersion;

import java.util.ArrayList;
import java.util.List;

import encryption.MessageEncoder;
import app.log2.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WelcomeMessage implements Parcelable {

  private static final String TAG = WelcomeMessage.class.getSimpleName();

  private String text;
  private int itemsPerRow;
  private List<MessageOption> options;

  public enum ConversationMode {
    FIRST_TIME_CONVERSATION,
    EVERY_CONVERSATION;
  }

  private ConversationMode mode;

  public WelcomeMessage(String text) {
    this.text = text;
    // Defaults: 8 items per row, an empty options list and FIRST_TIME_CONVERSATION; the code gives
    // no setters for these.
    itemsPerRow = 8;
    this.options = new ArrayList<>();
    mode = ConversationMode.FIRST_TIME_CONVERSATION;
  }

  public ConversationMode getMode() {
    return mode;
  }

  /**
   * Emits one button per option, using the title as both tooltip and title. Only in the old-user
   * flow does the click get a publishText action carrying the option's text, plus its metadata
   * when present. Example: two options with isOldUserFlow false give two buttons, each with an
   * empty click object.
   */
  public String buildQuickRepliesJson(boolean isOldUserFlow) {

    try {
      JSONArray jsonArrayReplies = new JSONArray();

      for (int i = 0; i < options.size(); i++) {
        JSONObject option = new JSONObject();
        option.put("type", "button");
        String title = options.get(i).getTitle();
        option.put("tooltip", title);
        option.put("title", title);
        JSONObject clickObject = new JSONObject();

        if (isOldUserFlow) {
          JSONArray actionsByJson = new JSONArray();
          JSONObject button = new JSONObject();
          button.put("type", "publishText");
          button.put("text", options.get(i).getText());
          actionsByJson.put(button);
          clickObject.put("actions", actionsByJson);
          if (options.get(i).getMetadata() != null) {
            clickObject.put("metadata", options.get(i).getMetadata());
          }
        }

        option.put("click", clickObject);
        jsonArrayReplies.put(option);
      }

      JSONObject quickReplies = new JSONObject();
      quickReplies.put("type", "quickReplies");
      quickReplies.put("itemsPerRow", itemsPerRow);
      quickReplies.put("replies", jsonArrayReplies);

      JSONObject messageObject = new JSONObject();
      messageObject.put("quick_replies_key", quickReplies);

      // Uses the current time, so each call produces different output.
      messageObject.put("timestamp_key", System.currentTimeMillis());
      messageObject.put("originator_id_key", "originatorId");
      messageObject.put("sequence_key", -4);
      messageObject.put("show_key", true);

      return MessageEncoder.wrap(EncryptionVersion.VERSION_1, messageObject.toString());
    } catch (JSONException e) {
      Logger.errorWithThrowable(TAG, "Error when parsing json for welcome message quick replies", e);
      // On a JSON failure the error is logged and "" is returned instead of null.
      return "";
    }
  }

  public String getText() {
    return text;
  }

  public boolean isEmpty() {
    // True for null or empty text.
    return TextUtils.isEmpty(text);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.text);
    dest.writeInt(this.itemsPerRow);
    dest.writeList(this.options);
    // The mode travels as its ordinal, and the reader indexes values() with it, so both sides must
    // agree on the constant order.
    dest.writeInt(this.mode.ordinal());
  }

  protected WelcomeMessage(Parcel in) {
    this.text = in.readString();
    this.itemsPerRow = in.readInt();
    // This class's loader is used to rebuild the MessageOption items that writeList stored.
    this.options = in.readArrayList(WelcomeMessage.class.getClassLoader());
    this.mode = ConversationMode.values()[in.readInt()];
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public WelcomeMessage createFromParcel(Parcel source) {
      return new WelcomeMessage(source);
    }

    public WelcomeMessage[] newArray(int size) {
      return new WelcomeMessage[size];
    }
  };
}
