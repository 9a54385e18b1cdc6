/*
 * Home screen activity that looks up its drawer, navigation view, toolbar and product list by id
 * in onCreate, then fills the list from the loaded AppConfig. The same activity handles taps on
 * drawer items (feedback mail, a favourites toast, sharing, and the privacy and terms links) and
 * on the toolbar menu (other apps, sharing). Views are found with findViewById, so a field stays
 * null when the layout lacks its id, and several steps in onCreate check for that. Both share
 * actions build the same text intent and show a chooser.
 */
package com.calrelia.engine.sounds.supercar.ui.homepage;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.HomeListItem;
import app.model.Product;
import app.util.AppConfig;
import app.util.AppUtils;

import com.calrelia.engine.sounds.supercar.R;
import com.calrelia.engine.sounds.supercar.adapter.ProductListAdapterNew;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivityMVC extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;

    NavigationView navigationView;

    Toolbar toolbar;

    RecyclerView recyclerView;

    /**
     * Opens an email composer addressed to the email from AppConfig.createDefaultConfig(). The
     * message/rfc822 type limits the targets to apps that take email. When no such app exists,
     * startActivity throws ActivityNotFoundException, which becomes a short toast.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { AppConfig.createDefaultConfig().getEmail() });
        // The subject is "Application: " followed by the app_name string resource, and the body is
        // left empty.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Application: " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.noEmailClientInstalled), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * List New Products
     */
    public void displayNewProducts(List<Product> allProducts){
        // A new two-column grid layout manager is set on every call and replaces any earlier one.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        List<HomeListItem> items = new ArrayList<>();
        // With a null list no adapter is set, so the list keeps any adapter it already had, or
        // shows nothing on the first call. An empty list still gets an adapter, with no items.
        if (allProducts!=null){
            for (Product product : allProducts){
                // Each product is wrapped as a LayoutProduct item, so three products give the
                // adapter three items, one per grid cell.
                items.add(new HomeListItem(HomeListItem.LayoutProduct, product));
            }
            ProductListAdapterNew adapter = new ProductListAdapterNew(MainActivityMVC.this, items);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.feedback:

                sendFeedbackEmail();

                break;

            // No favourites are loaded here; this item only shows a fixed toast.
            case R.id.favorite:
                Toast.makeText(this, "list is empty", Toast.LENGTH_SHORT).show();
                break;

            case R.id.share_app: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String shareBody = getResources().getString(R.string.send_msg_text);
                // The store link is added on a new line after the send_msg_text resource.
                shareBody = shareBody + "\nhttps://play.google.com/store/apps/details?id=com.calrelia.engine.sounds.supercar";
                String shareSub = getResources().getString(R.string.extra_subject);

                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                try {
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_favorite_app)));

                } catch (Exception e) {
                    // Any failure to start the chooser shows the same no-email-client toast that
                    // the feedback action uses.
                    Toast.makeText(this, getString(R.string.noEmailClientInstalled), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.privacy:
                AppUtils.openLink(this, AppConfig.createDefaultConfig().getPrivacyPolicyUrl());
                break;

            case R.id.terms_condition:
                AppUtils.openLink(this, AppConfig.createDefaultConfig().getTermsUrl());
                break;

        }

        // Runs for every item, including ids with no case, and returning true marks the item as
        // handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_related_product);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // The toggle links the toolbar's navigation button to the drawer, and syncState then makes
        // the button icon match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        if (drawer != null) {
            drawer.addDrawerListener(toggle);
        }

        toggle.syncState();

        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            // Adds the customer_nav_header layout as an extra header view in the navigation view.
            navigationView.inflateHeaderView(R.layout.customer_nav_header);
        }

        // Products are shown only when a config is available; otherwise the list gets no adapter.
        if (AppConfig.getConfig()!=null){
            List<Product> allProducts = AppConfig.getConfig().getListNewProduct();
            this.displayNewProducts(allProducts);
        }

    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_others_apps:
                // Opens a developer page on the store through a plain VIEW intent.
                Intent myAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer" +
                        "?id=Example+Studio"));
                startActivity(myAppsIntent);
                break;

            case R.id.action_share_app: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String shareBody = getResources().getString(R.string.send_msg_text);
                shareBody = shareBody + "\nhttps://play.google.com/store/apps/details?id=com.calrelia.engine.sounds.supercar";
                String shareSub  = getResources().getString(R.string.extra_subject);

                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                try {
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_favorite_app)));

                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.noEmailClientInstalled), Toast.LENGTH_SHORT).show();
                }


                break;
            }
        }
        // Returns true for every item, so ids that no case handles are also reported as consumed.
        return true;
    }

}
