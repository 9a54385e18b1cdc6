/*
 * Builds one inflated page per OnBoarding item for a ViewPager. instantiateItem fills the title,
 * description and picture, and wires the next button back to the hosting screen. destroyItem
 * removes the page again. isViewFromObject can compare by identity because the page view itself is
 * the key object the pager stores.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calrelia.engine.sounds.supercar.R;

import java.util.List;

import app.model.OnBoarding;
import presenter.TutorialView;

/**
 * One page per onboarding item. Its next button calls the screen's showNextPage(), so the context
 * must be the TutorialView.
 */
public class OnBoardingAdapter extends PagerAdapter {
    private final Context context;
    private final List<OnBoarding> items;

    public OnBoardingAdapter(Context context, List<OnBoarding> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        // instantiateItem still reads the list directly, which is safe because the pager only asks
        // for positions below this count.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        OnBoarding item = items.get(position);
        // Inflating with attachToRoot false and adding the page by hand at the end leaves the
        // pager in control of when the page joins the container. The layout must contain the four
        // ids looked up below.
        View page = LayoutInflater.from(context).inflate(R.layout.on_boarding_page, container, false);
        ((TextView) page.findViewById(R.id.on_boarding_title)).setText(item.getTitle());
        ((TextView) page.findViewById(R.id.on_boarding_description)).setText(item.getDescription());
        // Glide ties the load to the context's lifecycle and fills the image view asynchronously,
        // so the page appears before its picture does.
        Glide.with(context).load(item.getPicture()).into((ImageView) page.findViewById(R.id.on_boarding_picture));
        page.findViewById(R.id.on_boarding_next).setOnClickListener(v -> ((TutorialView) context).showNextPage());
        container.addView(page);
        // The returned view becomes the key that isViewFromObject compares and destroyItem later
        // removes.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
