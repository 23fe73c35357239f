package com.zenberex.unbank.ui.widget;

public interface LoadStateListener {
	void onLoadStart();
	void onLoadStop();
}
