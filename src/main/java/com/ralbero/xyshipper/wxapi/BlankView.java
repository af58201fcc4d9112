/*
 * A View subclass that passes all three standard constructors straight to View, with no drawing of
 * its own and an empty onLayout.
 */
package com.ralbero.xyshipper.wxapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BlankView extends View{
	public BlankView(Context context){
		super(context);
	}
	
	public BlankView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	
	public BlankView(Context context,AttributeSet attrs,int defFlag){
		super(context,attrs,defFlag);
	}
	
	@Override
	protected float getLeftFadingEdgeStrength(){
		return super.getLeftFadingEdgeStrength();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
	}
}
