/*
 * Frame layout that animates itself in and out with animIn and animOut. This class never assigns
 * those two fields, so a subclass must set them before show or hide runs. init must be called
 * first, since show throws when currentView is unset. isAnimating blocks a new show or hide while
 * either animation runs, so such calls are dropped, not queued.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFrameLayout;

public class MapNotificationView extends BaseFrameLayout {

	protected View currentView;
	protected Animation animIn;
	protected Animation animOut;
	protected boolean isAnimating = false;

	public MapNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		Logs.method(this);
		currentView = this;
	}

	public void show() {
		// Skips when already visible; the view is made visible at animation start so that the
		// entering animation can be seen.
		if (getVisibility() != View.VISIBLE && !isAnimating) {
			animIn.reset();
			animIn.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (currentView == null) {
						throw new RuntimeException("You need to call init");
					}
					isAnimating = true;
					currentView.setVisibility(VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimating = false;
					ensureViewIsShown();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
			startAnimation(animIn);
		}
	}

	public void hide() {
		// The listener is replaced on every call, so only the latest callbacks run; the view
		// becomes GONE only once the exit animation ends.
		if (getVisibility() != GONE && !isAnimating) {
			animOut.reset();
			animOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					isAnimating = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					currentView.setVisibility(GONE);
					isAnimating = false;
					ensureViewIsHidden();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
			startAnimation(animOut);
		}
	}
	
	public void ensureViewIsShown() {
		setVisibility(View.VISIBLE);
	}
	
	public void ensureViewIsHidden() {
		setVisibility(View.GONE);
	}

	public void waitBeforeHide() {
		hide();
	}

}
