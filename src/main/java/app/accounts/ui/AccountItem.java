/*
 * Holds one immutable row of the overdraft transfer list. Values are gathered through the
 * Builder's setters and copied into final fields by build, and the row exposes only getters.
 */
package app.accounts.ui;

/**
 * A row of the overdraft transfer list: a checking account with its covering account. The type
 * picks the row layout (0 = set up, 1 = edit, 2 = joint owner, 9 = no checking account).
 */
public class AccountItem {

  private final int type;
  private final String name;
  private final String title;
  private final String availableBalance;
  private final String overdraftName;
  private final String overdraftBalance;

  /**
   * Copies the builder's current values, so later setter calls on the same builder change only
   * rows built after them.
   */
  private AccountItem(Builder builder) {
    this.type = builder.type;
    this.name = builder.name;
    this.title = builder.title;
    this.availableBalance = builder.availableBalance;
    this.overdraftName = builder.overdraftName;
    this.overdraftBalance = builder.overdraftBalance;
  }

  public int getType() {
    return type;
  }

  public String getAccountName() {
    return name;
  }

  public String getTitle() {
    return title;
  }

  public String getAvailableBalance() {
    return availableBalance;
  }

  public String getOverdraftAccountName() {
    return overdraftName;
  }

  public String getOverdraftBalance() {
    return overdraftBalance;
  }

  public static class Builder {
    /**
     * Unset fields keep Java defaults: type 0, which picks the set-up layout, and null strings.
     */
    private int type;
    private String name;
    private String title;
    private String availableBalance;
    private String overdraftName;
    private String overdraftBalance;

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setAvailableBalance(String availableBalance) {
      this.availableBalance = availableBalance;
      return this;
    }

    public Builder setOverdraftName(String overdraftName) {
      this.overdraftName = overdraftName;
      return this;
    }

    public Builder setOverdraftBalance(String overdraftBalance) {
      this.overdraftBalance = overdraftBalance;
      return this;
    }

    /**
     * Each call returns a new row, so the builder can be reused for the next one.
     */
    public AccountItem build() {
      return new AccountItem(this);
    }
  }
}
