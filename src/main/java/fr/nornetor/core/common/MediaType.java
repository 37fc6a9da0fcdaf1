/*
 * Enumerates the kinds of media a Media item can be.
 */
package fr.nornetor.core.common;

public enum MediaType {
    AUDIO,
    FILE,
    IMAGE,
    PDF,
    VIDEO,
    WEBSITE;
}
