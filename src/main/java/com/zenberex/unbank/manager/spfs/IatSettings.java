/*
 * Shows a title-less settings screen built from the iat_setting XML, with its values kept in the
 * preferences file com.iflytek.setting instead of the activity's default file. Each of the two
 * endpoint timeout fields gets a RangeTextWatcher given the bounds 0 and 10000.
 */
package com.zenberex.unbank.manager.spfs;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.zenberex.unbank.R;
import com.zenberex.unbank.util.RangeTextWatcher;

public class IatSettings extends PreferenceActivity implements OnPreferenceChangeListener{

	private EditTextPreference speechStartTimeoutPreference;
	private EditTextPreference speechEndTimeoutPreference;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is added, so this call comes
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// Must come before addPreferencesFromResource, because the preferences inflated from XML
		// bind to whichever file name is set at that moment.
		getPreferenceManager().setSharedPreferencesName("com.iflytek.setting");
		addPreferencesFromResource(R.xml.iat_setting);
		
		/** 前端点超时设置*/
		speechStartTimeoutPreference = (EditTextPreference)findPreference("iat_vadbos_preference");
		speechStartTimeoutPreference.getEditText().addTextChangedListener(new RangeTextWatcher(this, speechStartTimeoutPreference, 0, 10000));
		/**后端点超时设置*/
		speechEndTimeoutPreference = (EditTextPreference)findPreference("iat_vadeos_preference");
		speechEndTimeoutPreference.getEditText().addTextChangedListener(new RangeTextWatcher(this, speechEndTimeoutPreference, 0, 10000));
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		// Returning true accepts every change, so it is stored as entered.
		return true;
	}
}
