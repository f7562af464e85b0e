/*
 * Protobuf-lite message with a repeated LogEvent events list (field 1), two strings appID and
 * recordingID (fields 2 and 3) and a repeated string visitedURLs list (field 4). Builder.addEvent
 * is the one mutator shown. It copies the instance if needed, then appends through addEventField,
 * which first makes events_ modifiable. The runtime reaches construction, parsing and the field
 * layout through dynamicMethod, and the registered DEFAULT_INSTANCE seeds each builder.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public  final class SessionRecording extends
        GeneratedMessageLite<SessionRecording, SessionRecording.Builder> implements
        MessageLiteOrBuilder {
  private SessionRecording() {
    // Lists start as the shared, unmodifiable empty protobuf list, which is why writes must copy
    // first.
    events_ = emptyProtobufList();
    appID_ = "";
    recordingID_ = "";
    visitedURLs_ = emptyProtobufList();
  }

  public static final int EVENTS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<LogEvent> events_;

  /**
   * repeated LogEvent events = 1;</code>
   */
  private void addEventField(
      LogEvent value) {
    // getClass throws NullPointerException on null, so a null event is not appended.
    value.getClass();
  ensureEventsMutable();
    events_.add(value);
  }
  /**
   * repeated LogEvent events = 1;</code>
   */
  private void ensureEventsMutable() {
    Internal.ProtobufList<LogEvent> tmp = events_;
    // Only the first write after construction or sharing copies; later adds reuse the
    // now-modifiable list.
    if (!tmp.isModifiable()) {
      events_ = mutableCopy(tmp);
    }
  }

  public static final int APPID_FIELD_NUMBER = 2;
  private String appID_;

  public static final int RECORDINGID_FIELD_NUMBER = 3;
  private String recordingID_;

  public static final int VISITEDURLS_FIELD_NUMBER = 4;
  private Internal.ProtobufList<String> visitedURLs_;

  public static SessionRecording.Builder newBuilder() {
    return (SessionRecording.Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SessionRecording, SessionRecording.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * repeated LogEvent events = 1;</code>
     */
    public Builder addEvent(
        LogEvent value) {
      // Without copyOnWrite, adding to an already built message would alter it.
      copyOnWrite();
      ((SessionRecording) this.instance).addEventField(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SessionRecording();
      }
      case NEW_BUILDER: {
        return new SessionRecording.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // LogEvent.class follows events_ to give the element type of the repeated message field;
          // plain field names suffice for the strings and the string list.
          Object[] objects = new Object[] {
            "events_",
            LogEvent.class,
            "appID_",
            "recordingID_",
            "visitedURLs_",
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
        Parser<SessionRecording> parser = PARSER;
        // The volatile read avoids the lock after first creation, and the recheck inside the lock
        // keeps one parser across threads.
        if (parser == null) {
          synchronized (SessionRecording.class) {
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
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }
  private static final SessionRecording DEFAULT_INSTANCE;
  static {
    SessionRecording defaultInstance = new SessionRecording();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SessionRecording.class, defaultInstance);
  }

  private static volatile Parser<SessionRecording> PARSER;

}
