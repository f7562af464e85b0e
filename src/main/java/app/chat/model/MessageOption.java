/*
 * Parcelable reply option made of a title, a text and optional JSON metadata. The metadata is
 * parceled as JSON text and parsed back into a JSONArray when read.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.log2.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public final class MessageOption implements Parcelable {

  private String title;
  private String text;
  private JSONArray metadata;

  public String getTitle() {
    return title;
  }

  public JSONArray getMetadata() {
    return metadata;
  }

  public String getText() {
    return text;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeString(this.text);
    // Null metadata is written as "", which the reading constructor maps back to null.
    dest.writeString((metadata == null) ? "" : metadata.toString());
  }

  protected MessageOption(Parcel in) {
    this.title = in.readString();
    this.text = in.readString();
    String metadataJSON = in.readString();
    // A null or empty string leaves metadata null. Invalid JSON is logged and also leaves it null,
    // so reading a bad value does not throw.
    if (!TextUtils.isEmpty(metadataJSON)) {
      try {
        this.metadata = new JSONArray(metadataJSON);
      } catch (JSONException e) {
        Logger.errorWithThrowable("MessageOption", "Failed to parse JSON.", e);
      }
    }
  }

  /**
   * Parcelable requires this static CREATOR field for rebuilding instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public MessageOption createFromParcel(Parcel source) {
      return new MessageOption(source);
    }

    public MessageOption[] newArray(int size) {
      return new MessageOption[size];
    }
  };
}
