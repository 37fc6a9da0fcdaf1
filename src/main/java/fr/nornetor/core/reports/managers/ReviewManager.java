/*
 * Declares an empty review manager type, implemented by SimpleReviewManager.
 */
package fr.nornetor.core.reports.managers;

public interface ReviewManager {


}
