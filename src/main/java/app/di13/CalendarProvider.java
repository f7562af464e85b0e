/*
 * Supplies the Calendar from AppProviders.INSTANCE as a Dagger factory, failing on a null result.
 */
package app.di13;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class CalendarProvider implements Factory<Calendar> {
  @Override
  public Calendar get() {
    return provide();
  }

  public static CalendarProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Calendar provide() {
    return Preconditions.checkNotNullFromProvides(AppProviders.INSTANCE.provideCalendar());
  }

  /**
   * The JVM creates INSTANCE only when getInstance first loads this holder class, so one shared
   * instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final CalendarProvider INSTANCE = new CalendarProvider();
  }
}
