package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The DBFlow database holder
 */
public class DbFlowDatabaseHolder extends DatabaseHolder
{
}
