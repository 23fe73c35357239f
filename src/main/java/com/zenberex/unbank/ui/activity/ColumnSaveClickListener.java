/*
 * On save, rewrites the stored column choices from the activity's in-memory lists, passes the
 * selected folder ids to updateColumns with the user id, and then closes the screen.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

class ColumnSaveClickListener implements View.OnClickListener {

    final CustomColumnActivity activity;

    ColumnSaveClickListener(CustomColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both tables are cleared before inserting, so the database ends up holding exactly the
        // current lists, with nothing left over from earlier saves.
        activity.dbManager.deleteSelectedColumns(activity.database);
        activity.dbManager.deleteUnselectedColumns(activity.database);
        String folderIds = "";
        // selectedColumns is static on CustomColumnActivity, while unselectedColumns belongs to
        // the instance. Ids are joined with a trailing comma, so folders 3 and 7 give "3,7,".
        for (ColumnRecoder columnRecoder : CustomColumnActivity.selectedColumns) {
            activity.dbManager.insertSelectedColumn(activity.database, columnRecoder);
            folderIds += columnRecoder.folderId + ",";
        }
        if (activity.unselectedColumns.size() > 0) {
            for (ColumnRecoder columnRecoder : activity.unselectedColumns) {
                activity.dbManager.insertUnselectedColumn(activity.database, columnRecoder);
            }
        }
        // With no selected columns the string stays empty, updateColumns is skipped, and the
        // screen still exits.
        if (StringUtil.isNotEmpty(folderIds)) {

            Logger.info("CustomColumnActivity", " length   " + folderIds.length());
            // Drop the trailing comma
            folderIds = folderIds.substring(0, folderIds.length() - 1);
            Logger.info("CustomColumnActivity", " folderIds   " + folderIds);
            // Example: "3,7," is sent as "3,7".
            activity.updateColumns(activity.userId, folderIds);
        }
        activity.exitActivity();
    }
}
