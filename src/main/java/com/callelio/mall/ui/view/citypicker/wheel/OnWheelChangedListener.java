package com.callelio.mall.ui.view.citypicker.wheel;

/**
 * 轮值改变监听器
 */
public interface OnWheelChangedListener
{
	/**
	 * 当车轮值改变调用。当在等待结束后，事件更新现在只调用
	 * Called when current wheel value is changed. Called when the current
	 * wheel value is changed and scrolling is finished.
	 * 
	 * @param wheel 车轮视图的车轮视图改变
	 *            The wheel view that changes its value
	 * @param oldValue 旧的滚轮值
	 *            The old value of current wheel
	 * @param newValue 新的滚轮值
	 *            The new value of current wheel
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
