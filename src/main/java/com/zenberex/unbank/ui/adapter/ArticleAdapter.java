/*
 * Backs a news list of PhoneArticle rows and a bottom popup that steps through articles and reads
 * them aloud. getView picks one of four row layouts from how many images an article has. It fills
 * in the title, relative publish time and view count, and attaches a click listener built with the
 * row position. showArticle opens the popup for one position and asks loadArticle for the texts of
 * that article and its neighbours, tagged by slot. The constructor runs initAll, which prepares
 * the image loader, the popup and the speech synthesizer; rows and the popup both depend on that
 * setup. nightMode is static, so every instance shares one value.
 */
package com.zenberex.unbank.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Built only through the constructor, which needs a context, the article list, the application
 * used for network requests, and the window manager used to size the popup.
 */
@SuppressLint("ResourceAsColor")
public class ArticleAdapter extends BaseAdapter {
    // 当前显示文章详情的位置
    int currentPosition;

    // 当前、上一篇、下一篇文章的内容
    String prevText, nextText, currentText;

    // 弹出框的标题
    TextView titleView;

    // 控制文章浏览弹出框的上一篇、播放/暂停、下一篇、关闭按钮，用来设置其点击事件
    private ImageView closeButton;
    /**
     * showArticle resets its image to the play icon each time an article opens, in step with
     * speaking = false.
     */
    ImageView playButton;
    /**
     * Hidden with GONE when the shown position is 0, because there is no previous article.
     */
    ImageView previousButton;
    /**
     * Hidden when the shown position is the last one, including a list of a single article.
     */
    ImageView nextButton;

    // 文章浏览弹出框
    Dialog dialog;

    // 文章浏览弹出框是否在播放状态
    boolean speaking = false;
    boolean canRestart = false;

    /**
     * Used to inflate rows, create the popup and the synthesizer, and read both preference stores.
     */
    private Context context;

    // 用于获取屏幕宽度来设置弹出框
    private final WindowManager windowManager;

    // 用于发起网络请求
    private final SoftApplication application;

    // 文章列表数据
    List<PhoneArticle> articles;

    // listview的显示方式
    private final int typeSingle = 0;
    private final int typeDouble = 1;
    private final int typeTriple = 2;

  // 设置每条新闻的缩略图
    private DisplayImageOptions options_single, options_double,
            options_triple;
    /**
     * Holds the process-wide ImageLoader singleton, which initImageLoader initialises.
     */
    public ImageLoader imageLoader;

    // 列表项的ViewHolder
    private ViewHolder holder;

    // 夜间模式  默认false
    private static boolean nightMode;

    /**
     * Assigned in initSpeech before applySpeechParams reads the speed, pitch, volume and stream
     * values from it.
     */
    private SharedPreferences mSharedPreferences;
    // 语音合成对象
    SpeechSynthesizer speechSynthesizer;

    // 默认云端 ，可以自己选择本地
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    // 缓冲进度、播放进度
    int mPercentForBuffering = 0;
    int mPercentForPlaying = 0;

    // 默认发音人
    private String voicer = "xiaoyan";

    // 动画
    Animation animation = null;

    // 文章浏览弹窗中按钮的点击事件监听器
    private View.OnClickListener clickListener;

    // 语音合成初始化监听器
    private InitListener initListener = new ArticleInitListener(this);
    // 语音合成监听器
    SynthesizerListener synthesizerListener = new SpeechListener(this);

    /**
     * 初始化加载新闻列表的适配器
     * 
     * @param context
     * @param dataList
     *            数据列表
     * @param application
     *            综合调度类
     * @param windowManager
     *            窗口管理器，用于获取屏幕宽度
     */
    public ArticleAdapter(Context context, List<PhoneArticle> dataList,
            SoftApplication application, WindowManager windowManager) {
        // The list is kept by reference, not copied, so later changes to it show up on the next
        // getCount or getView call.
        this.context = context;
        articles = dataList;
        this.application = application;
        this.windowManager = windowManager;
        // Runs last because initDialog reads the display through windowManager, and every init
        // step uses context.
        initAll();
    }

    /**
     * 初始化所有的需要的组件
     */
    private void initAll() {
        // Order matters: the image loader first, then the popup, then speech. initImageLoader also
        // loads nightMode from the app preferences.
        initImageLoader();
        initDialog();
        // 初始化语音合成对象
        initSpeech();
    }

    /**
     * 根据给定的文章内容（这里是第几个）显示文章浏览弹窗
     * 
     * @param currentDocRank
     *            文章的位置
     */
    void showArticle(int currentDocRank) {
        // showArticle does not check the position against the list, so callers must pass a value
        // from 0 to getCount()-1.
        currentPosition = currentDocRank;

        // 该文章是第一篇
        if (currentDocRank == 0) {
            // Position 0 has no previous article, so slot 0 is not requested and the previous text
            // is cleared.
            prevText = null;
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

            // Slot 1 is the current article and slot 2 the next one. With 5 articles and position
            // 0, this requests article 0 into slot 1 and article 1 into slot 2.
            loadArticle(String.valueOf(articles.get(currentDocRank).docId), 1);
            // A one-article list has no next article, as on the last row.
            if (getCount() > 1) {
                loadArticle(String.valueOf(articles.get(currentDocRank + 1).docId),
                        2);
            } else {
                // Clearing the next text keeps an earlier article's text from being offered as the
                // next one.
                nextText = null;
                nextButton.setVisibility(View.GONE);
            }
        }

        // 该文章是中间
        else if (currentDocRank > 0 && currentDocRank < getCount() - 1) {
            // Example: with 5 articles, position 2 requests articles 1, 2 and 3 into slots 0, 1
            // and 2, and both arrows are shown.
            loadArticle(String.valueOf(articles.get(currentDocRank - 1).docId),
                    0);
            loadArticle(String.valueOf(articles.get(currentDocRank).docId), 1);
            loadArticle(String.valueOf(articles.get(currentDocRank + 1).docId),
                    2);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

        }

        // 该文章是最后一篇
        else {
            // Reached for the last position when it is not 0. With 5 articles, position 4 requests
            // articles 3 and 4, and the next arrow is hidden.
            loadArticle(String.valueOf(articles.get(currentDocRank - 1).docId),
                    0);
            loadArticle(String.valueOf(articles.get(currentDocRank).docId), 1);
            nextText = null;
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        // 显示弹出框，并设置去掉HTML标签后的标题
        dialog.show();
        // Titles can carry highlight markup. Only the exact tags <font color='#FF0000'>, </font>,
        // <span> and </span> are removed; any other markup stays in the text.
        String text = articles.get(currentDocRank).docTitle;
        if (text.contains("<font color='#FF0000'>")) {
            text = text.replace("<font color='#FF0000'>", "");
        }
        if (text.contains("</font>")) {
            text = text.replace("</font>", "");
        }
        if(text.contains("<span>")){
        	text = text.replace("<span>", "");
        }
        if(text.contains("</span>")){
        	text = text.replace("</span>", "");
        }
        // A title longer than 22 characters keeps its first 21 characters plus "...", so a
        // 30-character title shows as 24 characters. A title of 22 characters or fewer is shown
        // whole.
        if (text.length() > 22)
            text = text.substring(0, 21) + "...";
        titleView.setText(text);
        // Every newly opened article starts paused, whatever state the previous article was left
        // in.
        playButton.setImageResource(R.drawable.icon_play);
        speaking = false;
    }

    /**
     * 根据网络获取指定docId文章的内容
     * @param docId
     *          文章的id
     * @param slot
     *          当前、上一篇、下一篇     
     */
    final void loadArticle(String docId, int slot) {
        // The request runs asynchronously. The slot value travels with the callback so the result
        // can be matched to its slot.
        ServerRequest request = RequestMaker.getInstance().findDocText(docId);
        application.requestNetWork(request, new DocTextCallback2(this, slot));
    }

    /**
     * 切换白天模式或夜间模式
     * @param mode
     *          true表示夜间模式
     */
    public static void setNightMode(boolean mode) {
        // The field is static, so the change applies to every adapter at once. Rows already on
        // screen keep their colours until getView draws them again.
        nightMode = mode;
    }

    /**
     * 全角转半角
     * @return
     *          半角字符串
     */
    public static String toHalfWidth(String text) {
        // Converts a copy of the characters, and the input must not be null. The ideographic space
        // U+3000 becomes an ASCII space.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                // Characters U+FF01 to U+FF5E move down by 65248 (0xFEE0) onto ASCII 0x21 to 0x7E.
                // For example, fullwidth 'Ａ' (U+FF21) becomes 'A' (U+0041). All other characters
                // pass through unchanged.
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * 初始化图片加载框架
     */
    private void initImageLoader() {
        // ImageLoader is a process-wide singleton, so this init applies to every user of it, and
        // each new adapter calls it again.
        imageLoader = ImageLoader.getInstance(); // 得到ImageLoader的实例
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(context);
        imageLoader.init(configuration);// 全局初始化此配置

        // The three option sets differ only in their placeholder drawable, which is shown while
        // loading, for an empty URI and on failure. Each set caches images both in memory and on
        // disk.
        options_single = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_news_pic1) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_news_pic1) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_news_pic1) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build();
        options_double = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_news_pic2) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_news_pic2) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_news_pic2) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build();
        options_triple = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_news_pic3) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_news_pic3) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_news_pic3) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build();
        // Loads the stored night-theme flag, replacing any value set earlier through setNightMode
        // for all adapters.
        nightMode = AppPreferences.getInstance(
                context.getApplicationContext()).isNightTheme();
    }

    /**
     * 初始化文章详情弹出框的设置
     */
    private void initDialog() {

        // 初始化文章浏览弹窗的事件监听器，复用其实例
        clickListener = new SpeechControlClickListener(this);
        
        // The popup is created once per adapter and reused for every article that showArticle
        // opens.
        dialog = new BackDismissDialog(this, context,
                R.style.dialogTransparent);
        dialog.setContentView(R.layout.articles_bottom_control);

        // The popup is stretched to the full display width in pixels, anchored to the bottom, and
        // dims what lies behind it to 0.3.
        @SuppressWarnings("deprecated")
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth();
        p.dimAmount = 0.3f; // 设置背景的灰色渐变程度
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A touch outside the popup does not close it.
        dialog.setCanceledOnTouchOutside(false);

        // 设置dialog取消时的监听器
        dialog.setOnCancelListener(new SpeechCancelListener2(this));

        // 设置dialog关闭时的监听器
        dialog.setOnDismissListener(new StopSpeechOnDismissListener(this));

        // 获取到窗口中的几个控件
        closeButton = (ImageView) dialog.findViewById(R.id.speech_close);
        // These lookups depend on setContentView having run above; before that they would return
        // null.
        titleView = (TextView) dialog.findViewById(R.id.speech_title);
        previousButton = (ImageView) dialog
                .findViewById(R.id.speech_last);
        playButton = (ImageView) dialog.findViewById(R.id.speech_play);
        nextButton = (ImageView) dialog.findViewById(R.id.speech_next);

        // 设置弹窗bar中关闭按钮、上一篇按钮、播放/暂停、下一篇按钮的监听器
        closeButton.setOnClickListener(clickListener);
        // One listener instance serves all four buttons, so it has to tell them apart by the
        // clicked view.
        previousButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * 详情：初始化语音合成对象，并将新闻列表的语音参数设置为控制台或默认的参数
     */
    private void initSpeech() {
        // 初始化合成对象
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        // 获取到控制台的各种设置
        mSharedPreferences = context.getSharedPreferences("com.iflytek.setting",
                Activity.MODE_PRIVATE);

        // Must follow the mSharedPreferences assignment above. initListener is already set at this
        // point, because field initialisers run before the constructor body.
        applySpeechParams();
    }

    /**
     * 将新闻列表的语音参数设置为控制台或默认的参数
     */
    private void applySpeechParams() {
        // Chooses the cloud or local engine from mEngineType, which defaults to the cloud type.
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_CLOUD);
        } else {
            speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_LOCAL);
        }
        // 设置发音人
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, voicer);

        // Preference values are read as strings. When a key is missing, speed, pitch and volume
        // default to "50" and the stream type to "3".
        speechSynthesizer.setParameter(SpeechConstant.SPEED,
                mSharedPreferences.getString("speed_preference", "50"));

        speechSynthesizer.setParameter(SpeechConstant.PITCH,
                mSharedPreferences.getString("pitch_preference", "50"));

        speechSynthesizer.setParameter(SpeechConstant.VOLUME,
                mSharedPreferences.getString("volume_preference", "50"));

        speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE,
                mSharedPreferences.getString("stream_preference", "3"));
    }

    /**
     * 功能：将系统时间与数据库时间的日期差转换为易读形式
     * @param date
     *        发布时间
     * @return
     *        易读形式
     */
    public String formatRelativeTime(String date) {
        // Builds a short label for how long ago the given time was, measured against the device
        // clock.
        String nwanian = null;
        // 设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 获取系统当前 时间
        Date systemTime = new Date(System.currentTimeMillis());
        // 获取数据库存储的 时间
        Date data = null;
		// date must not be null, because parse throws on null; getView checks cDate before calling
		// this method.
		try {
			// The input must match yyyy-MM-dd HH:mm:ss. If parsing fails, the date is shown as given.
			data = df.parse(date);
		} catch (ParseException e) {
            e.printStackTrace();
            return date;
		}

        // 比较两个时间差
        long diff = systemTime.getTime() - data.getTime();
        // 以下单位均为秒
        long minute = 60;
        // All units are in seconds: an hour is 3600, a day 86400, and a year 31536000 (365 days).
        long hour = minute * 60;
        long day = hour * 24;
        long month = day * 30;
        long year = day * 365;

        // 获取时间差 单位是秒
        long diffTime = diff / 1000;

        // year1 and day1 count whole years and days. hour1 and minute1 count only what is left
        // inside the current day and hour. Example: 7500 s gives day1 0, hour1 2 and minute1 5.
        long year1 = (diffTime / year);
        long month1 = (diffTime / month);
        long day1 = (diffTime / day);
        long hour1 = (diffTime % day / hour);
        long minute1 = (diffTime % hour / minute);

        // 判断时间间隔
        if (year1 != 0) {
            // An age of a year or more shows the first 10 characters, which is the yyyy-MM-dd
            // part.
            nwanian = date.substring(0, 10);
        } else if (day1 != 0) {
            // An age from one day up to a year drops the year and the time. For a 19-character
            // yyyy-MM-dd HH:mm:ss string, substring(5, 10) leaves MM-dd.
            nwanian = date.substring(5, date.length() - 9);
        } else if (hour1 != 0) {
            // An age under a day shows whole hours only, so 7500 s becomes "2小时前" and the 5 extra
            // minutes are dropped.
            nwanian = hour1 + "小时前";
        } else if (minute1 != 0) {
            // An age under an hour shows whole minutes: 150 s gives minute1 2, shown as "2分钟前".
            nwanian = minute1 + "分钟前";
        } else {
            // Any age under 60 s falls through to this label.
            nwanian = "1分钟内";
        }
        return nwanian;
    }

    /**
     * Only the list reference changes here. Nothing calls notifyDataSetChanged, so the list
     * redraws only when that is called or the list lays out again.
     */
    public void setArticles(List<PhoneArticle> articles) {
        this.articles = articles;
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // articles must be non-null at this point. showArticle uses this count to decide between
        // the first, middle and last cases.
        return articles.size();
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int arg0) {
        // Returns the PhoneArticle at that position. The position must lie within the list.
        return articles.get(arg0);
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int arg0) {
        // The item id is simply the position.
        return arg0;
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // When articles is null or the position is past its end, the incoming convertView is
        // returned unchanged, and that may be null.
        if (articles != null && position < articles.size()) {

            // The image count picks the layout: 1 image gives single, 2 gives double, 3 or more
            // gives triple, and a null or empty list gives the text-only row. Every branch
            // inflates a fresh row, so convertView is never reused.
            if (articles.get(position).images != null
                    && articles.get(position).images.size() == 1) {

                // Inflating with a null parent means the row's root layout parameters come from
                // the list when it attaches the row.
                convertView = LayoutInflater.from(context).inflate(R.layout.article_row_single, null);

                ImageView imageView = (ImageView) convertView
                        .findViewById(R.id.rowImage);
                TextView textView = (TextView) convertView
                        .findViewById(R.id.primaryText);
                TextView sourceView = (TextView) convertView
                        .findViewById(R.id.secondaryText1);
                TextView sourceView1 = (TextView) convertView
                        .findViewById(R.id.lift_downText);
                TextView sourceView2 = (TextView) convertView
                        .findViewById(R.id.right_upText);
                ImageView imageView2 = (ImageView) convertView
                        .findViewById(R.id.rowIcon);//left_up
                ImageView imageView4 = (ImageView) convertView
                        .findViewById(R.id.rowIcon2);//left_up2
                ImageView imageView5 = (ImageView) convertView
                        .findViewById(R.id.rowIcon4);//right_down
                LinearLayout ll = (LinearLayout) convertView
                        .findViewById(R.id.row_background);
                PhoneArticle item = articles.get(position);

                // Each layout uses its own listener class, created with this adapter and the row
                // position.
                ll.setOnClickListener(new OptionClickListener(this, position));
                // Loads the first image URL with the single-layout placeholders; the item must
                // have at least one image here, which the branch test ensures.
                imageLoader.displayImage(item.images.get(0), imageView,
                        options_single);
                textView.setText(item.docTitle);
                sourceView.setText("");
                // A null cDate is shown as the literal text "null". Otherwise formatRelativeTime
                // produces a label such as "2小时前".
                if(item.cDate!=null){
                    String forDate = formatRelativeTime(item.cDate);
                    sourceView1.setText(forDate);
                }else{
                	sourceView1.setText("null");
                }
                
                
                // Shows the time, the view count and their icons, and hides the left_up icon.
                imageView4.setVisibility(View.VISIBLE);
                sourceView1.setVisibility(View.VISIBLE);
                imageView5.setVisibility(View.VISIBLE);
                sourceView2.setText(item.docViews + "");
                sourceView2.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);

                // Night colours are applied but never reset. That is enough because each row is
                // freshly inflated with the layout's day colours.
                if (nightMode) {
                    textView.setTextColor(Color.parseColor("#97a5b5"));
                    sourceView.setTextColor(Color.parseColor("#6a7481"));
                    sourceView1.setTextColor(Color.parseColor("#6a7481"));
                    convertView.setBackgroundColor(Color.parseColor("#1f1f1f"));
                    imageView5.setImageResource(R.drawable.btn_right_down_night);
                }
                // Checked after night mode, so a read article's title is grey in either mode.
                if (item.readed) {
                    textView.setTextColor(Color.parseColor("#898989"));
                }
            } else if (articles.get(position).images != null
                    && articles.get(position).images.size() == 2) {

                // Shows the first two image URLs with the double-layout placeholders.
                convertView = LayoutInflater.from(context).inflate(R.layout.article_row_double, null);
                ImageView imageView = (ImageView) convertView
                        .findViewById(R.id.rowImage1);
                ImageView imageView1 = (ImageView) convertView
                        .findViewById(R.id.rowImage2);
                TextView textView = (TextView) convertView
                        .findViewById(R.id.primaryText);
                TextView sourceView = (TextView) convertView
                        .findViewById(R.id.secondaryText1);
                TextView sourceView1 = (TextView) convertView
                        .findViewById(R.id.lift_downText);
                TextView sourceView2 = (TextView) convertView
                        .findViewById(R.id.right_upText);
                ImageView imageView2 = (ImageView) convertView
                        .findViewById(R.id.rowIcon);//left_up
                ImageView imageView4 = (ImageView) convertView
                        .findViewById(R.id.rowIcon2);//left_up2
                ImageView imageView5 = (ImageView) convertView
                        .findViewById(R.id.rowIcon4);//right_down
                LinearLayout ll = (LinearLayout) convertView
                        .findViewById(R.id.row_background);
                PhoneArticle item = articles.get(position);

                // Double rows get their own listener class, created with the row position.
                ll.setOnClickListener(new ChoiceClickListener(this, position));
                if (item != null) {
                    imageLoader.displayImage(item.images.get(0), imageView,
                            options_double);
                    imageLoader.displayImage(item.images.get(1), imageView1,
                            options_double);
                }
                textView.setText(item.docTitle);
                sourceView.setText("");
                if(item.cDate!=null){
                	String forDate = formatRelativeTime(item.cDate);
                    sourceView1.setText(forDate);
                }else{
                	sourceView1.setText("null");
                }
                
                imageView4.setVisibility(View.VISIBLE);
                sourceView1.setVisibility(View.VISIBLE);
                imageView5.setVisibility(View.VISIBLE);
                sourceView2.setText(item.docViews + "");
                sourceView2.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);

                if (nightMode) {
                    textView.setTextColor(Color.parseColor("#97a5b5"));
                    sourceView.setTextColor(Color.parseColor("#6a7481"));
                    sourceView1.setTextColor(Color.parseColor("#6a7481"));
                    convertView.setBackgroundColor(Color.parseColor("#1f1f1f"));
                    imageView5.setImageResource(R.drawable.btn_right_down_night);
                }
                // 该布局中已读状态不改变标题颜色
            } else if (articles.get(position).images != null
                    && articles.get(position).images.size() >= 3) {

                // Shows only the first three images, even when the article has more.
                convertView = LayoutInflater.from(context).inflate(R.layout.article_row_triple, null);

                ImageView imageView1 = (ImageView) convertView
                        .findViewById(R.id.rowImage1);
                ImageView imageView2 = (ImageView) convertView
                        .findViewById(R.id.rowImage2);
                ImageView imageView3 = (ImageView) convertView
                        .findViewById(R.id.rowImage3);
                TextView textView = (TextView) convertView
                        .findViewById(R.id.primaryText);
                TextView sourceView = (TextView) convertView
                        .findViewById(R.id.secondaryText1);
                TextView sourceView1 = (TextView) convertView
                        .findViewById(R.id.lift_downText);
                TextView sourceView2 = (TextView) convertView
                        .findViewById(R.id.right_upText);
                ImageView imageView6 = (ImageView) convertView
                        .findViewById(R.id.rowIcon);//left_up
                ImageView imageView4 = (ImageView) convertView
                        .findViewById(R.id.rowIcon2);//left_up2
                ImageView imageView5 = (ImageView) convertView
                        .findViewById(R.id.rowIcon4);//right_down
                LinearLayout ll = (LinearLayout) convertView
                        .findViewById(R.id.row_background);
                PhoneArticle item = articles.get(position);

                // Triple rows get their own listener class, created with the row position.
                ll.setOnClickListener(new TabClickListener(this, position));
     
                if (item != null) {
                    imageLoader.displayImage(item.images.get(0), imageView1,
                            options_triple);
                    imageLoader.displayImage(item.images.get(1), imageView2,
                            options_triple);
                    imageLoader.displayImage(item.images.get(2), imageView3,
                            options_triple);

                }
               
                textView.setText(item.docTitle);
                sourceView.setText("");
                if(item.cDate!=null){
                	String forDate = formatRelativeTime(item.cDate);
                    sourceView1.setText(forDate);
                }else{
                	sourceView1.setText("null");
                }
                
                imageView4.setVisibility(View.VISIBLE);
                sourceView1.setVisibility(View.VISIBLE);
                imageView5.setVisibility(View.VISIBLE);
                sourceView2.setText(item.docViews + "");
                sourceView2.setVisibility(View.VISIBLE);
                imageView6.setVisibility(View.GONE);

                if (nightMode) {
                    textView.setTextColor(Color.parseColor("#97a5b5"));
                    sourceView.setTextColor(Color.parseColor("#6a7481"));
                    sourceView1.setTextColor(Color.parseColor("#6a7481"));
                    convertView.setBackgroundColor(Color.parseColor("#1f1f1f"));
                    imageView5.setImageResource(R.drawable.btn_right_down_night);
                }
                // As in the single layout, the read state overrides the night colour of the title.
                if (item.readed) {
                    textView.setTextColor(Color.parseColor("#898989"));
                }
            } else {
                // Text-only rows create a new ViewHolder on every call and store it as the row's
                // tag. The shared holder field always points to the last such row built.
                holder = new ViewHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.two_line_list_item, null);

                holder.primaryText = (TextView) convertView
                        .findViewById(R.id.primaryText);
                holder.leftLayout = (LinearLayout) convertView
                        .findViewById(R.id.left_layout);
                holder.rightLayout = (LinearLayout) convertView
                        .findViewById(R.id.right_layout);
                holder.secondaryText = (TextView) convertView
                        .findViewById(R.id.lift_downText);
                holder.valueText = (TextView) convertView
                        .findViewById(R.id.right_upText);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.rowIcon);//left_up
                ImageView imageView5 = (ImageView) convertView
                        .findViewById(R.id.rowIcon4);//right_down
                LinearLayout ll_text_item = (LinearLayout) convertView
                        .findViewById(R.id.row_background);
                PhoneArticle item = articles.get(position);

                // Text-only rows get their own listener class, created with the row position.
                ll_text_item.setOnClickListener(new ButtonClickListener(this,
                        position));
                convertView.setTag(holder);

                if (item != null) {
                    holder.primaryText.setText(toHalfWidth(item.docTitle));
                    holder.primaryText.setText(item.docTitle);
                    holder.icon.setVisibility(View.GONE);
                    if (nightMode) {
                        holder.primaryText
                                .setTextColor(Color.parseColor("#97a5b5"));
                        holder.secondaryText.setTextColor(Color
                                .parseColor("#6a7481"));
                        convertView.setBackgroundColor(Color
                                .parseColor("#1f1f1f"));
                        imageView5.setImageResource(R.drawable.btn_right_down_night);
                    }
                    if (item.readed) {
                        holder.primaryText.setTextColor(Color
                                .parseColor("#898989"));
                    }

                    // Follows the same null rule for cDate as the image layouts.
                    String forDate = item.cDate != null
                            ? formatRelativeTime(item.cDate) : "null";
                    holder.secondaryText.setText(forDate);
                    holder.valueText.setText(item.docViews + "");
                    convertView.setTag(holder);
                }
            }
        }
        // Returns the newly inflated row, or the incoming convertView when no row was built.
        return convertView;

    }

}
