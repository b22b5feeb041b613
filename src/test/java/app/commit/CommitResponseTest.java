/*
 * Builds a CommitResponse with two write results and a commit time, serializes it to bytes and
 * parses it back with the message's parser, checking that every field survives.
 */
package app.commit;

import com.google.protobuf.Timestamp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CommitResponseTest {
    private static Timestamp time(long seconds, int nanos) {
        return Timestamp.newBuilder().setSeconds(seconds).setNanos(nanos).build();
    }

    @Test
    public void writtenToBytesAndParsedBackKeepsWriteResultsAndCommitTime() throws Exception {
        CommitResponse sent = CommitResponse.newBuilder()
                .addWriteResults(WriteResult.newBuilder().setUpdateTime(time(1700000000L, 5)).build())
                .addWriteResults(WriteResult.getDefaultInstance())
                .setCommitTime(time(1700000001L, 7))
                .build();
        CommitResponse back = CommitResponse.parser().parseFrom(sent.toByteArray());
        assertEquals(2, back.getWriteResultsCount());
        assertEquals(time(1700000000L, 5), back.getWriteResults(0).getUpdateTime());
        // The second write result was the default instance, yet it still counts as an element, and
        // its unset update time reads back as the default Timestamp.
        assertEquals(Timestamp.getDefaultInstance(), back.getWriteResults(1).getUpdateTime());
        assertEquals(time(1700000001L, 7), back.getCommitTime());
    }
}
