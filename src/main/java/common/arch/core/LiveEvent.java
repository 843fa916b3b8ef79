/*
 * Keeps the last value passed to setValue. It offers no getter and notifies no observers.
 */
package common.arch.core;

/**
 * 保存最近一次发出的值（如微信支付订单）。
 */
public class LiveEvent<T> {
	private T value;

	public void setValue(T value) {
		this.value = value;
	}
}
