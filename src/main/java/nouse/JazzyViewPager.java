/*
 * Records the object the adapter returns for each position, and later finds the child View for it
 * with the adapter's isViewFromObject.
 */
package nouse;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 记住每页对象的 ViewPager，可以按页号找回那一页的 View
 */
public class JazzyViewPager extends ViewPager {

	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 在适配器的 instantiateItem 中登记这一页的对象 */
	public void setObjectForPosition(Object obj, int position) {
		// A position registered again replaces its old object; entries are never removed.
		mObjs.put(Integer.valueOf(position), obj);
	}

	/** 找到显示该页对象的子 View，没有时返回 null */
	public View findViewFromObject(int position) {
		Object o = mObjs.get(Integer.valueOf(position));
		if (o == null || getAdapter() == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (getAdapter().isViewFromObject(v, o)) {
				return v;
			}
		}
		// Also null when the page's view is not a current child, for example a page already
		// destroyed.
		return null;
	}
}
