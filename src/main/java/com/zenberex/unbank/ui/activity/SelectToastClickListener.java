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
        // Each of the three radio buttons shows a short toast with its own number. Clicks from any
        // other view id do nothing.
        switch (v.getId()) {
            case R.id.radio_button1:
                Toast.makeText(activity, "已经选择了1", Toast.LENGTH_SHORT).show();
                break;
            case R.id.radio_button2:
                Toast.makeText(activity, "已经选择了2", Toast.LENGTH_SHORT).show();
                break;
            case R.id.radio_button3:
                Toast.makeText(activity, "已经选择了3", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
