/*
 * Defines a protobuf-lite message, CaptureResult, that holds a capture time and a oneof resource.
 * It nests BitmapResource, which maps unsigned int keys to Bitmap2 values, and Bitmap2, which
 * holds byte contents plus three int fields. Each class keeps one registered default instance and
 * is built only through its Builder. It answers the protobuf runtime through dynamicMethod, which
 * creates instances and builders, gives the field layout and lazily makes one shared parser. A
 * caller builds Bitmap2 values, puts them into a BitmapResource builder, then hands that builder
 * to CaptureResult.Builder.setWebpResource, which builds it and stores the result.
 */
package app.capture;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Map;

public final class CaptureResult extends
        com.google.protobuf.GeneratedMessageLite<
                CaptureResult, CaptureResult.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Private, so instances come only from the runtime (NEW_MUTABLE_INSTANCE) or from a Builder.
     */
    private CaptureResult() {
    }

    public static final class Bitmap2 extends
            com.google.protobuf.GeneratedMessageLite<
                    Bitmap2, Bitmap2.Builder> implements
            MessageLiteOrBuilder {
        private Bitmap2() {
        }

        public static final int CONTENTS_FIELD_NUMBER = 1;
        private com.google.protobuf.ByteString contents_ = com.google.protobuf.ByteString.EMPTY;

        private void setContents(com.google.protobuf.ByteString value) {
            // value.getClass() throws NullPointerException on null, so contents_ never holds null;
            // empty contents must be passed as ByteString.EMPTY.
            value.getClass();
            contents_ = value;
        }

        // width_, height_ and density_ are filled by the protobuf runtime, which finds them by name.
        public static final int WIDTH_FIELD_NUMBER = 2;
        private int width_;

        public static final int HEIGHT_FIELD_NUMBER = 3;
        private int height_;

        public static final int DENSITY_FIELD_NUMBER = 4;
        private int density_;

        public static Bitmap2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // createBuilder asks dynamicMethod for NEW_BUILDER, so the returned builder starts
            // from DEFAULT_INSTANCE's values.
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Bitmap2, Builder> implements
                MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setContents(com.google.protobuf.ByteString value) {
                // copyOnWrite makes the builder's instance a private copy before the setter
                // changes it, so a message already returned by build() keeps its old contents.
                copyOnWrite();
                ((Bitmap2) this.instance).setContents(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Bitmap2();
                }
                case NEW_BUILDER: {
                    return new Bitmap2.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // The runtime finds these fields by name, so each string must match a field
                    // declared above exactly; renaming a field without changing its string here
                    // breaks parsing and serializing.
                    Object[] objects = new Object[]{
                            "contents_",
                            "width_",
                            "height_",
                            "density_",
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
                    // Double-checked lazy creation: the volatile PARSER is read once, and only
                    // when it is null is the class locked and checked again, so at most one parser
                    // is stored and later calls skip the lock.
                    Parser<Bitmap2> parser = PARSER;
                    if (parser == null) {
                        synchronized (Bitmap2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<Bitmap2>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Returns 1, so the runtime treats every instance as initialized without
                    // checking fields; the matching SET case below stores nothing.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Reached for any method kind not handled above.
            throw new UnsupportedOperationException();
        }


        private static final Bitmap2 DEFAULT_INSTANCE;

        static {
            // Registering by class lets the runtime look this instance up, for example when it
            // decodes a Bitmap2 held as a map value in BitmapResource.
            DEFAULT_INSTANCE = new Bitmap2();
            GeneratedMessageLite.registerDefaultInstance(
                    Bitmap2.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<Bitmap2> PARSER;

    }

    public static final class BitmapResource extends
            GeneratedMessageLite<
                    BitmapResource, BitmapResource.Builder> implements
            MessageLiteOrBuilder {
        private BitmapResource() {
        }


        public static final int BITMAPS_FIELD_NUMBER = 1;

        // Default map entry (uint32 key, message value) used by the message info of bitmaps_.
        private static final class BitmapsDefaults {
            /**
             * Key 0 and the default Bitmap2 are what a map entry decodes to when its key or value
             * is missing on the wire.
             */
            static final MapEntryLite<
                    Integer, Bitmap2> defaultEntry =
                    MapEntryLite
                            .newDefaultInstance(
                                    WireFormat.FieldType.UINT32,
                                    0,
                                    WireFormat.FieldType.MESSAGE,
                                    Bitmap2.getDefaultInstance());
        }

        /**
         * Starts as the shared empty, immutable map field; a private mutable copy is made only on
         * the first write through getMutableBitmaps.
         */
        private MapFieldLite<
                Integer, Bitmap2> bitmaps_ = MapFieldLite.emptyMapField();

        private Map<
                Integer, Bitmap2> getBitmapsMap() {
            // Hands out the mutable map itself, so a put through it changes this instance; only
            // the builder calls it, and only after copyOnWrite.
            return getMutableBitmaps();
        }

        private MapFieldLite<
                Integer, Bitmap2> getMutableBitmaps() {
            // An immutable map field is copied before the first write, so the shared empty field
            // is never changed in place.
            if (!bitmaps_.isMutable()) {
                bitmaps_ =
                        bitmaps_.mutableCopy();
            }
            return bitmaps_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        BitmapResource, Builder> implements
                MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder putBitmaps(
                    int key,
                    Bitmap2 value) {
                // The null check comes before copyOnWrite, so a null value fails without copying
                // the instance; putting an existing key replaces its earlier bitmap, as Map.put
                // does.
                value.getClass();
                copyOnWrite();
                ((BitmapResource) instance).getBitmapsMap()
                        .put(key, value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BitmapResource();
                }
                case NEW_BUILDER: {
                    return new BitmapResource.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // The map field is given by its name and then its default entry, which
                    // supplies the key and value types for encoding.
                    Object[] objects = new Object[]{
                            "bitmaps_",
                            BitmapsDefaults.defaultEntry,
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
                    Parser<BitmapResource> parser = PARSER;
                    if (parser == null) {
                        synchronized (BitmapResource.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<BitmapResource>(DEFAULT_INSTANCE);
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


        private static final BitmapResource DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new BitmapResource();
            GeneratedMessageLite.registerDefaultInstance(
                    BitmapResource.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<BitmapResource> PARSER;

    }


    public static final int TOTALCAPTURETIME_FIELD_NUMBER = 2;
    /**
     * Reads as 0.0 until setTotalCaptureTime is called.
     */
    private double totalCaptureTime_;

    private void setTotalCaptureTime(double value) {
        totalCaptureTime_ = value;
    }


    public static final int BITMAPRESOURCE_FIELD_NUMBER = 1;
    public static final int WEBPRESOURCE_FIELD_NUMBER = 4;

    private void setWebpResource(BitmapResource value) {
        // Checked first, so a null value leaves both resource_ and resourceCase_ unchanged.
        value.getClass();
        resource_ = value;
        // 4 is WEBPRESOURCE_FIELD_NUMBER; it marks the webp member as set, and whatever value
        // resource_ held for an earlier member is replaced.
        resourceCase_ = 4;
    }

    // Oneof storage: resourceCase_ holds the field number of the set member, 0 when none is set.
    private int resourceCase_ = 0;
    /**
     * Holds the value of the member resourceCase_ names; it stays null while the case is 0.
     */
    private Object resource_;


    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CaptureResult, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setTotalCaptureTime(double value) {
            copyOnWrite();
            ((CaptureResult) this.instance).setTotalCaptureTime(value);
            return this;
        }

        public Builder setWebpResource(
                BitmapResource.Builder builderForValue) {
            // The given builder is built at once, so later changes to that builder do not reach
            // this message.
            copyOnWrite();
            ((CaptureResult) this.instance).setWebpResource(
                    (BitmapResource) builderForValue.build());
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CaptureResult();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // The oneof's value field and case field are named before the plain field; the
                // BitmapResource class entries let the runtime create nested resource messages
                // while parsing.
                Object[] objects = new Object[]{
                        "resource_",
                        "resourceCase_",
                        BitmapResource.class,
                        "totalCaptureTime_",
                        BitmapResource.class,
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
                // Same locked lazy creation as in the nested messages; the parser makes new
                // CaptureResult values based on DEFAULT_INSTANCE.
                Parser<CaptureResult> parser = PARSER;
                if (parser == null) {
                    synchronized (CaptureResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<CaptureResult>(DEFAULT_INSTANCE);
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


    /**
     * Every Builder starts from this instance, and GET_DEFAULT_INSTANCE returns it.
     */
    private static final CaptureResult DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CaptureResult();
        GeneratedMessageLite.registerDefaultInstance(
                CaptureResult.class, DEFAULT_INSTANCE);
    }

    /**
     * volatile, so a parser stored under the lock is fully visible to threads that later read it
     * without taking the lock.
     */
    private static volatile Parser<CaptureResult> PARSER;

}
