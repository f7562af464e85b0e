/*
 * Gson target for the contacts response; getContacts returns the parsed list, which is null if the
 * JSON has no contacts key, while this class's own status fields have no getters.
 */
package app.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.customer.BaseResponse2;

public class ContactsResponse extends BaseResponse2 {
  @Expose
  @SerializedName(value = "contacts")
  private List<Contact> contacts;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "statusDescription")
  private String statusDescription;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "statusCode")
  private int statusCode;

  public ContactsResponse() {
  }

  public List<Contact> getContacts() {
    return contacts;
  }
}
