/*
 * Makes a TextView focusable, including in touch mode, and moves focus to it.
 */
package nouse;

import android.widget.TextView;

public class Focus {
	public static void puFocus(TextView textView) {
		textView.setFocusable(true);
		textView.setFocusableInTouchMode(true);
		textView.requestFocus();
		textView.requestFocusFromTouch();
	}
}
