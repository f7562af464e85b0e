/*
 * Order statuses with ids, display text and a colour resource. Six statuses have a dark-theme
 * colour variant chosen from InvestPreferences. convertToEnum returns None for unknown ids.
 */
package app.trading;

import com.dralevan.MobileBanking.R;

import app.invest.InvestPreferences;

public enum OrderStatus {

  None(999, "None", R.color.order_status_none),
  Open(1, "Open", R.color.order_status_open),
  /**
   * isDarkTheme runs once when the enum class loads, so InvestPreferences must be usable by then,
   * and the stored colour reflects the theme at that moment.
   */
  Executed(2, "Executed", isDarkTheme() ? R.color.order_status_executed_dark : R.color.order_status_executed),
  Cancelled(3, "Cancelled", isDarkTheme() ? R.color.order_status_cancelled_dark : R.color.order_status_cancelled),
  Replaced(4, "Replaced", R.color.order_status_replaced),
  Partial(5, "Partial", R.color.order_status_partial),
  Preview(6, "Preview", R.color.order_status_preview),
  Rejected(7, "Rejected", isDarkTheme() ? R.color.order_status_rejected_dark : R.color.order_status_rejected),
  PendingCancel(8, "Pending Cancel", R.color.order_status_pending_cancel),
  PendingModify(9, "Pending Modify", R.color.order_status_pending_modify),
  WaitforTrigger(10, "Wait for Trigger", R.color.order_status_wait_for_trigger),
  /**
   * UnderReview is displayed as "Pending", and PartiallyFilled's text spans two lines.
   */
  UnderReview(11, "Pending", R.color.order_status_under_review),
  Expired(12, "Expired", isDarkTheme() ? R.color.order_status_expired_dark : R.color.order_status_expired),
  Triggered(13, "Triggered", R.color.order_status_triggered),
  Completed(14, "Completed", isDarkTheme() ? R.color.order_status_completed_dark : R.color.order_status_completed),
  PartiallyFilled(15, "Partially filled\n(Canceled)", isDarkTheme() ? R.color.order_status_partially_filled_dark : R.color.order_status_partially_filled);

  private final int id;
  private final String description;
  private final int color;

  OrderStatus(int id, String desc, int colorId) {
    this.id = id;
    this.description = desc;
    this.color = colorId;
  }

  private int getId() {
    return id;
  }

  private static boolean isDarkTheme() {
    return InvestPreferences.getInstance().isDarkTheme();
  }

  /**
   * The six theme-dependent statuses re-check the theme on each call, so their colour follows a
   * later theme change; all others return the colour fixed at load.
   */
  public int getColor() {
    switch (this) {
      case Executed:
        return isDarkTheme() ? R.color.order_status_executed_dark : R.color.order_status_executed;
      case Cancelled:
        return isDarkTheme() ? R.color.order_status_cancelled_dark : R.color.order_status_cancelled;
      case Rejected:
        return isDarkTheme() ? R.color.order_status_rejected_dark : R.color.order_status_rejected;
      case Expired:
        return isDarkTheme() ? R.color.order_status_expired_dark : R.color.order_status_expired;
      case Completed:
        return isDarkTheme() ? R.color.order_status_completed_dark : R.color.order_status_completed;
      case PartiallyFilled:
        return isDarkTheme() ? R.color.order_status_partially_filled_dark : R.color.order_status_partially_filled;
      default:
        return color;
    }
  }

  public String getDescription() {
    return description;
  }

  public static OrderStatus convertToEnum(int id) {
    OrderStatus orderStatus = None;
    for (OrderStatus item: OrderStatus.values()) {
      if (item.getId() == id) {
        orderStatus = item;
        break;
      }
    }
    return orderStatus;
  }
}
