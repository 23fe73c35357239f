/*
 * Builds a screen for choosing query conditions for a report. onCreate opens the database and
 * preferences. onCreateView inflates the layout once, binds its views and routes their clicks
 * through onClick. Most buttons open a dim-backed, non-cancelable SizedDialog: fixed option lists
 * for ownership, region and scale, two outline trees for industry and indicator, or a year or
 * quarter picker chosen by the period spinner's text. The consult link starts another activity
 * instead. The fields conditions, industryItems and indicatorItems are shared and rebuilt each
 * time a dialog opens. initData registers a theme-switch broadcast receiver, and onDestroy
 * unregisters that same receiver.
 */
package com.zenberex.unbank.ui.paidreport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.ConditionSelect;
import com.zenberex.unbank.bean.entity.PDFOutlineElement;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.ui.activity.ConsultResultActivty;
import com.zenberex.unbank.ui.adapter.ConditionSelectAdapter;
import com.zenberex.unbank.ui.adapter.PdfOutlineAdapter;
import com.zenberex.unbank.ui.adapter.PdfOutlineSelectAdapter;
import com.zenberex.unbank.ui.widget.SizedDialog;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;

/**
 * The fragment is its own click and item-click listener; the suppressed lint checks cover how the
 * fragment is instantiated and Handler subclasses such as the FragmentHandler field below.
 */
@SuppressLint({ "ValidFragment", "HandlerLeak" })
public class PaidReportFragment2 extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	// onClick compares the spinner's selected text with the literal "按季度", so renaming this entry
	// without updating those comparisons would send every click to the year picker.
	private static final String[] periodTypes = { "按季度", "按年份" };
	// Refreshed from themePrefs by loadThemeState on every onCreateView call.
	private boolean nightMode;
	// Cached layout: onCreateView inflates and binds only while this is null, so later calls reuse
	// the same views and listeners.
	private View rootView;
	// Writable database taken from the helper singleton in onCreate.
	private SQLiteDatabase database;
	private UnbankDatabaseHelper dbHelper;
	// Obtained from the application context in onCreate, unlike themePrefs, which initData takes
	// from the activity.
	private AppPreferences prefs;
	protected SoftApplication app;

	Button industryButton;
	private Spinner periodSpinner;
	private Button ownershipButton;
	private Button regionButton;
	private Button periodButton;
	private Button scaleButton;
	Button indicatorButton;
	private Button compareButton;
	// Registered with this fragment as click listener, but onClick has no case for its id, so its
	// clicks match no branch.
	private EditText queryInput;
	private TextView consultLink;

	private ArrayAdapter<String> periodAdapter;
	// Holds the three level-0 outline nodes; both outline dialogs clear and refill it.
	ArrayList<PDFOutlineElement> industryItems = new ArrayList<PDFOutlineElement>();
	// Holds the nested outline nodes with each parent listed before its children; both outline
	// dialogs clear and refill it.
	ArrayList<PDFOutlineElement> indicatorItems = new ArrayList<PDFOutlineElement>();
	PdfOutlineAdapter industryAdapter = null;
	PdfOutlineSelectAdapter indicatorAdapter = null;
	// Recreated on each showConditionDialog call around the shared conditions list.
	ConditionSelectAdapter conditionAdapter = null;
	String selectedValue = "";
	// One list reused by every condition dialog: onClick clears and refills it, and
	// showConditionDialog hands this same object to the new adapter.
	ArrayList<ConditionSelect> conditions = new ArrayList<ConditionSelect>();

	// Empty; receiver cleanup happens in onDestroy instead.
	public void destroyView() {
	}

	// -----------------标签切换(主题色)-----------------
	private ContentRefreshReceiver themeReceiver;
	private AppPreferences themePrefs;

	// Registers themeReceiver on the activity for the "SwitchTheme" action. The receiver is built
	// with this fragment as its argument. onDestroy unregisters the same receiver, so registration
	// here and unregistration there form a pair.
	@Override
	public void initData() {
		themePrefs = AppPreferences.getInstance(getActivity());

		themeReceiver = new ContentRefreshReceiver(this);

		IntentFilter filter = new IntentFilter("SwitchTheme");
		// Priority only changes delivery order when the broadcast is sent as an ordered broadcast.
		filter.setPriority(Integer.MAX_VALUE); // 设置广播级别为优先级最高
		getActivity().registerReceiver(themeReceiver, filter);
	}

	// Empty; view lookup happens in bindViews, called from onCreateView.
	@Override
	public void initView() {
	}

	// Reads themePrefs, so it depends on initData having set that field first; otherwise
	// it throws NullPointerException.
	public void loadThemeState() {
		nightMode = themePrefs.isNightTheme();
	}

	// Handler subclass built with this fragment as its argument, created when the fragment object
	// is constructed.
	private Handler handler = new FragmentHandler(this);

	// -------------------实现父接口-----------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and binding happen once per fragment instance; a second onCreateView call
		// returns the same rootView without repeating bindViews or bindListeners.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_paidreport2,
					container, false);
			bindViews();
			bindListeners();
		}
		// Runs on every call, so nightMode follows preference changes made while the view was
		// detached.
		loadThemeState();
		return rootView;
	}

	// Opens the database and preferences before calling super.onCreate; this relies on
	// getActivity() being attached, which holds by the time the system calls onCreate.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 初始化数据库
		dbHelper = UnbankDatabaseHelper.getInstance(getActivity());
		database = dbHelper.getWritableDatabase();
		// preference
		prefs = AppPreferences.getInstance(getActivity().getApplicationContext());
		app = (SoftApplication) getActivity().getApplicationContext();

		super.onCreate(savedInstanceState);
	}

	// onStart, onPause and onStop only log and then defer to the superclass.
	@Override
	public void onStart() {
		Logger.log("PaidReportFragment", "  onStart()  ");
		super.onStart();
	}

	@Override
	public void onPause() {
		Logger.log("PaidReportFragment", "  onPause()  ");
		super.onPause();
	}

	@Override
	public void onStop() {
		Logger.log("PaidReportFragment", "  onStop()  ");
		super.onStop();
	}

	// Unregisters the receiver that initData registered, then defers to the superclass.
	@Override
	public void onDestroy() {
		Logger.log("PaidReportFragment", "  onPause()  ");
		unregister(themeReceiver);
		super.onDestroy();
	}

	// Dispatches on view id. The ownership, region and scale cases clear and refill conditions
	// before opening the dialog, while the industry and indicator dialogs rebuild their outline
	// lists inside their own methods.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_id: {
			showIndustryDialog();
			break;
		}
		// Seven ownership types plus "全部", all unchecked; the final true makes the dialog's
		// select-all button visible.
		case R.id.ob_top_id: {
			conditions.clear();
			ConditionSelect stateOwned = new ConditionSelect("国有企业", false);
			ConditionSelect privateOwned = new ConditionSelect("私营企业", false);
			ConditionSelect collective = new ConditionSelect("集体企业", false);
			ConditionSelect jointStockCooperative = new ConditionSelect("股份合作企业", false);
			ConditionSelect shareholding = new ConditionSelect("股份制企业", false);
			ConditionSelect foreignInvested = new ConditionSelect("外商和港澳台投资企业", false);
			ConditionSelect other = new ConditionSelect("其他", false);
			ConditionSelect all = new ConditionSelect("全部", false);
			conditions.add(stateOwned);
			conditions.add(privateOwned);
			conditions.add(collective);
			conditions.add(jointStockCooperative);
			conditions.add(shareholding);
			conditions.add(foreignInvested);
			conditions.add(other);
			conditions.add(all);
			showConditionDialog(ownershipButton, "所有制形式", conditions, true);
			break;
		}
		// One nationwide entry followed by 31 provincial-level regions, all unchecked. Passing
		// false leaves the select-all button at its layout visibility.
		case R.id.rb_top_id: {
			conditions.clear();
			conditions.add(new ConditionSelect("全国", false));
			conditions.add(new ConditionSelect("北京", false));
			conditions.add(new ConditionSelect("天津", false));
			conditions.add(new ConditionSelect("河北省", false));
			conditions.add(new ConditionSelect("山西省", false));
			conditions.add(new ConditionSelect("内蒙古自治区", false));
			conditions.add(new ConditionSelect("辽宁省", false));
			conditions.add(new ConditionSelect("吉林省", false));
			conditions.add(new ConditionSelect("黑龙江省", false));
			conditions.add(new ConditionSelect("上海", false));
			conditions.add(new ConditionSelect("江苏省", false));
			conditions.add(new ConditionSelect("浙江省", false));
			conditions.add(new ConditionSelect("安徽省", false));
			conditions.add(new ConditionSelect("福建省", false));
			conditions.add(new ConditionSelect("江西省", false));
			conditions.add(new ConditionSelect("山东省", false));
			conditions.add(new ConditionSelect("河南省", false));
			conditions.add(new ConditionSelect("湖北省", false));
			conditions.add(new ConditionSelect("湖南省", false));
			conditions.add(new ConditionSelect("广东省", false));
			conditions.add(new ConditionSelect("广西壮族自治区", false));
			conditions.add(new ConditionSelect("海南省", false));
			conditions.add(new ConditionSelect("重庆市", false));
			conditions.add(new ConditionSelect("四川省", false));
			conditions.add(new ConditionSelect("贵州省", false));
			conditions.add(new ConditionSelect("云南省", false));
			conditions.add(new ConditionSelect("西藏自治区", false));
			conditions.add(new ConditionSelect("陕西省", false));
			conditions.add(new ConditionSelect("甘肃省", false));
			conditions.add(new ConditionSelect("青海省", false));
			conditions.add(new ConditionSelect("宁夏回族自治区", false));
			conditions.add(new ConditionSelect("新疆维吾尔自治区", false));
			showConditionDialog(regionButton, "选择区域", conditions, false);
			break;
		}
		// The toast echoes the spinner text. The quarter dialog opens only for an exact match with
		// "按季度"; any other entry, such as "按年份", opens the year picker. The chosen dialog receives
		// periodButton as its target.
		case R.id.pb_top_id: {
			Toast.makeText(getActivity(), periodSpinner.getSelectedItem().toString(), Toast.LENGTH_SHORT).show();
			if (periodSpinner.getSelectedItem().toString().equals("按季度"))
			{
				showPeriodDialog(periodButton);
			}else
			{
				showYearPicker(periodButton);
			}			
			break;
		}
		// "全部" first, then three sizes, with the select-all button shown.
		case R.id.db_top_id: {
			conditions.clear();
			conditions.add(new ConditionSelect("全部", false));
			conditions.add(new ConditionSelect("大型", false));
			conditions.add(new ConditionSelect("中型", false));
			conditions.add(new ConditionSelect("小型", false));
			showConditionDialog(scaleButton, "规模", conditions, true);
			break;
		}
		case R.id.indib_top_id: {
			showIndicatorDialog();
			break;
		}
		// Uses the same spinner test as the period button but gives compareButton to the dialog as
		// its target.
		case R.id.cmp_top_id: {
			if (periodSpinner.getSelectedItem().toString().equals("按季度"))
			{
				showPeriodDialog(compareButton);
			}else
			{
				showYearPicker(compareButton);
			}
			break;
		}
		case R.id.tv_consult_id: {
			Intent intent = new Intent(getActivity(), ConsultResultActivty.class);
			startActivity(intent);
			break;
		}
		}
	}

	// Shows the clicked row's position as text, for example "3" for the fourth row.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Toast.makeText(getActivity(), position + "", Toast.LENGTH_SHORT).show();
	}

	// Requires rootView to be inflated. Looks up views by id and gives the period spinner its two
	// entries, so the spinner starts on index 0, "按季度".
	private void bindViews() {
		industryButton = (Button) rootView.findViewById(R.id.ib_top_id);
		periodSpinner = (Spinner) rootView.findViewById(R.id.sp_top_id);
		ownershipButton = (Button) rootView.findViewById(R.id.ob_top_id);
		regionButton = (Button) rootView.findViewById(R.id.rb_top_id);
		periodButton = (Button) rootView.findViewById(R.id.pb_top_id);
		scaleButton = (Button) rootView.findViewById(R.id.db_top_id);
		indicatorButton = (Button) rootView.findViewById(R.id.indib_top_id);
		compareButton = (Button) rootView.findViewById(R.id.cmp_top_id);
		queryInput = (EditText) rootView.findViewById(R.id.et_result_id);
		consultLink = (TextView) rootView.findViewById(R.id.tv_consult_id);
		periodAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, periodTypes);
		periodAdapter
				.setDropDownViewResource(R.layout.simple_spinner_drop_item);
		periodSpinner.setAdapter(periodAdapter);
	}

	// Must follow bindViews because it dereferences the fields that method sets; all nine views
	// send clicks to onClick.
	private void bindListeners() {
		industryButton.setOnClickListener(this);
		ownershipButton.setOnClickListener(this);
		regionButton.setOnClickListener(this);
		periodButton.setOnClickListener(this);
		scaleButton.setOnClickListener(this);
		indicatorButton.setOnClickListener(this);
		compareButton.setOnClickListener(this);
		queryInput.setOnClickListener(this);
		consultLink.setOnClickListener(this);
	}

	// ---------------------弹出框-------------------------

	private void showIndustryDialog() {
		// Shows the level-0 industry outline in a dialog. Every node is built with a two-digit id
		// and a label. The fifth argument names another node's id, or "00" for the three level-0
		// nodes, and the sixth is a depth one greater than that node's. For example, "09" names
		// "03" at depth 1, and "10" and "11" name "09" at depth 2.
		final SizedDialog dialog = new SizedDialog(getActivity(),
				R.layout.dialog_fragment_paidreport_shipin_itwordtable,
				R.style.ThemeDialogShipinSelectWord);
		final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Dims the activity behind the dialog lightly; 0 means no dimming and 1 fully opaque.
		lp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setTitle("行业");

		ListView listView = (ListView) dialog
				.findViewById(R.id.fptshipindiglist_id);

		Button clearButton = (Button) dialog.findViewById(R.id.bt_sel_one_id);
		Button confirmButton = (Button) dialog
				.findViewById(R.id.bt_confirm_one_id);

		// Clearing first keeps a reopened dialog from appending a second copy of every node.
		industryItems.clear();
		indicatorItems.clear();
		{
			PDFOutlineElement p1 = new PDFOutlineElement("01", "关键类", false,
					false, "00", 0, false, false);
			PDFOutlineElement p2 = new PDFOutlineElement("02", "应用程序组件",
					false, true, "00", 0, false, false);
			PDFOutlineElement p3 = new PDFOutlineElement("03", "Activity和任务",
					false, true, "00", 0, false, false);
			PDFOutlineElement p4a = new PDFOutlineElement("04", "激活组件：intent",
					true, false, "02", 1, false, false);
			PDFOutlineElement p4b = new PDFOutlineElement("05", "关闭组件", true,
					false, "02", 1, false, false);
			PDFOutlineElement p4c = new PDFOutlineElement("06", "manifest文件",
					true, false, "02", 1, false, false);
			PDFOutlineElement p4d = new PDFOutlineElement("07", "Intent过滤器",
					true, false, "02", 1, false, false);
			PDFOutlineElement p5 = new PDFOutlineElement("08", "Affinity（吸引力）和新任务",
					true, false, "03", 1, false, false);
			PDFOutlineElement p6 = new PDFOutlineElement("09", "加载模式", true,
					true, "03", 1, false, false);
			PDFOutlineElement p7 = new PDFOutlineElement("10", "加载模式孩子1",
					true, true, "09", 2, false, false);
			PDFOutlineElement p8 = new PDFOutlineElement("11", "加载模式孩子2",
					true, true, "09", 2, false, false);
			PDFOutlineElement p9 = new PDFOutlineElement("12", "加载模式孩子2的孩子1",
					true, false, "11", 3, false, false);
			PDFOutlineElement p10 = new PDFOutlineElement("13", "加载模式孩子2的孩子2",
					true, false, "11", 3, false, false);
			PDFOutlineElement p11 = new PDFOutlineElement("14", "加载模式孩子1的孩子1",
					true, false, "10", 3, false, false);
			PDFOutlineElement p12 = new PDFOutlineElement("15", "加载模式孩子1的孩子2",
					true, false, "10", 3, false, false);
			PDFOutlineElement p13 = new PDFOutlineElement("16", "加载模式孩子1的孩子3",
					true, false, "10", 3, false, false);
			PDFOutlineElement p14 = new PDFOutlineElement("17", "加载模式孩子1的孩子4",
					true, false, "10", 3, false, false);
			PDFOutlineElement p15 = new PDFOutlineElement("18", "加载模式孩子1的孩子5",
					true, false, "10", 3, false, false);
			PDFOutlineElement p16 = new PDFOutlineElement("19", "加载模式孩子1的孩子6",
					true, false, "10", 3, false, false);
			PDFOutlineElement p17 = new PDFOutlineElement("20", "加载模式孩子1的孩子7",
					true, false, "10", 3, false, false);
			PDFOutlineElement p18 = new PDFOutlineElement("21", "加载模式孩子1的孩子8",
					true, false, "10", 3, false, false);
			PDFOutlineElement p19 = new PDFOutlineElement("22", "加载模式孩子1的孩子9",
					true, false, "10", 3, false, false);
			PDFOutlineElement p20 = new PDFOutlineElement("23", "加载模式孩子1的孩子10",
					true, false, "10", 3, false, false);
			PDFOutlineElement p21 = new PDFOutlineElement("24", "加载模式孩子1的孩子11",
					true, false, "10", 3, false, false);
			PDFOutlineElement p22 = new PDFOutlineElement("25", "加载模式孩子1的孩子12",
					true, false, "10", 3, false, false);
			industryItems.add(p1);
			industryItems.add(p2);
			industryItems.add(p3);
			indicatorItems.add(p1);
			indicatorItems.add(p2);
			indicatorItems.add(p4a);
			indicatorItems.add(p4b);
			indicatorItems.add(p4c);
			indicatorItems.add(p4d);
			indicatorItems.add(p3);
			indicatorItems.add(p5);
			indicatorItems.add(p6);
			indicatorItems.add(p7);
			indicatorItems.add(p8);
			indicatorItems.add(p9);
			indicatorItems.add(p10);
			indicatorItems.add(p11);
			indicatorItems.add(p12);
			indicatorItems.add(p13);
			indicatorItems.add(p14);
			indicatorItems.add(p15);
			indicatorItems.add(p17);
			indicatorItems.add(p18);
			indicatorItems.add(p19);
			indicatorItems.add(p20);
			indicatorItems.add(p21);
			indicatorItems.add(p22);
		}
		// The list shows industryItems. Item clicks, the clear button and the confirm button go to
		// listener objects that receive this fragment; the confirm listener also receives the
		// dialog.
		industryAdapter = new PdfOutlineAdapter(getActivity(),
				R.layout.fragmeng_paidreport_shipin_itwordtxt, industryItems);
		listView.setAdapter(industryAdapter);
		listView.setOnItemClickListener(new OutlineItemClickListener(this));

		clearButton.setOnClickListener(new ClearSelectionListener(this));
		// 确认选择之后，并且返回
		confirmButton.setOnClickListener(new OutlineConfirmListener(this,
				dialog));

		// Back presses and outside touches leave the dialog open, so only its own controls can act
		// on it.
		dialog.setCancelable(false);
		dialog.show();
	}

	// Rebuilds the same node set as showIndustryDialog. It uses PdfOutlineSelectAdapter and its
	// own toggle, clear and confirm listeners.
	private void showIndicatorDialog() {
		final SizedDialog dialog = new SizedDialog(getActivity(),
				R.layout.dialog_fragment_paidreport_shipin_itwordtable,
				R.style.ThemeDialogShipinSelectWord);
		final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setTitle("指标");

		ListView listView = (ListView) dialog
				.findViewById(R.id.fptshipindiglist_id);

		Button clearButton = (Button) dialog.findViewById(R.id.bt_sel_one_id);
		Button confirmButton = (Button) dialog
				.findViewById(R.id.bt_confirm_one_id);

		// Clearing again here means opening this dialog discards whatever the industry dialog last
		// put into both lists.
		industryItems.clear();
		indicatorItems.clear();
		{
			PDFOutlineElement p1 = new PDFOutlineElement("01", "关键类", false,
					false, "00", 0, false, false);
			PDFOutlineElement p2 = new PDFOutlineElement("02", "应用程序组件",
					false, true, "00", 0, false, false);
			PDFOutlineElement p3 = new PDFOutlineElement("03", "Activity和任务",
					false, true, "00", 0, false, false);
			PDFOutlineElement p4a = new PDFOutlineElement("04", "激活组件：intent",
					true, false, "02", 1, false, false);
			PDFOutlineElement p4b = new PDFOutlineElement("05", "关闭组件", true,
					false, "02", 1, false, false);
			PDFOutlineElement p4c = new PDFOutlineElement("06", "manifest文件",
					true, false, "02", 1, false, false);
			PDFOutlineElement p4d = new PDFOutlineElement("07", "Intent过滤器",
					true, false, "02", 1, false, false);
			PDFOutlineElement p5 = new PDFOutlineElement("08", "Affinity（吸引力）和新任务",
					true, false, "03", 1, false, false);
			PDFOutlineElement p6 = new PDFOutlineElement("09", "加载模式", true,
					true, "03", 1, false, false);
			PDFOutlineElement p7 = new PDFOutlineElement("10", "加载模式孩子1",
					true, true, "09", 2, false, false);
			PDFOutlineElement p8 = new PDFOutlineElement("11", "加载模式孩子2",
					true, true, "09", 2, false, false);
			PDFOutlineElement p9 = new PDFOutlineElement("12", "加载模式孩子2的孩子1",
					true, false, "11", 3, false, false);
			PDFOutlineElement p10 = new PDFOutlineElement("13", "加载模式孩子2的孩子2",
					true, false, "11", 3, false, false);
			PDFOutlineElement p11 = new PDFOutlineElement("14", "加载模式孩子1的孩子1",
					true, false, "10", 3, false, false);
			PDFOutlineElement p12 = new PDFOutlineElement("15", "加载模式孩子1的孩子2",
					true, false, "10", 3, false, false);
			PDFOutlineElement p13 = new PDFOutlineElement("16", "加载模式孩子1的孩子3",
					true, false, "10", 3, false, false);
			PDFOutlineElement p14 = new PDFOutlineElement("17", "加载模式孩子1的孩子4",
					true, false, "10", 3, false, false);
			PDFOutlineElement p15 = new PDFOutlineElement("18", "加载模式孩子1的孩子5",
					true, false, "10", 3, false, false);
			PDFOutlineElement p16 = new PDFOutlineElement("19", "加载模式孩子1的孩子6",
					true, false, "10", 3, false, false);
			PDFOutlineElement p17 = new PDFOutlineElement("20", "加载模式孩子1的孩子7",
					true, false, "10", 3, false, false);
			PDFOutlineElement p18 = new PDFOutlineElement("21", "加载模式孩子1的孩子8",
					true, false, "10", 3, false, false);
			PDFOutlineElement p19 = new PDFOutlineElement("22", "加载模式孩子1的孩子9",
					true, false, "10", 3, false, false);
			PDFOutlineElement p20 = new PDFOutlineElement("23", "加载模式孩子1的孩子10",
					true, false, "10", 3, false, false);
			PDFOutlineElement p21 = new PDFOutlineElement("24", "加载模式孩子1的孩子11",
					true, false, "10", 3, false, false);
			PDFOutlineElement p22 = new PDFOutlineElement("25", "加载模式孩子1的孩子12",
					true, false, "10", 3, false, false);
			industryItems.add(p1);
			industryItems.add(p2);
			industryItems.add(p3);
			indicatorItems.add(p1);
			indicatorItems.add(p2);
			indicatorItems.add(p4a);
			indicatorItems.add(p4b);
			indicatorItems.add(p4c);
			indicatorItems.add(p4d);
			indicatorItems.add(p3);
			indicatorItems.add(p5);
			indicatorItems.add(p6);
			indicatorItems.add(p7);
			indicatorItems.add(p8);
			indicatorItems.add(p9);
			indicatorItems.add(p10);
			indicatorItems.add(p11);
			indicatorItems.add(p12);
			indicatorItems.add(p13);
			indicatorItems.add(p14);
			indicatorItems.add(p15);
			indicatorItems.add(p17);
			indicatorItems.add(p18);
			indicatorItems.add(p19);
			indicatorItems.add(p20);
			indicatorItems.add(p21);
			indicatorItems.add(p22);
		}
		indicatorAdapter = new PdfOutlineSelectAdapter(getActivity(),
				R.layout.fragmeng_paidreport_shipin_itwordtxt, industryItems);
		listView.setAdapter(indicatorAdapter);
		listView.setOnItemClickListener(new OutlineToggleListener(this));

		clearButton.setOnClickListener(new OutlineClearListener(this));
		// 确认选择之后，并且返回
		confirmButton.setOnClickListener(new OutlineConfirmListener2(this,
				dialog));

		dialog.setCancelable(false);
		dialog.show();
	}

	// Index into the year picker's six-entry array, held on the fragment so its value carries from
	// one opening to the next. Valid values are 0 to 5: index 0 is the "快速选择" label, so the
	// default 1 starts on the first year. Any value outside that range makes showYearPicker throw
	// ArrayIndexOutOfBoundsException when it reads the array.
	int yearIndex = 1;

	// Opens a year picker for targetButton. A text view shows the entry at yearIndex, a list
	// offers every entry, and the arrow images page through the array. The clear, current-year and
	// confirm controls each receive targetButton and the dialog; confirm also receives the year
	// text view.
	private void showYearPicker(final Button targetButton) {
		final SizedDialog dialog = new SizedDialog(getActivity(),
				R.layout.dialog_fragment_paidreport_2_selectyear,
				R.style.ThemeDialogShipinSelectWord);
		final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		ListView listView = (ListView) dialog
				.findViewById(R.id.fptshipindiglist_id);

		TextView clearTextView = (TextView) dialog
				.findViewById(R.id.clear_tv_id);
		TextView confirmTextView = (TextView) dialog
				.findViewById(R.id.confirm_tv_id);
		TextView currentYearTextView = (TextView) dialog
				.findViewById(R.id.current_tv_id);
		TextView yearTextView = (TextView) dialog
				.findViewById(R.id.paidreport_sel_year_tv_id);
		ImageView prevYearImageView = (ImageView) dialog
				.findViewById(R.id.paidreport_pprev_iv_id);
		ImageView nextYearImageView = (ImageView) dialog
				.findViewById(R.id.paidreport_pnext_iv_id);
		ListView yearListView = (ListView) dialog
				.findViewById(R.id.paidreport_ppage_lv_id);

		// Index 0 holds a label rather than a year; the years 2010 to 2014 sit at indexes 1 to 5.
		String[] intervalYears = { "快速选择", "2010", "2011", "2012", "2013", "2014" };
		// With the default yearIndex of 1, this shows "2010".
		yearTextView.setText(intervalYears[yearIndex]);
		yearListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.simple_spinner_drop_item, intervalYears));
		// The item listener receives the text view, the array, the target button and the dialog
		// together.
		yearListView.setOnItemClickListener(new OptionItemClickListener(this,
				yearTextView, intervalYears, targetButton, dialog));

		// The paging listeners receive the same text view and array; they are the only listeners
		// here without the dialog.
		prevYearImageView.setOnClickListener(new PageDecrementListener(this,
				yearTextView, intervalYears));
		nextYearImageView.setOnClickListener(new PageIncrementListener(this,
				yearTextView, intervalYears));

		clearTextView.setOnClickListener(new ResetClickListener(this,
				targetButton, dialog));
		currentYearTextView.setOnClickListener(new CurrentYearClickListener(this,
				targetButton, dialog));
		confirmTextView.setOnClickListener(new ConfirmTextClickListener(this,
				targetButton, yearTextView, dialog));
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 这个作用主要是用于展现条件的
	 */
	private void showConditionDialog(final Button targetButton, String title,
			ArrayList<ConditionSelect> conditions, boolean isShowSelectAll) {
		// The parameter conditions shadows the field. The adapter is built from this.conditions,
		// while the confirm listener receives the parameter. Every onClick call passes the field
		// itself, so both refer to one list.
		final SizedDialog dialog = new SizedDialog(getActivity(),
				R.layout.dialog_fragment_paidreport_shipin_itwordtable,
				R.style.ThemeDialogShipinSelectWord);
		final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setTitle(title);

		ListView listView = (ListView) dialog
				.findViewById(R.id.fptshipindiglist_id);

		Button clearButton = (Button) dialog.findViewById(R.id.bt_sel_one_id);
		Button confirmButton = (Button) dialog
				.findViewById(R.id.bt_confirm_one_id);
		Button allButton = (Button) dialog.findViewById(R.id.bt_scb_all_id);
		conditionAdapter = new ConditionSelectAdapter(getActivity(),
				this.conditions);

		listView.setAdapter(conditionAdapter);
		// Row clicks, clear, select-all and confirm each go to a listener object built with this
		// fragment.
		listView.setOnItemClickListener(new OutlineItemClickListener2(this));

		clearButton.setOnClickListener(new ConditionClearListener(this));
		// Only true changes visibility; with false, the button keeps the visibility set in the
		// layout, and its listener is attached either way.
		if (isShowSelectAll) {
			allButton.setVisibility(View.VISIBLE);
		}
		allButton.setOnClickListener(new SelectAllConditionsListener(this));

		// The confirm listener receives the list, the button that opened the dialog and the dialog
		// itself.
		confirmButton.setOnClickListener(new ConfirmConditionsListener(this,
				conditions, targetButton, dialog));

		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 按照季度进行
	 */
	private void showPeriodDialog(final Button targetButton) {
		final SizedDialog dialog = new SizedDialog(getActivity(),
				R.layout.dialog_fragment_paidreport2_selectperiod,
				R.style.ThemeDialogShipinSelectWord);
		final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		ListView listView = (ListView) dialog
				.findViewById(R.id.fptshipindiglist_id);

		TextView clearTextView = (TextView) dialog
				.findViewById(R.id.paidreport_clear_tv_id);
		TextView confirmTextView = (TextView) dialog
				.findViewById(R.id.paidreport_confirm_tv_id);
		TextView cancelTextView = (TextView) dialog
				.findViewById(R.id.paidreport_cancel_tv_id);

		// Start Spinner
		Spinner startTimeSpinner = (Spinner) dialog
				.findViewById(R.id.paidreport_start_time_sp_id);

		// Construct a Start Time Spinner
		String[] startYears = new String[4];
		// The years are fixed and run 2011 to 2014 here, one year later at the start than the
		// picker in showYearPicker.
		startYears[0] = "2011";
		startYears[1] = "2012";
		startYears[2] = "2013";
		startYears[3] = "2014";

		ArrayAdapter<String> startTimeAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, startYears);
		startTimeAdapter
				.setDropDownViewResource(R.layout.simple_spinner_drop_item);
		// Both spinners start at index 0, so an untouched dialog offers "2011" and "1".
		startTimeSpinner.setAdapter(startTimeAdapter);
		// Construct a End Time Spinner
		Spinner quarterSpinner = (Spinner) dialog
				.findViewById(R.id.paidreport_end_time_sp_id);
		// It lists quarter numbers 1 to 4, not years.
		String[] quarters = { "1", "2", "3", "4" };
		ArrayAdapter<String> quarterAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, quarters);
		quarterAdapter
				.setDropDownViewResource(R.layout.simple_spinner_drop_item);
		quarterSpinner.setAdapter(quarterAdapter);

		// Clear receives the target button but not the dialog.
		clearTextView.setOnClickListener(new ClearTextClickListener(this,
				targetButton));

		cancelTextView.setOnClickListener(new DismissListener(this,
				dialog));

		// The confirm listener is the only one in this dialog that gets both spinners.
		confirmTextView.setOnClickListener(new SpinnerConfirmListener(this,
				targetButton, startTimeSpinner, quarterSpinner, dialog));

		// Not cancelable, so Back and outside touches leave the dialog open.
		dialog.setCancelable(false);
		dialog.show();
	}

}
