/*
 * Declares an empty repository type for reviews, implemented by DBFlowReviewRepository.
 */
package fr.nornetor.core.reports.repositories;

public interface ReviewRepository {


}
