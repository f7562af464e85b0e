/*
 * Receives edit, remove and set-up requests for an account row, with its position and item.
 */
package app.accounts.ui;

public interface AccountActionListener {
  void onEdit(int position, AccountItem item);

  void onRemove(int position, AccountItem item);

  void onSetUp(int position, AccountItem item);
}
