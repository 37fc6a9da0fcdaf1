package fr.nornetor.core.userplaces;

/**
 * Kind of saved place, stored in the database by its constant name.
 */
public enum UserPlaceType {
    HOME,
    WORK,
    OTHER
}
