package app.time;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    // shifts the nanos of a default instance by the distance between millis and its millis
    public static final LayoutEvent fromMillis(long millis) {
        final LayoutEvent ms = new LayoutEvent();
        final long diff = millis - ms.getMillis();
        return new LayoutEvent(millis, TimeUnit.MILLISECONDS.toNanos(diff) + ms.getNanos());
    }
}
