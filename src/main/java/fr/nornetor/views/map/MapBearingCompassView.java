/*
 * Shows a compass arrow that turns with the map bearing and fades out once the bearing is back to
 * zero. onBearingChanged rotates imgBearing, then either shows the view or starts waitBeforeHide,
 * which leads to hideWithAnimation. lastBearing and isAnimating are shared between these calls and
 * the fade listener, so the view hides only while the bearing is still zero. onBearingClicked
 * posts a request to reset the bearing to zero.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.UpdateMapBearingEvent;

public class MapBearingCompassView extends BaseFrameLayout {

	//--------------------------------------------------------------------------------------------//
	// ATTRIBUTES
	//--------------------------------------------------------------------------------------------//

	//region Fields
	protected ViewGroup layCompass;
	/**
	 * Bound by MapBearingCompassView_ after inflation; null before that.
	 */
	protected ImageView imgBearing;
	/**
	 * True while the fade-out runs, so a second hide request does not restart it.
	 */
	protected boolean isAnimating = false;
	protected Animation animOut;
	/**
	 * Last bearing received; zero is the only value for which the view may hide.
	 */
	private float lastBearing = 0;
	//endregion Fields

	//--------------------------------------------------------------------------------------------//
	// PUBLIC METHODS
	//--------------------------------------------------------------------------------------------//

	//region Public methods
	public MapBearingCompassView(Context context) {
		super(context);
	}

	public MapBearingCompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapBearingCompassView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init() {
		// layCompass is the view itself and is set only here, so hide and hideWithAnimation need
		// init to have run first.
		layCompass = this;
		if (!isInEditMode()) {
			waitBeforeHide();
		}
	}

	public void adjustArrow(float prevAzimuth, float curAzimuth) {
		// Angles are negated so the arrow turns against the map. For example, prev 10 and cur 30
		// animate from -10° to -30° around the image centre.
		Animation an = new RotateAnimation(-prevAzimuth, -curAzimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		an.setDuration(100);
		an.setRepeatCount(0);
		// fillAfter keeps the final rotation once the 100 ms animation ends; without it the image
		// would snap back to 0°.
		an.setFillAfter(true);
		imgBearing.startAnimation(an);
	}

	public void onBearingChanged(float newBearing) {
		lastBearing = newBearing;
		// Passing the same angle twice makes a zero-sweep animation that only sets the rotation.
		// Bearing 90 gives currentAzimuth -90 and RotateAnimation(90, 90), holding the arrow at
		// 90°.
		float currentAzimuth = -newBearing;
		adjustArrow(currentAzimuth, currentAzimuth);
		// A zero bearing starts the delayed hide; any other value shows the view at once. A hide
		// already under way then does not take effect, because both hide paths re-check
		// lastBearing.
		if (newBearing == 0) {
			waitBeforeHide();
		} else {
			layCompass.setVisibility(VISIBLE);
		}
	}

	public void waitBeforeHide() {
		hideWithAnimation();
	}

	public void hideWithAnimation() {
		// Together these checks allow only one fade at a time, and skip views already gone or a
		// bearing that changed after the hide was scheduled.
		if (lastBearing == 0 && !isAnimating && getVisibility() == VISIBLE) {
			// reset lets the same Animation object be started again after an earlier run.
			animOut.reset();
			animOut.setAnimationListener(new Animation.AnimationListener() {

				public void onAnimationStart(Animation animation) {
					isAnimating = true;
				}

				public void onAnimationRepeat(Animation animation) {
				}
				public void onAnimationEnd(Animation animation) {
					isAnimating = false;
					// Checked again because the bearing may have changed during the fade.
					if (lastBearing == 0) {
						hide();
					}
				}
			});
			layCompass.startAnimation(animOut);
		}
	}

	public void hide() {
		layCompass.setVisibility(GONE);
	}

	@Override
	public void setVisibility(int visibility) {		
		super.setVisibility(visibility);
	}

	//endregion Public methods

	//--------------------------------------------------------------------------------------------//
	// PROTECTED METHODS
	//--------------------------------------------------------------------------------------------//

	protected void onBearingClicked() {
		// Asks bus subscribers to set the map bearing to 0.
		bus.post(new UpdateMapBearingEvent(0));
	}
	//endregion Protected methods
}
