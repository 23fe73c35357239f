/*
 * Shows a document's comments in three stacked lists (hot, latest and the user's own), fetched
 * from the server and rebuilt as inflated row views. Loads start from onResume and from the two
 * pull-to-refresh callbacks. Each load first checks the network: if it is down, it toasts and
 * posts message 4 to handler; otherwise it passes a request to getNetWorkDate with a callback
 * object that receives this activity. The render methods clear their container and inflate one row
 * per entry of hotComments, newComments or myComments, recording holders keyed by postId. docId
 * from the launching intent and the stored user id as token go into every request, and the pending
 * flag carries a comment request across a login.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.widget.FooterRefreshListener;
import com.zenberex.unbank.ui.widget.HeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.ui.widget.SizedDialog;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiscussListActivity extends BaseActivity implements View.OnClickListener,
		HeaderRefreshListener, FooterRefreshListener {

	/**
	 * Looked up in initView; nothing else in this class reads them.
	 */
	TextView hotLabel, newLabel;
	PullToRefreshView refreshView;
	private ImageView commentButton;
	private LinearLayout myContainer, loadingLayout;
	LinearLayout hotContainer, newContainer, contentLayout;
	private ProgressBar loadingProgress;
	private TextView loadingText;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * Reassigned on each openComment call, so it always holds the most recent comment-screen
	 * intent.
	 */
	Intent intent;

	/**
	 * Created empty in dealLogicBeforeInitView; the render methods only read them and never add to
	 * or clear them.
	 */
	List<PhoneComment> hotComments, newComments, myComments;

	/**
	 * One holder per distinct postId that has been rendered, each keeping that row's like icon and
	 * like-count view. Entries are only ever added, so after a re-render the holder for a postId
	 * still points at the views first created for it.
	 */
	List<HotHolder> hotHolders;
	List<NewHolder> newHolders;
	List<MyHolder> myHolders;

	private String userToken;

	/**
	 * Starts at 1, is raised by each header pull and is set back to 1 by a footer pull.
	 */
	private int page = 1;// 新评论加载到第几页了

	String docId;// 从上一个activity传过来的docId，下一个activity评论需要它

	/**
	 * Being final with constant initializers, these are compile-time constants, which is what lets
	 * onResume use modeNew as a switch case label.
	 */
	private final int modeHot = 0;
	private final int modeNew = 1;

	// 为1时表示登录后需要打开评论页面
	private int pending = 0;

	SizedDialog loginDialog;// 用来存登录对话框

	private AppPreferences userPrefs;

	/**
	 * Set once in dealLogicBeforeInitView; picks the night or day layout for the screen, each row
	 * and each reply, and the placeholder avatar.
	 */
	boolean isNightMode;
	View anchorView;
	PopupWindow popupWindow;

	/**
	 * The three load methods send it message 4 when the network is unavailable; DiscussHandler is
	 * constructed with this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new DiscussHandler(this);
	

	/**
	 * Measures v with UNSPECIFIED specs, so the result is the width v wants from its layout params
	 * and content, not one bounded by a parent. The call also overwrites v's measured size. The
	 * render methods apply it to an avatar view that has not yet been attached.
	 */
	public static int measureWidth(View v) {
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		return v.getMeasuredWidth();
	}

	/**
	 * Same unconstrained measurement as measureWidth but returns the height; calling both measures
	 * the view twice.
	 */
	public static int measureHeight(View v) {
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		return v.getMeasuredHeight();
	}

	private void setCommentButtonListener() {
		// 设置浮动按钮的点击监听事件，发起评论
		commentButton.setOnClickListener(this);
	}

	/**
	 * Sends the like request for comment cId under this docId. SubBaseCallback handles the
	 * reply.
	 */
	private void likeComment(final String cId) {
		ServerRequest requestUrl = RequestMaker.getInstance().likeComment(userToken,
				cId, docId);
		getNetWorkDate(requestUrl, new SubBaseCallback(this));
	}

	// the names the like listeners call
	void requestPraise(String cId) { likeComment(cId); }

	/**
	 * Both this and requestPraise forward the id unchanged to likeComment, so the like request is
	 * built in one place.
	 */
	void sendLike(String cId) { likeComment(cId); }

	/**
	 * With no network, this toasts and posts what 4 instead of sending a request. The same guard
	 * is used in loadHotComments and loadPage.
	 */
	final void loadMyComments() {
		if (!NetUtil.isNetworkAvailable(this)) {
			showToast(R.string.network_not_connected);
			handler.sendEmptyMessage(4);
		} else {
			ServerRequest url = RequestMaker.getInstance().getMainComments(userToken,
					docId);
			getNetWorkDate(url, new MainCommentsCallback(this));
		}
	}

	/**
	 * 打开评论Activity，并将docId作为参数传递过去
	 */
	private void openComment(String docId) {
		// docId is put under the extra key "docId".
		intent = new Intent(DiscussListActivity.this, CommentActivity.class);
		intent.putExtra("docId", docId);
		overridePendingTransition(R.anim.activity_open, R.anim.activity_nothing);
		startActivity(intent);
	}

	/**
	 * 将获取到的热门评论展现出来
	 */
	final void renderHotComments() {
		// Clearing first makes a repeated render replace the rows instead of appending to them;
		// hotHolders is not cleared.
		hotContainer.removeAllViews();
		for (int i = 0; i < hotComments.size(); i++) {
			View view = null;
			if (isNightMode) {
				view = View.inflate(this, R.layout.unbank_comment_item_night,
						null);
			} else {
				view = View.inflate(this, R.layout.unbank_comment_item, null);
			}
			final PhoneComment phoneComment = hotComments.get(i);
			ImageView userImg = (ImageView) view.findViewById(R.id.contentimg);
			// The measured size of the unattached avatar is handed to the image load listener,
			// giving it target dimensions before any layout pass has run.
			final int imgViewWidth = measureWidth(userImg);
			final int imgViewHeight = measureHeight(userImg);

			TextView userId = (TextView) view.findViewById(R.id.userid);
			TextView commentTime = (TextView) view.findViewById(R.id.timeinfo);
			TextView contentText = (TextView) view.findViewById(R.id.content);
			LinearLayout likeContainer = (LinearLayout) view
					.findViewById(R.id.ll_like);
			final TextView likeText = (TextView) view
					.findViewById(R.id.tv_like_count);
			// 点赞图标
			final ImageView likeIcon = (ImageView) view
					.findViewById(R.id.iv_like);
			LinearLayout replyContainer = (LinearLayout) view
					.findViewById(R.id.ll_replies_holder);
			// Emptied so the reply area holds only the reply added below.
			replyContainer.removeAllViews();

			// 加载更多回复
			TextView replyText = (TextView) view
					.findViewById(R.id.tv_reply_more);
			// 加载用户头像
			imageLoader.displayImage(
					hotComments.get(i).userAvatar, userImg, displayOptions,
					new CropImageLoadingListener(this, userImg,
							imgViewWidth, imgViewHeight));
			userId.setText(hotComments.get(i).cName);
			commentTime.setText(formatTime(hotComments.get(i).cDate));
			contentText.setText(hotComments.get(i).postText);
			// Only the liked case changes the icon; an unliked row keeps the icon the layout
			// declares.
			if (phoneComment.liked) {
				// 已经点赞过该评论
				likeIcon.setImageResource(R.drawable.comment_zan);
			}
			//获取点赞布局，点赞操作
			likeContainer
					.setOnClickListener(new LikeClickListener(this,
							phoneComment,likeText,likeIcon));

			// Concatenating with an empty string passes text to setText, so a numeric count is
			// shown as digits rather than being taken as a resource id.
			likeText.setText(hotComments.get(i).like + "");
			//子评论的展示
			if (hotComments.get(i).children != null
					&& hotComments.get(i).children.size() > 0) {
				// Only the first child reply is inflated. For example, a comment with three
				// children shows one reply row plus the more-replies text.
				replyContainer.setVisibility(View.VISIBLE);
				View replyView = null;
				if (isNightMode) {
					replyView = View.inflate(DiscussListActivity.this,
							R.layout.unbank_comment_reply_night, null);
				} else {
					replyView = View.inflate(DiscussListActivity.this,
							R.layout.unbank_comment_reply, null);
				}
				TextView replyerName = (TextView) replyView
						.findViewById(R.id.userid);
				TextView replyTime = (TextView) replyView
						.findViewById(R.id.timeinfo);
				TextView replyText1 = (TextView) replyView
						.findViewById(R.id.content);
				replyerName.setText(hotComments.get(i).children.get(0).cName);
				replyTime.setText(formatTime(hotComments.get(i).children.get(0).cDate));
				replyText1
						.setText(hotComments.get(i).children.get(0).postText);
				replyContainer.addView(replyView);

				// With two or more children, the more-replies text is shown and its listener
				// receives the reply container, the total child count and the comment.
				if (hotComments.get(i).children.size() > 1) {
					// 出现加载更多的条件
					final int thisSize = hotComments.get(i).children.size();
					final PhoneComment phoneComment1 = hotComments.get(i);
					replyText.setVisibility(View.VISIBLE);
					replyText.setOnClickListener(new ExpandRepliesClickListener(
							this,replyContainer,thisSize,phoneComment1));
				}
			}

			// Tapping anywhere on the row hands this comment to CommentMenuClickListener.
			view.setClickable(true);
			view.setOnClickListener(new CommentMenuClickListener(this,
					phoneComment));
			hotContainer.addView(view);

			// 热评控件保存，将页面上的View添加到hotHolders
			// 将数据改变的热门项保留，并保存
			boolean shouldBeAdded = true;
			// Linear scan by postId. It does not stop at a match, so the debug line is logged once
			// per matching holder.
			for (HotHolder hotHolder : hotHolders) {
				int hotJudg = hotHolder.phoneComment.postId;
				if (hotJudg == phoneComment.postId) {
					shouldBeAdded = false;// 判断子项是否在hotHolders集合里
					Logger.debug("DiscussListActivity",
							">>>>>>>>>>>>hotHolders有该项啊！！！！");
				}
			}
			// A row whose postId is already held keeps the older holder; only a first-seen postId
			// records the views just inflated.
			if (shouldBeAdded) {
				// 【不在】：将该项加入hotHolders，否则即认为数据已经加上
				HotHolder hotHolder = new HotHolder(this);
				hotHolder.likeIcon = likeIcon;
				hotHolder.contentView = likeText;
				hotHolder.phoneComment = phoneComment;
				hotHolders.add(hotHolder);
				Logger.debug("DiscussListActivity",
						">>>>>>>>>>>>hotHolders加了该项之后的样子="
								+ hotHolders.toString());
			}

		}

	}

	/**
	 * 弹出登录对话框
	 */
	private void showLoginDialog(String tip) {
		// The dialog is built once and reused, so the dim settings and both click listeners are
		// applied again on every call.
		if (loginDialog == null) {
			loginDialog = new SizedDialog(this, R.layout.discuss_login_dialog, R.style.discuss_dialog);
		}

		WindowManager.LayoutParams params = loginDialog.getWindow()
				.getAttributes();
		// A dimAmount of 0.1 darkens the content behind only slightly; FLAG_DIM_BEHIND is what
		// makes dimAmount take effect.
		params.dimAmount = 0.1f;
		loginDialog.getWindow().setAttributes(
				(android.view.WindowManager.LayoutParams) params);
		loginDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		TextView registText = (TextView) loginDialog
				.findViewById(R.id.btn_dialong_ok_text);
		TextView loginText = (TextView) loginDialog
				.findViewById(R.id.btn_dialog_cancle_text);
		TextView tipText = (TextView) loginDialog
				.findViewById(R.id.tv_dialog_tip);

		// A null or empty tip leaves the current text in place, which on the reused dialog is the
		// last tip shown.
		if (tip != null && tip.length() > 0) {
			tipText.setText(tip);
		}

		registText.setOnClickListener(new SortByHotClickListener(this));
		loginText.setOnClickListener(new SortByNewClickListener(this));

		loginDialog.show();

	}

	/**
	 * 将获取到的新评论展现出来
	 */
	final void renderNewComments() {
		// Builds rows exactly as renderHotComments does, but from newComments into newContainer
		// with newHolders and a different set of listener classes.
		newContainer.removeAllViews();
		for (int i = 0; i < newComments.size(); i++) {
			View view = null;
			if (isNightMode) {
				view = View.inflate(this, R.layout.unbank_comment_item_night,
						null);
			} else {
				view = View.inflate(this, R.layout.unbank_comment_item, null);
			}
			final PhoneComment phoneComment = newComments.get(i);
			final ImageView userImg = (ImageView) view
					.findViewById(R.id.contentimg);
			// Same unattached-view measurement as in the hot list, giving the avatar listener its
			// target size.
			int imgViewWidth = measureWidth(userImg);
			int imgViewHeight = measureHeight(userImg);
			TextView userId = (TextView) view.findViewById(R.id.userid);
			TextView commentTime = (TextView) view.findViewById(R.id.timeinfo);
			TextView contentText = (TextView) view.findViewById(R.id.content);
			LinearLayout likeContainer = (LinearLayout) view
					.findViewById(R.id.ll_like);
			final TextView likeText = (TextView) view
					.findViewById(R.id.tv_like_count);
			final ImageView likeIcon = (ImageView) view
					.findViewById(R.id.iv_like);
			// 回复布局
			LinearLayout replyContainer = (LinearLayout) view
					.findViewById(R.id.ll_replies_holder);
			replyContainer.removeAllViews();
			// 加载更多回复
			TextView replyText = (TextView) view
					.findViewById(R.id.tv_reply_more);

			// 加载用户头像
			imageLoader.displayImage(
					newComments.get(i).userAvatar, userImg, displayOptions,
					new HotAvatarLoadListener(this, userImg, imgViewWidth,
							imgViewHeight));
			userId.setText(newComments.get(i).cName);
			commentTime.setText(formatTime(newComments.get(i).cDate));
			contentText.setText(newComments.get(i).postText);
			// 已经点赞过该评论
			if (phoneComment.liked) {
				likeIcon.setImageResource(R.drawable.comment_zan);
			}
			// 获取点赞布局，点赞操作
			likeContainer.setOnClickListener(new HotCommentLikeListener(this,
					phoneComment,likeText,likeIcon));

			// Count converted to text the same way as in renderHotComments.
			likeText.setText(newComments.get(i).like + "");
			// 子评论的展示
			if (newComments.get(i).children != null
					&& newComments.get(i).children.size() > 0) {
				// As with the hot list, only the first child is inflated, and two or more children
				// reveal the more-replies text.
				replyContainer.setVisibility(View.VISIBLE);
				View replyView = null;
				if (isNightMode) {
					replyView = View.inflate(DiscussListActivity.this,
							R.layout.unbank_comment_reply_night, null);
				} else {
					replyView = View.inflate(DiscussListActivity.this,
							R.layout.unbank_comment_reply, null);
				}
				TextView replyerName = (TextView) replyView
						.findViewById(R.id.userid);
				TextView replyTime = (TextView) replyView
						.findViewById(R.id.timeinfo);
				TextView replyText1 = (TextView) replyView
						.findViewById(R.id.content);
				replyerName.setText(newComments.get(i).children.get(0).cName);
				replyTime.setText(formatTime(newComments.get(i).children
						.get(0).cDate));
				replyText1
						.setText(newComments.get(i).children.get(0).postText);
				replyContainer.addView(replyView);

				// 出现加载更多的条件
				if (newComments.get(i).children.size() > 1) {
					final int thisSize = newComments.get(i).children.size();
					final PhoneComment phoneComment1 = newComments.get(i);
					replyText.setVisibility(View.VISIBLE);
					replyText.setOnClickListener(new HotReplyExpandListener(
							this, replyContainer, thisSize, phoneComment1));
				}
			}

			view.setClickable(true);
			view.setOnClickListener(new MoreOptionsClickListener(
					this, phoneComment));
			// Added after its listeners are set, so each row is fully wired before it appears in
			// the container.
			newContainer.addView(view);

			// 评论控件保存，将页面上的View添加到newHolders
			boolean shouldBeAdded = true;
			// Same postId de-duplication as for hotHolders: an existing holder wins and new views
			// are not recorded.
			for (NewHolder newHolder : newHolders) {
				int newJudg = newHolder.phoneComment.postId;
				if (newJudg == phoneComment.postId) {
					shouldBeAdded = false;// 判断子项是否在newHolders集合里
					Logger.debug("DiscussListActivity",
							">>>>>>>>>>>>newHolders有该项啊！！！！！");
				}
			}
			if (shouldBeAdded) {
				// 【不在】：将该项加入newHolders，否则即认为数据已经加上
				NewHolder newHolder = new NewHolder(this);
				newHolder.likeIcon = likeIcon;
				newHolder.contentView = likeText;
				newHolder.phoneComment = phoneComment;
				newHolders.add(newHolder);
				Logger.debug("DiscussListActivity",
						">>>>>>>>>>>>newHolders加了该项之后的样子="
								+ newHolders.toString());
			}
		}
	}

	/**
	 * 将获取到的我的评论展现出来
	 */
	final void renderMyComments() {
		// Builds the user's own rows with the same steps as the other two render methods; the
		// avatar is the one difference.
		myContainer.removeAllViews();
		for (int i = 0; i < myComments.size(); i++) {
			View view = null;
			if (isNightMode) {
				view = View.inflate(this, R.layout.unbank_comment_item_night,null);
			}else {
				view = View.inflate(this, R.layout.unbank_comment_item, null);
			}
			final PhoneComment phoneComment = myComments.get(i);
			final ImageView userImg = (ImageView) view
					.findViewById(R.id.contentimg);
			int imgViewWidth = measureWidth(userImg);
			int imgViewHeight = measureHeight(userImg);
			TextView userId = (TextView) view.findViewById(R.id.userid);
			TextView commentTime = (TextView) view.findViewById(R.id.timeinfo);
			TextView contentText = (TextView) view.findViewById(R.id.content);
			LinearLayout likeContainer = (LinearLayout) view
					.findViewById(R.id.ll_like);
			final TextView likeText = (TextView) view
					.findViewById(R.id.tv_like_count);
			final ImageView likeIcon = (ImageView) view
					.findViewById(R.id.iv_like);
			LinearLayout replyContainer = (LinearLayout) view
					.findViewById(R.id.ll_replies_holder);
			replyContainer.removeAllViews();

			// 加载更多回复
			TextView replyText = (TextView) view
					.findViewById(R.id.tv_reply_more);

			// 加载当前用户的头像
			if (null != userPrefs.getPortrait()) {
				// Every row shows the current user's stored portrait instead of the comment's
				// userAvatar. With no stored portrait, no load starts and the layout's own image
				// stays.
				imageLoader.displayImage(
						userPrefs.getPortrait(), userImg,
						displayOptions,
						new MyAvatarLoadListener(this, userImg,
								imgViewWidth, imgViewHeight));
			}

			userId.setText(myComments.get(i).cName);
			commentTime.setText(formatTime(myComments.get(i).cDate));
			contentText.setText(myComments.get(i).postText);
			if (phoneComment.liked) {
				// 已经点赞过该评论
				likeIcon.setImageResource(R.drawable.comment_zan);
			}
			// Like taps on these rows are handled by NewCommentLikeListener with the row's
			// comment, count view and icon.
			likeContainer
					.setOnClickListener(new NewCommentLikeListener(this,
							phoneComment,likeText,likeIcon));

			likeText.setText(myComments.get(i).like + "");
			// 子评论的展示
			if (myComments.get(i).children != null
					&& myComments.get(i).children.size() > 0) {
				replyContainer.setVisibility(View.VISIBLE);
				View replyView = null;
				if (isNightMode) {
					replyView = View.inflate(DiscussListActivity.this,
							R.layout.unbank_comment_reply_night, null);
				} else {
					replyView = View.inflate(DiscussListActivity.this,
							R.layout.unbank_comment_reply, null);
				}
				TextView replyerName = (TextView) replyView
						.findViewById(R.id.userid);
				TextView replyTime = (TextView) replyView
						.findViewById(R.id.timeinfo);
				TextView replyText1 = (TextView) replyView
						.findViewById(R.id.content);

				replyerName.setText(myComments.get(i).children.get(0).cName);
				replyTime.setText(formatTime(myComments.get(i).children.get(0).cDate));
				replyText1.setText(myComments.get(i).children.get(0).postText);

				replyContainer.addView(replyView);

				// 出现加载更多的条件
				if (myComments.get(i).children.size() > 1) {
					final int thisSize = myComments.get(i).children.size();
					final PhoneComment phoneComment1 = myComments.get(i);
					replyText.setVisibility(View.VISIBLE);
					replyText.setOnClickListener(new NewReplyExpandListener(
							this, replyContainer, thisSize, phoneComment1));
				}
			}

			view.setClickable(true);
			view.setOnClickListener(new DiscussCommentMenuListener(
					this, phoneComment));
			myContainer.addView(view);

			// 评论控件保存，将页面上的View添加到myHolders
			boolean shouldBeAdded = true;
			// Same postId de-duplication as for the other holder lists.
			for (MyHolder myHolder : myHolders) {
				int myJudg = myHolder.phoneComment.postId;
				if (myJudg == phoneComment.postId) {
					shouldBeAdded = false;// 判断子项是否在myHolders集合里
					Logger.debug("DiscussListActivity",
							">>>>>>>>>>>>myHolders有该项啊！！！！！");
				}
			}
			if (shouldBeAdded) {
				// 【不在】：将该项加入myHolders，否则即认为数据已经加上
				MyHolder newHolder = new MyHolder(this);
				newHolder.likeIcon = likeIcon;
				newHolder.contentView = likeText;
				newHolder.phoneComment = phoneComment;
				myHolders.add(newHolder);
				Logger.debug("DiscussListActivity",
						">>>>>>>>>>>>myHolders加了该项之后的样子=="
								+ myHolders);
			}
		}
	}

	/**
	 * 再次登录的切换界面
	 */
	final void openLogin() {
		// The transition override follows startActivity, so it applies to this launch.
		Intent loginIntent = new Intent(DiscussListActivity.this,
				LoginActivity.class);
		startActivity(loginIntent);
		overridePendingTransition(R.anim.activity_open, R.anim.activity_nothing);

	}

	final void openRegister() {
		Intent registIntent = new Intent(DiscussListActivity.this,
				RegistActivity.class);
		startActivity(registIntent);
		overridePendingTransition(R.anim.activity_open,
				R.anim.activity_nothing);

	}

	/**
	 * Produces the text for the refresh view's last-updated label in the pattern
	 * yyyy-MM-dd_HH:mm:ss. A new SimpleDateFormat is made on each call, so no formatter instance
	 * is shared.
	 */
	@SuppressLint("SimpleDateFormat")
	private String currentTime() {
		Date d = new Date(System.currentTimeMillis());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String curTime = sdf.format(d);
		return curTime;
	}

	/**
	 * Shows the loading area with its spinner and the loading text.
	 */
	final void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		loadingText.setText("加载中.....");
		loadingText.setVisibility(View.VISIBLE);
	}

	/**
	 * Reuses the loading area but hides the spinner, leaving only the error text.
	 */
	final void showLoadError() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.GONE);
		loadingText.setText("网络异常\n请点击页面刷新");
		loadingText.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Left empty, so this screen does nothing for that gesture.
	 */
	@Override
	public void DoWithSlidingRight() {

	}

	/**
	 * A header pull advances to the next page of latest comments and requests it with mode 1. page
	 * is incremented before the request, so starting from 1 the first pull asks for page 2.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.setLastUpdated(currentTime());
		page++;
		loadPage(String.valueOf(page), 1);
	}

	/**
	 * Turns a server time in yyyy-MM-dd HH:mm:ss into a label relative to the device clock. It
	 * gives the full date for 365 days or more, month-day for a day or more, and otherwise hours,
	 * tens of minutes or minutes; under a minute it returns 刚刚. Both times use the default time
	 * zone.
	 */
	public String formatTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = new Date(System.currentTimeMillis());// 当前时间
		Date createTime = new Date();// 服务器传来的数据解析之后的时间对象
		// long delta = 当前时间 - 转换时间对象（任何离现在的时间）
		try {
			// If parsing fails, createTime keeps the moment it was constructed, just after d, so
			// delta is about zero and the label is 刚刚.
			createTime = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 当前时间与―任何离现在的时间之间的时间差
		long delta = (d.getTime() - createTime.getTime()) / 1000;
		long year = delta / (365 * 24 * 60 * 60);
		Logger.verbose("year", "   " + year);
		long month = delta / (30 * 24 * 60 * 60);
		Logger.verbose("month", "   " + month);
		long day = delta / (24 * 60 * 60);
		Logger.verbose("day", "   " + day);
		// The chained remainders reduce delta to its part under one day. Because the day test
		// returns first for any delta of 86400 or more, hour, tenMin and minute only matter below
		// a day, where hour equals delta / 3600.
		long hour = delta % (12 * 30 * 24 * 60 * 60) % (30 * 24 * 60 * 60)
				% (24 * 60 * 60) / (60 * 60);
		Logger.verbose("hour", "   " + hour);
		long tenMin = delta % (12 * 30 * 24 * 60 * 60) % (30 * 24 * 60 * 60)
				% (24 * 60 * 60) % (60 * 60) / (10 * 60);
		Logger.verbose("tenMin", "   " + tenMin);
		long minute = delta % (12 * 30 * 24 * 60 * 60) % (30 * 24 * 60 * 60)
				% (24 * 60 * 60) % (60 * 60) / 60;
		Logger.verbose("minute", "   " + minute);
		// year is non-zero from 31536000 seconds on, giving a yyyy-MM-dd label.
		if (year != 0) {
			return new SimpleDateFormat("yyyy-MM-dd")
					.format(createTime).toString();
		}
		// For example, delta 100000 gives day 1 and returns an MM-dd label.
		if (day != 0) {
			return new SimpleDateFormat("MM-dd").format(createTime)
					.toString();
		}
		// Worked cases: delta 5400 gives hour 1 and returns 1小时前; delta 1500 gives tenMin 2 and
		// returns 20分钟前; delta 300 gives tenMin 0 and minute 5 and returns 5分钟前. The minute branch
		// is reached only under ten minutes.
		if (hour != 0) {
			return hour + "小时前";
		}
		if (tenMin != 0) {
			return tenMin * 10 + "分钟前";
		}
		if (minute != 0) {
			return minute + "分钟前";
		} else {
			return "刚刚";
		}

	}

	/**
	 * Uses the same no-network guard as loadMyComments; the response goes to HotCommentsCallback.
	 */
	public void loadHotComments() {
		if (!NetUtil.isNetworkAvailable(this)) {
			showToast(R.string.network_not_connected);
			handler.sendEmptyMessage(4);
		} else {
			ServerRequest requestUrl = RequestMaker.getInstance().getHotComments(
					userToken, docId);

			getNetWorkDate(requestUrl, new HotCommentsCallback(this));
		}
	}

	/**
	 * 根据页数请求page
	 */
	public void loadPage(String page, int mode) {
		// The page is sent as the string given. mode is passed unchanged to
		// LatestCommentsCallback: 0 from onResume and the footer pull, 1 from the header pull.
		if (!NetUtil.isNetworkAvailable(this)) {
			showToast(R.string.network_not_connected);
			handler.sendEmptyMessage(4);
		} else {
			ServerRequest requestUrl = RequestMaker.getInstance().getCommentList(
					userToken, docId, page);
			getNetWorkDate(requestUrl, new LatestCommentsCallback(this, mode));
		}
	}

	/**
	 * A footer pull resets paging to page 1 in mode 0 and reloads my comments and hot comments
	 * too. It is the full-refresh path.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The label is updated before the requests go out, even when they are skipped for lack of
		// network.
		refreshView.setLastUpdated(currentTime());
		page = 1;
		loadPage(String.valueOf(page), 0);
		loadMyComments();
		loadHotComments();
	}

	@Override
	public void dealLogicAfterInitView() {
		// Relies on initView having assigned commentButton; run earlier, this would throw a
		// NullPointerException.
		setCommentButtonListener();
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Sets up everything the later hooks read: the night flag used by setContentLayout and the
		// render methods, docId, the token, the empty lists and the image options.
		userPrefs = AppPreferences.getInstance(this);
		isNightMode = userPrefs.isNightTheme();
		// Null when the launching intent has no docId extra; the comment button then does nothing.
		docId = getIntent().getStringExtra("docId");
		// The stored user id is what every request sends as the token.
		userToken = userPrefs.getUserId();
		hotComments = new ArrayList<PhoneComment>();
		newComments = new ArrayList<PhoneComment>();
		myComments = new ArrayList<PhoneComment>();

		hotHolders = new ArrayList<HotHolder>();
		newHolders = new ArrayList<NewHolder>();
		myHolders = new ArrayList<MyHolder>();

		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		imageLoader.init(configuration);
		// Placeholder, empty-URI and failure images all use the theme's default user icon, and
		// caching in memory and on disc lets rows rebuilt on each render reuse loaded avatars.
		if (isNightMode) {
			displayOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.icon_default_user_night_theme)
					.showImageForEmptyUri(
							R.drawable.icon_default_user_night_theme)
					.showImageOnFail(R.drawable.icon_default_user_night_theme)
					.cacheInMemory(true).cacheOnDisc(true).build();
		} else {
			displayOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.icon_default_user)
					.showImageForEmptyUri(R.drawable.icon_default_user)
					.showImageOnFail(R.drawable.icon_default_user)
					.cacheInMemory(true).cacheOnDisc(true).build();
		}
	}

	@Override
	public void initView() {
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_container);
		loadingProgress = (ProgressBar) findViewById(R.id.pb_loading_bar);
		loadingText = (TextView) findViewById(R.id.tv_loading_tip);
		refreshView = (PullToRefreshView) findViewById(R.id.puphome_refresh_view);

		commentButton = (ImageView) findViewById(R.id.iv_more);
		hotLabel = (TextView) findViewById(R.id.tv_tag_hot_bar);
		newLabel = (TextView) findViewById(R.id.tv_tag_new_bar);

		hotContainer = (LinearLayout) findViewById(R.id.ll_commend_container);
		newContainer = (LinearLayout) findViewById(R.id.ll_new_container);
		myContainer = (LinearLayout) findViewById(R.id.ll_my_comment_container);

		// The refresh view starts invisible while the loading layout is shown.
		refreshView.setVisibility(View.INVISIBLE);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		showLoading();

	}

	@Override
	public void onClickEvent(View view) {
		// Dispatches on the clicked view's id; the comment button is registered with this activity
		// as its listener in setCommentButtonListener.
		switch (view.getId()) {
		// 退出回退
		case R.id.btn_back: {
			exitActivity();
		}
			break;
		// 评论
		case R.id.iv_more: {
			// Without a docId the comment button is ignored, since the comment screen is opened
			// with that id.
			if (null != docId) {
				if (app.isLogin()) {
					openComment(docId);
				} else {
					// Setting pending to 1 makes onResume open the comment screen once the user
					// comes back logged in.
					pending = modeNew;
					showLoginDialog("您还没有登录");
				}
			}
		}
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// pending is cleared before the login check, so returning without logging in drops the
		// request rather than retrying it on a later resume.
		switch (pending) {
		case modeNew:
			pending = 0;
			if (app.isLogin()) {
				openComment(docId);
			}
			break;
		default:
			break;
		}
		// Every resume refetches hot comments, page 1 of latest comments and my comments. This
		// picks up posts made in CommentActivity.
		loadHotComments();
		// 刷新显示数据
		loadPage("1", 0);
		loadMyComments();
	}

	@Override
	public void setContentLayout() {
		// Reads isNightMode, so it depends on dealLogicBeforeInitView having set it; before then
		// the field is false and the day layout would be chosen.
		if (isNightMode) {
			setContentView(R.layout.unbank_item_discuss_list_night);
		} else {
			setContentView(R.layout.unbank_item_discuss_list);
		}
	}
}
