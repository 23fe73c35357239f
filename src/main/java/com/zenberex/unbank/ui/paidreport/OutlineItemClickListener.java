/*
 * Expands or collapses a tree of outline items shown as a flat list. The visible rows are
 * fragment.industryItems, and the full set of children comes from fragment.indicatorItems, matched
 * by parent id.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenberex.unbank.bean.entity.PDFOutlineElement;

import java.util.ArrayList;

class OutlineItemClickListener implements AdapterView.OnItemClickListener {
	final PaidReportFragment2 fragment;

	OutlineItemClickListener(PaidReportFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// Leaf rows only show their title in a toast.
		if (fragment.industryItems.get(position).isMhasChild()) {
			if (fragment.industryItems.get(position).isExpanded()) {
				fragment.industryItems.get(position).setExpanded(false);
				PDFOutlineElement inChild = fragment.industryItems
						.get(position);
				ArrayList<PDFOutlineElement> forRemoveITems = new ArrayList<PDFOutlineElement>();

				// Collects the run of rows after the parent whose level is deeper, which includes
				// grandchildren. The scan stops at the first row at the same or a shallower level.
				// For example, levels 1,2,3,2,1 collapsing row 0 remove rows 1 to 3.
				for (int i = position + 1; i < fragment.industryItems.size()
						&& inChild.getLevel() < fragment.industryItems.get(i).getLevel(); i++) {
					forRemoveITems.add(fragment.industryItems.get(i));
				}

				// Removal is done after the scan so the loop indices stay valid while collecting.
				fragment.industryItems.removeAll(forRemoveITems);
				fragment.industryAdapter.notifyDataSetChanged();

			} else {
				fragment.industryItems.get(position).setExpanded(true);
				// Children are placed one level below the parent, whatever level they held before.
				int insertLevel = fragment.industryItems.get(position).getLevel() + 1;
				for (PDFOutlineElement outline : fragment.indicatorItems) {
					if (outline.getParent() == fragment.industryItems
							.get(position).getId()) {
						outline.setLevel(insertLevel);
						outline.setExpanded(false);
						// Each match is inserted directly after the parent, so children appear in
						// reverse of their indicatorItems order. For example, A then B shows as B,
						// A.
						fragment.industryItems.add(position + 1,
								outline);
					}
				}
				fragment.industryAdapter.notifyDataSetChanged();
			}
		} else {
			Toast.makeText(fragment.getActivity(),
					fragment.industryItems.get(position).getOutlineTitle(),
                    2000).show();
		}
	}
}
