/*
 * Only presets the inherited state and stamp fields; BzYsyFragment supplies everything else.
 */
package nouse;

/**
 * 补助：待领取的优惠券列表（state "2"），未过期的不加底图
 */
public class BzDlqFragment extends BzYsyFragment {

	public BzDlqFragment() {
		state = "2";
		stamp = 0;
	}
}
