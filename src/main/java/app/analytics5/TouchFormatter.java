/*
 * Holds the touch listener weakly and a US-locale number formatter set to pattern "#", along with
 * the last touch type and press, move and release counts.
 */
package app.analytics5;

import app.account.support.Logger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

final class TouchFormatter {
   private final static Locale formatLocale = Locale.US;
   private DecimalFormat formatter;
   /**
    * Weak, so this holder does not keep the listener from being garbage-collected.
    */
   WeakReference<TouchListener> listenerRef;
   String lastTouchType = null;
   int pressCount;
   int moveCount;
   int releaseCount;

   TouchFormatter(TouchListener listener) {
      try {
         this.listenerRef = new WeakReference<>(listener);
         // A fixed US locale keeps the formatted digits the same on every device; pattern "#"
         // prints no fraction digits and rounds half-even, so 2.5 becomes "2".
         this.formatter = (DecimalFormat) NumberFormat.getNumberInstance(formatLocale);
         this.formatter.applyPattern("#");
      } catch (IllegalArgumentException exception) {
         Logger.warn("TouchFormatter", "Exception in creating touch formatter:", exception);
      }
   }
}
