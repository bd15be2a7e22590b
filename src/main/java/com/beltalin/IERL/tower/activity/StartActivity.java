/*
 * Onboarding slides shown until the user has passed them once. onCreate first asks PrefManager
 * whether this is the first launch; if not, it goes straight to login without laying out anything.
 * The pager shows one inflated layout per entry in layouts. The page listener changes the buttons
 * on the last page, and Next either moves one page on or leaves. Every exit runs
 * launchLoginScreen, which records both welcome flags before opening LoginActivity.
 */
package com.beltalin.IERL.tower.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.CommonMethods;

/**
 * Welcome slides, shown until the user has been through them once. Finishing or skipping them
 * marks the user welcomed and opens LoginActivity.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * The page count and the last-page test both come from this array's length.
     */
    private final int[] layouts = {R.layout.welcome_slide2, R.layout.welcome_slide4};
    private ViewPager viewPager;
    private Button btnSkip, btnNext;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        if (!prefManager.isFirstTimeLaunch()) {
            launchLoginScreen();
            // launchLoginScreen has already finished the activity, so returning here skips the
            // layout entirely.
            return;
        }
        setContentView(R.layout.activity_start);
        viewPager = findViewById(R.id.view_pager);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);

        viewPager.setAdapter(new SlidesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With two layouts the last page is position 1. Until the first page change, the
                // buttons keep their texts from the layout.
                boolean last = position == layouts.length - 1;
                btnNext.setText(last ? R.string.got_it : R.string.next);
                btnSkip.setVisibility(last ? View.GONE : View.VISIBLE);
            }
        });
        btnSkip.setOnClickListener(v -> launchLoginScreen());
        btnNext.setOnClickListener(v -> {
            // From position 1, next is 2, which is not below 2, so the last page's button opens
            // login.
            int next = viewPager.getCurrentItem() + 1;
            if (next < layouts.length) {
                viewPager.setCurrentItem(next);
            } else {
                launchLoginScreen();
            }
        });
    }

    private void launchLoginScreen() {
        prefManager.setFirstTimeLaunch(false);
        PrefrenceManager.setString(this, PrefrenceManager.welcomestatus, "true");
        CommonMethods.changeActivity(this, LoginActivity.class);
        // Finished so that Back from login does not return to the slides.
        finish();
    }

    private class SlidesAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added by hand as PagerAdapter expects. The view
            // itself is the page key that isViewFromObject compares by identity.
            View view = LayoutInflater.from(StartActivity.this).inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
