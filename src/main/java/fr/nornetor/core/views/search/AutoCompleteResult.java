package fr.nornetor.core.views.search;

/**
 * A place suggested by the places auto-complete: its place id and its description.
 */
public class AutoCompleteResult {

    private final String placeId;
    private final String address;

    /**
     * Both fields are final, so a result never changes after creation; values are kept as given.
     */
    public AutoCompleteResult(String placeId, String address) {
        this.placeId = placeId;
        this.address = address;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAddress() {
        return address;
    }
}
