/*
 * Shows an onboarding pager with a row of dots that marks the current page, and opens the home
 * page after the last page. The pages come from the config parsed from the bundled
 * init_items.json. initView must call loadInitItems before it builds the adapter, because the
 * adapter reads its list from AppConfig. The page listener and createPageIndicators share
 * pageCount and indicatorDots.
 */
package com.calrelia.engine.sounds.supercar.ui.tutorial;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapter.OnBoardingAdapter;
import base.BaseActivity;
import app.model.HomeResponse;
import presenter.TutorialPresenter;
import presenter.TutorialView;

import app.util.AppConfig;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TutorialActivity extends BaseActivity<Object> implements TutorialView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.pagerIndicator)
    LinearLayout pagerIndicator;


    private OnBoardingAdapter adapter;
    private ImageView[] indicatorDots;
    private int pageCount;

    int currentPosition = 0;

    /**
     * Builds one dot per adapter page (for example, 3 pages give 3 dots) and highlights the first.
     * It needs at least one page, because it indexes the first dot directly.
     */
    private void createPageIndicators() {
        pageCount = adapter.getCount();
        indicatorDots = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            // Set activity context to ImageView
            indicatorDots[i] = new ImageView(this);

            // Set the dot drawable as the ImageView background
            indicatorDots[i].setBackground(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));

            // Set horizontal margins on the ImageView to space the dots
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so the gap between dots changes with screen density.
            params.setMargins(24, 0, 24, 0);
            pagerIndicator.addView(indicatorDots[i], params); // add ImageView to the layout
        }
        // Set first indicator dot to drawable --> selected_item_dot

        indicatorDots[0].setBackground(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
    }

    /**
     * Passes the tutorial layout id, with binding set to false, to the base class as its settings
     * map.
     */
    @Override
    protected Map<String, Object> getLayoutParams() {
        Map<String, Object> initialArguments = new HashMap<>();
        initialArguments.put("layoutId", R.layout.tutorial_activity);
        initialArguments.put("binding", false);

        return initialArguments;
    }

    @Override
    public void initView() {
        super.initView();

        setPresenter(new TutorialPresenter(this, this.getApplicationContext()));
        loadInitItems();

        adapter = new OnBoardingAdapter(this, AppConfig.getConfig().getOnBoardingList());
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);

        // The listener is added after setCurrentItem(0), so that initial selection does not reach
        // onPageSelected before the dots exist.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset first, so only the newly selected page stays highlighted.
                for (int i = 0; i < pageCount; i++) {
                    indicatorDots[i].setBackground(ContextCompat.getDrawable(TutorialActivity.this, R.drawable.non_selected_item_dot));
                }
                indicatorDots[position].setBackground(ContextCompat.getDrawable(TutorialActivity.this, R.drawable.selected_item_dot));
                // Stores a one-based page number: selecting position 2 stores 3.
                currentPosition = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        createPageIndicators();

    }

    public void showNextPage() {
        // With 3 pages and the current item at 2, 2 + 1 equals 3, so the last page goes home
        // instead of scrolling.
        if (adapter.getCount() == viewPager.getCurrentItem() + 1) {
            navigateHome();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    public void loadInitItems() {

        String jsonFileString = AppUtils.readAssetText(this, "init_items.json");

        // Null or empty asset text skips parsing, so AppConfig keeps whatever config it already
        // held.
        if (jsonFileString != null && !jsonFileString.equals("")) {

            Gson gson = new Gson();
            // A TypeToken captures the full type for Gson.
            Type homeResponseType = new TypeToken<HomeResponse>() {
            }.getType();

            HomeResponse initItems = gson.fromJson(jsonFileString, homeResponseType);

            AppConfig.setConfig(initItems);

        }
    }

    public void navigateHome() {
        Intent homeIntent = new Intent(this, HomePageActivity.class);
        startActivity(homeIntent);
        // Finishing removes the tutorial from the back stack, so Back from the home page does not
        // return here.
        finish();

    }

}
