/*
 * Runs a list of ImageHeaderParser objects, in list order, over an image's header to find its
 * orientation or type, starting from either an InputStream or a ByteBuffer. The stream versions
 * mark the stream, let one parser read, then reset it so the next parser sees the same bytes. A
 * stream that cannot mark is wrapped in a PooledBufferedInputStream drawing on the given
 * BufferPool. The first parser that gives a known answer ends the search.
 */
package com.bumptech.glide.load;

import streams.PooledBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pools.BufferPool;

public final class HeaderParsers {

    /**
     * Asks each parser in list order for the image orientation and returns the first value other
     * than -1. It returns -1 for a null stream, an empty list or when no parser knows the
     * orientation.
     */
    public static int getOrientation(BufferPool bufferPool, InputStream inputStream, List list) throws IOException {
        // Checked before any wrapping, so a null stream never reaches PooledBufferedInputStream.
        if (inputStream == null) {
            return -1;
        }
        // Every parser must start from the same byte, so a stream without mark/reset is wrapped to
        // gain it.
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedInputStream(inputStream, bufferPool);
        }
        // Lets each parser read up to 5 MB before the stream is reset for the next one
        inputStream.mark(5242880);
        int size = list.size();
        int i = -1;
        for (int index = 0; index < size; index++) {
            int orientation;
            try {
                // The list is raw, so each element is cast. A non-parser element or an IOException
                // from a parser leaves the method, but only after finally has reset the stream.
                orientation = ((ImageHeaderParser) list.get(index)).getOrientation(inputStream, bufferPool);
            } finally {
                // The reset sits in finally so the stream is back at the mark even when a parser
                // throws.
                inputStream.reset();
            }
            // Example: with parsers answering -1, 6 and 3, the stream is reset after the first,
            // the loop stops at the second and 6 is returned.
            if (orientation != -1) {
                i = orientation;
                break;
            }
        }
        return i;
    }

    /**
     * Unlike the stream variants there is no mark/reset here. The first type other than UNKNOWN
     * wins, and a null buffer gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The buffer's position is not restored here between parsers, so each parser receives
            // the buffer in whatever state the previous one left it.
            ImageHeaderParser.ImageType type = list.get(i).getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same mark/reset pattern as the orientation lookup, but returns the first type other than
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(BufferPool bufferPool, InputStream inputStream, List list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedInputStream(inputStream, bufferPool);
        }
        // The same 5 MB read limit as the orientation lookup.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type;
            try {
                // An exception from a parser ends the search and propagates, after finally has
                // reset the stream.
                type = ((ImageHeaderParser) list.get(i)).getType(inputStream);
            } finally {
                inputStream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
