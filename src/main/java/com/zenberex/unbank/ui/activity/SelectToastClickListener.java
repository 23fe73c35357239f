package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.zenberex.unbank.R;

class SelectToastClickListener implements View.OnClickListener {
    private final ReportOnlineActivity activity;

    SelectToastClickListener(ReportOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each of the three month texts shows a short toast with its own number. Clicks from any
        // other view id do nothing.
        switch (v.getId()) {
            case R.id.report_nine_month:
                Toast.makeText(activity, "已经选择了1", Toast.LENGTH_SHORT).show();
                break;
            case R.id.report_ten_month:
                Toast.makeText(activity, "已经选择了2", Toast.LENGTH_SHORT).show();
                break;
            case R.id.report_eleven_month:
                Toast.makeText(activity, "已经选择了3", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
