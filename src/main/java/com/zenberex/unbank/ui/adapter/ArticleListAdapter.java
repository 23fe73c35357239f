/*
 * Binds a list of PhoneArticle items to rows of a SwipeListView, each row showing a title, a
 * brief, a relative creation time and a delete button. getView reuses rows through an
 * ArticleViewHolder kept in the view's tag. Each bind attaches a fresh ArticleDeleteListener, so
 * the button acts on the row's current position through the SwipeListView. formatTime turns the
 * article's cDate string into a short label. The night-theme flag is read once in the constructor,
 * so a theme switch only shows in a newly built adapter.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @discription 列表的adapter
 */
public class ArticleListAdapter extends BaseAdapter {

    /**
     * Backs getCount, getItem and every row, and is kept by reference. setArticles swaps it
     * without calling notifyDataSetChanged.
     */
    private List<PhoneArticle> articles;
    /**
     * Overwritten on every getView call, so it only means something during that call.
     */
    private ArticleViewHolder holder;
    private LayoutInflater inflater;
    SwipeListView swipeListView;
    private boolean nightMode;

    public ArticleListAdapter(Context context, int index,
                              List<PhoneArticle> articles, SwipeListView swipeListView) {
        this.articles = articles;
        this.swipeListView = swipeListView;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Read once here, and every row bound later uses this value.
        nightMode = AppPreferences.getInstance(context.getApplicationContext()).isNightTheme();
    }

    public PhoneArticle getArticle(int position) {
        return articles.get(position);
    }

    /**
     * Parses fromDate as "yyyy-MM-dd HH:mm:ss", takes the whole seconds elapsed until now and
     * picks the coarsest non-zero unit: a full date once a 365-day year has passed, then month-day
     * after a whole day, then hours, tens of minutes, minutes, else 刚刚. If parsing throws
     * ParseException, from keeps a Date made just after now, so diff is zero or a few negative
     * milliseconds, second is 0 and the label is 刚刚. Example: 2 h 15 min ago gives second 8100 and
     * hour 2, so "2小时前".
     */
    public String formatTime(String fromDate) {
        StringBuilder sb = new StringBuilder();
        long diff, second, minute, tenMinutes, hour, day, year, month;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());
        Date from = new Date();
        try {
            from = dateFormat.parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        diff = now.getTime() - from.getTime();
        second = diff / 1000;
        // Minutes within the current hour: 3725 s gives 2.
        minute = second % 3600 / 60;
        // Counts whole ten-minute steps within the hour. For 1500 s, tenMinutes is 2 and minute is
        // 25, shown as "20分钟前", so the minute branch is reached only below ten minutes.
        tenMinutes = second % 3600 / 600;
        // Hours within the current day: 90000 s gives 1, but day is also 1 there, so the date
        // branch is taken first.
        hour = second % 86400 / 3600;
        day = second / (86400);
        // Uses 365-day years: 400 days gives year 1 and the yyyy-MM-dd form, while 300 days gives
        // year 0 and the MM-dd form.
        year = second / (86400 * 365);
        // Month only reaches the log line and plays no part in the label.
        month = second / (86400 * 30);

        Logger.info("year", "   " + year);
        Logger.info("month", "   " + month);
        Logger.info("day", "   " + day);
        Logger.info("hour", "   " + hour);
        Logger.info("tenMin", "   " + tenMinutes);
        Logger.info("minute", "   " + minute);
        if (year != 0) {
            return new SimpleDateFormat("yyyy-MM-dd").format(from).toString();
        } else if (day != 0) {
            return new SimpleDateFormat("MM-dd").format(from).toString();
        } else if (hour != 0) {
            sb.append(hour);
            sb.append("小时前");
        } else if (tenMinutes != 0) {
            sb.append(tenMinutes * 10);
            sb.append("分钟前");
        } else if (minute != 0) {
            sb.append(minute);
            sb.append("分钟前");
        } else {
            sb.append("刚刚");
        }
        return sb.toString();
    }

    public void setArticles(List<PhoneArticle> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return getArticle(position);
    }

    /**
     * The id is the position, so an item's id changes whenever the list's order or length changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row only when no recycled view is given, otherwise reads its holder back from the
     * tag, then rebinds every field for this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_article_item,
                    parent, false);
            holder = new ArticleViewHolder();

            holder.layout = (RelativeLayout) convertView.findViewById(R.id.phone_item_layout);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.phone_article_title_textview);

            holder.briefView = (TextView) convertView
                    .findViewById(R.id.phone_article_brief_textview);

            holder.dateView = (TextView) convertView
                    .findViewById(R.id.phone_article_date_textview);

            holder.deleteButton = (Button) convertView.findViewById(R.id.delete_button);

            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        // A new listener is attached on every bind because a recycled row may now stand for
        // another position, and the old listener would dismiss that other row.
        holder.deleteButton.setOnClickListener(new ArticleDeleteListener(position));

        holder.titleView.setText(getArticle(position).docTitle);
        holder.briefView.setText(getArticle(position).docBrief);

        // cDate goes through formatTime on each bind, so the relative label is recomputed whenever
        // the row is redrawn.
        String cDate = getArticle(position).cDate;
        holder.dateView.setText(formatTime(cDate));

        // Colors are set only in night mode. Since nightMode never changes after construction,
        // rows never carry night colors into a day-mode list, and day rows keep the layout's own
        // colors.
        if (nightMode) {
            holder.layout.setBackgroundColor(Color.parseColor("#1f1f1f"));
            holder.titleView.setTextColor(Color.parseColor("#b4c8dc"));
            holder.briefView.setTextColor(Color.parseColor("#97a5b5"));
            holder.dateView.setTextColor(Color.parseColor("#97a5b5"));
        }

        return convertView;
    }

    /**
     * Keeps the position captured when the row was bound and passes it to swipeListView.closeAnimate
     * and then swipeListView.dismiss.
     */
    class ArticleDeleteListener implements View.OnClickListener {

        private final int position;

        ArticleDeleteListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {
            swipeListView.closeAnimate(position);
            swipeListView.dismiss(position);
        }
    }
}
