package com.callelio.mall.ui.view.citypicker.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 树适配器接口
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
    // 获取商品项
	/**
	 * 获取商品项
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * 获取项目视图
	 * Get a View that displays an item
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * 获取空项目视图
	 * Get a View that displays an empty item
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item View
	 */
	View getEmptyItem(View convertView,ViewGroup parent);
	
	/**
	 * 注册一个DataSetObserver。这在数据然后数据集事件集适配器别称的被调用，以更新车轮视图。
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the observer to be registered
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via registerDataSetObserver().
	 * @param observer the observer to be unregistered
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
