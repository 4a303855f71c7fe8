package com.callelio.mall.ui.view.citypicker.wheel;

/**
 * 接口以识别点击的项目在可滚动的车轮
 * Interface to identify clicked item on scrolled wheel */
public interface OnWheelClickedListener{
	/**
	 * 当有项目被点击调用
	 * Called when an item is clicked
	 * @param wheel 车轮项目被点击
	 *              The wheel where an item is clicked
	 * @param itemIndex 项目的索引
	 *              The index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
