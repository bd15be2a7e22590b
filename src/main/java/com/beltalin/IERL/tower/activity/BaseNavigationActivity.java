/*
 * Base activity that remembers the screen's toolbar and, when a subclass asks, wires a navigation
 * drawer to it. A subclass calls setContentView, then setSupportActionBar, then
 * initNavigationDrawer, because the drawer toggle is built from the stored toolbar. The drawer
 * header shows the saved username and role. Choosing a menu item closes the drawer, then either
 * starts another screen on top of this one or logs out.
 */
package com.beltalin.IERL.tower.activity;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.dashboards.Dashboard1Activity;
import com.beltalin.IERL.tower.databinding.NavHeaderNavigationDrawerBinding;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.google.android.material.navigation.NavigationView;

/**
 * Base of the screens with a toolbar. toolbar is the one the screen set as its action bar; a screen
 * whose layout holds drawer_layout and nav_view gets the navigation drawer from initNavigationDrawer.
 */
public class BaseNavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Toolbar toolbar;
    private DrawerLayout drawerLayout;

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // Kept so initNavigationDrawer and subclasses can reach the same toolbar later.
        this.toolbar = toolbar;
    }

    public TextView getTextViewToolBarTitle() {
        // Looks up tvtitle in the current layout, and gives null when the layout has none.
        return findViewById(R.id.tvtitle);
    }

    protected void initNavigationDrawer() {
        // drawerLayout stays null until this runs, and onNavigationItemSelected uses it.
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Puts the toggle's icon in step with the drawer's present open or closed state.
        toggle.syncState();

        // Header 0 is the first header view of the navigation view.
        NavHeaderNavigationDrawerBinding header = NavHeaderNavigationDrawerBinding.bind(navigationView.getHeaderView(0));
        header.tvUserInner.setText(PrefrenceManager.getString(this, PrefrenceManager.username));
        header.tvUsertype.setText(PrefrenceManager.getString(this, PrefrenceManager.role));
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_digitaldata) {
            CommonMethods.changeActivity(this, DigitalDataActivity.class);
        } else if (id == R.id.nav_latestdata) {
            CommonMethods.changeActivity(this, LatestDataActivity.class);
        } else if (id == R.id.nav_dashboard) {
            CommonMethods.changeActivity(this, Dashboard1Activity.class);
        } else if (id == R.id.nav_notification) {
            CommonMethods.changeActivity(this, NotificationActivity.class);
        } else if (id == R.id.nav_logout) {
            CommonMethods.logout(this);
        }
        // Returns true for every id, matched or not, so the tapped item is shown as selected.
        return true;
    }
}
