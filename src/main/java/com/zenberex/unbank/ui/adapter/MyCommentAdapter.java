/*
 * Binds the user's own CommentRecoder entries to rows showing the article title, a shortened
 * comment, a relative time and like and reply counts. Rows are recycled through CommentViewHolder
 * tags. Each bind attaches a CommentClickListener that reads comments and context back from this
 * adapter, so both fields stay package-visible and context must be an Activity.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.CommentRecoder;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCommentAdapter extends BaseAdapter {
    
    List<CommentRecoder> comments;
    private LayoutInflater inflater;
    private CommentViewHolder holder;
    
    Context context;

    /**
     * Captured once at construction, so every recycled row receives the same night colors.
     */
    private boolean nightMode;
 
    public MyCommentAdapter(Context context, int resourceId, List<CommentRecoder> comments) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.comments = comments;
        this.context = context;
        nightMode = AppPreferences.getInstance(context.getApplicationContext()).isNightTheme();
    }

    /**
     * Follows the same relative-time rules as MessageAdapter.formatTime: a comment 7,500 s old
     * shows "2小时前", and one 25 hours old shows its MM-dd date.
     */
    public String formatTime(String cDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        // If cDate fails to parse, this current time is used instead, which gives "刚刚".
        Date commentDate = new Date();
        try {
            commentDate = sdf.parse(cDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // elapsed time in seconds
        long diff = (curDate.getTime() - commentDate.getTime()) / 1000;
        
        long year = diff / (365 * 24 * 60 * 60);
        Logger.verbose("year", "   "+year);
        Logger.verbose("month", "   "+diff / (30 * 24 * 60 * 60));
        long day = diff / (24 * 60 * 60);
        Logger.verbose("day", "   "+day);
        long hours = diff % (24 * 60 * 60) / (60 * 60);
        Logger.verbose("hour", "   "+hours);
        long tenMinutes = diff % (60 * 60) / (10 * 60);
        Logger.verbose("tenMin", "   "+tenMinutes);
        long minutes = diff % (60 * 60) / 60;
        Logger.verbose("minute", "   "+minutes);

        return (year!=0? new SimpleDateFormat("yyyy-MM-dd").format(commentDate).toString():
              ( day!=0? new SimpleDateFormat("MM-dd").format(commentDate).toString():
              ( hours!=0? hours+"小时前":
              ( tenMinutes!=0? tenMinutes*10+"分钟前":
              ( minutes!=0? minutes+"分钟前": "刚刚"
                     )))));
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        holder = null;
        // Only a new row is inflated and searched for its five TextViews; a recycled row brings
        // its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.personal_comment_cell, parent, false);
            holder = new CommentViewHolder(this);
            holder.title = (TextView) convertView
                    .findViewById(R.id.personal_comment_cell_title);
            holder.content = (TextView) convertView
                    .findViewById(R.id.personal_comment_content_title);
            holder.time = (TextView) convertView.findViewById(R.id.comment_time_text);
            holder.likes = (TextView) convertView.findViewById(R.id.like_num);
            holder.replies = (TextView) convertView.findViewById(R.id.reply_num);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        //点击评论中的标题后跳转所在文章
        holder.title.setText("原文："+comments.get(position).docTitle);
        // A new listener on each bind replaces the one left from the view's previous position, so
        // taps on a recycled row open the right article.
        holder.title.setOnClickListener(new CommentClickListener(MyCommentAdapter.this, position));
        //评论内容字数限制
        if(comments.get(position).postText.length()>40){
            // Texts longer than 40 characters are cut to their first 39 plus "...": a 45-character
            // comment shows 39 characters and the ellipsis, while exactly 40 are shown whole.
            holder.content.setText(comments.get(position).postText.substring(0, 39)+"...");
        }else {
            holder.content.setText(comments.get(position).postText);
        }
        // 评论时间
        String date = comments.get(position).cDate;
        // cDate must be in "yyyy-MM-dd HH:mm:ss" form to get a relative time.
        String time = formatTime(date);
        holder.time.setText(time);
        // 点赞数
        holder.likes.setText(comments.get(position).like+"");
        // 回复数
        holder.replies.setText(comments.get(position).postReplies+"");        
        
        // Night colors are only ever set, never reset. This works because nightMode is fixed for
        // the adapter's lifetime, so recycled rows never need the day colors back.
        if(nightMode){
            holder.title.setTextColor(Color.parseColor("#97a5b5"));
            holder.content.setTextColor(Color.parseColor("#6a7481"));
            holder.time.setTextColor(Color.parseColor("#6a7481"));
            convertView.setBackgroundColor(Color.parseColor("#1f1f1f"));
        }

        return convertView;
    }
 
}
