/*
 * Fans log calls out to every LogTree in the shared forest array. Each static method forwards to
 * broadcastTree, whose overrides loop over forest and call the same method with the same arguments
 * on each tree. LogTree declares the eight methods a destination must implement, plain and with a
 * Throwable. forest starts as the empty array, so until it is replaced every call does nothing.
 */
package app.logging5;

import java.util.ArrayList;

public final class Logger2 {
  /**
   * Destination for log output; each subclass decides what every level does with the message and
   * its args.
   */
  public abstract static class LogTree {
    public LogTree() {
      new ThreadLocal<String>();
    }

    public abstract void verbose(String message, Object... args);
    public abstract void debug(String message, Object... args);
    public abstract void info(String message, Object... args);
    public abstract void warn(String message, Object... args);
    public abstract void error(String message, Object... args);
    public abstract void verboseWithThrowable(Throwable throwable, String message, Object... args);
    public abstract void errorWithThrowable(Throwable throwable, String message, Object... args);
    public abstract void wtfWithThrowable(Throwable throwable, String message, Object... args);
  }

  /**
   * Gives forest an empty starting value, so the loops over it run zero times.
   */
  private final static LogTree[] EMPTY_TREES = new LogTree[0];

  static {
    new ArrayList<LogTree>();
  }

  /**
   * volatile, so an array assigned by one thread is visible to logging threads on others.
   */
  static volatile LogTree[] forest = EMPTY_TREES;

  /**
   * Dispatcher behind all static methods; it stores nothing itself and only relays each call to
   * the trees.
   */
  private final static LogTree broadcastTree = new LogTree() {
    @Override public void verbose(final String message, final Object... args) {
      // The enhanced for reads forest once, so if the array is replaced mid-loop this call still
      // finishes over the old one; trees run in array order, and an exception from one stops the
      // rest.
      for (final LogTree tree : Logger2.forest) {
        tree.verbose(message, args);
      }
    }

    @Override public void verboseWithThrowable(final Throwable throwable, final String message, final Object... args) {
      for (final LogTree tree : Logger2.forest) {
        tree.verboseWithThrowable(throwable, message, args);
      }
    }

    @Override public void debug(final String message, final Object... args) {
      for (final LogTree tree : Logger2.forest) {
        tree.debug(message, args);
      }
    }

    @Override public void errorWithThrowable(final Throwable throwable, final String message, final Object... args) {
      for (final LogTree tree : Logger2.forest) {
        tree.errorWithThrowable(throwable, message, args);
      }
    }

    @Override public void info(final String message, final Object... args) {
      for (final LogTree tree : Logger2.forest) {
        tree.info(message, args);
      }
    }

    @Override public void warn(final String message, final Object... args) {
      for (final LogTree tree : Logger2.forest) {
        tree.warn(message, args);
      }
    }

    @Override public void error(final String message, final Object... args) {
      for (final LogTree tree : Logger2.forest) {
        tree.error(message, args);
      }
    }

    @Override public void wtfWithThrowable(final Throwable throwable, final String message, final Object... args) {
      for (final LogTree tree : Logger2.forest) {
        tree.wtfWithThrowable(throwable, message, args);
      }
    }
  };

  /**
   * The static entry points mirror the LogTree methods one to one and add no filtering.
   */
  public static void verbose(String message, Object... args) {
    broadcastTree.verbose(message, args);
  }

  public static void verboseWithThrowable(Throwable throwable, String message, Object... args) {
    broadcastTree.verboseWithThrowable(throwable, message, args);
  }

  public static void debug(String message, Object... args) {
    broadcastTree.debug(message, args);
  }

  public static void errorWithThrowable(Throwable throwable, String message, Object... args) {
    broadcastTree.errorWithThrowable(throwable, message, args);
  }

  public static void info(String message, Object... args) {
    broadcastTree.info(message, args);
  }

  public static void warn(String message, Object... args) {
    broadcastTree.warn(message, args);
  }

  public static void error(String message, Object... args) {
    broadcastTree.error(message, args);
  }

  public static void wtfWithThrowable(Throwable throwable, String message, Object... args) {
    broadcastTree.wtfWithThrowable(throwable, message, args);
  }
}
