package fr.nornetor.core.common.repositories;

/**
 * Listener notified at the end of a repository transaction.
 */
public interface RepositoryTransactionListener 
{
	/**
	 * Takes no outcome, so a callback here cannot tell success from failure.
	 */
	public void onTransactionEnd();
}
