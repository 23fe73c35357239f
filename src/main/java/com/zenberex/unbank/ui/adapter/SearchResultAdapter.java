/*
 * Lists search-result articles and owns a bottom-anchored dialog that reads article texts aloud
 * through an iFlytek SpeechSynthesizer. The constructor builds the dialog and then the
 * synthesizer. Tapping a row calls showArticle, which records the position, fetches the current
 * text and its neighbours through fetchDocText, and opens the dialog. The package-private fields,
 * such as position, the three text slots, the speaking flags and the buttons, are shared state
 * that DocTextListener, PlayerClickListener and SearchSynthCallback read and rewrite. getView
 * builds each row with a highlighted title and brief, a relative date and a view count.
 */
package com.zenberex.unbank.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SearchResultAdapter extends BaseAdapter {
	/**
	 * The listeners index this list by the player's position. getView also rewrites each docTitle
	 * in place.
	 */
	List<PhoneArticle> articles;
	private Context context;
	/**
	 * Replaced on every getView call, so it only ever refers to the most recently built row.
	 */
	private ItemViewHolder holder;
	private String keyword;
	/**
	 * Static, so setNightMode affects every instance; each constructor call overwrites it from
	 * AppPreferences.
	 */
	private static boolean nightMode;
	private final SoftApplication app;
	Dialog playerDialog;
	private final WindowManager windowManager;
	private ImageView closeButton;
	TextView titleView;
	ImageView prevButton;
	ImageView playButton;
	ImageView nextButton;
	private OnClickListener buttonClickListener;
	/**
	 * Sliding window of texts: prevText belongs to position - 1, currentText to position and
	 * nextText to position + 1. Null marks a missing neighbour.
	 */
	String prevText;
	String currentText;
	String nextText;
	/**
	 * Kind codes passed to fetchDocText and matched in DocTextListener.onResult.
	 */
	private final int prevKind = 0;
	private final int currentKind = 1;
	private final int nextKind = 2;
	/**
	 * Index into articles of the article currently loaded in the player.
	 */
	int position;
	/**
	 * Drives the play/pause icon choice. onSpeakBegin sets it to true and onCompleted sets it to
	 * false.
	 */
	boolean isSpeaking = false;
	/**
	 * Set after an article finishes without error, so that play starts currentText over instead of
	 * resuming.
	 */
	boolean canRestart = false;
	SpeechSynthesizer synthesizer;
	/**
	 * 缓冲进度
	 */
	int bufferProgress = 0;
	/**
	 * 播放进度
	 */
	int speakProgress = 0;
	/**
	 * Compared with SpeechConstant.TYPE_CLOUD in applySpeechParams to choose between the cloud and
	 * local engines.
	 */
	private String engineType = "cloud";
	private SharedPreferences prefs;
	private String voiceName = "xiaoyan";
	
	/**
	 * 初始化监听。
	 */
	private InitListener initListener = new SearchInitListener(this);

	/**
	 * 合成回调监听。
	 */
	SynthesizerListener synthListener = new SearchSynthCallback(this);

	public SearchResultAdapter(Context context, List<PhoneArticle> articles,
			String keyword, SoftApplication app, WindowManager windowManager) {
		this.context = context;
		this.articles = articles;
		this.keyword = keyword;
		this.app = app;
		this.windowManager = windowManager;
		nightMode = AppPreferences.getInstance(context
				.getApplicationContext()).isNightTheme();

		// The dialog views and the synthesizer must both exist before any row tap reaches
		// showArticle.
		init();
	}

	private void init() {
		initDialog();
		initSpeech();
	}

	/**
	 * Chooses which texts to fetch and which buttons to show by position. With 5 articles,
	 * position 0 fetches 0 and 1 and hides previous; position 2 fetches 1, 2 and 3; position 4
	 * fetches 3 and 4 and hides next. A list of one article fetches only 0 and hides both buttons.
	 */
	void showArticle(int position) {
		this.position = position;
		if (position == 0) {
			prevText = null;
			prevButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			// The reply for currentKind starts speech inside DocTextListener.
			fetchDocText(articles.get(position).docId + "", currentKind);
			// A single hit has no next article, as on the last row.
			if (getCount() > 1) {
				fetchDocText(articles.get(position + 1).docId + "", nextKind);
			} else {
				nextText = null;
				nextButton.setVisibility(View.GONE);
			}
		} else if (position > 0 && position < getCount() - 1) {
			fetchDocText(articles.get(position - 1).docId + "", prevKind);
			fetchDocText(articles.get(position).docId + "", currentKind);
			fetchDocText(articles.get(position + 1).docId + "", nextKind);
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);

		} else {
			fetchDocText(articles.get(position - 1).docId + "", prevKind);
			fetchDocText(articles.get(position).docId + "", currentKind);
			nextText = null;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
		}
		playerDialog.show();
		String docTitle = articles.get(position).docTitle;
		// Strips the highlight tags from the title, as the player buttons do, before truncating it
		// to 21 characters plus "..." when it is longer than 22.
		if (docTitle.contains("<font color='#FF0000'>")) {
			docTitle = docTitle.replace("<font color='#FF0000'>", "");
		}
		if (docTitle.contains("</font>")) {
			docTitle = docTitle.replace("</font>", "");
		}
		if (docTitle.contains("<span>")) {
			docTitle = docTitle.replace("<span>", "");
		}
		if (docTitle.contains("</span>")) {
			docTitle = docTitle.replace("</span>", "");
		}
		if (docTitle.length() > 22) {
			docTitle = docTitle.substring(0, 21) + "...";
		}
		titleView.setText(docTitle);
		// Resets the icon and flag to the stopped state; onSpeakBegin flips both once the fetched
		// current text starts playing.
		playButton.setImageResource(R.drawable.play);
		isSpeaking = false;
	}

	/**
	 * 查找正文
	 * 
	 * @param id
	 */
	final void fetchDocText(String id, int kind) {
		// callers pass docId converted to a string. DocTextListener stores the reply in the slot
		// named by kind.
		ServerRequest request = RequestMaker.getInstance().findDocText(id);
		app.requestNetWork(request, new DocTextListener(this, kind));
	}

	/**
	 * Changes only rows built by later getView calls.
	 */
	public static void setNightMode(boolean nightMode) {
		SearchResultAdapter.nightMode = nightMode;
	}

	/**
	 * Builds the player dialog once. It spans the full display width, sits at the bottom, dims the
	 * screen behind it to 0.3, and ignores touches outside it. One PlayerClickListener serves all
	 * four buttons and tells them apart by view id.
	 */
	private void initDialog() {
		buttonClickListener = new PlayerClickListener(this);
		playerDialog = new PlayerDialog(this, context,
				R.style.share_popup_dialog);
		playerDialog.setContentView(R.layout.player_dialog);
		Display display = windowManager.getDefaultDisplay();
		LayoutParams lp = playerDialog.getWindow().getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		lp.dimAmount = 0.3f;
		playerDialog.getWindow().setAttributes(lp);
		playerDialog.getWindow().setGravity(Gravity.BOTTOM);
		playerDialog.getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);
		playerDialog.setCanceledOnTouchOutside(false); // 点击外部不取消
		playerDialog.setOnCancelListener(new DialogCancelListener(this));
		playerDialog.setOnDismissListener(new DialogDismissListener(this));

		closeButton = (ImageView) playerDialog.findViewById(R.id.btn_close);
		titleView = (TextView) playerDialog.findViewById(R.id.article_title);
		prevButton = (ImageView) playerDialog.findViewById(R.id.btn_prev);
		playButton = (ImageView) playerDialog.findViewById(R.id.btn_play);
		nextButton = (ImageView) playerDialog.findViewById(R.id.btn_next);
		closeButton.setOnClickListener(buttonClickListener);
		prevButton.setOnClickListener(buttonClickListener);
		playButton.setOnClickListener(buttonClickListener);
		nextButton.setOnClickListener(buttonClickListener);
	}

	private void initSpeech() {
		// initListener only logs the result code that createSynthesizer reports.
		synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
		prefs = context.getSharedPreferences("com.iflytek.setting",
				Activity.MODE_PRIVATE);
		applySpeechParams();
	}

	/**
	 * Sets the engine type and the voice, then reads speed, pitch, volume and stream type from the
	 * preference file. Missing keys fall back to "50", "50", "50" and "3".
	 */
	private void applySpeechParams() {
		if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
		} else {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_LOCAL);
		}
		synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
		synthesizer.setParameter(SpeechConstant.SPEED, prefs.getString(
				"speed_preference", "50"));
		synthesizer.setParameter(SpeechConstant.PITCH, prefs.getString(
				"pitch_preference", "50"));
		synthesizer.setParameter(SpeechConstant.VOLUME, prefs.getString(
				"volume_preference", "50"));
		synthesizer.setParameter(SpeechConstant.STREAM_TYPE, prefs.getString(
				"stream_preference", "3"));
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" time into a short label: the full date after a year, the month
	 * and day after a day, and otherwise hours ago, minutes ago or "within 1 minute". Text that
	 * cannot be parsed is returned unchanged.
	 */
	public String formatRelativeTime(String timeFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 获取当前时间
		long now_millis = System.currentTimeMillis();
		Date now = new Date(now_millis);
		// 解析字符串时间
		Date date = null;
		try {
			date = sdf.parse(timeFormat);
		} catch (ParseException e) {
			e.printStackTrace();
			return timeFormat;
		}
		// Elapsed time is counted in seconds. For example, 5400 s gives day 0 and hour 1, so the
		// label reads "1小时前"; 90000 s gives day 1, so the label is the month-and-day part.
		long delta = (now.getTime() - date.getTime()) / 1000;
		long year = delta / (365 * 24 * 60 * 60);
		long day = delta / (24 * 60 * 60);
		long hour = delta % (24 * 60 * 60) / (60 * 60);
		long min = delta % (60 * 60) / 60;
		String result = "";
		if (year != 0) {
			// Removing the 9-character " HH:mm:ss" from a 19-character input leaves the
			// 10-character yyyy-MM-dd part.
			result = timeFormat.substring(0,
					timeFormat.length() - " HH:mm:ss".length());
		} else if (day != 0) {
			// Keeps characters 5 to 9, which is the MM-dd part.
			result = timeFormat.substring("yyyy-".length(),
					timeFormat.length() - " HH:mm:ss".length());
		} else if (hour != 0) {
			result = hour + "小时前";
		} else if (min != 0) {
			result = min + "分钟前";
		} else {
			result = "1分钟内";
		}
		return result;

	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call instead of reusing convertView, then fills it from articles
	 * at this position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ItemViewHolder(this);
		convertView = LayoutInflater.from(context).inflate(
				R.layout.textlist_item, null);

		holder.titleView = (TextView) convertView
				.findViewById(R.id.text_item_title);
		holder.briefView = (TextView) convertView
				.findViewById(R.id.text_item_brief);
		holder.dateView = (TextView) convertView
				.findViewById(R.id.text_item_date);
		holder.viewsView = (TextView) convertView
				.findViewById(R.id.text_item_views);
		holder.coverView = (ImageView) convertView
				.findViewById(R.id.text_item_cover);
		ImageView divider = (ImageView) convertView
				.findViewById(R.id.text_item_divider);
		LinearLayout itemBox = (LinearLayout) convertView
				.findViewById(R.id.text_item_root);
		PhoneArticle article = articles.get(position);
		// Tapping the row opens the player on this position.
		itemBox.setOnClickListener(new ItemClickListener(this, position));
		convertView.setTag(holder);
		if (articles != null && position < articles.size()) {
			if (article != null) {
				// Turns span highlight tags into red font tags so that Html.fromHtml colours the
				// matches. The change is stored in the article itself, which is why the player
				// strips both forms.
				if (article.docTitle.contains("<span>")) {
					article.docTitle = article.docTitle.replace("<span>",
							"<font color='#FF0000'>");
				}
				if (article.docTitle.contains("</span>")) {
					article.docTitle = article.docTitle.replace("</span>",
							"</font>");
				}
				holder.titleView.setText(Html.fromHtml(article.docTitle));
				// Only the first occurrence of keyword is coloured. For example, keyword "ab" in
				// "xabyab" colours characters 1 and 2 (start 1, end 3).
				if (article.docBrief != null
						&& article.docBrief.contains(keyword)
						&& article.docBrief.indexOf(keyword) != -1) {
					SpannableString spannable = new SpannableString(
							article.docBrief);
					int start1 = article.docBrief.indexOf(keyword);
					int end1 = article.docBrief.indexOf(keyword)
							+ keyword.length();
					Logger.debug("SearchResultAdapter", " start1  " + start1
							+ "  end1  " + end1);
					spannable.setSpan(new ForegroundColorSpan(Color.RED),
							start1, end1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.briefView.setText(spannable);
				} else if (article.docBrief == null) {
					Logger.error("搜索adapter的值", "是空的");
				} else {
					holder.briefView.setText(article.docBrief);
				}

				holder.coverView.setVisibility(View.GONE);
				holder.briefView.setMaxLines(2);
				String relString = formatRelativeTime(article.cDate);
				holder.dateView.setText(relString);
				holder.viewsView.setText(article.docViews + "");
				// Night colours are only ever added, never removed; because every row is freshly
				// inflated, day mode needs no reset.
				if (nightMode) {
					holder.titleView.setTextColor(Color.parseColor("#97a5b5"));
					holder.briefView.setTextColor(Color.parseColor("#6a7481"));
					holder.dateView.setTextColor(Color.parseColor("#6a7481"));
					convertView.setBackgroundColor(Color.parseColor("#1f1f1f"));
					divider.setImageResource(R.drawable.night_divider);
				}
				// Read articles get a grey title. This runs after the night colours, so it
				// overrides the night title colour.
				if (article.readed) {
					holder.titleView.setTextColor(Color.parseColor("#7A7A7A"));
				}
				convertView.setTag(holder);
			}
		}
		return convertView;
	}

}
