/*
 * Enumerates the three publication states an item can be in.
 */
package fr.nornetor.core.common;

public enum PublicationStatus {
    PUBLISHED,
    UNPUBLISHED,
    WAITING_FOR_APPROVAL;
}
