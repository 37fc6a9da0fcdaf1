// Stand-in for DBFlow 4 (not served): what FlowManager.init needs (context, holder, database configs).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlowConfig {
    final Context context;
    final Map<Class<?>, DatabaseConfig> databaseConfigMap;
    final Class<? extends DatabaseHolder> databaseHolder;
    final boolean openDatabasesOnInit;

    FlowConfig(Builder builder) {
        context = builder.context;
        databaseConfigMap = builder.databaseConfigMap;
        databaseHolder = builder.databaseHolder;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        final Context context;
        final Map<Class<?>, DatabaseConfig> databaseConfigMap = new HashMap<>();
        Class<? extends DatabaseHolder> databaseHolder;
        boolean openDatabasesOnInit;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addDatabaseConfig(DatabaseConfig config) {
            databaseConfigMap.put(config.databaseClass, config);
            return this;
        }

        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> holder) {
            // Each call replaces the earlier holder; the library collects every added holder in a
            // set.
            databaseHolder = holder;
            return this;
        }

        public Builder openDatabasesOnInit(boolean open) {
            openDatabasesOnInit = open;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
