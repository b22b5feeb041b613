package app.commit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class CommitResponse
        extends GeneratedMessageLite<
            CommitResponse, CommitResponse.Builder>
        implements MessageLiteOrBuilder {

    private static final CommitResponse DEFAULT_INSTANCE = new CommitResponse();
    public static final int WRITE_RESULTS_FIELD_NUMBER = 1;
    public static final int COMMIT_TIME_FIELD_NUMBER = 2;
    private static volatile Parser<CommitResponse> PARSER;

    private Timestamp commitTime_;
    private Internal.ProtobufList<WriteResult> writeResults_
            = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(
                CommitResponse.class, DEFAULT_INSTANCE);
    }

    public static CommitResponse accessDefaultInstance() { return DEFAULT_INSTANCE; }

    public static CommitResponse getDefaultInstance() { return DEFAULT_INSTANCE; }

    public Timestamp getCommitTime() {
        Timestamp commitTime_ = this.commitTime_;
        return commitTime_ == null ? Timestamp.getDefaultInstance() : commitTime_;
    }

    @Override public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Field layout info for the lite runtime schema
                Object[] objects = {"writeResults_", WriteResult.class, "commitTime_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u001b\u0002\t", objects);
            }
            case 3:
                return new CommitResponse();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Lazily created parser, double-checked under the class lock
                Parser<CommitResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (CommitResponse.class) {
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

    public WriteResult getWriteResults(int index) { return writeResults_.get(index); }

    public int getWriteResultsCount() { return writeResults_.size(); }

    private void addWriteResults(WriteResult value) {
        if (!writeResults_.isModifiable()) {
            writeResults_ = GeneratedMessageLite.mutableCopy(writeResults_);
        }
        writeResults_.add(value);
    }

    private void setCommitTime(Timestamp value) { commitTime_ = value; }

    public static Builder newBuilder() { return DEFAULT_INSTANCE.createBuilder(); }

    public static Parser<CommitResponse> parser() { return DEFAULT_INSTANCE.getParserForType(); }

    public static final class Builder
            extends GeneratedMessageLite.Builder<
                CommitResponse, CommitResponse.Builder>
            implements MessageLiteOrBuilder {
        private Builder() { super(CommitResponse.accessDefaultInstance()); }

        public Builder addWriteResults(WriteResult value) {
            copyOnWrite();
            instance.addWriteResults(value);
            return this;
        }

        public Builder setCommitTime(Timestamp value) {
            copyOnWrite();
            instance.setCommitTime(value);
            return this;
        }
    }
}
