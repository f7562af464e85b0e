package app.enroll.token;

public final class AddNewTokenItem extends EnrollmentItem {
  public AddNewTokenItem() {
    // Carries no token and priority 0, so getToken() returns null for this item.
    super(null, 0);
  }
}
