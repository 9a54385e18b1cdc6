/*
 * Turns a Drawable resource into bytes by checking the drawable's runtime class and handing it to
 * one of two delegate transcoders supplied at construction. A BitmapDrawable's bitmap is rewrapped
 * as a pooled BitmapResource for the bitmap delegate. A GifDrawable resource goes to the GIF
 * delegate as it is, and any other drawable yields null, which callers must handle.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link Drawable}s into byte arrays using
 * 2 delegate {@link ResourceTranscoder}s.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Given to each BitmapResource built in transcode, so that resource knows which pool takes its
     * bitmap when it is recycled.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                                   ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableTranscoder = gifDrawableTranscoder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode,
                                 Options options) {
        Drawable drawable = toTranscode.get();

        if (drawable instanceof BitmapDrawable) {
            // A fresh BitmapResource is built around the drawable's bitmap because the delegate
            // expects a Resource of Bitmap, not of Drawable.
            return bitmapBytesTranscoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifDrawableTranscoder.transcode(asGifDrawable(toTranscode), options);
        }
        // If we don't have a bitmap or a GIF, we can't handle the data.
        return null;
    }

    /**
     * The cast goes through Resource<?> because Java rejects a direct cast between
     * Resource<Drawable> and Resource<GifDrawable>. It is reached only after the instanceof check
     * has shown that get returns a GifDrawable.
     */
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> asGifDrawable(Resource<Drawable> toTranscode) {
        return (Resource<GifDrawable>) (Resource<?>) toTranscode;
    }
}
