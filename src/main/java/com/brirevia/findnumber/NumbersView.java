/*
 * Draws one NumberGame and passes taps to it, finding the game by its index in NumberGame.games.
 * An index of -1 means no game, and then drawing, layout and taps reach nothing.
 */
package com.brirevia.findnumber;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumbersView extends View {
	private int gameIndex = -1;

	public NumbersView(Context context) {
		this(context, null);
		
		initView();
	}
	
	public NumbersView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		initView();
	}
	
	public NumbersView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
		initView();
	}

	public void initView() {
		setKeepScreenOn(true);
	}
	
	public NumberGame getGame() {
		return gameIndex >= 0 ? NumberGame.games[gameIndex] : null;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(getGame() != null)
			getGame().draw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		if(getGame() != null)
			getGame().setSize(getMeasuredWidth(), getMeasuredHeight());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the initial press counts as a tap, and it is consumed even when no game is set.
		// Every other action is declined.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			if(getGame() != null)
				getGame().onTap(Math.round(event.getX()), Math.round(event.getY()));
			
			return true;
		}
		return false;
	}
	
	public void setGameIndex(int index) {
		// The released game is sized to 0 by 0. The new game gets the current measured size at
		// once instead of waiting for the next layout.
		if(getGame() != null)
			getGame().setSize(0, 0);
		
		gameIndex = index;
		
		if(getGame() != null)
			getGame().setSize(getMeasuredWidth(), getMeasuredHeight());
	}

}
