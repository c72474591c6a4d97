/*
 * Carries a success flag and one ValueData snapshot of store figures. Turnover for the month and
 * the day is held as doubles, and daily order and follow counts as ints. The pending-shipment,
 * pending-payment and pending-handling figures are held as strings. The outer toString embeds
 * ValueData's own toString, so one call prints the whole snapshot.
 */
package com.vellalix.bean;

public class OrderAmountBean {
	
	/**
	 * 是否成功
	 */
	private boolean isSucess;
	/**
	 * 内容
	 */
	private ValueData value;
	
	/**
	 * This accessor pair forms the boolean property "sucess". It is false until setSucess is
	 * called.
	 */
	public boolean isSucess() {
		return isSucess;
	}
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	public ValueData getValue() {
		return value;
	}
	public void setValue(ValueData value) {
		this.value = value;
	}
	
	
	/**
	 * ValueData is a non-static inner class, so it must be created through an OrderAmountBean
	 * instance, as in bean.new ValueData().
	 */
	public class ValueData{
		/**
		 * 月销售额
		 */
		private double monthTurnover;
		
		/**
		 * 日销售额
		 */
		private double dayTurnover;

		/**
		 * 日点单量
		 */
		private int dayOrderBill;
		/**
		 * 日关注量
		 */
		private int dayFocus;
		/**
		 * 待发货
		 */
		private String toBeShipped;
		/**
		 * 待付款
		 */
		private String toBePay;
		/**
		 * 待处理
		 */
		private String toBeOrders;
		
		/**
		 * The double fields read 0.0 until they are set. The int counts below likewise read 0.
		 */
		public double getMonthTurnover() {
			return monthTurnover;
		}
		public void setMonthTurnover(double monthTurnover) {
			this.monthTurnover = monthTurnover;
		}
		public double getDayTurnover() {
			return dayTurnover;
		}
		public void setDayTurnover(double dayTurnover) {
			this.dayTurnover = dayTurnover;
		}
		public int getDayOrderBill() {
			return dayOrderBill;
		}
		public void setDayOrderBill(int dayOrderBill) {
			this.dayOrderBill = dayOrderBill;
		}
		public int getDayFocus() {
			return dayFocus;
		}
		public void setDayFocus(int dayFocus) {
			this.dayFocus = dayFocus;
		}
		/**
		 * The three pending figures are strings, so callers must parse them before any arithmetic.
		 * Each is null if never set.
		 */
		public String getToBeShipped() {
			return toBeShipped;
		}
		public void setToBeShipped(String toBeShipped) {
			this.toBeShipped = toBeShipped;
		}
		public String getToBePay() {
			return toBePay;
		}
		public void setToBePay(String toBePay) {
			this.toBePay = toBePay;
		}
		public String getToBeOrders() {
			return toBeOrders;
		}
		public void setToBeOrders(String toBeOrders) {
			this.toBeOrders = toBeOrders;
		}
		@Override
		public String toString() {
			return "ValueData [monthTurnover=" + monthTurnover + ", dayTurnover=" + dayTurnover + ", dayOrderBill="
					+ dayOrderBill + ", dayFocus=" + dayFocus + ", toBeShipped=" + toBeShipped + ", toBePay=" + toBePay
					+ ", toBeOrders=" + toBeOrders + "]";
		}
		
	}
	@Override
	public String toString() {
		return "OrderAmountBean [isSucess=" + isSucess + ", value=" + value + "]";
	}
	
}
