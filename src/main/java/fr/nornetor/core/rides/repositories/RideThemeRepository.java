package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.rides.RideTheme;

import java.util.List;

/**
 * Storage of ride themes. Saving replaces every previous theme, and non-empty themes are those
 * whose ids appear in stored rides.
 */
public interface RideThemeRepository
{
    /**
     * Replace the previous themes by the given themes
     * @param rideThemes the themes that replace the previous themes
     */
    void save(List<RideTheme> rideThemes);

    /**
     * Get RideTheme by their ids (if they are in the local database)
     * @param ids the theme ids
     * @return the list of matching RideThemes
     */
    List<RideTheme> getFromIds(Long[] ids);

    /**
     * Get nonEmptyRideThemes
     * @return the list of nonEmptyRideThemes with rides
     */
     List<RideTheme> getNonEmptyRideThemes();
}
