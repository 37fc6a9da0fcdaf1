package fr.nornetor.core.common.repositories.dbflow;

/**
 * Database
 * @see DbFlowPrecachedDatabase
 */
public class DbFlowUserRelatedDatabase
{
}
