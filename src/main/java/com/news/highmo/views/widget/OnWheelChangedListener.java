package com.news.highmo.views.widget;

/**
 * 滚轮中更改当前值的回调
 */
public interface OnWheelChangedListener {
	/**
	 * 滚轮中更改当前值的回调
	 * 
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old wheel value 
	 * @param newValue the new wheel value
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
