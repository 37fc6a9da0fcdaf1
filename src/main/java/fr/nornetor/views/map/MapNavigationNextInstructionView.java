/*
 * Shows an icon for the upcoming turn while navigating; the icon is hidden at first and whenever
 * navigation pauses. Live progress, previews and resumption all go through updateNextInstruction.
 * That method hides the panel and shows it again only when the next instruction is near and is not
 * GO_STRAIGHT. On resume the state is taken from navigationManager.getCurrentProgress rather than
 * from the event.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

public class MapNavigationNextInstructionView extends BaseFrameLayout {

	protected ViewGroup layNavigationInstructionNext;

	protected ImageView imgNextInstruction;

	@Inject
	protected NavigationManager navigationManager;

	public MapNavigationNextInstructionView(Context pContext) {
		super(pContext);
	}

	public MapNavigationNextInstructionView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public MapNavigationNextInstructionView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
		super(pContext, pAttrs, pDefStyle);
	}

	/**
	 * Called once the child views are bound, so the panel starts hidden.
	 */
	public void init() {
		layNavigationInstructionNext.setVisibility(View.GONE);
	}

	@Subscribe
	public void onNavigationResumed(final OnNavigationResumedEvent event) {
		updateNextInstruction(navigationManager.getCurrentProgress());
	}

	@Subscribe
	public void onNavigationPaused(final OnNavigationPausedEvent event) {
		layNavigationInstructionNext.setVisibility(View.GONE);
	}

	@Subscribe
	public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
		updateNextInstruction(event.state);
	}

	@Subscribe
	public void onNavigationStateForceUpdated(final OnNavigationProgressPreviewEvent preview) {
		updateNextInstruction(preview.state);
	}

	public void updateNextInstruction(NavigationProgress state) {
		// Hiding first means any state that fails the checks below, including null, leaves the
		// panel hidden; a distanceToNextInstruction of 25 with a non-GO_STRAIGHT next type shows
		// the icon, while 30 or more does not.
		layNavigationInstructionNext.setVisibility(View.GONE);
		// Show the upcoming turn only when it is close
		if ((state != null) && (state.currentInstruction != null) && (state.nextInstruction != null)
				&& (state.currentInstruction.distanceToNextInstruction < 30)
				&& (!"GO_STRAIGHT".equals(state.nextInstruction.type))) {
			layNavigationInstructionNext.setVisibility(View.VISIBLE);
			// The drawable is looked up from the next instruction's type string.
			imgNextInstruction.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(state.nextInstruction.type));
		}
	}
}
