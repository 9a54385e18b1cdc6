/*
 * Shows one product taken from the launching intent, with its name, a swipeable picture pager and
 * buttons that play engine sounds from the app's assets. onCreate binds views through ButterKnife,
 * sets up the toolbar, runs injection, then reads the Serializable "product" extra before
 * bindProduct fills the screen. The start, race and stop clicks share the single mediaPlayer
 * field: playSound releases any existing player before making a new one, stopEngine releases and
 * clears it, and onDestroy releases any player still held. Without a product, the start and race
 * clicks do nothing.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.model.Product;

import com.calrelia.engine.sounds.supercar.ConApplication;
import com.calrelia.engine.sounds.supercar.R;
import com.google.android.material.tabs.TabLayout;

import api.ConfigApi;

import javax.inject.Inject;

import adapter.PicturePagerAdapter;

public class DisplayOffer extends AppCompatActivity {


    /**
     * Filled by the application component's injectDisplayOffer call in onCreate and null before
     * that call.
     */
    @Inject
    SharedPreferences preferences;

    @Inject
    SharedPreferences.Editor preferencesEditor;

    @Inject
    Resources resources;

    @Inject
    ConfigApi configApi;


    @BindView(R.id.tv_product)
    TextView tvProduct;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ic_start_engine)
    ImageView startEngine;

    @BindView(R.id.ic_stop_engine)
    ImageView stopEngine;

    @BindView(R.id.ic_race)
    ImageView race;

    /**
     * Read from the intent's "product" extra. It stays null when the extra is absent, and then
     * bindProduct, race and startEngine all skip their work.
     */
    private Product product;

    /**
     * The one player this screen owns; null before the first sound, after stopEngine, or after a
     * failed start.
     */
    private MediaPlayer mediaPlayer;

    private void bindProduct() {

        if (product != null) {

            this.tvProduct.setText(product.getName());
            ViewPager viewPager = findViewById(R.id.view_pager);

            // Picture URLs are joined with ";;", so "a.png;;b.png" gives two pages, and a value
            // with no separator gives one page holding the whole string.
            String[] urls=this.product.getPictureListUrl().split(";;");

            PicturePagerAdapter viewPagerAdapter = new PicturePagerAdapter(this,urls);
            viewPager.setAdapter(viewPagerAdapter);
            TabLayout tabLayout = findViewById(R.id.tab_layout);
            // Passing true makes the tab indicators follow the pager's pages, one dot per URL.
            tabLayout.setupWithViewPager(viewPager, true);

        }
    }

    //Play sound according args
    public void playSound(String path,boolean isLooping) {
        // A player that is still playing is stopped first, so two sounds never overlap, and the
        // old player is released whether or not it is playing.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception e) {
        }
        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor descriptor = getAssets().openFd(path);
            try {
                // Offset and length are passed because an asset can sit inside a larger packaged
                // file. The player takes the data at this call, so the descriptor can be closed
                // right after.
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            // prepare is synchronous, so start below runs only on a player that is ready.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A player that could not start is released, and the field cleared.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick(R.id.favorite)
    public void favorite() {
        Toast.makeText(this, "Item saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_offer_new);
        // Views must be bound before setSupportActionBar, which needs the toolbar field filled.
        ButterKnife.bind( this );
        setSupportActionBar(toolbar);
        setTitle(R.string.title_display_offer);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((ConApplication) getApplication()).getAppComponent().injectDisplayOffer(this);

        Intent intent=getIntent();
        if(intent!=null) {
            product = (Product)intent.getSerializableExtra("product");
        }
        bindProduct();

    }

    @Override
    protected void onDestroy() {
        try {
            // A player that is still playing is stopped, and any player left is released;
            // stopEngine has already released and cleared the field.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
                this.mediaPlayer.release();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity; every item, handled or not, is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    @OnClick(R.id.ic_race)
    public void race() {
        if (product != null) {
            // The race sound plays once. Through playSound it replaces a running engine loop but
            // leaves the icons as they are. For example, a race value of "r1.mp3" plays the asset
            // sounds/race/r1.mp3.
            playSound("sounds/race/"+product.getRace(),false);
        }
    }

    @OnClick(R.id.share)
    public void share() {
       Toast.makeText(this, "Error share item", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ic_start_engine)
    public void startEngine() {
        if (product != null) {
            // The start sound loops until stopEngine or another playSound call ends it, so the
            // icons swap to show only the stop button.
            playSound("sounds/start/"+product.getStart(),true);
            startEngine.setVisibility(View.INVISIBLE);
            stopEngine.setVisibility(View.VISIBLE);
        }
    }

    //Play stop engine
    @OnClick(R.id.ic_stop_engine)
    public void stopEngine() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            // The icons are reset even when no player exists, such as after a failed start.
            startEngine.setVisibility(View.VISIBLE);
            stopEngine.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Log.e("myDebug", "Error:" + e.getMessage());
        }
    }
}
