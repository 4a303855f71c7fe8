/*
 * Text adapter for wheels backed by a caller-supplied list, held by reference so later list
 * changes show through. getItemsCount reports the list size and getItemText turns each element
 * into display text.
 */
package com.callelio.mall.ui.view.citypicker.wheel.adapters;

import android.content.Context;

import java.util.List;

/**
 *阵列车轮的适配器。那里的项目是数组
 * CharSequence的阵列。如果他们不CharSequence将适配器类将调用到String的getItem（）方法
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
	private List<T> items;
	
	public ArrayWheelAdapter(Context context, List<T> items) {
		super(context);
		
		this.items = items;
	}

	/*
	 * 取车轮项目数.
	 */
	@Override
	public int getItemsCount() {
		return items.size();
	}
	
	/*
	 * 取车轮项目文本
	 */
	@Override
	public CharSequence getItemText(int index) {
		// An index outside 0..size-1 gives null instead of throwing; an element that is not a
		// CharSequence is shown through toString, so an Integer 5 becomes "5".
		if (index >= 0 && index < items.size()) {
			T item = items.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}
}
