/*
 * Holds one untyped value set at construction and read back with getObj; callers must cast it.
 */
package com.solreno.texthtml;

/**
 * 被点击的文字中某类 span 的集合，随消息 200 发给题目页面。
 */
public class MessageSpan {
	private Object obj;

	public MessageSpan(Object obj) {
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}
}
