/*
 * Represents one payment contact: its names, status and id plus three token lists (email, phone,
 * account), filled by Gson or rebuilt from a Parcel. matchesQuery and hasActiveToken walk the
 * token lists through each token's getters, while isValid filters by contactStatus. The lists are
 * final and handed out directly by the getters, so callers that change them change this contact.
 * The copy constructor gives a separate set of lists that still holds the same token objects.
 */
package app.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Contact implements Parcelable {

  @Expose
  @SerializedName(value = "emailTokens")
  private final List<EmailToken> emailTokens;

  @Expose
  @SerializedName(value = "phoneTokens")
  private final List<PhoneToken> phoneTokens;

  @Expose
  @SerializedName(value = "accountTokens")
  private final List<AccountToken> accountTokens;

  @Expose
  @SerializedName(value = "lastNamePvtEncrypt")
  private String lastName;
  @Expose
  @SerializedName(value = "nickNamePvtEncrypt")
  private String nickName;
  @SerializedName(value = "contactStatus")
  @Expose
  private String contactStatus;
  @Expose
  @SerializedName(value = "contactId")
  private String contactId;
  @Expose
  @SerializedName(value = "firstNamePvtEncrypt")
  private String firstName;

  @Expose
  @SerializedName(value = "displayNamePvtEncrypt")
  private String displayName;

  /**
   * Starting with empty lists means a contact whose JSON omits a token key can still be iterated
   * by matchesQuery, getTokenCount and hasActiveToken.
   */
  public Contact() {
    emailTokens = new ArrayList<>();
    phoneTokens = new ArrayList<>();
    accountTokens = new ArrayList<>();
  }

  private String getContactStatus() {
    return contactStatus;
  }

  /**
   * Case-insensitive substring search over email addresses, phone numbers, nickname, first name
   * and last name, in that order, stopping at the first hit; account tokens and displayName are
   * not searched. Example: the query "Ann" becomes "ann" and matches the first name "Joanne". The
   * query itself must be non-null.
   */
  public boolean matchesQuery(String query) {
    query = query.toLowerCase();
    for (EmailToken token : emailTokens) {
      if (token.getEmailAddress() != null && token.getEmailAddress()
        .toLowerCase()
        .contains(query)) {
        return true;
      }
    }
    for (PhoneToken token : phoneTokens) {
      if (token.getPhoneNumber() != null && token.getPhoneNumber()
        .toLowerCase()
        .contains(query)) {
        return true;
      }
    }

    return (getNickName() != null && getNickName().toLowerCase()
      .contains(query)) || (getFirstName() != null && getFirstName().toLowerCase()
      .contains(query)) || (getLastName() != null && getLastName()
      .toLowerCase()
      .contains(query));
  }

  /**
   * Compares every field. The token lists use List.equals, and the token classes here do not
   * override equals, so two lists match only when they hold the same token objects in the same
   * order, as a copy from the copy constructor does.
   */
  public boolean isEqualTo(Contact otherContact) {
    return emailTokens.equals(otherContact.emailTokens) && phoneTokens.equals(
      otherContact.phoneTokens) && accountTokens.equals(
      otherContact.accountTokens) && Objects.equals(lastName,
      otherContact.lastName) && Objects.equals(nickName,
      otherContact.nickName) && Objects.equals(contactStatus,
      otherContact.contactStatus) && Objects.equals(contactId,
      otherContact.contactId) && Objects.equals(firstName,
      otherContact.firstName) && Objects.equals(displayName,
      otherContact.displayName);
  }

  public List<AccountToken> getAccountTokens() {
    return accountTokens;
  }

  public String getContactId() {
    return contactId;
  }

  /**
   * The identifier of the contact's account: the id of its first account token, or null when the
   * contact has no account token.
   */
  public String getAccountIdentifier() {
    return accountTokens.isEmpty() ? null : accountTokens.get(0).getId();
  }

  public List<EmailToken> getEmailTokens() {
    return emailTokens;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getFullName() {
    // Null parts are joined as text, so firstName "Ann" with a null lastName gives "Ann null".
    return firstName + " " + lastName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getNickName() {
    return nickName;
  }

  public List<PhoneToken> getPhoneTokens() {
    return phoneTokens;
  }

  /**
   * Example: two emails, one phone and no accounts give 3; hasTokens is true exactly when this
   * count is above zero.
   */
  public int getTokenCount() {
    return emailTokens.size() + phoneTokens.size() + accountTokens.size();
  }

  public boolean hasTokens() {
    return !getAccountTokens().isEmpty() || !getPhoneTokens().isEmpty() || !getEmailTokens().isEmpty();
  }

  /**
   * Returns at the first token that is not suspended, checking accounts, then emails, then phones.
   * An on-hold token still counts as active, and a contact with no tokens gives false.
   */
  public boolean hasActiveToken() {
    for (AccountToken token : accountTokens) {
      if (!token.isSuspended()) {
        return true;
      }
    }
    for (EmailToken token : emailTokens) {
      if (!token.isSuspended()) {
        return true;
      }
    }
    for (PhoneToken token : phoneTokens) {
      if (!token.isSuspended()) {
        return true;
      }
    }
    return false;
  }

  public boolean isValid() {
    // Any status other than Deleted, On-Hold or Invalid, in any letter case and including "",
    // counts as valid. contactStatus must be set, since equalsIgnoreCase is called on it.
    return !getContactStatus().equalsIgnoreCase("Deleted") && !getContactStatus()
      .equalsIgnoreCase("On-Hold") && !getContactStatus()
      .equalsIgnoreCase("Invalid");
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * The field order here must match the private Parcel constructor, and the typed lists rely on
   * each token class writing and reading its own fields in step.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(emailTokens);
    dest.writeTypedList(phoneTokens);
    dest.writeTypedList(accountTokens);
    dest.writeString(lastName);
    dest.writeString(nickName);
    dest.writeString(contactStatus);
    dest.writeString(contactId);
    dest.writeString(firstName);
    dest.writeString(displayName);
  }

  /**
   * The new ArrayLists let the copy's lists change apart from the source's, while the tokens
   * inside are still the same objects.
   */
  public Contact(Contact contact) {
    emailTokens = new ArrayList<>(contact.emailTokens);
    phoneTokens = new ArrayList<>(contact.phoneTokens);
    accountTokens = new ArrayList<>(contact.accountTokens);
    lastName = contact.lastName;
    nickName = contact.nickName;
    contactStatus = contact.contactStatus;
    contactId = contact.contactId;
    firstName = contact.firstName;
    displayName = contact.displayName;
  }

  public static final Creator<Contact> CREATOR = new Creator<Contact>() {
    public Contact createFromParcel(Parcel in) {
      return new Contact(in);
    }

    public Contact[] newArray(int size) {
      return new Contact[size];
    }
  };

  private Contact(Parcel in) {
    emailTokens = in.createTypedArrayList(EmailToken.CREATOR);
    phoneTokens = in.createTypedArrayList(PhoneToken.CREATOR);
    accountTokens = in.createTypedArrayList(AccountToken.CREATOR);
    lastName = in.readString();
    nickName = in.readString();
    contactStatus = in.readString();
    contactId = in.readString();
    firstName = in.readString();
    displayName = in.readString();
  }
}
