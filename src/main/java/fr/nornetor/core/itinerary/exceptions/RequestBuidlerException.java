/*
 * A checked exception whose Type field gives the reason a request could not be built: too few
 * waypoints, or an invalid transport mode.
 */
package fr.nornetor.core.itinerary.exceptions;

public class RequestBuidlerException extends Exception {

    public enum Type {
        NotEnougthWaypoints, InvalidTransportMode
    }

    public static final RequestBuidlerException NotEnougthWaypoints = new RequestBuidlerException(Type.NotEnougthWaypoints);
    public static final RequestBuidlerException InvalidTransportMode = new RequestBuidlerException(Type.InvalidTransportMode);

    public final Type type;

    public RequestBuidlerException(Type type) {
        this.type = type;
    }
}
