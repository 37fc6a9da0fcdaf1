/*
 * Three ride difficulty levels, declared in order from EASY through MEDIUM to HARD.
 */
package fr.nornetor.core.rides;

public enum RideDifficulty {
    EASY,
    MEDIUM,
    HARD
}
