/*
 * Joins the lifecycle, progress and recalculation listener callbacks of NavigationManager into one
 * type, adding an enabled check and a mute switch.
 */
package fr.nornetor.core.navigation;

public interface NavigationFeedBackManager extends NavigationManager.NavigationLifecycleListener,
                                                   NavigationManager.NavigationProgressListener,
                                                   NavigationManager.NavigationRecalculateListener
{
    boolean isEnabled();

    void setMute(boolean val) ;
}
