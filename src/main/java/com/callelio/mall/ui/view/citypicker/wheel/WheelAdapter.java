package com.callelio.mall.ui.view.citypicker.wheel;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter
{
	/**
	 * 返回适配器中的许多项目
	 * Gets items count
	 * 
	 * @return items count
	 */
	int getItemsCount();
	
	/**
	 * 取给定索引项文本
	 * Gets a wheel item by index.
	 *
	 * @param index 项目索引
	 *            the item index
	 * @return 轮值对应的所述给定的索引。可以是空的
	 */
	String getItem(int index);
	/**
	 * 获取最大长度的项目。如果道具=-1轮最大长度根据最大的字符串。如果道具<pref，可见itemsis prop中节约内存于是栈顶项的布局。随着prop> pref中存在性能提升。在无限循环的情况下总是<pref的合适值。缺省为-1。轮项wheel items
	 * @return the maximum length of wheel items或-1自己计算。如果它返回-1，尺寸计算将小于正常工作
	 */
	int getMaximumLength();
}
