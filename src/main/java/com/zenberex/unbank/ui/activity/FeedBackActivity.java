/*
 * Feedback screen built on BaseActivity's hooks. initView finds the content box, its character
 * counter and the contact box, and attaches FeedBackTextWatcher to the content box. The submit
 * button trims both inputs and, unless the content is empty, shows a progress dialog. It then
 * hands a submitFeedback request with the stored user id to getNetWorkDate, and FeedBackCallback
 * gets the reply.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.StringUtil;

/**
 * @Description:意见反馈界面，内容与联系方式提交到 /message/feedback
 */
public class FeedBackActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_feedback);
	}

	/******
	 * 00、初始化数据
	 ******/
	EditText inputView;
	TextView countView;
	private EditText contactView;
	boolean ignoreChanges;
	int maxLength = 140;
	String previousText;
	int selectionEnd;

	@Override
	public void dealLogicBeforeInitView() {
	}

	/******
	 * 02、查找控件
	 ******/
	@Override
	public void initView() {
		inputView = (EditText) findViewById(R.id.et_feedback_content);
		countView = (TextView) findViewById(R.id.tv_feedback_textNum);
		contactView = (EditText) findViewById(R.id.et_feedback_phonenum);
		inputView.addTextChangedListener(new FeedBackTextWatcher(this));
	}

	/****** 5、单击页面 事件 *******/
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitActivity();
			break;
		case R.id.btn_feedback_compelete:
			sendFeedback();
			break;
		}
	}

	/**
	 * @Description: 发送反馈，空内容不发送
	 */
	private void sendFeedback() {
		// Trimming first means content made only of spaces or line breaks counts as empty and is
		// refused.
		String content = inputView.getText().toString().trim();
		if (StringUtil.isEmpty(content)) {
			showToast(R.drawable.error_icon, "请输入反馈内容");
			inputView.requestFocus();
		} else {
			showProgressDialog();
			ServerRequest request = RequestMaker.getInstance().submitFeedback(spfsManager.getUserId(),
					contactView.getText().toString().trim(), content);
			getNetWorkDate(request, new FeedBackCallback(this));
		}
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void DoWithSlidingRight() {
	}

}
