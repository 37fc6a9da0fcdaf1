/*
 * Orders Review objects newest first by negating the comparison of their created fields.
 */
package fr.nornetor.core.reports.comparators;

import fr.nornetor.core.reports.Review;

import java.util.Comparator;

public class ReviewComparator implements Comparator<Review> {

    @Override
    public int compare(Review a, Review b)
    {
        return -a.created.compareTo(b.created);
    }
}
