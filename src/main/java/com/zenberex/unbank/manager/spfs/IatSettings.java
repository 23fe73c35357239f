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

	private EditTextPreference mVadbosPreference;
	private EditTextPreference mVadeosPreference;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		getPreferenceManager().setSharedPreferencesName("com.iflytek.setting");
		addPreferencesFromResource(R.xml.iat_setting);
		
		/** 前端点超时设置*/
		mVadbosPreference = (EditTextPreference)findPreference("iat_vadbos_preference");
		mVadbosPreference.getEditText().addTextChangedListener(new RangeTextWatcher(this, mVadbosPreference, 0, 10000));
		/**后端点超时设置*/
		mVadeosPreference = (EditTextPreference)findPreference("iat_vadeos_preference");
		mVadeosPreference.getEditText().addTextChangedListener(new RangeTextWatcher(this, mVadeosPreference, 0, 10000));
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		return true;
	}
}
