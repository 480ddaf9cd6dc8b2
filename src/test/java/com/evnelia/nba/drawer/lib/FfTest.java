/*
 * Checks Ff's two byte helpers. getBytes must return a stream's whole content, and enCrypt must
 * cycle its key over the data so that applying it twice restores the input.
 */
package com.evnelia.nba.drawer.lib;

import static org.junit.Assert.assertArrayEquals;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.util.Random;
import org.junit.Test;

public class FfTest {
    @Test
    public void getBytesReadsAnyStreamWhole() throws Exception {
        byte[] data = new byte[3000];
        // The fixed seed gives the same 3000 bytes on every run.
        new Random(1).nextBytes(data);
        assertArrayEquals(data, Ff.getBytes(new ByteArrayInputStream(data)));
        // The buffered wrapper checks that the result does not depend on which InputStream type
        // delivers the bytes.
        assertArrayEquals(data, Ff.getBytes(new BufferedInputStream(new ByteArrayInputStream(data))));
    }

    @Test
    public void enCryptCyclesTheKeyAndTwiceRestores() {
        byte[] data = {1, 2, 3, 4, 5};
        byte[] key = {0x10, 0x20, 0x40};
        // 1 and 0x10 give 0x11, and the fourth byte goes back to the key's first byte: 4 and 0x10
        // give 0x14.
        assertArrayEquals(new byte[] {0x11, 0x22, 0x43, 0x14, 0x25}, Ff.enCrypt(data, key));
        assertArrayEquals(data, Ff.enCrypt(Ff.enCrypt(data, key), key));
    }
}
