package app.commit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

/**
 * The result of one write in a CommitResponse: the time the document was last updated
 * (update_time, field 1). A protobuf-lite message laid out like CommitResponse.
 */
public final class WriteResult
        extends GeneratedMessageLite<
            WriteResult, WriteResult.Builder>
        implements MessageLiteOrBuilder {

    private static final WriteResult DEFAULT_INSTANCE = new WriteResult();
    public static final int UPDATE_TIME_FIELD_NUMBER = 1;
    private static volatile Parser<WriteResult> PARSER;

    private Timestamp updateTime_;

    static {
        GeneratedMessageLite.registerDefaultInstance(
                WriteResult.class, DEFAULT_INSTANCE);
    }

    public static WriteResult getDefaultInstance() { return DEFAULT_INSTANCE; }

    public Timestamp getUpdateTime() {
        Timestamp updateTime_ = this.updateTime_;
        return updateTime_ == null ? Timestamp.getDefaultInstance() : updateTime_;
    }

    private void setUpdateTime(Timestamp value) { updateTime_ = value; }

    public static Builder newBuilder() { return DEFAULT_INSTANCE.createBuilder(); }

    public static Parser<WriteResult> parser() { return DEFAULT_INSTANCE.getParserForType(); }

    @Override public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Field layout info for the lite runtime schema: field 1 is a message
                Object[] objects = {"updateTime_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", objects);
            }
            case 3:
                return new WriteResult();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<WriteResult> parser = PARSER;
                if (parser == null) {
                    synchronized (WriteResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<
                WriteResult, WriteResult.Builder>
            implements MessageLiteOrBuilder {
        private Builder() { super(WriteResult.DEFAULT_INSTANCE); }

        public Builder setUpdateTime(Timestamp value) {
            copyOnWrite();
            instance.setUpdateTime(value);
            return this;
        }
    }
}
