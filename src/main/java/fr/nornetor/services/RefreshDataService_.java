/*
 * Subclass of RefreshDataService whose initData, automaticRefresh and manualRefresh each queue the
 * parent's body as a BackgroundExecutor task, so they return to the caller before any refresh work
 * runs. Any Throwable from that work is handed to the thread's default uncaught-exception handler,
 * because no caller is left to receive it. The static intent builder targets this subclass so that
 * these overrides are the ones the started service runs.
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class RefreshDataService_
        extends RefreshDataService {

    /**
     * The builder names RefreshDataService_ rather than the parent class, so a service started
     * through it runs the background-thread overrides below.
     */
    public static RefreshDataService_.IntentBuilder_ intent(Context context) {
        return new RefreshDataService_.IntentBuilder_(context);
    }

    @Override
    public void initData() {
        // The task has a zero delay, so the executor runs it as soon as it can; the method itself
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call runs the parent's body; a plain initData() here
                    // would re-enter this override and queue another task each time.
                    RefreshDataService_.super.initData();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void automaticRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RefreshDataService_.super.automaticRefresh();
                } catch (final Throwable e) {
                    // The caller has already returned when this runs, so the error goes to the
                    // default handler instead of being thrown to it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void manualRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The manual refresh follows the same pattern: the parent's work runs on the
                    // executor's thread, not on the caller's thread.
                    RefreshDataService_.super.manualRefresh();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends ServiceIntentBuilder<RefreshDataService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, RefreshDataService_.class);
        }

    }

}
