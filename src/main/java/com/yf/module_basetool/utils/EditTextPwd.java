/*
 * Password field that draws an eye icon as its right compound drawable and toggles between masked
 * and plain text when that icon is tapped. Construction loads the icon and starts with it hidden;
 * the focus and text-change callbacks then decide its visibility, and onTouchEvent performs the
 * toggle only while the icon is shown.
 */
package com.yf.module_basetool.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yf.module_basetool.R;

/**
 * 密码输入框，点击右侧图标切换明文/密文显示
 */
public class EditTextPwd extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

	private Drawable mClearDrawable;//右侧眼睛图标
	private boolean hasFocus;//是否获取Focus


	public EditTextPwd(Context context) {
		this(context, null);
	}

	public EditTextPwd(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextPwd(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// 获取右侧drawable，没有就创建一个
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			// Falls back to the bundled eye icon when the layout sets no right drawable; either
			// way its bounds are then fixed at 54x36 pixels.
			mClearDrawable = getResources().getDrawable(R.mipmap.icon_eye_pwd);
		}
		// 设置drawable的bounds，不然不显示图片
		mClearDrawable.setBounds(0, 0, 54, 36);
		// 设置焦点改变监听
		this.setOnFocusChangeListener(this);
		// 设置内容改变监听
		this.addTextChangedListener(this);
		//初始隐藏
		setDrawableVisible(false);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		// Every branch shows the icon, so after any focus change it is visible, even in an empty,
		// unfocused field.
		if (hasFocus) {
			if (getText().length() > 0) {
				setDrawableVisible(true);
			} else {
				setDrawableVisible(true);
			}
		} else {
			setDrawableVisible(true);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	/**
	 * 输入内容改变
	 */
	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// While focused, the icon shows only for non-empty text, so clearing the field hides it;
		// text changes while unfocused leave it as it is.
		if (hasFocus) {
			setDrawableVisible(text.length() > 0 ? true : false);
		}
	}

	/**
	 * 点击右侧图标时切换明文/密文显示
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (getCompoundDrawables()[2] != null) {
					// The hit area runs from where the right drawable begins to the view's right
					// edge: width 600, total right padding 80 and padding 16 give x strictly
					// between 536 and 600.
					int eyeStartX = getWidth() - getTotalPaddingRight() + getPaddingRight();
					int eyeEndX = getWidth();
					boolean isInnerWidth = (event.getX() > eyeStartX) && (event.getX() < eyeEndX);
					if (isInnerWidth) {
						// Identity comparison works because both transformation methods are shared
						// singletons; any other method, including none, switches back to masked
						// text.
						if (EditTextPwd.this.getTransformationMethod() == PasswordTransformationMethod.getInstance()){//明码 显示
							EditTextPwd.this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						}else {//密码 隐藏
							EditTextPwd.this.setTransformationMethod(PasswordTransformationMethod.getInstance());
						}

					}
				}
				break;
		}
		// The event still reaches the superclass, so cursor placement and focus handling go on as
		// normal.
		return super.onTouchEvent(event);
	}

	/**是否显示右侧图标
	 * @param visible
	 */
	public void setDrawableVisible(boolean visible) {
		Drawable rightDrawable;
		if (visible) {
			rightDrawable = mClearDrawable;
		} else {
			rightDrawable = null;
		}
		//使用代码设置该控件left, top, right, and bottom处的图标
		this.setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
	}


}
