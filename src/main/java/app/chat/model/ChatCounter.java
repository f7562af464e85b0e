package app.chat.model;

/**
 * Mutable holder for unread and total chat counts plus an enabled flag; new instances start at
 * zero and disabled, and nothing ties the two counts together.
 */
public class ChatCounter {
  private int unreadCount = 0;
  private int totalCount = 0;
  private boolean enabled = false;

  public int getTotalCount() {
    return totalCount;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public void setUnreadCount(int unreadCount) {
    this.unreadCount = unreadCount;
  }
}
