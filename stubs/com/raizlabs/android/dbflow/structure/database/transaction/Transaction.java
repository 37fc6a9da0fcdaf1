// Stand-in for DBFlow 4 (not served): runs an ITransaction in a database transaction, then calls back
// success or error. It runs on the calling thread when executed (DBFlow queues it on its own thread).
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Transaction {
    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private final Builder builder;

    Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        DatabaseWrapper database = builder.databaseDefinition.getWritableDatabase();
        try {
            database.beginTransaction();
            try {
                builder.transaction.execute(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Throwable error) {
            // With no error callback the failure is dropped here; DBFlow rethrows it wrapped in a
            // RuntimeException.
            if (builder.error != null) {
                builder.error.onError(this, error);
            }
            return;
        }
        if (builder.success != null) {
            // Runs on the thread that called execute(); DBFlow by default posts its callbacks to
            // the main thread.
            builder.success.onSuccess(this);
        }
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Success success;
        Error error;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
