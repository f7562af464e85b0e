/*
 * Protobuf-lite message that records one activity lifecycle event as a package name, a class name
 * and an ActivityType. Callers get a builder from newBuilder(); each builder setter copy-on-writes
 * the builder's instance and then calls the matching private setter on the message. The protobuf
 * runtime calls dynamicMethod to create instances and builders, describe the field layout, and
 * share one lazily built parser. The type is stored as its int number, and ActivityType converts
 * between numbers and constants.
 */
package app.capture;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ActivityEvent extends GeneratedMessageLite<ActivityEvent, ActivityEvent.ActivityEventBuilder> implements MessageLiteOrBuilder {
    public static final int CLASSNAME_FIELD_NUMBER = 2;
    /**
     * Shared message with empty strings and type_ 0, which forNumber reads as ACTIVITY_CREATED;
     * every builder and the parser start from this template.
     */
    private static final ActivityEvent DEFAULT_INSTANCE = new ActivityEvent();
    public static final int PACKAGENAME_FIELD_NUMBER = 1;
    /**
     * Volatile so that a parser published inside the synchronized block is fully visible to
     * threads that read it outside the lock.
     */
    private static volatile Parser<ActivityEvent> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 3;
    private String className_ = "";
    private String packageName_ = "";
    private int type_;

    static {
        // Static initialisers run in textual order, so this block must stay below DEFAULT_INSTANCE
        // or it would register null.
        GeneratedMessageLite.registerDefaultInstance(ActivityEvent.class, DEFAULT_INSTANCE);
    }

    /**
     * Numbers 0–6 map to lifecycle stages; UNRECOGNIZED (-1) has no usable number, and forNumber
     * never returns it.
     */
    public enum ActivityType implements Internal.EnumLite {
        ACTIVITY_CREATED(0),
        ACTIVITY_STARTED(1),
        ACTIVITY_RESUMED(2),
        ACTIVITY_PAUSED(3),
        ACTIVITY_STOPPED(4),
        ACTIVITY_SAVE_INSTANCE_STATE(5),
        ACTIVITY_DESTROYED(6),
        UNRECOGNIZED(-1);
        
        public static final int ACTIVITY_CREATED_VALUE = 0;
        public static final int ACTIVITY_DESTROYED_VALUE = 6;
        public static final int ACTIVITY_PAUSED_VALUE = 3;
        public static final int ACTIVITY_RESUMED_VALUE = 2;
        public static final int ACTIVITY_SAVE_INSTANCE_STATE_VALUE = 5;
        public static final int ACTIVITY_STARTED_VALUE = 1;
        public static final int ACTIVITY_STOPPED_VALUE = 4;
        /**
         * Runtime lookup from wire number to constant; because it delegates to forNumber, an
         * unknown number yields null.
         */
        private static final Internal.EnumLiteMap<ActivityType> valueMap = new Internal.EnumLiteMap<ActivityType>() {
            @Override
            public ActivityType findValueByNumber(int number) {
                return ActivityType.forNumber(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED, so setType(UNRECOGNIZED) fails with
            // IllegalArgumentException before type_ changes.
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static ActivityType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: 3 gives ACTIVITY_PAUSED, while 7 or -1 gives null.
         */
        public static ActivityType forNumber(int value) {
            switch (value) {
                case 0:
                    return ACTIVITY_CREATED;
                case 1:
                    return ACTIVITY_STARTED;
                case 2:
                    return ACTIVITY_RESUMED;
                case 3:
                    return ACTIVITY_PAUSED;
                case 4:
                    return ACTIVITY_STOPPED;
                case 5:
                    return ACTIVITY_SAVE_INSTANCE_STATE;
                case 6:
                    return ACTIVITY_DESTROYED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ActivityType> internalGetValueMap() {
            return valueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ActivityTypeVerifier.verifier;
        }

        private static final class ActivityTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier verifier = new ActivityTypeVerifier();

            private ActivityTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                // True only for 0 through 6, the numbers that forNumber maps.
                return ActivityType.forNumber(number) != null;
            }
        }

        private ActivityType(int value) {
            this.value = value;
        }
    }

    private ActivityEvent() {
    }

    private void setPackageName(String value) {
        // getClass() acts as a null check: a null name throws NullPointerException and leaves the
        // field unchanged.
        value.getClass();
        this.packageName_ = value;
    }

    private void setClassName(String value) {
        value.getClass();
        this.className_ = value;
    }

    private void setType(ActivityType value) {
        this.type_ = value.getNumber();
    }

    public static ActivityEventBuilder newBuilder() {
        return (ActivityEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ActivityEvent();
            case NEW_BUILDER:
                return new ActivityEventBuilder();
            case BUILD_MESSAGE_INFO:
                // These strings name the Java fields the runtime reads and writes, in field-number
                // order, so renaming a field requires the same change here.
                Object[] objects = {"packageName_", "className_", "type_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Parser is created lazily, with double-checked locking
                Parser<ActivityEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ActivityEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized, and the SET case stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class ActivityEventBuilder extends GeneratedMessageLite.Builder<ActivityEvent, ActivityEventBuilder> implements MessageLiteOrBuilder {
        private ActivityEventBuilder() {
            super(ActivityEvent.DEFAULT_INSTANCE);
        }

        public ActivityEventBuilder setPackageName(String value) {
            // Gives the builder its own mutable copy before the write, so the default instance and
            // messages already built are not altered.
            copyOnWrite();
            ((ActivityEvent) this.instance).setPackageName(value);
            return this;
        }

        public ActivityEventBuilder setClassName(String value) {
            copyOnWrite();
            ((ActivityEvent) this.instance).setClassName(value);
            return this;
        }

        public ActivityEventBuilder setType(ActivityType value) {
            copyOnWrite();
            ((ActivityEvent) this.instance).setType(value);
            return this;
        }
    }
}
