/*
 * Keeps a list of search-history entries in memory and mirrors it as a JSON array in the file
 * unbank.txt under the app's external files directory. The constructor builds the path, creates
 * the file and loads the list. add, removeAt, remove and clear change the list and then call save,
 * which rewrites the whole file. The newest entry sits at index 0.
 */
package com.zenberex.unbank.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenberex.unbank.bean.entity.History;
import com.zenberex.unbank.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录 业务处理类
 *
 */

public class HistoryLogic {
    /**
     * Starts with a slash because it is appended directly to the directory path.
     */
    private String fileName = "/unbank.txt";
    private File file;
    /**
     * 从外存中读到的数据　json对象集合
     */
    private List<History> histories;

    private Context context;

    /**
     * 文件路径 = DirPath + FileName
     */
    private StringBuilder dirPath;
    @SuppressLint("SdCardPath")
    private String filePath;

    /**
     * Builds the path under the app-specific external files dir, makes sure the file exists, then
     * fills histories. If getExternalFilesDir(null) is null, no field here is set.
     */
    public HistoryLogic(Context context) throws IOException {
        this.context = context;
        if (this.context.getExternalFilesDir(null) != null) {
            dirPath = new StringBuilder(this.context.getExternalFilesDir(null).toString());
            Logger.trace("HistoryLogic", "构造方法    FILEDIR       " + dirPath);
            Logger.debug("我的路劲查看", "构造方法    FILEDIR       " + dirPath);
            filePath = dirPath + fileName;
            Logger.trace("HistoryLogic", "构造方法      FILEPATH   ***     " + filePath);
            // 创建文件
            createFile();
            // 读取数据
            histories = readAll();
        }
    }

    @SuppressLint("SdCardPath")
    private void createFile() throws IOException {
        // When external storage is not mounted, no directory or file is made here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 创建文件夹
            Logger.trace("HistoryLogic", "createFile()  FILEDIR  " + dirPath.toString());
            File dir = new File(dirPath.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 创建文件
            Logger.trace("HistoryLogic", "createFile()  FILEPATH  " + filePath);
            file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        }
    }

    /**
     * 获取 json字符串数据集合　即　历史纪录
     */
    public List<History> readAll() throws IOException {
        // On the constructor's call histories is still null, so that call returns a new empty list
        // without reading the file; the file is read only when readAll runs with a list already
        // present.
        if (histories != null) {
            Logger.trace("HistoryLogic", "getAll()    " + filePath);
            FileInputStream fis = new FileInputStream(filePath);
            // Sizes the buffer from available() and reads once; the bytes are decoded with the
            // platform default charset, the same charset getBytes uses in save.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);

            String json = new String(bytes);
            // An empty file leaves the current list as it is.
            if (TextUtils.isEmpty(json)) {
            } else {
                histories = JSON.parseArray(json, History.class);
            }
            fis.close();
        } else {
            histories = new ArrayList<History>();
        }
        return histories;
    }

    /**
     * 删除指定的json对象
     */
    public void removeAt(int position) throws IOException {
        // An out-of-range position throws before save, so the file stays unchanged.
        histories.remove(position);
        save();
    }

    public void remove(History history) throws IOException {
        // Removes the first entry equal to history under History.equals; if none matches, the file
        // is still rewritten.
        histories.remove(history);
        save();
    }

    /**
     * 添加搜索词 history
     *
     * @param query 历史记录
     * @throws IOException
     */
    public void add(String query) throws IOException {
        long now = System.currentTimeMillis();
        History history = new History(query, now);
        histories.add(0, history);
        save();
    }

    /**
     * 清空
     */
    public void clear() throws IOException {
        // Removing every element of the list from itself empties it, and save then writes an empty
        // JSON array.
        histories.removeAll(histories);
        save();
    }

    /**
     * 保存到外存中
     */
    public void save() throws IOException {
        // Runs createFile again so that a directory or file removed since construction is made
        // again before writing.
        createFile();
        Logger.trace("HistoryLogic", "save()    " + filePath.toString());
        // FileOutputStream opened without append truncates the file, so it holds just the current
        // list.
        FileOutputStream os = new FileOutputStream(filePath);
        String data = JSON.toJSONString(histories);
        os.write(data.getBytes());

        os.close();
    }
}
