/*
 * Maps the three font-size views to stored sizes: setting_size_first saves 1, second saves 2 and
 * third saves 3. Clicks from any other view change nothing. Only prefs is written; no view is
 * refreshed here.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.R;

class SettingTabClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingTabClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_size_third:
                activity.prefs.setFontSize(3);
                break;
            case R.id.setting_size_second:
                activity.prefs.setFontSize(2);
                break;
            case R.id.setting_size_first:
                activity.prefs.setFontSize(1);
                break;
            default:
                break;
        }

    }
}
