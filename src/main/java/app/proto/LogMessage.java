/*
 * Protobuf-lite message holding one string, message, at field number 1. Callers create instances
 * only through newBuilder. Its Builder copies the instance before each write and then sets the
 * private field. The runtime reaches constructors, the parser and the field layout through
 * dynamicMethod. DEFAULT_INSTANCE is made and registered in the static block and seeds every
 * builder.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public  final class LogMessage extends
        GeneratedMessageLite<LogMessage, LogMessage.Builder> implements
        MessageLiteOrBuilder {
  private LogMessage() {
    message_ = "";
  }
  public static final int MESSAGE_FIELD_NUMBER = 1;
  private String message_;
  /**
   * string message = 1;</code>
   * @param value The message to set.
   */
  private void setMessageField(
      String value) {
    // Calling getClass throws NullPointerException for a null value, so null is rejected before
    // assignment.
    value.getClass();
    message_ = value;
  }

  public static LogMessage.Builder newBuilder() {
    return (LogMessage.Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LogMessage, LogMessage.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * string message = 1;</code>
     * @param value The message to set.
     * @return This builder for chaining.
     */
    public LogMessage.Builder setMessage(
        String value) {
      // Clones the underlying instance first when it is no longer mutable, so messages already
      // built are not changed.
      copyOnWrite();
      ((LogMessage) this.instance).setMessageField(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LogMessage();
      }
      case NEW_BUILDER: {
        return new LogMessage.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Lists the backing field name the runtime uses to access message_.
          Object[] objects = new Object[] {
            "message_",
          };
          String info =
              "";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<LogMessage> parser = PARSER;
        // Double-checked locking: the volatile PARSER lets later calls skip the lock, and the
        // second null check stops two threads from each creating one.
        if (parser == null) {
          synchronized (LogMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always reports initialized; the set case is a no-op.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }
  private static final LogMessage DEFAULT_INSTANCE;
  static {
    LogMessage defaultInstance = new LogMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      LogMessage.class, defaultInstance);
  }

  private static volatile Parser<LogMessage> PARSER;

}
