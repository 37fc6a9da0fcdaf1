/*
 * Enumerates three geographic scopes: local, regional and national.
 */
package fr.nornetor.core.common;

public enum AreaWide {
    LOCAL,
    REGIONAL,
    NATIONAL;
}
