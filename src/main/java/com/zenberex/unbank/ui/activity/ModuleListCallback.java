/*
 * Merges the server's module list into the local column table, then always posts message 1 so
 * MainHandler reloads the columns from the database. When MainActivity.initialized is true, every
 * module is inserted. Otherwise only modules whose folderId matches no entry already in columnList
 * are appended.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.ModuleResponse;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.network.ResponseCallback;

class ModuleListCallback implements ResponseCallback<ModuleResponse> {

	final MainActivity activity;

	ModuleListCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ModuleResponse json, String jsonString) {
		if (json != null) {
			if (json.moduleLists != null) {
				if (MainActivity.initialized) {
					for (ColumnRecoder columnRecoder : json.moduleLists) {
						activity.dbHelper.insertColumn(activity.database, columnRecoder);
					}
				} else {
					// If columnList is still null, nothing is appended.
					if(activity.columnList!=null){
						// 只添加本地栏目中还没有的
						for (int i = 0; i < json.moduleLists.size(); i++) {
							ColumnRecoder column = json.moduleLists.get(i);
							// The flag starts true and is cleared by any folderId match. This is a
							// linear scan per module, so the cost grows as modules times local
							// columns.
							boolean bool = true;
							for (int j = 0; j < activity.columnList.size(); j++) {
								ColumnRecoder c = activity.columnList.get(j);
								if (column.folderId == c.folderId) {
									bool = false;
								}
							}
							if (bool) {
								activity.dbHelper.appendColumn(activity.database, column);
							}
						}
					}
				}
			}
		}
		// The message is posted even for a null reply or a null list, so the pager is rebuilt from
		// whatever is stored.
		activity.handler.sendEmptyMessage(1);
	}

}
