package com.bumptech.glide.load;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Helpers that try each parser in list order and return the first definite result.
 */
public final class a_2 {

    /** Returns the first parser result other than -1 for the image referenced by is. */
    public static int a(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1, the same as no parser recognising it.
        if (is == null) {
            return -1;
        }
        // Mark and reset below are relied on, so a stream without mark support is replaced by a
        // RecyclableBufferedInputStream wrapper.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        final InputStream inputStream = is;
        // Mark the current position as the position to reset our input stream to in ImageHeaderParsers.
        int MARK_LIMIT_BYTES = 5 * 1024 * 1024;
        inputStream.mark(MARK_LIMIT_BYTES);

        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(inputStream, byteArrayPool);
                } finally {
                    // Reset in finally so every parser starts from the same marked position, and
                    // the stream is back at the mark even when a parser throws.
                    inputStream.reset();
                }
            }
        });
    }

    /** Returns the first parser result other than -1 for the image opened from rewinder. */
    public static int b(
        List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return c(parsers,
            new f_2() {
                @Override
                public int a(ImageHeaderParser parser) throws IOException {
                  InputStream is = null;
                  // Each parser gets its own stream opened from the descriptor of rewinder.rewindAndGet(),
                  // closed in finally.
                  try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                        byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                  } finally {
                    if (is != null) {
                      try {
                        // A close failure is ignored so the parser's result or exception stands.
                        is.close();
                      } catch (IOException e) {
                          // do nothing
                      }
                    }
                    rewinder.rewindAndGet();
                  }
                }
            });
    }

    /**
     * Stops at the first result other than -1, so later parsers are not called. An empty list
     * gives -1.
     */
    private static int c(List<ImageHeaderParser> parsers, f_2 operation)
            throws IOException {
        int result;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            result = operation.a(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Returns the type of the image header in {@link InputStream is }.
     *
     * @param is The InputStream to read the header from.
     * @param byteArrayPool The pool used when wrapping a stream that doesn't support mark.
     */
    public static ImageHeaderParser.ImageType d(
        List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool)
        throws IOException {
        // A null stream gives UNKNOWN without calling any parser.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        final InputStream inputStream = is;
        // Mark the current position as the position to reset our input stream to in ImageHeaderParsers.
        int MARK_LIMIT_BYTES = 5 * 1024 * 1024;
        // Same mark limit as above: 5,242,880 bytes.
        inputStream.mark(MARK_LIMIT_BYTES);
        return g(
            parsers,
            new g_2() {
              @Override
              public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                  return parser.getType(inputStream);
                } finally {
                  inputStream.reset();
                }
              }
            });
    }

    /** Returns the type of the image header in {@link ByteBuffer byteBuffer}. */
    public static ImageHeaderParser.ImageType e(
        List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        // A null buffer gives UNKNOWN without calling any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return g(parsers,
                new g_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        return parser.getType(byteBuffer);
                    }
                });
    }

    /** Returns the type of the image header in the file opened from rewinder. */
    public static ImageHeaderParser.ImageType f(
        List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return g(parsers,
            new g_2() {
              @Override
              public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                  is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
                  return parser.getType(is);
                } finally {
                  if (is != null) {
                    try {
                      is.close();
                    } catch (IOException e) {
                      // do nothing
                    }
                  }
                  rewinder.rewindAndGet();
                }
              }
            });
    }

    /**
     * Stops at the first type other than UNKNOWN. An empty list gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 operation)
            throws IOException {
        int size = parsers.size();
        ImageHeaderParser.ImageType result;
        for (int i = 0; i < size; i++) {
            result = operation.a(parsers.get(i));
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    private interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }
}
