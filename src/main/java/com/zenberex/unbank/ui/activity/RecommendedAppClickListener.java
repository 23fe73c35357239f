/*
 * Opens the link of the tapped recommended app in WebViewActivity, passing it as the url extra and
 * playing the tip_in/tip_out transition.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.RecommendApp;

class RecommendedAppClickListener implements AdapterView.OnItemClickListener {

    final RecommendedApplicationsActivity activity;

    RecommendedAppClickListener(RecommendedApplicationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, WebViewActivity.class);

        // The list position indexes appList directly, and the item is cast to RecommendApp to read
        // its link.
        intent.putExtra("url", ((RecommendApp) activity.appList.get(position)).link);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.tip_in, R.anim.tip_out);
    }
}
