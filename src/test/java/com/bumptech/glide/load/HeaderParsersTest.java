/*
 * Tests that HeaderParsers asks parsers in turn and gives each one the data from its first byte.
 * Parser delegates every call to the library's default parser, and the anonymous subclasses
 * replace single calls: GREEDY reads ahead and answers nothing, while FIRST_BYTE answers with the
 * next byte it reads. The streams are made unmarkable, so the rewind between parsers cannot rely
 * on the source stream's own mark and reset. BufferPool is given 1 MiB.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.*;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pools.BufferPool;

@RunWith(RobolectricTestRunner.class)
public class HeaderParsersTest {
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0, 0, 0};
    private final BufferPool pool = new BufferPool(1024 * 1024);

    /** Glide's own parser, with one call or another replaced. */
    private static class Parser implements ImageHeaderParser {
        /**
         * Every call that a subclass does not override goes to this default parser.
         */
        private final ImageHeaderParser real = new DefaultImageHeaderParser();

        @Override
        public ImageType getType(InputStream is) throws IOException {
            return real.getType(is);
        }

        @Override
        public ImageType getType(ByteBuffer buffer) throws IOException {
            return real.getType(buffer);
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            return real.getOrientation(is, pool);
        }

        @Override
        public int getOrientation(ByteBuffer buffer, ArrayPool pool) throws IOException {
            return real.getOrientation(buffer, pool);
        }
    }

    /** Reads a few bytes and knows nothing; the next parser must still start at the first byte. */
    private static final ImageHeaderParser GREEDY = new Parser() {
        @Override
        public ImageType getType(InputStream is) throws IOException {
            is.read(new byte[5]);
            return ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer buffer) {
            // The buffer version reads nothing, so the buffer's position is left where it was.
            return ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            is.read(new byte[5]);
            // -1 is what the tests expect when no orientation is known.
            return -1;
        }
    };

    /** Answers the first byte as the orientation. */
    private static final ImageHeaderParser FIRST_BYTE = new Parser() {
        @Override
        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            return is.read();
        }
    };

    private static InputStream unmarkable() {
        return new FilterInputStream(new ByteArrayInputStream(JPEG)) {
            @Override
            public boolean markSupported() {
                // Reporting no mark support means the source stream itself cannot be rewound.
                return false;
            }
        };
    }

    @Test
    public void secondParserAnswersFromTheStart() throws IOException {
        List<ImageHeaderParser> parsers = List.of(GREEDY, FIRST_BYTE);
        // GREEDY has consumed 5 bytes, yet FIRST_BYTE still reads 0xFF, the first byte of JPEG, so
        // the next parser received the data from its start.
        assertEquals(0xFF, HeaderParsers.getOrientation(pool, unmarkable(), parsers));
        // FIRST_BYTE inherits getType from the default parser, which recognises the bytes after
        // GREEDY has reported UNKNOWN.
        assertEquals(ImageHeaderParser.ImageType.JPEG, HeaderParsers.getType(pool, unmarkable(), parsers));
        assertEquals(ImageHeaderParser.ImageType.JPEG, HeaderParsers.getType(parsers, ByteBuffer.wrap(JPEG)));
    }

    @Test
    public void nothingKnownGivesUnknown() throws IOException {
        List<ImageHeaderParser> parsers = List.of(GREEDY);
        assertEquals(-1, HeaderParsers.getOrientation(pool, unmarkable(), parsers));
        // A null stream gives -1, and below, a null buffer gives UNKNOWN, both without an error.
        assertEquals(-1, HeaderParsers.getOrientation(pool, null, parsers));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, HeaderParsers.getType(pool, unmarkable(), parsers));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, HeaderParsers.getType(parsers, null));
    }
}
