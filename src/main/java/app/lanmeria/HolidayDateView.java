/*
 * Declares the screen callbacks a holiday-date view must implement: setters for text, state,
 * amount, progress and date, plus a toast and a date picker. DefaultArgs lets a caller leave out
 * some showSelectDate arguments by passing a bit mask, then forwards the call to the view with
 * defaults filled in.
 */
package app.lanmeria;

import com.dralevan.cms.network.model.Holiday;
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId;

import java.util.List;

import ui.errors.CoroutineScreen;

public interface HolidayDateView extends CoroutineScreen {
  void setEnabled(boolean enabled);

  void setTitle(String title);

  void setSubtitle(String subtitle);

  void setMessage(String message);

  void setHint(String hint);

  void setSelected(boolean selected);

  void setVisible(boolean visible);

  void setLabel(String label);

  void showToast(String message);

  void setDescription(String description);

  void setBoosterType(BoosterTypeId boosterTypeId);

  void showHolidays();

  void setAmount(String amount);

  void setProgress(int progress);

  void setChecked(boolean checked);

  void setDate(String date);

  void showSelectDate(List<Holiday> holidays, long date, long minDate, long maxDate, boolean flag, String text);

  public final class DefaultArgs {

    // Fills in the default arguments selected by the bit mask.
    public static void showSelectDate(HolidayDateView holidayDateView,
                                      List holidays, long date, long minDate, long maxDate, boolean flag,
                                      String text, int mask, Object superCall) {
      // Any non-null superCall aborts the call before the view is touched.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToSelectDate");
      }
      // Only bits 1, 16 and 32 are read: bit 1 swaps holidays for null, bit 16 forces flag to
      // false, and bit 32 swaps text for an empty string, while the three long values always pass
      // through; for mask 48 the view gets the caller's holidays, flag false and empty text.
      holidayDateView.showSelectDate((mask & 1) != 0 ? null : holidays, date, minDate, maxDate, (mask & 16) != 0 ? false : flag, (mask & 32) != 0 ? "" : text);
    }
  }
}
