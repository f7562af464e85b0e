package app.accounts.ui;

/**
 * Receives row actions with both the clicked position and the item at that position.
 */
public interface AccountActionListener {
  void onEdit(int position, DeviceInfo2 item);

  void onRemove(int position, DeviceInfo2 item);

  void onSetUp(int position, DeviceInfo2 item);
}
