/*
 * Watches one text field and sends change events to its Observable observers. Each change bumps a
 * shared counter, flags a paste when the length grows by more than one, and, for the first 50
 * changes overall, sends an event with the current uptime, a fixed code "2", the field id and the
 * paste flag. When the session is stopped it also sends a null notification.
 */
package app.analytics5;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Observable;

final class TextChangeObserver extends Observable implements TextWatcher {
   /**
    * Static, so it is shared by all instances and records which field changed most recently.
    */
   private static int lastFieldId = -1;
   private final int fieldId;
   private int lastLength = 0;
   private boolean pasted = false;

   TextChangeObserver(int fieldId, boolean monitorInput) {
      this.fieldId = fieldId;
   }

   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public final void onTextChanged(CharSequence s, int start, int before, int count) {

      // Switching fields resets scrollCount, which TextChangeManager increases per recorded event,
      // so each visit to a field is limited separately.
      if (TextChangeObserver.lastFieldId != fieldId) {
         EventState.scrollCount = 0;
         TextChangeObserver.lastFieldId = fieldId;
      }

      try {
         EventState.startMillis += 1L;

         // A growth of 3 to 10 characters counts as a paste; typing one character or deleting does
         // not.
         if (s.length() - lastLength > 1) {
            pasted = true;
         } else {
            pasted = false;
         }
         lastLength = s.length();
         // Once the shared counter passes 50, no further notifications are sent.
         if (EventState.startMillis <= 50L) {
            Long timestamp = SystemClock.uptimeMillis();
            // At most 9 events per field visit are sent, counting from the last field switch.
            if (EventState.scrollCount < 9) {
               try {
                  // Observable delivers nothing unless setChanged is called before
                  // notifyObservers.
                  setChanged();
                  notifyObservers(
                          new TextChangeEvent(timestamp, "2", fieldId, pasted)
                  );
               } catch (Exception ignored) {
               }
            }

            if (SessionState.sessionStopped) {
               setChanged();
               notifyObservers(null);
            }
         }

      } catch (Exception exception) {
         ExceptionRecorder.recordException(exception);
      }
   }

   public final void afterTextChanged(Editable editable) {
   }
}
