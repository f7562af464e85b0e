/*
 * Tries a list of ImageHeaderParser objects in order to read an image's orientation or type from
 * an InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder, and stops at the first parser
 * that gives a real answer. Each public method wraps its source in a one-method callback that runs
 * a single parser and restores the source, and c or g loops over the list with that callback.
 * Stream sources are marked once and reset after each parser, while descriptor sources open a
 * fresh buffered stream per parser and rewind the descriptor afterwards. A result of -1 or
 * ImageType.UNKNOWN means no parser could tell, and a null stream or buffer returns that result at
 * once.
 */
package com.bumptech.glide.load;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class d_2
{
    public static int a(final List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        InputStream inputStream2 = inputStream;
        // A stream that already supports mark is used as it is, so mark and reset act on the
        // caller's stream, which is left at the marked position on return. Any other stream is
        // wrapped in a buffered stream that takes its buffers from the pool.
        if (!inputStream.markSupported()) {
            inputStream2 = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // 5 MB mark limit so the stream can be reset after each parser
        inputStream2.mark(5242880);
        final InputStream inputStream3 = inputStream2;
        // If a parser throws, reset still runs in the finally block, but the exception ends the
        // loop and later parsers are not tried.
        return c(list, new f_2() {
            @Override
            public int a(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream3, byteArrayPool);
                }
                finally {
                    inputStream3.reset();
                }
            }
        });
    }
    
    public static int b(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder accountManager, final ArrayPool byteArrayPool) throws IOException {
        return c(list, new f_2() {
            @Override
            public int a(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    // Each parser gets its own stream over the rewound descriptor, so one parser's
                    // reads cannot shift where the next one starts.
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(accountManager.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                }
                finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // rewind the descriptor for the next parser
                    accountManager.rewindAndGet();
                }
            }
        });
    }
    
    private static int c(final List<ImageHeaderParser> list, final f_2 orientationParser) throws IOException {
        // Example: for parsers returning -1, 6 and 3, the loop stops at the second, returns 6 and
        // never calls the third. An empty list returns -1 at once.
        for (int size = list.size(), i = 0; i < size; ++i) {
            final int orientation = orientationParser.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }
    
    public static ImageHeaderParser.ImageType d(final List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream inputStream2 = inputStream;
        if (!inputStream.markSupported()) {
            inputStream2 = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // 5 MB mark limit so the stream can be reset after each parser
        inputStream2.mark(5242880);
        final InputStream inputStream3 = inputStream2;
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(inputStream3);
                }
                finally {
                    inputStream3.reset();
                }
            }
        });
    }
    
    public static ImageHeaderParser.ImageType e(final List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Unlike the stream variants, nothing here restores the buffer between parsers, and each
        // parser receives the same ByteBuffer object.
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(final ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }
    
    public static ImageHeaderParser.ImageType f(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder accountManager, final ArrayPool byteArrayPool) throws IOException {
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(accountManager.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getType(inputStream);
                }
                finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // rewind the descriptor for the next parser
                    accountManager.rewindAndGet();
                }
            }
        });
    }
    
    /**
     * Same first-answer-wins loop as c, with UNKNOWN in the role of -1. For example, UNKNOWN then
     * JPEG returns JPEG.
     */
    private static ImageHeaderParser.ImageType g(final List<ImageHeaderParser> list, final g_2 typeParser) throws IOException {
        for (int size = list.size(), i = 0; i < size; ++i) {
            final ImageHeaderParser.ImageType type = typeParser.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
    
    /**
     * This nested f_2 shadows the package-level f_2 interface inside d_2, so every f_2 in this
     * class means this one-method callback.
     */
    private interface f_2
    {
        int a(final ImageHeaderParser parser) throws IOException;
    }
    
    /**
     * Callback that runs one parser for a type and leaves the source ready for the next parser.
     */
    private interface g_2
    {
        ImageHeaderParser.ImageType a(final ImageHeaderParser parser) throws IOException;
    }
}
