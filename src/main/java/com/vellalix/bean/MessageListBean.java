/*
 * Wraps a success flag and one page of message rows along with a long lastindex value. MessageList
 * is an inner, non-static class, so creating one needs an enclosing bean, as in bean.new
 * MessageList().
 */
package com.vellalix.bean;

import java.util.List;

public class MessageListBean {
	private boolean isSucess;
	private MessageList value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public MessageList getValue() {
		return value;
	}

	public void setValue(MessageList value) {
		this.value = value;
	}

	public class MessageList {
		private long lastindex;
		/**
		 * The rows reuse MessageSumBean.MsgInfo, which is also an inner class, so each row needs a
		 * MessageSumBean instance to be created.
		 */
		private List<MessageSumBean.MsgInfo> rows;

		public long getLastindex() {
			return lastindex;
		}

		public void setLastindex(long lastindex) {
			this.lastindex = lastindex;
		}

		public List<MessageSumBean.MsgInfo> getRows() {
			return rows;
		}

		public void setRows(List<MessageSumBean.MsgInfo> rows) {
			this.rows = rows;
		}
	}
}
