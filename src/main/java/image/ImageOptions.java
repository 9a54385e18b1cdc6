/*
 * Holds shared Glide loading options; PicturePagerAdapter passes PHOTO_OPTION to
 * diskCacheStrategy.
 */
package image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageOptions {
    /**
     * Photos are not kept in the disk cache, as in the product grid.
     */
    public static final DiskCacheStrategy PHOTO_OPTION = DiskCacheStrategy.NONE;
}
