package com.beltalin.IERL.tower.activity;

import android.os.Bundle;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.fragment.Homemain;

/**
 * The screen after login: the site picker (Homemain) under a toolbar, with the navigation drawer.
 */
public class HomeActivity extends BaseNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(null);
        initNavigationDrawer();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Homemain()).commit();
        }
    }
}
