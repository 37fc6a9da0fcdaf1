package fr.nornetor.core.cyclability;

/**
 * Represents cyclability available data source, depending from application needs.
 * Each instance value is linked to a specific endpoint of NorneTor API.
 */
public enum CyclabilityKind {
    /**
     * Reordering these constants changes their ordinal() values and compareTo order.
     */
    Street,
    Intersection
}
