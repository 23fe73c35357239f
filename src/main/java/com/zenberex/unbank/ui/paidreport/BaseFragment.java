/*
 * Base for the app's fragments. onCreate calls initData and then initView, before onCreateView has
 * run, so these hooks have no view hierarchy yet. It also offers the screen height, a receiver
 * unregister that tolerates null, and a custom toast with an image and text.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.ui.widget.WindowToast;

public abstract class BaseFragment extends Fragment {
    protected SoftApplication app;
    /**
     * 获取屏幕的高度
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        // Returns the display height in pixels and needs the fragment to be attached, since
        // getActivity() is used unchecked.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initView();
    }

    public abstract void initData();
    public abstract void initView();

    /**
     * Unregisters a receiver that this fragment registered with its activity; null means none was.
     */
    void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }
    
    /**
     * 显示自定义的Toast
     */
    public void showToast(int id, String text) {
        WindowToast toast = new WindowToast(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.fragment_toast,
                (ViewGroup) getActivity().findViewById(R.id.toast_layout));

        ImageView toastimg = (ImageView) layout.findViewById(R.id.toast_img);
        toastimg.setImageResource(id);

        TextView toastText = (TextView) layout.findViewById(R.id.toast_text);
        toastText.setText(text);

        // The offset from the bottom is a seventh of the screen height in integer division; for
        // example, 1920 px gives 274 px.
        toast.setGravity(Gravity.BOTTOM, 0, getScreenHeight() / 7);
        toast.setDuration(2000);
        
        toast.setView(layout);
        toast.show();
    }
    
}
