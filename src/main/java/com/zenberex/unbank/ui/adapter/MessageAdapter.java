/*
 * Binds Message objects to message-center rows and picks the title, summary and time fields by
 * message type. It dims the title of any message the local database already records as read. The
 * constructor opens the readable database and reads the night-theme flag once, and getView reuses
 * both for every row, so a theme change only shows in a new adapter. formatTime turns a
 * "yyyy-MM-dd HH:mm:ss" timestamp into a relative label.
 */
package com.zenberex.unbank.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.Message;
import com.zenberex.unbank.bean.entity.ReadedMessage;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only refers to the row built last and carries no
     * state between rows.
     */
    private MessageViewHolder holder;

    private UnbankDatabaseHelper dbHelper;
    /**
     * Opened once in the constructor and shared by every hasReadedMessage query made while binding
     * rows.
     */
    private SQLiteDatabase db;

    private List<Message> messages;

    private boolean nightMode;

    public MessageAdapter(Context context, int resourceId,
            List<Message> messages) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHelper = UnbankDatabaseHelper.getInstance(context);
        db = dbHelper.getReadableDatabase();
        this.messages = messages;
        nightMode = AppPreferences.getInstance(context.getApplicationContext()).isNightTheme();
    }

    /**
     * Checks units from largest to smallest and returns the first one that is non-zero. If parsing
     * fails, commentDate keeps the Date created just before, so diff is about zero and the result
     * is "刚刚" (just now).
     */
    public String formatTime(String cDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        Date commentDate = new Date();
        try {
            commentDate = sdf.parse(cDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // elapsed time in seconds
        long diff = (curDate.getTime() - commentDate.getTime()) / 1000;

        // Uses 365-day years, so any difference of 31,536,000 seconds or more shows the full date
        // instead of a relative label.
        long year = diff / (365 * 24 * 60 * 60);
        Logger.verbose("year", "   "+year);
        Logger.verbose("month", "   "+diff / (30 * 24 * 60 * 60));
        long day = diff / (24 * 60 * 60);
        Logger.verbose("day", "   "+day);
        // Counts hours within the current day: diff = 7,500 s (2 h 5 min) gives 7,500 % 86,400 /
        // 3,600 = 2, so the label becomes "2小时前" (2 hours ago).
        long hours = diff % (24 * 60 * 60) / (60 * 60);
        Logger.verbose("hour", "   "+hours);
        // Counts whole ten-minute blocks within the hour: diff = 1,500 s gives 1,500 / 600 = 2,
        // which is shown as "20分钟前" (20 minutes ago).
        long tenMinutes = diff % (60 * 60) / (10 * 60);
        Logger.verbose("tenMin", "   "+tenMinutes);
        // Only reached when diff is under 600 s: diff = 300 s gives "5分钟前", and anything under 60
        // s falls through to "刚刚".
        long minutes = diff % (60 * 60) / 60;
        Logger.verbose("minute", "   "+minutes);

        // A day or more but under a year (for example diff = 90,000 s) shows only the month and
        // day. In both date cases the timestamp itself is formatted, not the elapsed time.
        return (year!=0? new SimpleDateFormat("yyyy-MM-dd").format(commentDate).toString():
              ( day!=0? new SimpleDateFormat("MM-dd").format(commentDate).toString():
              ( hours!=0? hours+"小时前":
              ( tenMinutes!=0? tenMinutes*10+"分钟前":
              ( minutes!=0? minutes+"分钟前": "刚刚"
                     )))));
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        holder = null;

        // A fresh row is inflated on every call instead of reusing convertView, so colors and
        // visibility set for an earlier message never carry over to this one.
        convertView = inflater.inflate(R.layout.main_message_center_listview_item, parent, false);
        holder = new MessageViewHolder(this);
        holder.title = (TextView) convertView.findViewById(R.id.main_message_center_listview_item_title);
        holder.summary = (TextView) convertView.findViewById(R.id.main_message_center_listview_item_text);
        holder.time = (TextView) convertView.findViewById(R.id.main_message_center_listview_item_time);
        convertView.setTag(holder);

        // Night colors are set first so the read-state title color below can override them.
        if(nightMode){
            holder.title.setTextColor(Color.parseColor("#b4c8dc"));
            holder.summary.setTextColor(Color.parseColor("#97a5b5"));
            holder.time.setTextColor(Color.parseColor("#97a5b5"));
            convertView.setBackgroundColor(Color.parseColor("#1f1f1f"));
        }

        // Each type fills a different ReadedMessage slot and passes -1 or "-1" in the others; type
        // 0 keys its read state on newsId.
        if(messages.get(position).type == 0) {
            Logger.debug("MessageCenterListAdapter", "新闻类型  "+"    "+messages.get(position).type);
            holder.title.setText(messages.get(position).newsSubject);
            boolean hasRead = dbHelper.hasReadedMessage(db, new ReadedMessage(-1,messages.get(position).newsId,-1,"-1",ReadedMessage.NEWS));
            Logger.debug("MessageCenterListAdapter", "新闻类型  "+"    "+hasRead);
            if(hasRead){
                Logger.debug("MessageCenterListAdapter", "新闻类型  "+"    "+"设置颜色");
                holder.title.setTextColor(Color.parseColor("#7A7A7A"));
            }
            holder.summary.setText(messages.get(position).newsBrief);
            String time = formatTime(messages.get(position).cDate);
            Logger.debug(">>MessageCenterListadapter<<", time);
            holder.time.setText(time);
        }
        else if(messages.get(position).type == 1) {
            Logger.debug("MessageCenterListAdapter", "文章类型  "+"    "+messages.get(position).type);
            holder.title.setText(messages.get(position).cName);
            // Type 1 shows cName as both title and summary and keys its read state on docId.
            boolean hasRead = dbHelper.hasReadedMessage(db, new ReadedMessage(messages.get(position).docId,-1,-1,"-1",ReadedMessage.DOC));
            Logger.debug("MessageCenterListAdapter", "文章类型  "+"    "+hasRead);
            if(hasRead){
                Logger.debug("MessageCenterListAdapter", "文章类型  "+"    "+"设置颜色");
                holder.title.setTextColor(Color.parseColor("#7A7A7A"));
            }
            holder.summary.setText(messages.get(position).cName);
            String time = formatTime(messages.get(position).cDate);
            Logger.debug(">>MessageCenterListadapter<<", time);
            holder.time.setText(time);
        }else if (messages.get(position).type == 2) {
            Logger.debug("MessageCenterListAdapter", "反馈回复类型  "+"    "+messages.get(position).type);
            holder.title.setText(messages.get(position).replySubject);
            boolean hasRead = dbHelper.hasReadedMessage(db, new ReadedMessage(-1,-1, Integer.valueOf(messages.get(position).feedbackId).intValue(), "-1",ReadedMessage.REPLY));
            Logger.debug("MessageCenterListAdapter", "反馈回复类型  "+"    "+hasRead);
            if(hasRead){
                Logger.debug("MessageCenterListAdapter", "反馈回复类型  "+"    "+"设置颜色");
                holder.title.setTextColor(Color.parseColor("#7A7A7A"));
            }
            holder.summary.setText(messages.get(position).replyBrief);
            String time = formatTime(messages.get(position).cDate);
            Logger.debug(">>MessageCenterListadapter<<", time);
            holder.time.setText(time);

        }else {
            // Every type other than 0, 1 and 2 is rendered as a reply to, or a like of, the user's
            // comment. Its time and read state come from postTime rather than cDate.
            Logger.debug("MessageCenterListAdapter", "评论类型  "+"    "+messages.get(position).type);
            // A non-null postText marks a reply, and a null one marks a like.
            if(messages.get(position).postText!=null){
                String s = messages.get(position).poster+"回复了您的评论";
            SpannableString sp = new SpannableString(s);
            // The string starts with poster, so index1 is 0 and the span covers exactly the name;
            // a poster of 3 characters gets [0, 3) colored.
            int index1 = s.indexOf(messages.get(position).poster);
            int index3 = index1 + messages.get(position).poster.length();
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#106fbd")), index1, index3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(sp);
            }else{
                String s = messages.get(position).poster+"赞了您的评论，详情查看";
    SpannableString sp = new SpannableString(s);
    int index1 = s.indexOf(messages.get(position).poster);
    int index3 = index1 + messages.get(position).poster.length();
    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#106fbd")), index1, index3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.title.setText(sp);
    // Likes hide the summary line, and because rows are never reused this hidden state does not
    // reach other rows.
    holder.summary.setVisibility(View.GONE);
            }

            boolean hasRead = dbHelper.hasReadedMessage(db, new ReadedMessage(-1,-1,-1,messages.get(position).postTime,ReadedMessage.POST));
            Logger.debug("MessageCenterListAdapter", "评论类型  "+"    "+hasRead);
            if(hasRead){
                Logger.debug("MessageCenterListAdapter", "评论类型  "+"    "+"设置颜色");
                holder.title.setTextColor(Color.parseColor("#7A7A7A"));
            }
            holder.summary.setText(messages.get(position).postText);
            String time = formatTime(messages.get(position).postTime);
            Logger.debug(">>MessageCenterListadapter<<", time);
            holder.time.setText(time);


        }

        return convertView;
    }

}
