/*
 * Shows five inflated guide pages in a ViewPager, and when the done view is clicked it opens
 * MainActivity and finishes.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenberex.unbank.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    List<View> pageViews = new ArrayList<View>();
    private ViewPager viewPager;

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        // Pages appear in the order they are added, with guild_last at the end.
        pageViews.add(View.inflate(this, R.layout.guild_a, null));
        pageViews.add(View.inflate(this, R.layout.guild_b, null));
        pageViews.add(View.inflate(this, R.layout.guild_c, null));
        pageViews.add(View.inflate(this, R.layout.guild_d, null));
        pageViews.add(View.inflate(this, R.layout.guild_last, null));
        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void DoWithSlidingRight() {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.tv_guide_last_done:
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the guide, so back from MainActivity does not return to it.
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * Empty override, so calls to exitActivity do nothing on this screen.
     */
    @Override
    public void exitActivity() {

    }

}
