/*
 * Floating button that shows whether voice guidance is on and asks for it to be toggled.
 * refreshButton reads the voice guide preference and tints the button with the primary colour when
 * it is on and gray when it is off. init, onResume and NavigationSettingsUpdatedEvent all call it.
 * updateVoiceGuideSettings posts an EnableVoiceGuideEvent carrying the opposite of the stored
 * value, without writing the preference or repainting the button itself.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MapNavigationVoiceGuideView extends BaseFrameLayout
{
	@Inject
	protected Analytics analytics;

	@Inject
	protected Speecher speecher;

	protected FloatingActionButton imgNavigationVoiceGuide;


// CONSTRUCTORS

	public MapNavigationVoiceGuideView(Context context)
	{
		super(context);
	}

	public MapNavigationVoiceGuideView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapNavigationVoiceGuideView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}


	public void init()
	{
		refreshButton();
	}


	public void onResume()
	{
		refreshButton();
	}

	/**
	 * Refresh voice guide button (change color etc...)
	 */
	public void refreshButton()
	{
		// The icon is reset on every refresh; only the tint carries the on/off state.
		imgNavigationVoiceGuide.setImageResource(R.drawable.ic_fab_voice_guide);
		// The preference key is the text of a string resource, read through uiContext;
		// updateVoiceGuideSettings uses the same key.
		if (Prefs.getBoolean(uiContext, appContext.getString(R.string.prefs_navigation_voice_guide_value)))
		{
			imgNavigationVoiceGuide.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.nornetor_primary)));
		}
		else
		{
			imgNavigationVoiceGuide.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.nornetor_gray)));
		}
	}

	// EVENT HANDLERS


	@Subscribe
	public void onNavigationSettingsUpdated(NavigationSettingsUpdatedEvent event)
	{
		refreshButton();
	}

	public void updateVoiceGuideSettings()
	{
		// Example: a stored true posts false. The tint changes only the next time refreshButton
		// runs.
		boolean enabled = !Prefs.getBoolean(uiContext, appContext.getString(R.string.prefs_navigation_voice_guide_value));
		bus.post(new EnableVoiceGuideEvent(enabled));
	}


}
