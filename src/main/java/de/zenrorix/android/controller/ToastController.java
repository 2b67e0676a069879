/*
 * Manages an undo-style bar that holds a message and a button, fading it in and out with a
 * ViewPropertyAnimator. showBar sets the text and posts a delayed hide, and a tap on the message
 * or the button hides the bar and calls the listener. The current message lives in mMessageText
 * until the bar is fully hidden, and it is saved to and restored from a Bundle so a visible bar
 * comes back right away.
 */
package de.zenrorix.android.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import de.zenrorix.android.R;

public class ToastController {

    public interface OnToastButtonListener {
        public void onButtonClick();
    }

	private View mBarView;
	private CharSequence mMessageText;
	private TextView mMessageView;
	private ViewPropertyAnimator mBarAnimator;
	private Handler mHideHandler = new Handler();
    private OnToastButtonListener mUndoListener;
    /**
     * Posted by showBar after R.integer.hide_delay, and removed on every show or hide so that only
     * one auto-hide is ever pending.
     */
    private Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			hideBar(false);
		}
	};
	
	/**
	 * Creates and initializes a ToastController instance
	 * @param barView
	 * @param undoListener
	 * @param msg_id
	 * @param button_id
	 */
	@SuppressLint("NewApi")
	public ToastController(View barView, OnToastButtonListener undoListener, int msg_id, int button_id){
		mBarView = barView;
		mBarAnimator = mBarView.animate();
		
		mUndoListener = undoListener;
		
		mMessageView = (TextView)mBarView.findViewById(msg_id);
		mMessageView.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View view) {
			  hideBar(false);
			  mUndoListener.onButtonClick();
		  }
		});
		
		mBarView.findViewById(button_id).setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View view) {
			  hideBar(false);
			  mUndoListener.onButtonClick();
		  }
		});
		
		// The bar starts hidden with no message, so a state saved before any showBar holds a null
		// message.
		hideBar(true);
	}
	
	/**
	 * Shows the undoBar.
	 * @param immediate
	 * @param messageText Message to be shown in the undoBar.
	 */
	@SuppressLint("NewApi")
	public void showBar(boolean immediate, CharSequence messageText) {
		mMessageText = messageText;
		mMessageView.setText(mMessageText);
		// Removing the earlier callback first restarts the timer, so repeated calls don't hide a
		// newer message early.
		mHideHandler.removeCallbacks(mHideRunnable);
		mHideHandler.postDelayed(mHideRunnable, mBarView.getResources().getInteger(R.integer.hide_delay));

		mBarView.setVisibility(View.VISIBLE);
		if (immediate) {
			mBarView.setAlpha(1);
			mBarView.setVisibility(View.VISIBLE);
		} else {
			// Cancelling stops a running fade-out. Replacing its listener with null keeps that
			// listener from setting the bar GONE and clearing the text when the fade-in ends.
			mBarAnimator.cancel();
			mBarAnimator
					.alpha(1)
					.setDuration(
							mBarView.getResources().getInteger(
									android.R.integer.config_shortAnimTime))
					.setListener(null);
			mBarView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides the undoBar
	 * @param immediate
	 */
	@SuppressLint("NewApi")
	public void hideBar(boolean immediate) {
		mHideHandler.removeCallbacks(mHideRunnable);
		if (immediate) {
			mBarView.setVisibility(View.GONE);
			// The text is cleared only once the bar is gone; during an animated hide it stays
			// until onAnimationEnd, so a save taken mid-fade still keeps it.
			mMessageText = null;
		} else {
			mBarAnimator.cancel();
			mBarAnimator
					.alpha(0)
					.setDuration(
							mBarView.getResources().getInteger(
									android.R.integer.config_shortAnimTime))
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							mBarView.setVisibility(View.GONE);
							mMessageText = null;
						}
					});
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		// Stores null when no bar is showing, which onRestoreInstanceState treats as nothing to
		// show.
		outState.putCharSequence("message", mMessageText);
	}
	
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mMessageText = savedInstanceState.getCharSequence("message");
			// An empty or missing message leaves the bar hidden; otherwise it reappears at once
			// with a fresh auto-hide delay.
			if (!TextUtils.isEmpty(mMessageText)) {
				showBar(true, mMessageText);
			}
		}
	}
	

}
