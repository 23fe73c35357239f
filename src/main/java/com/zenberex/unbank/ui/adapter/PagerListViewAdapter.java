/*
 * Fills a topic list with rows and drives a bottom dialog that reads articles aloud. The
 * constructor keeps every topic for the list and copies those whose type is neither 1 nor 2 into
 * visibleTopics, the only list the reader pages through. showPage records the reader position and
 * asks loadText to fetch the previous, current and next texts. Each DocTextCallback later fills
 * prevText, currentText or nextText, and speaks the current one through the single shared
 * synthesizer. showPage relies on the dialog views and synthesizer that init creates inside the
 * constructor.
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
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The package-private fields below are the state shared with same-package helpers.
 * DocTextCallback, for one, writes the three text fields, makes prevButton and nextButton
 * clickable, and reads synthesizer and speechListener to start speech.
 */
@SuppressLint("ResourceAsColor")
public class PagerListViewAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build the dialog, create the synthesizer, open the speech preferences
     * and read colour resources.
     */
    private Context context;

    /**
     * Every topic in list order. getCount, getItem and getView index into this list, so a row
     * position is an index here, not into visibleTopics.
     */
    List<HomeTopic> topics;
    /**
     * Subset of topics whose type is neither 1 nor 2; the reader's position field indexes this
     * list. The list object is created once in the constructor, and updateTopics clears and
     * refills that same object.
     */
    List<HomeTopic> visibleTopics;
    /**
     * Universal Image Loader singleton, initialised in initImageLoader and used by getView to load
     * row thumbnails.
     */
    public ImageLoader imageLoader;
    /**
     * Carries the document-text requests built in loadText.
     */
    private final SoftApplication app;

    // 语音阅读dialog
    Dialog dialog;
    /**
     * Shows the cleaned and shortened title that showPage sets.
     */
    TextView titleView;
    /**
     * Text of the page being read, capped at 2047 characters by DocTextCallback before it is
     * handed to the synthesizer. prevText and nextText hold the neighbouring pages and are set to
     * null by showPage when there is no such neighbour.
     */
    String currentText;
    String prevText;
    String nextText;
    /**
     * Index into visibleTopics of the page open in the reader, stored first thing in showPage.
     */
    int position;
    boolean speaking;
    /**
     * showPage resets ready to false each time a page is opened.
     */
    boolean ready;

    /**
     * Static, so one value is shared by every adapter instance. setNightMode changes it for all of
     * them, and initImageLoader overwrites it from AppPreferences whenever an adapter is built.
     * getView reads it for each row it builds.
     */
    private static boolean nightMode;

    // 本地还是在线
    private String engineType = "cloud";

    // 缓冲进度,播放进度
    int bufferProgress = 0;
    int speakProgress = 0;

    /**
     * Passed to the synthesizer as VOICE_NAME in applySpeechParams.
     */
    private String voiceName = "xiaoyan";

    private ImageView closeButton;
    /**
     * Package-visible because DocTextCallback makes prevButton and nextButton clickable once their
     * neighbour's text has arrived. showPage itself only changes their visibility.
     */
    ImageView prevButton;
    ImageView playButton;
    ImageView nextButton;

    /**
     * One listener instance is shared by the close, previous, play and next buttons.
     */
    private View.OnClickListener clickListener;
    /**
     * These match the slot values DocTextCallback switches on: 0 for previous, 1 for current, 2
     * for next. Changing one here without changing the callback's cases would route text into the
     * wrong field.
     */
    private final int MODE_PREV = 0;
    private final int MODE_CURRENT = 1;
    private final int MODE_NEXT = 2;

    /**
     * Display options for rows with one, two, and three or more images; each uses its own
     * placeholder drawable.
     */
    private DisplayImageOptions singleImageOptions;
    private DisplayImageOptions doubleImageOptions;
    private DisplayImageOptions tripleImageOptions;

    /**
     * Created once in initSpeech. The same instance speaks every page the reader opens.
     */
    SpeechSynthesizer synthesizer;
    /**
     * Opened in initSpeech from the "com.iflytek.setting" file in private mode; applySpeechParams
     * reads it.
     */
    private SharedPreferences prefs;
    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * initSpeech passes initListener to createSynthesizer and when DocTextCallback uses
     * speechListener.
     */
    SynthesizerListener speechListener = new SpeechSynthesisListener(this);
    private InitListener initListener = new SpeechInitListener(this);

    /**
     * Used only in initDialog, to read the display width for the dialog window.
     */
    private final WindowManager windowManager;

    /**
     * Builds visibleTopics from topics and then runs init. topics must not be null, because the
     * loop iterates it directly.
     */
    public PagerListViewAdapter(Context context, List<HomeTopic> topics,
        SoftApplication app, WindowManager windowManager) {
        this.context = context;
        this.topics = topics;
        this.app = app;
        this.windowManager = windowManager;
        visibleTopics = new ArrayList<HomeTopic>();
        for (HomeTopic homeTopic : this.topics) {
            // The non-short-circuit & evaluates both comparisons but gives the same boolean result
            // as &&, so only topics of type 1 or 2 are dropped.
            if (homeTopic.type != 1 & homeTopic.type != 2) {
                visibleTopics.add(homeTopic);
            }
        }
        // init reads context and windowManager, so those fields are assigned before it runs.
        init();
    }

    /**
     * Runs once, from the constructor. Afterwards the image options, dialog views and synthesizer
     * exist, and the other methods use them without null checks.
     */
    private void init() {
        initImageLoader();
        initDialog();
        initSpeech();
    }

    /**
     * Opens the reader at visibleTopics[position] and fetches that page's text plus its
     * neighbours' text. Position 0 hides prev, and also next when it is the only visible topic;
     * the last position reads position - 1.
     */
    void showPage(int position) {

        // With five visible topics: position 0 fetches pages 0 and 1 and hides prev; position 2
        // fetches pages 1, 2 and 3; position 4 falls to the last branch, fetching pages 3 and 4
        // with next hidden.
        this.position = position;

        if (position == 0) {
            loadText(String.valueOf(visibleTopics.get(position).docId),
                MODE_CURRENT);
            prevText = null;
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            // A single visible topic has no next page, as on the last position.
            if (visibleTopics.size() > 1) {
                loadText(String.valueOf(visibleTopics.get(position + 1).docId),
                    MODE_NEXT);
            } else {
                nextText = null;
                nextButton.setVisibility(View.GONE);
            }
        } else if (position > 0 && position < visibleTopics.size() - 1) {
            loadText(String.valueOf(visibleTopics.get(position - 1).docId),
                MODE_PREV);
            loadText(String.valueOf(visibleTopics.get(position).docId),
                MODE_CURRENT);
            loadText(String.valueOf(visibleTopics.get(position + 1).docId),
                MODE_NEXT);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            loadText(String.valueOf(visibleTopics.get(position - 1).docId),
                MODE_PREV);
            loadText(String.valueOf(visibleTopics.get(position).docId),
                MODE_CURRENT);
            nextText = null;
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
        // The dialog is shown right after the requests are sent, so it opens before any text has
        // arrived. Speech begins only when the current page's response is handled by
        // DocTextCallback.
        dialog.show();
        String docTitle = visibleTopics.get(position).docTitle;
        // Only these exact tag strings are removed; any other markup stays in the title. replace
        // removes every occurrence, so the contains checks only skip unneeded work.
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
        // A title over 22 characters is cut to its first 21 plus "...". A 30-character title
        // therefore becomes 24 characters, and one of exactly 22 is left alone.
        if (docTitle.length() > 22) {
            docTitle = docTitle.substring(0, 21) + "...";
        }
        titleView.setText(docTitle);
        // The play icon and the ready flag are reset on every page opened.
        playButton.setImageResource(R.drawable.pagerreader_sound2_player);
        ready = false;
    }

    /**
     * Builds the document-text request for docId and hands it to the application together with a
     * DocTextCallback carrying the mode. The response is then stored as the previous, current or
     * next text in the callback, not here.
     */
    final void loadText(String docId, int mode) {

        ServerRequest req = RequestMaker.getInstance().findDocText(docId);
        app.requestNetWork(req, new DocTextCallback(this, mode));

    }

    /**
     * Static setter, so it affects every adapter. Rows already on screen keep their colours until
     * getView builds them again.
     */
    public static void setNightMode(boolean nightMode) {
        PagerListViewAdapter.nightMode = nightMode;
    }

    /**
     * Initialises the shared ImageLoader with a default configuration built from this context and
     * prepares three option sets. Each set shows one placeholder while loading, for an empty URI
     * and on failure, and caches images in memory and on disk.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration ILConfiguration = ImageLoaderConfiguration
            .createDefault(context);
        imageLoader.init(ILConfiguration);
        singleImageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.single_empty)
            .showImageForEmptyUri(R.drawable.single_empty)
            .showImageOnFail(R.drawable.single_empty).cacheInMemory(true)
            .cacheOnDisc(true).build();
        doubleImageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.header_double_empty)
            .showImageForEmptyUri(R.drawable.header_double_empty)
            .showImageOnFail(R.drawable.header_double_empty).cacheInMemory(true)
            .cacheOnDisc(true).build();
        tripleImageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.header_triple_empty)
            .showImageForEmptyUri(R.drawable.header_triple_empty)
            .showImageOnFail(R.drawable.header_triple_empty)
            .cacheInMemory(true).cacheOnDisc(true).build();
        // Reading the saved theme here means that building an adapter replaces any value given
        // earlier to setNightMode.
        nightMode = AppPreferences.getInstance(context.getApplicationContext())
            .isNightTheme();

    }

    /**
     * Builds the reader dialog once; showPage only shows it and updates its views. The window
     * spans the display width, sits at the bottom of the screen and dims what lies behind it by
     * 0.3.
     */
    private void initDialog() {
        clickListener = new PlayerControlClickListener(this);
        dialog = new BackKeyDialog(this, context, R.style.dialog);
        dialog.setContentView(R.layout.pagerreader);

        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth();
        p.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Touches outside the dialog do not close the reader.
        dialog.setCanceledOnTouchOutside(false);

        // Cancel and dismiss each get their own listener object, and both listeners are handed
        // this adapter.
        dialog.setOnCancelListener(new SpeechCancelListener(this));
        dialog.setOnDismissListener(new SpeechDismissListener(this));

        // Views are looked up only after setContentView has inflated the pagerreader layout into
        // the dialog, since before that findViewById finds nothing.
        closeButton = (ImageView) dialog.findViewById(R.id.btn_pop_close);
        titleView = (TextView) dialog.findViewById(R.id.doc_title);
        prevButton = (ImageView) dialog.findViewById(R.id.iv_previous);
        playButton = (ImageView) dialog.findViewById(R.id.iv_play);
        nextButton = (ImageView) dialog.findViewById(R.id.iv_next);

        closeButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * The preferences file is opened before applySpeechParams runs, because that method reads the
     * speed, pitch, volume and stream settings from it.
     */
    private void initSpeech() {

        synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        prefs = context.getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
        applySpeechParams();
    }

    /**
     * Pushes the engine type, the voice and the saved speech settings into the synthesizer. The
     * local engine is chosen whenever engineType does not equal SpeechConstant.TYPE_CLOUD. Stored
     * values are strings and are passed through unchanged; when a key is missing, the defaults are
     * "50" for speed, pitch and volume and "3" for stream.
     */
    private void applySpeechParams() {
        if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        } else {
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
        }
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
        synthesizer.setParameter(SpeechConstant.SPEED,
                prefs.getString("speed_preference", "50"));
        synthesizer.setParameter(SpeechConstant.PITCH,
                prefs.getString("pitch_preference", "50"));
        synthesizer.setParameter(SpeechConstant.VOLUME,
                prefs.getString("volume_preference", "50"));
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE,
                prefs.getString("stream_preference", "3"));
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short age label, parsing it in the device's
     * default time zone. If parsing fails, the stack trace is printed and the input is returned
     * unchanged.
     */
    public String formatRelativeTime(String sDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date(System.currentTimeMillis());
        Date sinceDate = null;

        try {
            sinceDate = formatter.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return sDate;
        }
        // Whole seconds between now and the timestamp. The units below come from this count, using
        // fixed 365-day years, 30-day months and 24-hour days; month is only logged.
        long diffInSeconds = (nowDate.getTime() - sinceDate.getTime()) / 1000;

        long year = diffInSeconds / (60 * 60 * 24 * 365);
        Logger.debug("year", "   " + year);
        long month = diffInSeconds / (60 * 60 * 24 * 30);
        Logger.debug("month", "   " + month);
        long day = diffInSeconds / (60 * 60 * 24);
        Logger.debug("day", "   " + day);
        // hour and minute are remainders, not totals. 90,000 s gives day 1 and hour 1, and 3,900 s
        // gives hour 1 and minute 5.
        long hour = (diffInSeconds % (60 * 60 * 24)) / (60 * 60);
        Logger.debug("hour", "   " + hour);
        long minute = (diffInSeconds % (60 * 60)) / 60;
        Logger.debug("minute", "   " + minute);

        // The first non-zero unit decides the label. A year or more returns the leading
        // "yyyy-MM-dd" part. One day or more drops the year and the time; for a 19-character
        // timestamp that is substring(5, 10), the "MM-dd" part. Otherwise the label is hours ago,
        // then minutes ago, then "1分钟内" (within one minute) for under 60 s. For example, 7,500 s
        // gives "2小时前".
        if (year != 0) {
            return sDate.substring(0, 10);
        } else if (day != 0) {
            return sDate.substring(5, sDate.length() - 9);
        } else if (hour != 0) {
            return hour + "小时前";
        } else if (minute != 0) {
            return minute + "分钟前";
        } else {
            return "1分钟内";
        }
    }

    /**
     * Swaps in a new topic list and refills visibleTopics using the constructor's type filter. It
     * does not call notifyDataSetChanged, so the list view shows the new rows only once that is
     * called. An open reader's position then indexes the refilled list.
     */
    public void updateTopics(List<HomeTopic> newTopics) {
        this.topics = newTopics;
        visibleTopics.clear();
        for (HomeTopic homeTopic : this.topics) {
            if (homeTopic.type != 1 & homeTopic.type != 2) {
                visibleTopics.add(homeTopic);
            }
        }

    }

    /**
     * Counts every topic, including the type 1 and type 2 topics that the reader skips, so row
     * positions and reader positions can differ.
     */
    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    /**
     * The row position doubles as the id, so an id follows the position rather than the topic when
     * updateTopics replaces the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on every call; convertView is replaced, never reused. The value passed
     * in is returned only when topics is null or position is out of range. The layout depends on
     * the topic's image count: one, two, three or more, or a null or empty image list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (topics != null) {

            if (position < topics.size()) {
                // One-image row. The click listener gets the position in topics, not in
                // visibleTopics.
                if (topics.get(position).images != null
                        && topics.get(position).images.size() == 1) {

                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.topiclist_listitem_layout1, null);
                    ImageView thumbnail = (ImageView) convertView
                            .findViewById(R.id.thumbnail);
                    TextView title = (TextView) convertView
                            .findViewById(R.id.title);
                    TextView desc = (TextView) convertView.findViewById(R.id.desc);
                    TextView time = (TextView) convertView.findViewById(R.id.time);
                    TextView pageView = (TextView) convertView
                            .findViewById(R.id.pageView);
                    ImageView artical_icon = (ImageView) convertView
                            .findViewById(R.id.article_icon);
                    ImageView time_icon = (ImageView) convertView
                            .findViewById(R.id.time_icon);
                    ImageView view_icon = (ImageView) convertView
                            .findViewById(R.id.pageview_icon);
                    ImageView more_icon = (ImageView) convertView
                            .findViewById(R.id.more_icon);
                    LinearLayout layout = (LinearLayout) convertView
                            .findViewById(R.id.ll_container);
                    HomeTopic topic = topics.get(position);
                    layout.setOnClickListener(new TopicItemClickListenerB(
                            this, position));
                    // displayImage loads in the background, and the single_empty placeholder shows
                    // until the image arrives or fails.
                    imageLoader.displayImage(topic.images.get(0), thumbnail,
                            singleImageOptions);
                    // Type 1 rows show folderName and desc; type 2 rows show docTitle and
                    // docBrief; any other type shows docTitle, a relative time and the view count.
                    // In the first two cases a text over 40 characters keeps its first 39 plus
                    // "...", so a 50-character text becomes 42.
                    if (topic.type == 1) {
                        title.setText(topic.folderName);
                        if (topic.desc.length() > 40) {
                            desc.setText(topic.desc.substring(0, 39) + "...");
                        } else {
                            desc.setText(topic.desc);
                        }
                        desc.setVisibility(View.VISIBLE);
                        time_icon.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                        view_icon.setVisibility(View.GONE);
                        more_icon.setVisibility(View.GONE);
                        pageView.setVisibility(View.GONE);
                        if (nightMode) {
                            artical_icon
                                    .setImageResource(R.drawable.sublist_icon_night);
                        } else {
                            artical_icon
                                    .setImageResource(R.drawable.sublist_icon);
                        }
                        artical_icon.setVisibility(View.VISIBLE);
                    } else if (topic.type == 2) {
                        title.setText(topic.docTitle);
                        if (topic.docBrief.length() > 40) {
                            desc.setText(topic.docBrief.substring(0, 39) + "...");
                        } else {
                            desc.setText(topic.docBrief);
                        }
                        desc.setVisibility(View.VISIBLE);
                        time_icon.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                        view_icon.setVisibility(View.GONE);
                        more_icon.setVisibility(View.GONE);
                        pageView.setVisibility(View.GONE);
                        if (nightMode) {
                            artical_icon
                                    .setImageResource(R.drawable.social_detail_icon_night);
                        } else {
                            artical_icon
                                    .setImageResource(R.drawable.social_detail_icon);
                        }
                        artical_icon.setVisibility(View.VISIBLE);
                    } else {
                        title.setText(topic.docTitle);
                        desc.setText("");
                        if (topic.cDate != null) {
                            time.setText(formatRelativeTime(topic.cDate));
                        } else {
                            // A topic without cDate shows the literal text "null" as its time.
                            time.setText("null");
                        }

                        time_icon.setVisibility(View.VISIBLE);
                        time.setVisibility(View.VISIBLE);
                        view_icon.setVisibility(View.VISIBLE);
                        more_icon.setVisibility(View.VISIBLE);
                        pageView.setText(topic.docViews + "");
                        pageView.setVisibility(View.VISIBLE);
                        artical_icon.setVisibility(View.GONE);
                    }
                    // Night colours are applied after the type branch, and the read colour after
                    // that, so a read title turns grey even in night mode.
                    if (nightMode) {
                        title.setTextColor(Color.parseColor("#97a5b5"));
                        desc.setTextColor(Color.parseColor("#6a7481"));
                        time.setTextColor(Color.parseColor("#6a7481"));
                        convertView.setBackgroundColor(Color
                                .parseColor("#1f1f1f"));
                        view_icon
                                .setImageResource(R.drawable.pageview_icon_night);
                    }
                    if (topic.readed) {
                        title.setTextColor(Color.parseColor("#898989"));
                    }

                } else if (topics.get(position).images != null
                        && topics.get(position).images.size() == 2) {
                    // Two-image row with the same text rules as the one-image row. Image 0 goes to
                    // thumbnail_left and image 1 to the view with id thumbnail_middle.
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.topiclist_listitem_layout2, null);
                    ImageView thumbnail_left = (ImageView) convertView
                            .findViewById(R.id.thumbnail_left);
                    ImageView thumbnail_right = (ImageView) convertView
                            .findViewById(R.id.thumbnail_middle);
                    TextView title = (TextView) convertView
                            .findViewById(R.id.title);
                    TextView desc = (TextView) convertView.findViewById(R.id.desc);
                    TextView time = (TextView) convertView.findViewById(R.id.time);
                    TextView pageView = (TextView) convertView
                            .findViewById(R.id.pageView);
                    ImageView artical_icon = (ImageView) convertView
                            .findViewById(R.id.article_icon);
                    ImageView time_icon = (ImageView) convertView
                            .findViewById(R.id.time_icon);
                    ImageView view_icon = (ImageView) convertView
                            .findViewById(R.id.pageview_icon);
                    ImageView more_icon = (ImageView) convertView
                            .findViewById(R.id.more_icon);
                    LinearLayout layout = (LinearLayout) convertView
                            .findViewById(R.id.ll_container);
                    HomeTopic topic = topics.get(position);
                    layout.setOnClickListener(new TopicItemClickListenerC(
                            this, position));
                    if (topic != null) {
                        imageLoader.displayImage(topic.images.get(0),
                                thumbnail_left, doubleImageOptions);
                        imageLoader.displayImage(topic.images.get(1),
                                thumbnail_right, doubleImageOptions);
                    }

                    if (topic.type == 1) {
                        title.setText(topic.folderName);
                        if (topic.desc.length() > 40) {
                            desc.setText(topic.desc.substring(0, 39) + "...");
                        } else {
                            desc.setText(topic.desc);
                        }
                        desc.setVisibility(View.VISIBLE);
                        time_icon.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                        view_icon.setVisibility(View.GONE);
                        more_icon.setVisibility(View.GONE);
                        pageView.setVisibility(View.GONE);
                        if (nightMode) {
                            artical_icon
                                    .setImageResource(R.drawable.sublist_icon_night);
                        } else {
                            artical_icon
                                    .setImageResource(R.drawable.sublist_icon);
                        }
                        artical_icon.setVisibility(View.VISIBLE);
                    } else if (topic.type == 2) {
                        title.setText(topic.docTitle);
                        if (topic.docBrief.length() > 40) {
                            desc.setText(topic.docBrief.substring(0, 39) + "...");
                        } else {
                            desc.setText(topic.docBrief);
                        }
                        desc.setVisibility(View.VISIBLE);
                        time_icon.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                        view_icon.setVisibility(View.GONE);
                        more_icon.setVisibility(View.GONE);
                        pageView.setVisibility(View.GONE);
                        if (nightMode) {
                            artical_icon
                                    .setImageResource(R.drawable.social_detail_icon_night);
                        } else {
                            artical_icon
                                    .setImageResource(R.drawable.social_detail_icon);
                        }
                        artical_icon.setVisibility(View.VISIBLE);
                    } else {
                        title.setText(topic.docTitle);
                        desc.setText("");
                        if (topic.cDate != null) {
                            time.setText(formatRelativeTime(topic.cDate));
                        } else {
                            time.setText("null");
                        }
                        time_icon.setVisibility(View.VISIBLE);
                        time.setVisibility(View.VISIBLE);
                        view_icon.setVisibility(View.VISIBLE);
                        more_icon.setVisibility(View.VISIBLE);
                        pageView.setText(topic.docViews + "");
                        pageView.setVisibility(View.VISIBLE);
                        artical_icon.setVisibility(View.GONE);
                    }
                    if (nightMode) {
                        title.setTextColor(Color.parseColor("#97a5b5"));
                        desc.setTextColor(Color.parseColor("#6a7481"));
                        time.setTextColor(Color.parseColor("#6a7481"));
                        convertView.setBackgroundColor(Color
                                .parseColor("#1f1f1f"));
                        view_icon
                                .setImageResource(R.drawable.pageview_icon_night);
                    }
                    if (topic.readed) {
                        title.setTextColor(Color.parseColor("#898989"));
                    }
                } else if (topics.get(position).images != null
                        && topics.get(position).images.size() >= 3) {
                    // Three or more images: only the first three are displayed, and any further
                    // entries are ignored.
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.topiclist_listitem_layout3, null);
                    ImageView thumbnail_left = (ImageView) convertView
                            .findViewById(R.id.thumbnail_left);
                    ImageView thumbnail_middle = (ImageView) convertView
                            .findViewById(R.id.thumbnail_middle);
                    ImageView thumbnail_right = (ImageView) convertView
                            .findViewById(R.id.thumbnail_right);
                    TextView title = (TextView) convertView
                            .findViewById(R.id.title);
                    TextView desc = (TextView) convertView.findViewById(R.id.desc);
                    TextView time = (TextView) convertView.findViewById(R.id.time);
                    TextView pageView = (TextView) convertView
                            .findViewById(R.id.pageView);
                    ImageView artical_icon = (ImageView) convertView
                            .findViewById(R.id.article_icon);
                    ImageView time_icon = (ImageView) convertView
                            .findViewById(R.id.time_icon);
                    ImageView view_icon = (ImageView) convertView
                            .findViewById(R.id.pageview_icon);
                    ImageView more_icon = (ImageView) convertView
                            .findViewById(R.id.more_icon);
                    LinearLayout layout = (LinearLayout) convertView
                            .findViewById(R.id.ll_container);
                    HomeTopic topic = topics.get(position);
                    layout.setOnClickListener(new TopicItemClickListenerD(
                            this, position));
                    if (topic != null) {
                        imageLoader.displayImage(topic.images.get(0),
                                thumbnail_left, tripleImageOptions);
                        imageLoader.displayImage(topic.images.get(1),
                                thumbnail_middle, tripleImageOptions);
                        imageLoader.displayImage(topic.images.get(2),
                                thumbnail_right, tripleImageOptions);
                    }

                    if (topic.type == 1) {
                        title.setText(topic.folderName);
                        if (topic.desc.length() > 40) {
                            desc.setText(topic.desc.substring(0, 39) + "...");
                        } else {
                            desc.setText(topic.desc);
                        }
                        desc.setVisibility(View.VISIBLE);
                        time_icon.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                        view_icon.setVisibility(View.GONE);
                        more_icon.setVisibility(View.GONE);
                        pageView.setVisibility(View.GONE);
                        if (nightMode) {
                            artical_icon
                                    .setImageResource(R.drawable.sublist_icon_night);
                        } else {
                            artical_icon
                                    .setImageResource(R.drawable.sublist_icon);
                        }
                        artical_icon.setVisibility(View.VISIBLE);
                    } else if (topic.type == 2) {
                        title.setText(topic.docTitle);
                        if (topic.docBrief.length() > 40) {
                            desc.setText(topic.docBrief.substring(0, 39) + "...");
                        } else {
                            desc.setText(topic.docBrief);
                        }
                        desc.setVisibility(View.VISIBLE);
                        time_icon.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                        view_icon.setVisibility(View.GONE);
                        more_icon.setVisibility(View.GONE);
                        pageView.setVisibility(View.GONE);
                        if (nightMode) {
                            artical_icon
                                    .setImageResource(R.drawable.social_detail_icon_night);
                        } else {
                            artical_icon
                                    .setImageResource(R.drawable.social_detail_icon);
                        }
                        artical_icon.setVisibility(View.VISIBLE);
                    } else {
                        title.setText(topic.docTitle);
                        desc.setText("");
                        if (topic.cDate != null) {
                            time.setText(formatRelativeTime(topic.cDate));
                        } else {
                            time.setText("null");
                        }
                        time_icon.setVisibility(View.VISIBLE);
                        time.setVisibility(View.VISIBLE);
                        view_icon.setVisibility(View.VISIBLE);
                        more_icon.setVisibility(View.VISIBLE);
                        pageView.setText(topic.docViews + "");
                        pageView.setVisibility(View.VISIBLE);
                        artical_icon.setVisibility(View.GONE);
                    }
                    if (nightMode) {
                        title.setTextColor(Color.parseColor("#97a5b5"));
                        desc.setTextColor(Color.parseColor("#6a7481"));
                        time.setTextColor(Color.parseColor("#6a7481"));
                        convertView.setBackgroundColor(Color
                                .parseColor("#1f1f1f"));
                        view_icon
                                .setImageResource(R.drawable.pageview_icon_night);
                    }
                    if (topic.readed) {
                        title.setTextColor(Color.parseColor("#898989"));
                    }
                } else {
                    // A null or empty image list gets the plain layout, with no thumbnails.
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.topiclist_listitem_layout, null);
                    TextView title = (TextView) convertView
                            .findViewById(R.id.title);
                    TextView desc = (TextView) convertView.findViewById(R.id.desc);
                    TextView time = (TextView) convertView.findViewById(R.id.time);
                    TextView pageView = (TextView) convertView
                            .findViewById(R.id.pageView);
                    ImageView artical_icon = (ImageView) convertView
                            .findViewById(R.id.article_icon);
                    ImageView time_icon = (ImageView) convertView
                            .findViewById(R.id.time_icon);
                    ImageView view_icon = (ImageView) convertView
                            .findViewById(R.id.pageview_icon);
                    ImageView more_icon = (ImageView) convertView
                            .findViewById(R.id.more_icon);
                    LinearLayout layout = (LinearLayout) convertView
                            .findViewById(R.id.ll_container);
                    HomeTopic topic = topics.get(position);
                    layout.setOnClickListener(new TopicItemClickListener(this,
                            position));
                    if (topic != null) {
                        // Here titles are cut tighter: over 18 characters keeps the first 18 plus
                        // "...", so 25 characters become 21. desc and docBrief are shown whole.
                        if (topic.type == 1) {
                            if (topic.folderName.length() > 18) {
                                title.setText(topic.folderName.substring(0, 18)
                                        + "...");
                            } else {
                                title.setText(topic.folderName);
                            }
                            desc.setText(topic.desc);
                            desc.setVisibility(View.VISIBLE);
                            time_icon.setVisibility(View.GONE);
                            time.setVisibility(View.GONE);
                            view_icon.setVisibility(View.GONE);
                            more_icon.setVisibility(View.GONE);
                            pageView.setVisibility(View.GONE);
                            if (nightMode) {
                                artical_icon
                                        .setImageResource(R.drawable.sublist_icon_night);
                            } else {
                                artical_icon
                                        .setImageResource(R.drawable.sublist_icon);
                            }
                            artical_icon.setVisibility(View.VISIBLE);
                        } else if (topic.type == 2) {
                            if (topic.docTitle.length() > 18) {
                                title.setText(topic.docTitle.substring(0, 18)
                                        + "...");
                            } else {
                                title.setText(topic.docTitle);
                            }
                            desc.setText(topic.docBrief);
                            desc.setVisibility(View.VISIBLE);
                            time_icon.setVisibility(View.GONE);
                            time.setVisibility(View.GONE);
                            view_icon.setVisibility(View.GONE);
                            more_icon.setVisibility(View.GONE);
                            pageView.setVisibility(View.GONE);
                            if (nightMode) {
                                artical_icon
                                        .setImageResource(R.drawable.social_detail_icon_night);
                            } else {
                                artical_icon
                                        .setImageResource(R.drawable.social_detail_icon);
                            }
                            artical_icon.setVisibility(View.VISIBLE);
                        } else {
                            title.setText(topic.docTitle);
                            if (topic.cDate != null) {
                                time.setText(formatRelativeTime(topic.cDate));
                            } else {
                                time.setText("null");
                            }

                            time_icon.setVisibility(View.VISIBLE);
                            time.setVisibility(View.VISIBLE);
                            view_icon.setVisibility(View.VISIBLE);
                            more_icon.setVisibility(View.VISIBLE);
                            pageView.setText(topic.docViews + "");
                            pageView.setVisibility(View.VISIBLE);
                            artical_icon.setVisibility(View.GONE);
                        }
                        // Unlike the image layouts, night mode here leaves the desc colour
                        // unchanged. A read title takes its colour from the feed_title_readed
                        // resource instead of a fixed value.
                        if (nightMode) {
                            title.setTextColor(Color.parseColor("#97a5b5"));
                            time.setTextColor(Color.parseColor("#6a7481"));
                            convertView.setBackgroundColor(Color
                                    .parseColor("#1f1f1f"));
                            view_icon
                                    .setImageResource(R.drawable.pageview_icon_night);
                        }
                        if (topic.readed) {
                            title.setTextColor(context.getResources().getColor(
                                            R.color.feed_title_readed));
                        }
                    }
                }
            }

        }
        // Either a newly inflated row or the convertView passed in, when no row was built.
        return convertView;
    }

}
