package fr.nornetor.core.common.repositories.dbflow;

/**
 * Database.
 * @see DbFlowUserRelatedDatabase
 */
public class DbFlowPrecachedDatabase 
{
}
