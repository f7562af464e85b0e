/*
 * Protobuf-lite message that carries a single flag saying whether a service is available. Callers
 * set the flag through ServiceAvailabilityBuilder from newBuilder(), which copy-on-writes before
 * changing it. dynamicMethod gives the protobuf runtime instances, builders, the field layout and
 * a lazily created shared parser.
 */
package app.capture;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ServiceAvailability extends GeneratedMessageLite<ServiceAvailability, ServiceAvailability.ServiceAvailabilityBuilder> implements MessageLiteOrBuilder {
    private static final ServiceAvailability DEFAULT_INSTANCE = new ServiceAvailability();
    public static final int ISAVAILABLE_FIELD_NUMBER = 1;
    /**
     * Has no explicit initializer, but static fields default to null, so the parser lookup still
     * creates the parser on first use.
     */
    private static volatile Parser<ServiceAvailability> PARSER;
    /**
     * Defaults to false, so a message whose flag was never set reports the service as unavailable.
     */
    private boolean isAvailable_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ServiceAvailability.class, DEFAULT_INSTANCE);
    }

    private ServiceAvailability() {
    }

    private void setAvailable(boolean value) {
        this.isAvailable_ = value;
    }

    public static ServiceAvailabilityBuilder newBuilder() {
        return (ServiceAvailabilityBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ServiceAvailability();
            case NEW_BUILDER:
                return new ServiceAvailabilityBuilder();
            case BUILD_MESSAGE_INFO:
                // The single name must match the isAvailable_ field, because the runtime reads and
                // writes it by that name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"isAvailable_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Parser is created lazily, with double-checked locking
                Parser<ServiceAvailability> parser = PARSER;
                if (parser == null) {
                    synchronized (ServiceAvailability.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class ServiceAvailabilityBuilder extends GeneratedMessageLite.Builder<ServiceAvailability, ServiceAvailabilityBuilder> implements MessageLiteOrBuilder {
        private ServiceAvailabilityBuilder() {
            super(ServiceAvailability.DEFAULT_INSTANCE);
        }

        public ServiceAvailabilityBuilder setAvailable(boolean value) {
            // Copies the shared default instance first, so setting the flag on one builder never
            // affects DEFAULT_INSTANCE or other messages.
            copyOnWrite();
            ((ServiceAvailability) this.instance).setAvailable(value);
            return this;
        }
    }
}
