/*
 * add pads with nulls for an index beyond the end and inserts for an index within the list.
 */
package app.support;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class NullPaddingListTest {
    @Test
    public void addPastTheEndPadsWithNullsAndWithinInserts() {
        NullPaddingList<String> list = new NullPaddingList<>();
        list.add(2, "c");
        list.add(1, "b");
        list.add(4, "d");
        list.add(6, "f");
        list.add(0, "a");
        // Trace: c at 2 gives [null, null, c]; b at 1 is inserted; d at 4 is appended; f at 6 pads
        // one null first; a at 0 is inserted at the front.
        assertEquals(Arrays.asList("a", null, "b", null, "c", "d", null, "f"), list);
    }
}
