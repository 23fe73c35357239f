/*
 * Caches the app's data in a local SQLite file named "Unbank.db" through one shared helper. The
 * cache holds selected and unselected column lists, saved (stowed) articles, first-page and
 * recommended article lists, home carousel images, home topics, per-column refresh times, and read
 * marks for articles and messages. Every data method takes the SQLiteDatabase as a parameter
 * instead of opening one, so the caller owns the connection. Each method begins and ends its own
 * transaction, maps cursor rows into the entity beans on reads, and writes bean fields as bound or
 * concatenated SQL values. The one-line methods at the end are alternate names that forward to the
 * table methods above them.
 */
package com.zenberex.unbank.manager.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.bean.entity.ColumnRereshTime;
import com.zenberex.unbank.bean.entity.HomePagerImage;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.bean.entity.ReadedArticle;
import com.zenberex.unbank.bean.entity.ReadedMessage;
import com.zenberex.unbank.bean.entity.UpdateStow;
import com.zenberex.unbank.util.DebugLog;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class UnbankDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared helper, created lazily by getInstance and kept for the life of the process.
     */
    private static UnbankDatabaseHelper instance = null;
    /**
     * Tag passed to Logger by the read-mark methods; the other methods log through DebugLog or
     * System.err instead.
     */
    private final String logTag = "AppDataBaseHelper";

    private UnbankDatabaseHelper(Context context) {
        // Schema version 2: when an installed database has a lower version, SQLiteOpenHelper calls
        // onUpgrade, so raising this number is what makes existing installs rebuild their cache
        // tables.
        super(context, "Unbank.db", null, 2);
    }

    // 单例模式
    public synchronized static UnbankDatabaseHelper getInstance(Context context) {
        // The class lock taken by the synchronized static method keeps two threads from both
        // seeing null and building two helpers. The context from the first call is kept, and later
        // calls ignore their argument.
        if (instance == null) {
            instance = new UnbankDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Every statement uses "if not exists", so onUpgrade can call this again after its drops: only
     * the dropped tables are recreated, and the rest keep their rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table if not exists MODULE_LIST"
                + "(folderId Integer,folderName TEXT)");

        // content is a BLOB that queryStowArticleContent decodes as UTF-8. userId is TEXT, so the
        // delete and content lookups bind it as a string.
        db.execSQL("create table if not exists STOW_ARTICLES"
                + "(id Integer primary key," +
                "userId TEXT," +
                "docId Integer ,"
                + "folderId Integer,"
                + "docTitle TEXT,"
                + "docBrief TEXT,"
                + "content BLOB,"
                + "updatetime TEXT,"
                + "usefulcount Integer)");

        // images holds the article's image strings joined with commas by insertFirstPageArticle
        // and split back by queryFirstPageArticles; the "up" column carries the bean's docViews.
        db.execSQL("create table if not exists FIRST_PAGE_ARTICLES"
                + "(id Integer primary key,"
                + "docId Integer,"
                + "folderId Integer,"
                + "docTitle TEXT,"
                + "docBrief TEXT, "
                + "cDate TEXT,"
                + "up Integer,"
                + "images TEXT)");

        // Same columns as FIRST_PAGE_ARTICLES without images; in this class the table is only
        // cleared, by deleteRecommendArticles.
        db.execSQL("create table if not exists RECCOMEND_ARTICLES"
                + "(id Integer primary key,"
                + "docId Integer,"
                + "folderId Integer,"
                + "docTitle TEXT,"
                + "docBrief TEXT, "
                + "cDate TEXT,"
                + "up Integer)");

        // No primary key, so each insertHomePagerImage call adds a row; deleteHomePagerImages
        // empties the table before a new set is stored.
        db.execSQL("create table if not exists HOME_PAGE_IMAGES"
                + "(advertId Integer,"
                + "advertTitle TEXT, "
                + "advertType Integer,"
                + "advertContent TEXT,"
                + "target Integer, "
                + "image TEXT,"
                + "docBrief TEXT)");

        // Topic rows carry a type, folderName and desc on top of the article fields, with images
        // stored comma-joined as in FIRST_PAGE_ARTICLES.
        db.execSQL("create table if not exists HOME_TOPICS"
                + "(type Integer, "
                + "folderId Integer,"
                + "folderName TEXT,"
                + "desc TEXT,"
                + "docId Integer,"
                + "docTitle TEXT,"
                + "docBrief TEXT,"
                + "cDate TEXT,"
                + "up Integer,"
                + "images TEXT)");

        // folderId has no unique key, so insertRefreshTime can add several rows for one column;
        // getRefreshTime returns the last one the cursor yields.
        db.execSQL("create table if not exists REFRESH_TIME"
                + "(folderId Integer," + "time Long)");
        // One docId per row; insertReadedArticle adds a row on each call and hasReadedArticle only
        // asks whether any row exists.
        db.execSQL("create table if not exists READED_ARTICLES"
                + "(docId Integer)");
        // Each insertReadedMessage call fills just one of these four columns and leaves the rest
        // null, and hasReadedMessage matches on that same column.
        db.execSQL("create table if not exists READED_MESSAGES"
                + "(newsId Integer,docId Integer,replyId Integer,postTime TEXT)");

        // Same layout as MODULE_LIST; getUnmodules reads folderId by position 0, so folderId must
        // stay the first column.
        db.execSQL("create table if not exists UNMODULE_LIST"
                + "(folderId Integer,folderName TEXT)");
    }

    /**
     * Runs for any older version and drops only the four listed tables. Saved articles, column
     * lists, read marks and the other tables keep their data because onCreate skips tables that
     * still exist. Everything runs in one transaction, so a failed drop or create rolls back to
     * the old tables. Dropping REFRESH_TIME makes getRefreshTime return 0 for every column until
     * new times are inserted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists FIRST_PAGE_ARTICLES");
            db.execSQL("drop table if exists HOME_TOPICS");
            db.execSQL("drop table if exists FIRST_LAUNCH");
            db.execSQL("drop table if exists REFRESH_TIME");
            onCreate(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据文章id删除文章
     */
    public void deleteStowArticle(SQLiteDatabase database, String userId, int docId, int filter) {

        // Deletes only when a row exists for this user and docId. queryStowArticleContent returns
        // null for no row and "" for a row whose content is null, so a row with empty content is
        // still deleted.
        try {
            database.beginTransaction();

            try {
                // The lookup opens its own transaction nested inside this one; on Android the
                // outer transaction commits only if the nested one also marked itself successful.
                String content = queryStowArticleContent(database, docId, userId);
                if (content != null) {
                    database.execSQL("delete from STOW_ARTICLES where userId=? and docId=?",
                            new Object[]{userId, docId});
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 查询收藏文章的内容
     */
    public String queryStowArticleContent(SQLiteDatabase database, int docId, String userId) throws UnsupportedEncodingException{
        // Both docId and userId are bound as strings; SQLite applies the docId column's integer
        // affinity, so "12" matches a row stored with 12.
        String sql = "select id,content from STOW_ARTICLES where docId=? and userId=?";
        String content = null;
        Cursor c = null;
        database.beginTransaction();
        try {
            c = database.rawQuery(sql, new String[]{String.valueOf(docId), String.valueOf(userId)});
            // If several rows match, the loop keeps the content of the last one read; with no
            // match, content stays null.
            while (c.moveToNext()) {
                // A present blob is decoded as UTF-8, a charset every Java platform must support.
                // A null blob becomes "" so callers can tell a saved row without content apart
                // from no row at all.
                content = c.getBlob(c.getColumnIndex("content")) != null ? new String(c.getBlob(c.getColumnIndex("content")),"utf-8") : "";
            }
            database.setTransactionSuccessful();
        } finally {
            if (c != null)
                c.close();
            database.endTransaction();
        }
        return content;
    }

    /**
     * 查询第一页文章列表
     */
    public List<PhoneArticle> queryFirstPageArticles(
            SQLiteDatabase database, int folderId) {

        // Returns an empty list, not null, when the column has no cached first page.
        List<PhoneArticle> list = new ArrayList<PhoneArticle>();

        // folderId is an int concatenated into the SQL, so the query matches the integer column
        // directly, e.g. "folderId=7".
        String sql = "select * from FIRST_PAGE_ARTICLES where  folderId="
                + folderId;

        Cursor c = null;
        database.beginTransaction();
        try {
            c = database.rawQuery(sql, null);
            while (c.moveToNext()) {
                int docId = c.getInt(c.getColumnIndex("docId"));
                int rowFolderId = c.getInt(c.getColumnIndex("folderId"));
                String docTitle = c.getString(c.getColumnIndex("docTitle"));
                String docBrief = c.getString(c.getColumnIndex("docBrief"));
                String cDate = c.getString(c.getColumnIndex("cDate"));
                // The stored "up" value becomes the bean's docViews, the reverse of
                // insertFirstPageArticle.
                int docViews = c.getInt(c.getColumnIndex("up"));
                String imagesStr = c.getString(c.getColumnIndex("images"));
                List<String> images = null;
                // A null or empty images string leaves images null rather than an empty list;
                // "a.jpg,b.jpg" becomes the two entries "a.jpg" and "b.jpg".
                if (imagesStr != null && imagesStr.length() > 0)
                    images = StringUtil.split(imagesStr, ",");


                PhoneArticle article = new PhoneArticle(docId, rowFolderId,
                        docTitle, docBrief, cDate, docViews, images, false);

                list.add(article);
            }
            database.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the message prints whether the read succeeded or threw.
            System.err.println("==============数据库栏目第一页获取结束============");
            if (c != null) {
                c.close();
            }
            database.endTransaction();
        }
        return list;
    }

    /**
     * Always returns a new empty list; the work is the delete. The String folderId is bound as
     * text, and SQLite applies numeric affinity when comparing it with the integer column, so "7"
     * removes rows stored with folderId 7.
     */
    public List<PhoneArticle> deleteFirstPageArticles(SQLiteDatabase database,
                                                      String folderId) {

        List<PhoneArticle> list = new ArrayList<PhoneArticle>();

        String sql = "delete from FIRST_PAGE_ARTICLES where folderId=?";

        database.beginTransaction();
        try {
            database.execSQL(sql, new Object[]{folderId});
            database.setTransactionSuccessful();
        } finally {
            System.err.println("==============数据库栏目第一页获取结束============");
            database.endTransaction();
        }
        return list;
    }

    /**
     * Empties the selected-column list; the unselected list in UNMODULE_LIST is cleared separately
     * by deleteUnmodules.
     */
    public void deleteAllModules(SQLiteDatabase database) {

        database.beginTransaction();

        try {
            String sql = "delete from MODULE_LIST";
            database.execSQL(sql);
            DebugLog.print("-------------删除全部结束----------------");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Always adds a new row. updateRefreshTime only changes rows that already exist, so a column
     * needs one insert before its updates have any effect.
     */
    public void insertRefreshTime(SQLiteDatabase db, ColumnRereshTime recoder) {
        db.beginTransaction();

        try {
            String sql = "insert into REFRESH_TIME(folderId,time) values(?,?)";
            db.execSQL(
                    sql,
                    new Object[]{recoder.folderId, recoder.time});

            db.setTransactionSuccessful();
        } finally {

            db.endTransaction();
        }
    }

    /**
     * 栏目集合里不存在该栏目时插入
     */
    public void insertModuleIfMissing(SQLiteDatabase db, ColumnRecoder recoder) {
        // The lookup and the insert share one transaction, so they commit together. For example,
        // with folderId 7 already present nothing is written; if it is absent, one row (7,
        // folderName) is added.
        Cursor c = null;
        db.beginTransaction();

        try {
            String sql = "select * from MODULE_LIST where folderId="
                    + recoder.folderId;

            c = db.rawQuery(sql, null);

            // moveToNext returns false on an empty cursor, which is the "not present yet" case.
            if (!c.moveToNext()) // 为空则插入
            {
                DebugLog.print("---------------------栏目信息不为空，插入中----------------------");
                String insertSql = "insert into MODULE_LIST(folderId,folderName) values(?,?)";

                db.execSQL(insertSql, new Object[]{recoder.folderId,
                        recoder.folderName});
                DebugLog.print("-------------insert栏目信息----------------select * from MODULE_LIST where folderId="
                        + recoder.folderId);
            }
            db.setTransactionSuccessful();

        } finally {
            if (c != null) {
                c.close();
            }
            db.endTransaction();
        }
    }

    /******** 查询 ********/
    public List<ColumnRecoder> getModules(SQLiteDatabase db) {
        // Returns an empty list when the table is empty, in SQLite's row order, since the query
        // has no ORDER BY.
        Cursor c = null;
        List<ColumnRecoder> list = new ArrayList<ColumnRecoder>();
        db.beginTransaction();
        try {

            String sql = "select * from MODULE_LIST";
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                DebugLog.print("------------栏目信息不为空，查询中----------");
                // Reads folderId by position 0, which holds because onCreate declares folderId
                // first in MODULE_LIST; reordering the columns would change what this returns.
                int folderId = c.getInt(0);
                String folderName = c
                        .getString(c.getColumnIndex("folderName"));
                list.add(new ColumnRecoder(folderId, folderName));
            }
            db.setTransactionSuccessful();
        } finally {
            if (c != null) {
                c.close();
            }
            db.endTransaction();
            DebugLog.print("---------------------查询栏目信息完成------------------------");
        }
        return list;
    }

    /**
     * Sets the time on every row for this folderId and does nothing when there is none.
     */
    public void updateRefreshTime(SQLiteDatabase db, ColumnRereshTime recoder) {

        db.beginTransaction();

        try {
            String sql = "update REFRESH_TIME set time = ? where folderId = ?";
            db.execSQL(
                    sql,
                    new Object[]{recoder.time,
                            recoder.folderId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The message type picks which single column the new row fills; a type equal to none of the
     * four constants inserts nothing. Each branch commits its own transaction.
     */
    public void insertReadedMessage(SQLiteDatabase db, ReadedMessage message) {
        Logger.info(logTag, "readedArticle" + message.toString());
        if (message.type == ReadedMessage.DOC) {
            db.beginTransaction();

            try {
                String sql = "insert into READED_MESSAGES(docId) values(?)";
                db.execSQL(sql, new Object[]{message.docId});
                Logger.debug(logTag, "已读消息插入成功");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (message.type == ReadedMessage.NEWS) {
            db.beginTransaction();

            try {
                String sql = "insert into READED_MESSAGES(newsId) values(?)";
                db.execSQL(sql, new Object[]{message.newsId});
                Logger.debug(logTag, "已读消息插入成功");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (message.type == ReadedMessage.REPLY) {
            db.beginTransaction();

            try {
                String sql = "insert into READED_MESSAGES(replyId) values(?)";
                db.execSQL(sql, new Object[]{message.replyId});
                Logger.debug(logTag, "已读消息插入成功");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (message.type == ReadedMessage.POST) {
            db.beginTransaction();

            try {
                String sql = "insert into READED_MESSAGES(postTime) values(?)";
                db.execSQL(sql, new Object[]{message.postTime});
                Logger.debug(logTag, "已读消息插入成功");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Looks in the same column insertReadedMessage fills for that type and returns true as soon as
     * one matching row exists. An unknown type skips every branch and returns false without
     * touching the database.
     */
    public boolean hasReadedMessage(SQLiteDatabase db, ReadedMessage message) {

        Cursor c = null;
        boolean found = false;
        if (message.type == ReadedMessage.DOC) {
            // The numeric id is concatenated into the SQL, e.g. "docId = 15"; rows written for
            // other types hold null in docId and never match.
            String sql = "select * from READED_MESSAGES where docId = "
                    + message.docId;
            db.beginTransaction();

            try {
                c = db.rawQuery(sql, null);
                Logger.debug(logTag, "获取文章消息信息");
                if (c.moveToNext()) {
                    Logger.debug(logTag, "已读消息获取成功");
                    found = true;
                }
                Logger.debug(logTag, "获取文章消息信息" + found);

                db.setTransactionSuccessful();
            } finally {
                if (c != null) {
                    c.close();
                }
                db.endTransaction();
            }
        } else if (message.type == ReadedMessage.NEWS) {
            String sql = "select * from READED_MESSAGES where newsId = "
                    + message.newsId;
            db.beginTransaction();

            try {
                c = db.rawQuery(sql, null);
                Logger.debug(logTag, "获取新闻消息信息");
                if (c.moveToNext()) {
                    Logger.debug(logTag, "已读消息获取成功");
                    found = true;
                }
                Logger.debug(logTag, "获取新闻消息信息" + found);

                db.setTransactionSuccessful();
            } finally {
                if (c != null) {
                    c.close();
                }
                db.endTransaction();
            }
        } else if (message.type == ReadedMessage.REPLY) {
            String sql = "select * from READED_MESSAGES where replyId = "
                    + message.replyId;
            try {
                db.beginTransaction();
                c = db.rawQuery(sql, null);
                Logger.debug(logTag, "获取回复消息信息");
                if (c.moveToNext()) {
                    Logger.debug(logTag, "已读消息获取成功");
                    found = true;
                }
                Logger.debug(logTag, "获取回复消息信息" + found);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                if (c != null) {
                    c.close();
                }
            }
        } else if (message.type == ReadedMessage.POST) {
            // postTime is bound as its string form, so it matches the text stored in the TEXT
            // column postTime by the POST branch of insertReadedMessage.
            String sql = "select * from READED_MESSAGES where postTime = ?";
            db.beginTransaction();

            try {
                c = db.rawQuery(sql, new String[]{String.valueOf(message.postTime)});
                Logger.debug(logTag, "获取回复消息信息");
                if (c.moveToNext()) {
                    Logger.debug(logTag, "已读消息获取成功");
                    found = true;
                }
                Logger.debug(logTag, "获取回复消息信息" + found);

                db.setTransactionSuccessful();
            } finally {
                if (c != null) {
                    c.close();
                }
                db.endTransaction();
            }
        }
        return found;
    }

    /**
     * No duplicate check: marking the same docId twice adds two rows, which does not change what
     * hasReadedArticle returns.
     */
    public void insertReadedArticle(SQLiteDatabase db, ReadedArticle article) {
        Logger.info(logTag, "readedArticle" + article.toString());
        db.beginTransaction();

        try {
            String sql = "insert into READED_ARTICLES(docId) values(?)";
            db.execSQL(sql, new Object[]{article.docId});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The loop walks every matching row only to set found, so any count above zero gives true and
     * zero gives false.
     */
    public boolean hasReadedArticle(SQLiteDatabase db, int docId) {
        Cursor c = null;
        String sql = "select * from READED_ARTICLES where docId =" + docId;
        boolean found = false;
        db.beginTransaction();
        try {
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                found = true;
            }

            db.setTransactionSuccessful();
        } finally {
            DebugLog.print("==============数据库获取已读文章信息============");
            db.endTransaction();
            if (c != null) {
                c.close();
            }
        }
        return found;
    }

    /**
     * Images are joined with commas before storing, e.g. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg",
     * which queryFirstPageArticles splits back; docViews is written to the "up" column.
     */
    public void insertFirstPageArticle(SQLiteDatabase db, PhoneArticle article) {
        db.beginTransaction();

        try {
            String sql = "insert into FIRST_PAGE_ARTICLES(docId, folderId, docTitle,docBrief, cDate,up,images) values(?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{article.docId, article.folderId,
                    article.docTitle, article.docBrief, article.cDate,
                    article.docViews, StringUtil.join(article.images, ",")});
            db.setTransactionSuccessful();
        } finally {
            DebugLog.print("=========插入第一页文章,栏目id为" + article.folderId + "操作结束==========");
            db.endTransaction();
        }
    }

    /**
     * Writes the ten columns in the order declared for HOME_TOPICS, with docViews in "up" and
     * images joined by commas for getHomeTopics to split.
     */
    public void insertHomeTopic(SQLiteDatabase db, HomeTopic topic) {
        db.beginTransaction();

        try {
            String sql = "insert into HOME_TOPICS(type,folderId,folderName,desc,docId,"
                    + "docTitle,docBrief,cDate,up,images) values(?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{topic.type, topic.folderId,
                    topic.folderName, topic.desc, topic.docId, topic.docTitle,
                    topic.docBrief, topic.cDate, topic.docViews,
                    StringUtil.join(topic.images, ",")});
            db.setTransactionSuccessful();
        } finally {
            DebugLog.print("=========插入首页专题列表     操作结束==========");
            db.endTransaction();
        }
    }

    /**
     * 获取收藏文章列表
     */
    public List<UpdateStow> getStowArticles(SQLiteDatabase database) {

        // Reads the saved rows of every user, not one, and returns an empty list when nothing is
        // saved.
        Cursor c = null;
        List<UpdateStow> list = new ArrayList<UpdateStow>();
        database.beginTransaction();
        try {

            String sql = "select * from STOW_ARTICLES ";
            c = database.rawQuery(sql, null);
            while (c.moveToNext()) {

                DebugLog.print("getArticles" + "==========收藏列表不为空    获取中===========");

                int docId = c.getInt(c.getColumnIndex("docId"));
                // userId is stored as TEXT but read with getInt, so SQLite converts the text to an
                // integer; "42" becomes 42.
                int userId = c.getInt(c.getColumnIndex("userId"));
                String updateTime = c.getString(c
                        .getColumnIndex("updatetime"));
                list.add(new UpdateStow(userId, docId, updateTime));

                Logger.debug("AppDataBaseHelper" + ">>" + "getArticles",
                        list.toString());
            }
            database.setTransactionSuccessful();
        } finally {
            DebugLog.print("=================文章列表获取完成=================");

            if (c != null) {
                c.close();
            }
            database.endTransaction();
        }
        return list;
    }

    /**
     * Same check-then-insert as insertModuleIfMissing, but on UNMODULE_LIST. The two lists are
     * checked separately, so nothing here stops one folderId from being in both.
     */
    public void insertUnmoduleIfMissing(SQLiteDatabase db, ColumnRecoder recoder) {

        Cursor c = null;
        db.beginTransaction();

        try {
            String sql = "select * from UNMODULE_LIST where folderId="
                    + recoder.folderId;

            c = db.rawQuery(sql, null);

            if (!c.moveToNext()) // 为空则插入
            {
                DebugLog.print("---------------------栏目信息不为空，插入中----------------------");
                String insertSql = "insert into UNMODULE_LIST(folderId,folderName) values(?,?)";

                db.execSQL(insertSql, new Object[]{recoder.folderId,
                        recoder.folderName});
                DebugLog.print("-------------insert栏目信息----------------select * from UNMODULE_LIST where folderId="
                        + recoder.folderId);
            }
            db.setTransactionSuccessful();

        } finally {
            if (c != null) {
                c.close();
            }
            db.endTransaction();
        }

    }

    /**
     * Rebuilds the carousel beans in SQLite's row order; the query has no ORDER BY, so insertion
     * order is not guaranteed.
     */
    public List<HomePagerImage> getHomePagerImages(SQLiteDatabase db) {

        Cursor c = null;
        List<HomePagerImage> list = new ArrayList<HomePagerImage>();

        db.beginTransaction();
        try {
            String sql = "select * from HOME_PAGE_IMAGES";
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                int advertId = c.getInt(c.getColumnIndex("advertId"));
                String advertTitle = c.getString(c
                        .getColumnIndex("advertTitle"));
                int advertType = c.getInt(c.getColumnIndex("advertType"));
                String advertContent = c.getString(c
                        .getColumnIndex("advertContent"));
                int target = c.getInt(c.getColumnIndex("target"));
                String image = c.getString(c.getColumnIndex("image"));
                String docBrief = c.getString(c.getColumnIndex("docBrief"));

                list.add(new HomePagerImage(advertId, advertTitle, advertType,
                        advertContent, target, image, docBrief));

                DebugLog.print("===========数据库首页图片列表不为空，图片获取中============");
            }
            db.setTransactionSuccessful();
        } finally {
            DebugLog.print("==============数据库首页图片列表获取结束============");
            if (c != null) {
                c.close();
            }
            db.endTransaction();
        }
        return list;
    }

    /**
     * Removes every carousel row, so the next insertHomePagerImage calls start from an empty table
     * instead of adding to the old set.
     */
    public void deleteHomePagerImages(SQLiteDatabase db) {

        db.beginTransaction();

        try {
            String sql = "delete from HOME_PAGE_IMAGES";
            db.execSQL(sql);
            DebugLog.print("-------------删除全部结束----------------");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every topic row before a fresh set is inserted through insertHomeTopic.
     */
    public void deleteHomeTopics(SQLiteDatabase db) {

        db.beginTransaction();

        try {
            String sql = "delete from HOME_TOPICS";
            db.execSQL(sql);
            DebugLog.print("-------------删除全部结束----------------");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rebuilds each topic with the stored "up" value as docViews and the comma-joined images split
     * back into a list; HomeTopic takes the false flag before images, unlike PhoneArticle.
     */
    public List<HomeTopic> getHomeTopics(SQLiteDatabase db) {
        Cursor c = null;
        List<HomeTopic> list = new ArrayList<HomeTopic>();
        db.beginTransaction();
        try {
            String sql = "select * from HOME_TOPICS";
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                int type = c.getInt(c.getColumnIndex("type"));
                int folderId = c.getInt(c.getColumnIndex("folderId"));
                String folderName = c
                        .getString(c.getColumnIndex("folderName"));
                String desc = c.getString(c.getColumnIndex("desc"));
                int docId = c.getInt(c.getColumnIndex("docId"));
                String docTitle = c.getString(c.getColumnIndex("docTitle"));
                String docBrief = c.getString(c.getColumnIndex("docBrief"));
                String cDate = c.getString(c.getColumnIndex("cDate"));
                int docViews = c.getInt(c.getColumnIndex("up"));
                String imagesStr = c.getString(c.getColumnIndex("images"));
                List<String> images = StringUtil.split(imagesStr, ",");

                list.add(new HomeTopic(type, folderId, folderName, desc, docId,
                        docTitle, docBrief, cDate, docViews, false, images));

                DebugLog.print("===========数据库首页专题列表 不为空，获取中============");
            }
            db.setTransactionSuccessful();
        } finally {
            DebugLog.print("==============数据库首页图片列表获取结束============");
            if (c != null) {
                c.close();
            }
            db.endTransaction();
        }
        return list;
    }

    /**
     * Same as deleteFirstPageArticles but on RECCOMEND_ARTICLES: the folderId text is compared
     * with numeric affinity, and the returned list is always new and empty.
     */
    public List<PhoneArticle> deleteRecommendArticles(SQLiteDatabase db,
                                                      String folderId) {

        List<PhoneArticle> list = new ArrayList<PhoneArticle>();
        String sql = "delete from RECCOMEND_ARTICLES where folderId=?";

        db.beginTransaction();
        try {
            db.execSQL(sql, new Object[]{folderId});
            db.setTransactionSuccessful();
        } finally {
            System.err.println("==============数据库栏目 推荐文章 获取结束============");
            db.endTransaction();
        }
        return list;
    }

    /**
     * Empties the unselected-column list; the selected list in MODULE_LIST is untouched.
     */
    public void deleteUnmodules(SQLiteDatabase db) {
        db.beginTransaction();

        try {
            String sql = "delete from UNMODULE_LIST";
            db.execSQL(sql);
            DebugLog.print("-------------删除全部结束----------------");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The select only decides whether the delete runs, and both use the same folderId filter; an
     * absent folderId commits an empty transaction.
     */
    public void deleteModuleIfPresent(SQLiteDatabase db, ColumnRecoder recoder) {

        Cursor c = null;
        db.beginTransaction();

        try {
            String sql = "select * from MODULE_LIST where folderId="
                    + recoder.folderId;

            c = db.rawQuery(sql, null);

            if (c.moveToNext()) // 存在则删除
            {
                DebugLog.print("---------------------栏目信息不为空，开始删除----------------------");
                String deleteSql = "delete from MODULE_LIST where folderId ="
                        + recoder.folderId;
                db.execSQL(deleteSql);
                DebugLog.print("-------------删除结束----------------select * from MODULE_LIST where folderId="
                        + recoder.folderId);
            }
            db.setTransactionSuccessful();

        } finally {
            if (c != null) {
                c.close();
            }
            db.endTransaction();
        }
    }

    /**
     * Mirrors getModules on UNMODULE_LIST, relying on folderId being column 0 there too.
     */
    public List<ColumnRecoder> getUnmodules(SQLiteDatabase db) {
        Cursor c = null;
        List<ColumnRecoder> list = new ArrayList<ColumnRecoder>();
        db.beginTransaction();
        try {

            String sql = "select * from UNMODULE_LIST";
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                DebugLog.print("------------栏目信息不为空，查询中----------");
                int folderId = c.getInt(0);
                String folderName = c
                        .getString(c.getColumnIndex("folderName"));
                list.add(new ColumnRecoder(folderId, folderName));
            }
            db.setTransactionSuccessful();
        } finally {
            if (c != null) {
                c.close();
            }
            db.endTransaction();
            DebugLog.print("---------------------查询栏目信息完成------------------------");
        }
        return list;
    }

    /**
     * Returns 0 when the column has no stored time, for example right after onUpgrade drops
     * REFRESH_TIME. If several rows exist, the last one read wins. The primitive is boxed on
     * return, so the result is never null.
     */
    public Long getRefreshTime(SQLiteDatabase db, int folderId) {
        Cursor c = null;
        long refreshTime = 0;
        String sql = "select * from REFRESH_TIME where folderId =" + folderId;
        db.beginTransaction();
        try {
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                refreshTime = c.getLong(c.getColumnIndex("time"));
            }

            db.setTransactionSuccessful();
        } finally {
            DebugLog.print("==============数据库首页图片列表获取结束============");
            if (c != null) {
                c.close();
            }
            db.endTransaction();
        }
        return refreshTime;
    }

    /**
     * A plain insert with no check for an existing advertId, so storing the same image twice gives
     * two rows.
     */
    public void insertHomePagerImage(SQLiteDatabase db, HomePagerImage image) {
        db.beginTransaction();

        try {
            String sql = "insert into HOME_PAGE_IMAGES(advertId,advertTitle,advertType,"
                    + "advertContent,target,image,docBrief) values(?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{image.advertId, image.advertTitle,
                    image.advertType, image.advertContent, image.target,
                    image.image, image.docBrief});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /******** the names the screens call ********/
    public List<ColumnRecoder> queryColumns(SQLiteDatabase db) { return getModules(db); }

    /**
     * Adds to the selected list (MODULE_LIST) only when the folderId is not there yet;
     * insertSelectedColumn does exactly the same.
     */
    public void insertColumn(SQLiteDatabase db, ColumnRecoder recoder) { insertModuleIfMissing(db, recoder); }

    /**
     * Same target as insertColumn: the selected list.
     */
    public void insertSelectedColumn(SQLiteDatabase db, ColumnRecoder recoder) { insertModuleIfMissing(db, recoder); }

    // a column the server adds later goes to the unselected list, so removed columns stay removed
    public void appendColumn(SQLiteDatabase db, ColumnRecoder recoder) { insertUnmoduleIfMissing(db, recoder); }

    /**
     * Same as appendColumn: adds to UNMODULE_LIST only when the folderId is missing.
     */
    public void insertUnselectedColumn(SQLiteDatabase db, ColumnRecoder recoder) { insertUnmoduleIfMissing(db, recoder); }

    /**
     * Clears the whole selected list.
     */
    public void deleteSelectedColumns(SQLiteDatabase db) { deleteAllModules(db); }

    /**
     * Clears the whole unselected list.
     */
    public void deleteUnselectedColumns(SQLiteDatabase db) { deleteUnmodules(db); }

    /**
     * Clears every home topic row.
     */
    public void clearTopics(SQLiteDatabase db) { deleteHomeTopics(db); }

    /**
     * Adds one topic row, with no duplicate check.
     */
    public void insertTopic(SQLiteDatabase db, HomeTopic topic) { insertHomeTopic(db, topic); }

    /**
     * Clears RECCOMEND_ARTICLES for the column, not FIRST_PAGE_ARTICLES, and drops the empty list
     * that deleteRecommendArticles returns.
     */
    public void clearArticles(SQLiteDatabase db, String folderId) { deleteRecommendArticles(db, folderId); }

    /**
     * Passes every argument through unchanged to deleteStowArticle.
     */
    public void deleteStow(SQLiteDatabase db, String userId, int docId, int filter) { deleteStowArticle(db, userId, docId, filter); }

    /**
     * The message's type decides which READED_MESSAGES column is written.
     */
    public void saveReadedMessage(SQLiteDatabase db, ReadedMessage message) { insertReadedMessage(db, message); }

    /**
     * Adds a row to READED_ARTICLES each time it is called.
     */
    public void addReadedArticle(SQLiteDatabase db, ReadedArticle article) { insertReadedArticle(db, article); }

    // read marks are kept per article, not per user
    public void markRead(SQLiteDatabase db, Integer docId, String userId) { insertReadedArticle(db, new ReadedArticle(docId)); }

    /**
     * Forwards to markRead, which drops userId.
     */
    public void insertReadRecord(SQLiteDatabase db, Integer docId, String userId) { markRead(db, docId, userId); }

    /**
     * The int docId is boxed to Integer for markRead, and userId is dropped there.
     */
    public void saveReadRecord(SQLiteDatabase db, int docId, String userId) { markRead(db, docId, userId); }

    /**
     * Answers only from READED_ARTICLES; message read marks in READED_MESSAGES are not consulted.
     */
    public boolean isRead(SQLiteDatabase db, int docId) { return hasReadedArticle(db, docId); }

    /**
     * Same lookup as isRead.
     */
    public boolean isArticleReaded(SQLiteDatabase db, int docId) { return hasReadedArticle(db, docId); }

}
