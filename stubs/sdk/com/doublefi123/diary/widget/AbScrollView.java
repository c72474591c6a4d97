// Stand-in for the AbScrollView widget library (not available from a package registry): only the members this app calls.
package com.doublefi123.diary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AbScrollView extends ScrollView {

	public AbScrollView(Context context) {
		super(context);
	}

	public AbScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
