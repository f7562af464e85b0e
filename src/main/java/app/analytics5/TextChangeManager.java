/*
 * Turns text-change notifications into a compact event log in shared EventState. For each non-null
 * event it stores the time since the previous event, appends a "code,delta,field[,1];" record,
 * adds to a running sum and bumps two counters. A null notification instead triggers sensor
 * collection and, when the session is stopped, a send attempt, both only on milestone counts.
 */
package app.analytics5;

import app.account.support.Logger;

import android.os.SystemClock;

import java.util.Observable;
import java.util.Observer;

import sensors.SensorCollector;

final class TextChangeManager {
   final ChangeListener listener = new ChangeListener();

   TextChangeManager() {
      new Placeholder();
      // Seeds the previous timestamp so the first event's delta is measured from construction.
      this.listener.lastTimestamp = SystemClock.uptimeMillis();
   }

   // True for the 1st, the 6th and every 10th text change after the 6th.
   static boolean isMilestoneEvent() {
      // This counter is increased once per text change by TextChangeObserver.
      long eventCount = EventState.startMillis;
      // For example 16 gives (16 - 6) % 10 == 0 and is a milestone, while 11 gives 5 and is not.
      return eventCount == 1L || eventCount == 6L || eventCount > 6L && (eventCount - 6L) % 10L == 0L;
   }

   final class ChangeListener implements Observer {
      long lastTimestamp;

      private ChangeListener() {
      }

      public final void update(Observable observable, Object o) {
         try {
            // TextChangeObserver sends null only while the session is stopped.
            if (o == null) {
               if (isMilestoneEvent()) {
                  SensorCollector.getInstance().collect();
               }
               if (SessionState.sessionStopped && isMilestoneEvent()) {
                  NetworkReporter.sendAttempt(4);
               }
               return;
            }

            TextChangeEvent textEvent = (TextChangeEvent) o;
            // Turns the absolute uptime into a delta: a previous time of 1000 and a current time
            // of 1250 give 250.
            long timeDiff = textEvent.timeMillis - lastTimestamp;
            TextChangeEvent adjustedEvent = new TextChangeEvent(timeDiff, textEvent.code, textEvent.fieldId, textEvent.pasted);

            // A record looks like "2,250,3;", with ",1" added before the semicolon for a paste.
            String eventData = adjustedEvent.code + "," + adjustedEvent.timeMillis + "," + adjustedEvent.fieldId;
            eventData = adjustedEvent.pasted ? eventData + ",1" : eventData;
            eventData = eventData + ";";

            EventState.eventName = EventState.eventName + eventData;
            // Adds delta, numeric code (0 if not a number) and field id to a running total: 250 +
            // 2 + 3 = 255.
            EventState.eventDurationMillis += adjustedEvent.timeMillis + StringUtils.parseLongOrZero(adjustedEvent.code) + adjustedEvent.fieldId;
            ++EventState.tapCount;
            ++EventState.scrollCount;
            SystemClock.uptimeMillis();
            // The raw timestamp is stored, not the delta, so the next delta is measured from this
            // event.
            lastTimestamp = textEvent.timeMillis;
         } catch (Exception exception) {
            // Errors are logged and recorded here, not passed back to the notifying observer.
            Logger.warn("TextChangeManager", "Exception in processing text change event", exception);
            ExceptionRecorder.recordException(exception);
         }
      }
   }
}
