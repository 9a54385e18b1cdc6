/*
 * Wraps a Bitmap resource so that it can be handed out as a BitmapDrawable tied to the given
 * Resources.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    /**
     * Constructor for a BitmapDrawableTranscoder using the given resources.
     */
    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources fails here, at construction, rather than later when a drawable is
        // built.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode,
                                         Options options) {
        // Hands the bitmap resource to the wrapper without copying it. The BitmapDrawable is built
        // when the wrapper's get is called, and recycling the wrapper releases the wrapped bitmap
        // resource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
