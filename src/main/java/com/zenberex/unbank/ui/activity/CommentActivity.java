/*
 * Lets the user write a comment on a document and post it. dealLogicBeforeInitView reads the
 * document id and the optional parent comment id from the launching intent. initView restores any
 * saved draft and wires the send button. A send click runs postComment, which screens the text,
 * sends it, and leaves the reply to CommentCallback. The left button saves the current text as a
 * draft in AppPreferences before leaving.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.StringUtil;

import java.util.Timer;
import java.util.regex.Pattern;

/***
 * @Description:评论界面
 */
@SuppressLint("HandlerLeak")
public class CommentActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		if (AppPreferences.getInstance(getApplicationContext()).isNightTheme()) {
			setContentView(R.layout.night_activity_comment);
		} else {
			setContentView(R.layout.activity_comment);
		}
	}

	/******
	 * 00、初始化数据
	 ******/
	AppPreferences prefs;
	private String docId, parentId;
	String extraText;
	private final String commentRegex = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){2,}|" + "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|" // 邮箱
			+ "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";// 网址正则表达式
	private Pattern commentPattern = Pattern.compile(commentRegex);

	@Override
	public void dealLogicBeforeInitView() {
		Intent mIntent = getIntent();
		docId = mIntent.getStringExtra("docId");
		// parentId is null when the intent carries no parent; the send click then posts with "0"
		// as the parent.
		parentId = mIntent.getStringExtra("parentId");//父评论的ID
		prefs = AppPreferences.getInstance(this);
	}

	/******
	 * 02、查找控件
	 ******/
	EditText commentInput;

	@Override
	public void initView() {
		String publicCommentName = prefs.getName();
		commentInput = (EditText) findViewById(R.id.et_comment);
		String commentInputText = prefs.getComment();
		if (StringUtil.isNotEmpty(commentInputText)) {
			commentInput.setText(commentInputText);
			// Putting the cursor at the end of the restored draft lets the user keep typing where
			// they stopped.
			int position = commentInput.getEditableText().length();
			commentInput.setSelection(position);
		}
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		findViewById(R.id.btn_send).setOnClickListener(this);
		// Schedules ShowKeyboardTask once, 998 ms later, on a Timer thread rather than the UI
		// thread.
		new Timer().schedule(new ShowKeyboardTask(this), 998);
	}

	/**
	 * sending becomes true when a post starts. While it is true, further send clicks only show the
	 * progress dialog and hide the keyboard instead of posting again.
	 */
	boolean sending;
	int charCount;
	boolean edited;

	/****** 5、单击页面 事件 *******/
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_button_left:
			prefs.setComment(commentInput.getText().toString());
			exitActivity();
			break;
		case R.id.btn_send:
			if (!sending) {
				if (parentId != null) {
					postComment(parentId);
				} else {
					postComment("0");
				}
			} else {
				showProgressDialog();
				hideKeyboard(this);
			}
			break;
		}
	}

	/*****
	 * 请求相关
	 ********/

	/**
	 * @Description: 发送评论
	 */
	private void postComment(String parentId) {
		String commentContent = commentInput.getText().toString().trim();
		if (!StringUtil.isEmpty(commentContent)) {
			// A comment containing any of these fixed words anywhere is refused with a toast, and
			// no request is sent. Matching is case-sensitive.
			String[] sensitiveWords = { "傻逼", "屄", "狗日", "sb", "SB", "贱" };//敏感词库
			for (int i = 0; i < sensitiveWords.length; i++) {
				if (commentContent.contains(sensitiveWords[i])) {
					showToast(R.drawable.error_icon, "请文明用语");
					commentInput.requestFocus();
					return;
				}
			}

			showProgressDialog();
			sending = true;
			ServerRequest request = RequestMaker.getInstance().addComment(prefs.getUserId(), docId, parentId, commentContent);
			getNetWorkDate(request, new CommentCallback(this));
		} else {
			showToast(R.drawable.error_icon, "请输入评论内容");
			commentInput.requestFocus();
		}
	}

	/*****
	 * 请求相关
	 ********/
	public Handler handler5 = new CommentHandler(this);

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void DoWithSlidingRight() {

	}

}
