package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.j_2;

import load.Options;

import engine.Resource;

import bitmap.BitmapDrawableResources;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    /**
     * Constructor for a BitmapDrawableTranscoder using the given resources.
     */
    public BitmapDrawableTranscoder(Resources resources) {
        // Every transcode call made by this instance uses the resources kept here.
        this.resources = j_2.d(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode,
                                         Options options) {
        return BitmapDrawableResources.obtain(resources, toTranscode);
    }
}
