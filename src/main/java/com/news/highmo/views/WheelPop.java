/*
 * A popup anchored to the bottom of the screen that shows one non-cyclic wheel of strings with
 * confirm and undo buttons. The constructor inflates the layout, sizes the window to full width
 * and content height, and registers this object as the wheel's changing listener and as both
 * buttons' click listener. Callers fill the wheel through setUpData and must register a
 * SelectAddressInterface before the user taps confirm, because confirm passes the wheel's current
 * index to it. Undo, confirm, or a touch released above the inner pop_layout area dismisses the
 * popup.
 */
package com.news.highmo.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.views.widget.OnWheelChangedListener;
import com.news.highmo.views.widget.WheelView;
import com.news.highmo.views.widget.adapters.ArrayWheelAdapter;

public class WheelPop extends PopupWindow implements OnWheelChangedListener,View.OnClickListener{
	
	private Context context;
	private WheelView one_wheel;
	private TextView mBtnConfirm,btn_undo,wheel_title_txt;
	
	
	public void setSelectAddressInterface(SelectAddressInterface	selectaddressinterface) {
		this.selectAddressInterface = selectaddressinterface;
	}

	/**
	 * 选中地址后调用
	 */
	private SelectAddressInterface selectAddressInterface;
	
	public interface   SelectAddressInterface{
		void selectaddress(int position);
	}
	
	public WheelPop(Context context){
		this.context = context;
		init();
		setUpListener();
	}

	private void init(){
		final View view = LayoutInflater.from(context).inflate(R.layout.wheel_pop_view,null);

		one_wheel = view.findViewById(R.id.one_wheelview);
		
		mBtnConfirm = view.findViewById(R.id.btn_confirm);
		
		wheel_title_txt = view.findViewById(R.id.wheel_title_txt);
		
		btn_undo = view.findViewById(R.id.btn_undo);
		setContentView(view);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The window is focusable so that it takes input focus while it is shown.
		setFocusable(true);
		setAnimationStyle(R.style.buttom_dialog_style);
		
		/**
		 * 获取pop top得坐标
		 */
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The release point and the top of pop_layout are both in the root view's
				// coordinates. For example, with the top at 200, a release at y=120 dismisses the
				// popup and a release at y=250 does not. The listener returns true, so the root
				// view consumes every touch.
				int height = view.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
	
	private void setUpListener(){
		one_wheel.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);
		btn_undo.setOnClickListener(this);
	}
	
	/**
	 * A null or empty array leaves the current adapter and wheel settings untouched.
	 */
	public void setUpData(String[] str){
		if (str != null && str.length > 0) {
			one_wheel.setViewAdapter(new ArrayWheelAdapter<String>(context,str));
			one_wheel.setVisibleItems(5);
			one_wheel.setCyclic(false);
		}

	}
	/**
	 * 显示弹出层，已显示时关闭
	 * @param parent
	 */
	public void showPop(View parent) {
		// The method toggles: a second call while the popup is showing dismisses it.
		if (!this.isShowing()) {
			
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			
		} else {
			dismiss();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.btn_undo:
			dismiss();
			break;
		case R.id.btn_confirm:
			// The receiver gets the wheel's current item index, which is read at the moment of the
			// tap, and the popup then closes.
			selectAddressInterface.selectaddress(one_wheel.getCurrentItem());
			dismiss();
			break;
		default:
			break;
		}
	}
}
