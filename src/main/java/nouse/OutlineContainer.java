/*
 * A FrameLayout that only adds a constructor taking a Context and has no behaviour of its own.
 */
package nouse;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * JazzyViewPager 的页面容器：页面视图是它的第一个子视图
 */
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
