/*
 * Holds one decoded ride theme and copies its id, title, description, tags and parent unchanged
 * onto a new RideTheme entity.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideTheme;

public class RideThemePayload {

    public long id;
    public String title;
    public String description;
    public String tags;
    public String parent;

    /**
     * Returns a ride theme
     * @return theme
     */
    public RideTheme toRideTheme() {
        RideTheme theme = new RideTheme();
        theme.id = id;
        theme.title = title;
        theme.description = description;
        theme.tags = tags;
        theme.parent = parent;
        return theme;
    }

}
