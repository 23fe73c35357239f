/*
 * Timer task run once, on the Timer's background thread, by focusAndShowKeyboard 500 ms after
 * focusing the box.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenberex.unbank.util.Logger;

import java.util.TimerTask;

//显示键盘计时器
  class ShowKeyboardTask extends TimerTask
  {
  	final SearchFragment fragment;
  	private final EditText editText;

  	ShowKeyboardTask(SearchFragment fragment, EditText editText)
  	{
  		this.fragment = fragment;
  		this.editText = editText;
  	}

  	@Override
  	public void run()
  	{
  		Logger.i("SearchFragment", "wo執行了22222");
  		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
  		// toggleSoftInput shows the keyboard when it is hidden; when it is already shown, it may
  		// hide it, subject to the HIDE_NOT_ALWAYS flag.
  		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  	}
  }
