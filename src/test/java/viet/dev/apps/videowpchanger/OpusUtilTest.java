package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

/** The media player library's Opus helper, on the pages an Ogg stream gives it. */
public class OpusUtilTest {

    /** A page of 200 segments: its first packet follows the 27-byte header and the 200-byte table. */
    @Test
    public void pageSamplesReadThePacketAfterALongSegmentTable() {
        ByteBuffer page = ByteBuffer.allocate(27 + 200 + 2);
        page.put(26, (byte) 200);
        // TOC byte: config 1 (20 ms), one frame.
        page.put(27 + 200, (byte) (1 << 3));
        assertEquals(960, OpusUtil.getPageSamples(page));
    }
}
