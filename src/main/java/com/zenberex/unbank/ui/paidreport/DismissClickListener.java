/*
 * Click handler that closes the owning RightMenuFragment's upgrade dialog and does nothing else.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;

// 暂不升级监听器
class DismissClickListener implements View.OnClickListener
{
	final RightMenuFragment owner;

	DismissClickListener(RightMenuFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.upgradeDialog.dismiss();
	}
}
