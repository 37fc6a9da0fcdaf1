// Stand-in for DBFlow 4 (not served): builds the database holder named in the config, gives each database
// its configured name, and finds a table's adapter and database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static FlowConfig config;
    private static DatabaseHolder holder;

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            holder = flowConfig.databaseHolder.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.applyDatabaseConfig(config.databaseConfigMap.get(definition.getAssociatedDatabaseClassFile()));
            if (config.openDatabasesOnInit) {
                definition.getWritableDatabase();
            }
        }
    }

    /**
     * Before init this throws NullPointerException; the library throws IllegalStateException
     * instead.
     */
    public static Context getContext() {
        return config.context;
    }

    /**
     * Here an unknown class gives null, as does getDatabaseForTable; the library throws
     * InvalidDBConfiguration in both cases.
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return holder.databaseClassLookupMap.get(databaseClass);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.databaseDefinitionMap.get(table);
    }

    public static ModelAdapter getModelAdapter(Class<?> table) {
        return getDatabaseForTable(table).modelAdapters.get(table);
    }

    public static ModelAdapter getInstanceAdapter(Class<?> table) {
        return getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
