/*
 * Only presets the inherited state and stamp fields; BzYsyFragment supplies everything else.
 */
package nouse;

/**
 * 补助：未使用的优惠券列表（state "0"），未过期的不加底图
 */
public class BzWsyFragment extends BzYsyFragment {

	public BzWsyFragment() {
		state = "0";
		stamp = 0;
	}
}
