/*
 * Protobuf-lite message describing one screen capture: an ordered list of DrawCommand operations,
 * the capture width and height, and the total capture time. It is filled only through
 * ScreenCaptureBuilder, whose methods copy-on-write and then call the private setters.
 * dynamicMethod supplies instances, builders, field layout and a lazily created shared parser to
 * the protobuf runtime.
 */
package app.capture;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import app.drawing.DrawCommand;

public final class ScreenCapture extends GeneratedMessageLite<ScreenCapture, ScreenCapture.ScreenCaptureBuilder> implements MessageLiteOrBuilder {
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int OPERATIONS_FIELD_NUMBER = 1;
    private static volatile Parser<ScreenCapture> PARSER = null;
    public static final int TOTALCAPTURETIME_FIELD_NUMBER = 4;
    public static final int WIDTH_FIELD_NUMBER = 2;
    /**
     * Declared below PARSER but above the static block, which must run after this initializer to
     * register a non-null instance.
     */
    private static final ScreenCapture DEFAULT_INSTANCE = new ScreenCapture();
    private int height_;
    private double totalCaptureTime_;
    private int width_;
    /**
     * Starts as the shared immutable empty list; if no operation is ever added, it stays that
     * list.
     */
    private Internal.ProtobufList<DrawCommand> operations_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ScreenCapture.class, DEFAULT_INSTANCE);
    }

    private ScreenCapture() {
    }

    private void setTotalCaptureTime(double value) {
        this.totalCaptureTime_ = value;
    }

    private void addOperation(DrawCommand value) {
        // Rejects null with NullPointerException before the list is touched.
        value.getClass();
        ensureOperationsIsMutable();
        this.operations_.add(value);
    }

    private void setHeight(int value) {
        this.height_ = value;
    }

    private void setWidth(int value) {
        this.width_ = value;
    }

    /**
     * On the first add, the unmodifiable shared list is replaced by a mutable copy; later adds
     * reuse that copy, so commands are appended in call order.
     */
    private void ensureOperationsIsMutable() {
        Internal.ProtobufList<DrawCommand> tmp = this.operations_;
        if (!tmp.isModifiable()) {
            this.operations_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static ScreenCaptureBuilder newBuilder() {
        return (ScreenCaptureBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScreenCapture();
            case NEW_BUILDER:
                return new ScreenCaptureBuilder();
            case BUILD_MESSAGE_INFO:
                // DrawCommand.class follows operations_ to give the list's element type; the other
                // names must match the Java fields exactly.
                Object[] objects = {"operations_", DrawCommand.class, "width_", "height_", "totalCaptureTime_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Parser is created lazily, with double-checked locking
                Parser<ScreenCapture> parser = PARSER;
                if (parser == null) {
                    synchronized (ScreenCapture.class) {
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

    public static final class ScreenCaptureBuilder extends GeneratedMessageLite.Builder<ScreenCapture, ScreenCaptureBuilder> implements MessageLiteOrBuilder {
        private ScreenCaptureBuilder() {
            super(ScreenCapture.DEFAULT_INSTANCE);
        }

        public ScreenCaptureBuilder setTotalCaptureTime(double value) {
            copyOnWrite();
            ((ScreenCapture) this.instance).setTotalCaptureTime(value);
            return this;
        }

        public ScreenCaptureBuilder addOperation(DrawCommand.Builder builderForValue) {
            // Builds the DrawCommand at the time of this call and appends the result after any
            // earlier operations.
            copyOnWrite();
            ((ScreenCapture) this.instance).addOperation(builderForValue.build());
            return this;
        }

        public ScreenCaptureBuilder setHeight(int value) {
            copyOnWrite();
            ((ScreenCapture) this.instance).setHeight(value);
            return this;
        }

        public ScreenCaptureBuilder setWidth(int value) {
            copyOnWrite();
            ((ScreenCapture) this.instance).setWidth(value);
            return this;
        }
    }
}
