package app.payments;

import android.os.Parcelable;

/**
 * The primary flag lives only here; the subclasses' writeToParcel methods do not write it, so it
 * reads back as false after parceling.
 */
abstract public class Token implements Parcelable {

  // Set by the app, not read from the bank's JSON (where the subclasses' "primary" is another field):
  // a token the user adds in a contact's form (not yet saved), whose field the form lets them type in.
  private transient boolean primary;

  abstract public String getId();

  abstract public String getType();

  abstract public String getDisplayValue();

  abstract public void setValue(String token);

  abstract public boolean isOnHold();

  abstract public boolean isSuspended();

  public boolean isPrimary() {
    return primary;
  }

  public void setPrimary(boolean primary) {
    this.primary = primary;
  }

  public boolean isNew() {
    return primary;
  }

  public void setNew(boolean isNew) {
    this.primary = isNew;
  }
}
