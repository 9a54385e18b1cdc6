/*
 * Shows a four-card start menu and sends each card's click to one action: opening the home page
 * activity, opening the privacy policy link from the default app config through AppUtils, sending
 * a plain-text share message through a chooser, or opening the store listing to rate the app.
 * onCreate must set the layout before the cards are looked up, because findViewById searches that
 * layout. The share and rate actions catch launch failures and show a short toast, so the activity
 * does not crash.
 */
package com.calrelia.engine.sounds.supercar.menuscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppConfig;
import app.util.AppUtils;

import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.ui.homepage.HomePageActivity;
import com.google.android.material.card.MaterialCardView;

public class MenuScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_screen_layout);

        // Each card id must exist in menu_screen_layout, or this lookup gives null and setting its
        // listener throws.
        MaterialCardView  menuGetStarted = findViewById(R.id.menu_get_started);
        MaterialCardView  menuPrivacy = findViewById(R.id.menu_privacy);
        MaterialCardView  menuShareApp = findViewById(R.id.menu_share_app);
        MaterialCardView  menuRateApp = findViewById(R.id.menu_rate_app);

        menuGetStarted.setOnClickListener(view -> {
            openGetStarted(view);
        });

        menuPrivacy.setOnClickListener(view -> {
            openPrivacyPolicy(view);
        });

        menuShareApp.setOnClickListener(view -> {
            shareApp(view);
        });


        menuRateApp.setOnClickListener(view -> {
            rateApp(view);
        });
    }


    private void openGetStarted(View view) {

        Intent intent=new Intent(this, HomePageActivity.class);
        startActivity(intent);
    }

    private  void openPrivacyPolicy(View view){
        // A new default config is built on each click only to read its privacy policy URL.
        AppUtils.openLink(this, AppConfig.createDefaultConfig().getPrivacyPolicyUrl());
    }

    private void shareApp(View view){

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.extra_subject));
        // The message body is the localized text, then a newline, then the store web address, so a
        // receiver gets both in one text extra.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.send_msg_text) +
                "\nhttps://play.google.com/store/apps/details?id=com.example.engine.sounds.supercar");
        try {
            // The chooser lists every app that accepts text/plain; if the launch throws, the
            // exception is caught and the toast below is shown.
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_favorite_app)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.noEmailClientInstalled), Toast.LENGTH_SHORT).show();
        }
    }
    private  void rateApp(View view){
        try {
            // The market scheme is tried first so that a store app can handle it. If nothing
            // resolves it, the same listing opens as a web page, and a toast is shown only when
            // both attempts fail.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.engine.sounds.supercar")));
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.engine.sounds.supercar")));
            } catch (Exception e1) {
                Toast.makeText(this, "Play store not installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
