/*
 * Reduces TextWatcher to one abstract hook: doData runs after every change, and the text itself is
 * not passed on.
 */
package com.vellalix.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化后调用 doData()
 */
public abstract class MyEdittextListener implements TextWatcher {

	protected abstract void doData();

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		doData();
	}
}
