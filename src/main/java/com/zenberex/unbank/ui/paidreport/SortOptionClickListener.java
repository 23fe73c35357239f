/*
 * Click handler for a three-option popup in RightMenuFragment, where each option has two view ids,
 * a menu row and its icon, and either id has the same effect. It marks the chosen icon checked and
 * the other two unchecked, using the night or day drawables according to the owner's nightMode
 * flag. It then passes a font-size value to the owner's settings and dismisses the popup.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;

import com.zenberex.unbank.R;

// 排序选项监听器
class SortOptionClickListener implements View.OnClickListener
{
	final RightMenuFragment owner;

	SortOptionClickListener(RightMenuFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The first option sends 3, the second 2 and the third 1; an id outside the six cases
		// changes nothing and leaves the popup open.
		switch (v.getId())
		{
		case R.id.menu_item_first:
			// The drawable set follows nightMode as read at click time.
			if (owner.nightMode)
			{
				// After any handled click, exactly one of the three icons shows the checked
				// drawable.
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_checked_icon);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
			}
			else
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_checked_day);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
			}

			// Value 3 for the first option, stored through the owner's settings object before the
			// popup closes.
			owner.settings.setFontSize(3);
			// In every handled case the popup is dismissed only after the setting is stored.
			owner.popupWindow.dismiss();
			break;

		// Icon of the first option; same effect as its menu row.
		case R.id.icon_popup_first:
			if (owner.nightMode)
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_checked_icon);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
			}
			else
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_checked_day);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
			}

			owner.settings.setFontSize(3);
			owner.popupWindow.dismiss();
			break;

		// Second option: only the middle icon is checked.
		case R.id.menu_item_second:
			if (owner.nightMode)
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_checked_icon);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
			}
			else
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_checked_day);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
			}

			// Value 2 for the second option.
			owner.settings.setFontSize(2);
			owner.popupWindow.dismiss();
			break;

		// Icon of the second option, same effect as its row.
		case R.id.icon_popup_second:
			if (owner.nightMode)
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_checked_icon);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
			}
			else
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_checked_day);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
			}

			owner.settings.setFontSize(2);
			owner.popupWindow.dismiss();
			break;

		// Third option: only the last icon is checked.
		case R.id.menu_item_third:
			if (owner.nightMode)
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_checked_icon);
			}
			else
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_checked_day);
			}

			// Value 1 for the third option.
			owner.settings.setFontSize(1);
			owner.popupWindow.dismiss();
			break;

		// Icon of the third option, same effect as its row.
		case R.id.icon_popup_third:
			if (owner.nightMode)
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_icon);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_checked_icon);
			}
			else
			{
				owner.popupIconOne.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconTwo.setImageResource(R.drawable.mysubscribe_continuous_uncheck_day);
				owner.popupIconThree.setImageResource(R.drawable.mysubscribe_checked_day);
			}

			owner.settings.setFontSize(1);
			owner.popupWindow.dismiss();
			break;
		}
	}
}
