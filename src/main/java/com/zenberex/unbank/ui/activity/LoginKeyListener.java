/*
 * Key listener that reports a number input type, so the keyboard offers digits. Key handling comes
 * from TextKeyListener with the given capitalize and autoText settings.
 */
package com.zenberex.unbank.ui.activity;

import android.text.InputType;
import android.text.method.TextKeyListener;

class LoginKeyListener extends TextKeyListener {

	final LoginActivity activity;
	
	LoginKeyListener(LoginActivity loginActivity,
			TextKeyListener.Capitalize capitalize,
			boolean autoText) {
		super(capitalize, autoText);
		this.activity=loginActivity;
	}
	
	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}

}
