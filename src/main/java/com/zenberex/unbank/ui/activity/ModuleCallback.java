/*
 * Builds the unselected column list from the module response. It adds each module whose folderId
 * matches no entry in the static selectedColumns, then refreshes the unselected adapter.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.ModuleResponse;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.network.ResponseCallback;

class ModuleCallback implements ResponseCallback<ModuleResponse> {

    final CustomColumnActivity activity;

    ModuleCallback(CustomColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ModuleResponse moduleResponse, String errorMsg) {
        if (moduleResponse != null) {
            if (moduleResponse.moduleLists != null) {
                int count;
                // Collect the modules that are not already selected
                for (int i = 0; i < moduleResponse.moduleLists.size(); i++) {
                    ColumnRecoder columnRecoder = moduleResponse.moduleLists.get(i);
                    // count tallies matches in selectedColumns. With selected folders 1 and 4 and
                    // modules 1, 2 and 4, only module 2 ends with count 0 and is added.
                    count = 0;
                    for (int j = 0; j < CustomColumnActivity.selectedColumns.size(); j++) {
                        ColumnRecoder columnRecoder1 = CustomColumnActivity.selectedColumns
                                .get(j);
                        if (columnRecoder.folderId == columnRecoder1.folderId) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        // Appends without clearing unselectedColumns, so entries it already held
                        // stay in the list.
                        activity.unselectedColumns.add(columnRecoder);
                    }
                }
            }
            // Runs even when moduleLists is null. A null response skips everything, including this
            // refresh.
            activity.unselectedAdapter.notifyDataSetChanged();
        }
    }
}
