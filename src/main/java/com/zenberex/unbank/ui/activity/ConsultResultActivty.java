/*
 * Only shows the consulting-result layout. Every lifecycle hook and the click handler are empty,
 * so the screen keeps no state and reacts to nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.R;

/**
 * @Description: 问答
 */
public class ConsultResultActivty extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_consulting_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
    }

    /****** 5、单击页面 事件 *******/
    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void DoWithSlidingRight() {
        
    }

}
