/*
 * Presents a report screen with a cover image and price, and lets the user pick months through a
 * dialog or a drop-down popup before moving on to report display screens. dealLogicBeforeInitView
 * sets up the ImageLoader singleton and display options. initView binds views and immediately
 * calls showReport, so the loader must be initialized before initView runs. The month lists and
 * the running total are fields shared with the listeners built from this activity, and each picker
 * clears and refills them when it opens. Clicks route through onClickEvent, while onItemClick is a
 * second way into the paid report screen.
 */
package com.zenberex.unbank.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.bean.entity.Tag;
import com.zenberex.unbank.ui.adapter.ImageUrlAdapter;
import com.zenberex.unbank.ui.adapter.TagListAdapter;

import java.util.ArrayList;

public class ReportOnlineActivity extends BaseActivity implements OnItemClickListener {

	private ImageView coverView;
	private TextView titleView;
	private TextView priceView;
	private TextView countView;
	private TextView monthView;
	private TextView nameView;

	
	private ArrayList<String> selectedImages = new ArrayList<String>();
	ArrayList<Tag> months = new ArrayList<Tag>();
	TagListAdapter monthAdapter;
	
	/**
	 * Running total for the month dialog, reset to zero every time showMonthDialog opens.
	 */
	double totalPrice = 0.00;
	ArrayList<String> monthNames = new ArrayList<String>();

	public ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	private String tag = "ReportOnlineActivity";

	/**
	 * Builds a fresh dialog on every call. Twelve month entries, each with a false flag, replace
	 * whatever the list held, so a reopened dialog keeps no earlier picks and has no duplicate
	 * entries.
	 */
	private void showMonthDialog() {
		// 创建自定义样式dialog
		final Dialog dialog = new Dialog(this, R.style.my_dialog);
		View contentView = View.inflate(this, R.layout.activity_tag, null);
		dialog.setContentView(contentView);

		GridView gridView = (GridView) contentView.findViewById(R.id.tag_grid_view);
		TextView tipView = (TextView) contentView.findViewById(R.id.tag_tip);
		TextView cancelView = (TextView) contentView.findViewById(R.id.tag_cancel);
		ImageView closeView = (ImageView) contentView.findViewById(R.id.tag_close);

		months.clear();
		totalPrice = 0.00;
		months.add(new Tag("1月", false));
		months.add(new Tag("2月", false));
		months.add(new Tag("3月", false));
		months.add(new Tag("4月", false));
		months.add(new Tag("5月", false));
		months.add(new Tag("6月", false));
		months.add(new Tag("7月", false));
		months.add(new Tag("8月", false));
		months.add(new Tag("9月", false));
		months.add(new Tag("10月", false));
		months.add(new Tag("11月", false));
		months.add(new Tag("12月", false));
		monthAdapter = new TagListAdapter(months, this);
		gridView.setAdapter(monthAdapter);
        gridView.setOnItemClickListener(new TagItemClickListener2(
				this, tipView));
		cancelView.setOnClickListener(new DialogCancelListener(this, dialog));
		closeView.setOnClickListener(new DialogCloseListener(this, dialog));
		// With cancelation off, the back key does not dismiss the dialog, so only the cancel and
		// close listeners, which are handed the dialog, can close it.
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Loads a fixed image path under the app's server address into the cover view and sets a fixed
	 * price text. imageLoader and displayOptions must already be set.
	 */
	public void showReport() {
		imageLoader.displayImage(app.getAppInfo().serverAddress + "/banker/attach/ueditor/2014/08/25/5435/54351408945807945.png", coverView, displayOptions);
		priceView.setText("$40.00");
	}
	
	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	/**
	 * The launcher icon stands in while loading, for an empty URI and on failure. Images are
	 * cached both in memory and on disc.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		// 创建一个默认的ImageLoader配置参数
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		// Initialize ImageLoader with configuration.
		imageLoader.init(configuration);

		// 创建一个显示配置参数
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public void initView() {
		coverView = (ImageView) this.findViewById(R.id.report_bookcover);
		titleView = (TextView) this.findViewById(R.id.report_name);
		priceView = (TextView) this.findViewById(R.id.report_paid_title);
		countView = (TextView) this.findViewById(R.id.report_free_title);
		monthView = (TextView) this.findViewById(R.id.report_month_title);
		nameView = (TextView) this.findViewById(R.id.report_explain_title);

		showReport();
		setupDefaults();
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.report_free_title:
			intent = new Intent(this, FreePaidReportShowActivity.class);
			intent.putExtra("from", "PaidReportFragment");
			// Each report screen receives a from marker and a newly built PhoneArticle whose time
			// field is the current millisecond clock as a string.
			intent.putExtra("article", new PhoneArticle(14353, 5, "dsfdsf", "ewrerew", System.currentTimeMillis() + "", 2, new ArrayList(), false));
			startActivity(intent);
			break;
		case R.id.report_month_title:
			showMonthPopup();
			break;
		case R.id.report_tag_paid_close:
			showMonthDialog();
			break;
		case R.id.report_pay:
			intent = new Intent(this, PaidReportShowActivity.class);
			intent.putExtra("from", "PaidReportFragment");
			intent.putExtra("article", new PhoneArticle(14353, 5, "dsfdsf", "ewrerew", System.currentTimeMillis() + "", 2, new ArrayList(), false));
			startActivity(intent);
			// This screen finishes after launching the paid view, so going back does not return
			// here.
			this.exitActivity();
			break;
		default:
			break;
		}
	}

	private void setupDefaults() {

	}

	public void showMonthPopup() {
		View contentView = View.inflate(this, R.layout.activity_notification, null);
		// A new PopupWindow is created on every call, so its listeners and adapter are rebuilt
		// each time.
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// On older Android versions a popup needs a background drawable before outside touches and
		// the back key can dismiss it, which the focusable and outside-touchable settings below
		// rely on.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.mystyle);

		TextView nineMonth = (TextView) contentView.findViewById(R.id.report_nine_month);
		TextView tenMonth = (TextView) contentView.findViewById(R.id.report_ten_month);
		TextView elevenMonth = (TextView) contentView.findViewById(R.id.report_eleven_month);
		GridView gridView = (GridView) contentView.findViewById(R.id.report_month_list);
		
		SelectToastClickListener selectListener = new SelectToastClickListener(this);
		nineMonth.setOnClickListener(selectListener);
		tenMonth.setOnClickListener(selectListener);
		elevenMonth.setOnClickListener(selectListener);

		// Cleared first because monthNames is a field that outlives the popup; without this, each
		// opening would append another twelve names.
		monthNames.clear();
		monthNames.add("1月");
		monthNames.add("2月");
		monthNames.add("3月");
		monthNames.add("4月");
		monthNames.add("5月");
		monthNames.add("6月");
		monthNames.add("7月");
		monthNames.add("8月");
		monthNames.add("9月");
		monthNames.add("10月");
		monthNames.add("11月");
		monthNames.add("12月");
		ImageUrlAdapter monthAdapter = new ImageUrlAdapter(monthNames, this);
		gridView.setAdapter(monthAdapter);
        gridView.setOnItemClickListener(new PopupItemClickListener(
				this, popupWindow));

        // The window was created a few lines above and has not been shown yet, so this reaches
        // showAsDropDown, which anchors the popup under monthView.
        if(popupWindow.isShowing()) {
        	popupWindow.dismiss();
        } else {
        	popupWindow.showAsDropDown(monthView);
        }
	}
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.fragment_paid_report);
	}
	
	/**
	 * Opens the paid report screen with the same extras as the pay button, but keeps this activity
	 * open.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, PaidReportShowActivity.class);
		intent.putExtra("from", "PaidReportFragment");
		intent.putExtra("article", new PhoneArticle(14353, 5, "dsfdsf", "ewrerew", System.currentTimeMillis() + "", 2, new ArrayList(), false));
		startActivity(intent);
	}


}
