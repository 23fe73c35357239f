/*
 * Watches a numeric preference field; after each edit it parses the text and, when the value is
 * outside [min, max], shows a toast and replaces the text with the nearer bound.
 */
package com.zenberex.unbank.util;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 数值设置项的输入检查：超出 [min, max] 时提示并改为最近的边界值
 */
public class RangeTextWatcher implements TextWatcher {

	private Context context;
	private EditTextPreference preference;
	private int min;
	private int max;

	public RangeTextWatcher(Context context, EditTextPreference preference, int min, int max) {
		this.context = context;
		this.preference = preference;
		this.min = min;
		this.max = max;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text is left alone so the user can clear the field before typing.
		if (TextUtils.isEmpty(s)) {
			return;
		}
		long value;
		try {
			// Parsed as long so that digits beyond int range still compare correctly.
			value = Long.parseLong(s.toString());
		} catch (NumberFormatException e) {
			// Non-numeric text such as "-" is treated as too large and becomes max. Using 1L keeps
			// max + 1 from overflowing when max is Integer.MAX_VALUE.
			value = max + 1L;
		}
		if (value < min || value > max) {
			// With min 1 and max 60, "75" becomes "60" and "0" becomes "1". The replacement lies
			// within the range, so checking it again changes nothing.
			int bounded = value < min ? min : max;
			Toast.makeText(context, "取值范围为" + min + "~" + max, Toast.LENGTH_SHORT).show();
			preference.getEditText().setText(String.valueOf(bounded));
			// Moves the cursor to the end of the replaced text.
			preference.getEditText().setSelection(preference.getEditText().length());
		}
	}
}
