/*
 * Shows an array of picture URLs in a ViewPager, one center-cropped ImageView per URL. Each view
 * is created in instantiateItem and removed in destroyItem, is keyed by the view itself, and gets
 * a title from its 1-based position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import image.ImageOptions;

/**
 * One page per picture URL, each an image loaded with Glide.
 */
public class PicturePagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] urls;

    public PicturePagerAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // There is no null check here, unlike OnBoardingAdapter, so the adapter must be given a
        // non-null array.
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cache strategy from ImageOptions keeps these photos out of Glide's disk cache, so an
        // evicted page that is shown again downloads its picture again.
        Glide.with(context).load(urls[position]).diskCacheStrategy(ImageOptions.PHOTO_OPTION).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are 1-based: position 0 gives "1" and position 2 gives "3".
        return String.valueOf(position + 1);
    }
}
