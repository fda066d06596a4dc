/*
 * A drop-down picker built on an auto-complete text view that cannot be typed into: focus hides
 * the keyboard and removes the key listener, and a short tap opens or closes the full item list.
 * onTouchEvent and onItemClick share the dropDownShown flag, and the chosen index stays in
 * selectedPosition.
 */
package com.meldetro.reminders.utility;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

public class BetterSpinner extends AppCompatAutoCompleteTextView implements android.widget.AdapterView.OnItemClickListener {


	/**
	 * Stays -1 until an item is clicked; getPosition returns it.
	 */
	public int selectedPosition = -1;
	
	/**
	 * Tracks whether a tap opened the list, so the next short tap closes it.
	 */
	public boolean dropDownShown = false;
	public long lastTouchTime;

	public BetterSpinner(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setOnItemClickListener(this);
	}

	@Override
	public final boolean enoughToFilter() {
		// Always true so the list opens even when the text is empty.
		return true;
	}

	@Override
	public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused) {
			// filter with empty text so every item is listed
			performFiltering("", 0);

			// hide the keyboard
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);

			// Removing the key listener blocks typing, so only list items can set the text.
			setKeyListener(null);
			dismissDropDown();
		} else {
			dropDownShown = false;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedPosition = position;
		dropDownShown = false;
	}

	public int getPosition() {
		return selectedPosition;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchTime = Calendar.getInstance().getTimeInMillis();
				break;
			case MotionEvent.ACTION_UP:
				// Only taps under 200 ms toggle the list: released 150 ms after the down it
				// toggles, after 300 ms nothing happens. Every event still goes to the superclass.
				if (Calendar.getInstance().getTimeInMillis() - lastTouchTime < 200) {
					if (dropDownShown) {
						dismissDropDown();
						dropDownShown = false;
					} else {
						requestFocus();
						showDropDown();
						dropDownShown = true;
					}
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public final void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// Any right drawable passed in is replaced by the expand icon at alpha 128 of 255, about
		// half opacity.
		Drawable expandIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_more_black_18dp);
		if (expandIcon != null) {
			expandIcon.mutate().setAlpha(128);
			right = expandIcon;
		}

		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}
}
