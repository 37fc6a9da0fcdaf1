package fr.nornetor.core.common.repositories;

/**
 * Criterion used to order the objects of a repository.
 */
public enum OrderBy 
{
	/**
	 * Each value names one way a repository may sort its objects.
	 */
	DATETIME,
	LOCATION
}
