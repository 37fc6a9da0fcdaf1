/*
 * Application class that, in the main app process only, sets up leak detection, a crash handler
 * that relaunches the splash screen, crash reporting, two DBFlow databases and the Dagger
 * component. The component is wrapped in a ComponentReflectionInjector, which getInjector returns
 * and which DependencyInjector.from hands to the base activity, fragment and receiver classes. The
 * injector stays null until onCreate completes, and it is never set in the LeakCanary analyzer
 * process, where onCreate returns early.
 */
package fr.nornetor.injects.base;

import android.app.Application;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;

import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;
import fr.nornetor.core.common.repositories.dbflow.DbFlowPrecachedDatabase;
import fr.nornetor.core.common.repositories.dbflow.DbFlowUserRelatedDatabase;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.ComponentReflectionInjector;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.modules.AppComponent;
import fr.nornetor.injects.modules.DaggerAppComponent;
import fr.nornetor.injects.modules.MainModule;
import fr.nornetor.injects.modules.ManagerModule;
import fr.nornetor.injects.modules.MapModule;
import fr.nornetor.injects.modules.RepositoryModule;
import fr.nornetor.injects.modules.WebServicesModule;
import fr.nornetor.views.SplashScreenActivity_;

import io.fabric.sdk.android.Fabric;

public class BaseApplication
        extends Application
        implements DependencyInjector.DependencyInjectionApplication {

    private ComponentReflectionInjector injector;

    /**
     * Reports the throwable and starts the splash activity as a new task. The process is then
     * killed only when the crash happened on the main thread; a crash on another thread leaves the
     * process running.
     */
    private Thread.UncaughtExceptionHandler onRuntimeError = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            ExceptionsHandler.handle(ex);
            Logs.info(this, "Reloading app due to crash");
            SplashScreenActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            if (thread == android.os.Looper.getMainLooper().getThread())
                android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {

        super.onCreate();

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);

        Thread.setDefaultUncaughtExceptionHandler(onRuntimeError);
        Fabric.with(this, new Crashlytics());

        // Both databases are opened at init rather than on first access. Changing a databaseName
        // makes DBFlow use a different database file, so data in the old file is no longer read.
        FlowManager.init(FlowConfig.builder(getApplicationContext())
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowPrecachedDatabase.class)
                        .databaseName("GeoveloPrecachedDatabaseV80040").build())
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowUserRelatedDatabase.class)
                        .databaseName("GeoveloUserRelatedDatabaseV04").build())
                .addDatabaseHolder(DbFlowDatabaseHolder.class)
                .openDatabasesOnInit(true)
                .build());

        // The raw Class type used here is the reason for the unchecked suppression on this method.
        Class componentClass = AppComponent.class;

        // Every module receives this Application as its context.
        AppComponent appComponent = DaggerAppComponent.builder()
                .mainModule(new MainModule(this))
                .managerModule(new ManagerModule(this))
                .repositoryModule(new RepositoryModule(this))
                .mapModule(new MapModule(this))
                .webServicesModule(new WebServicesModule(this))
                .build();

        injector = new ComponentReflectionInjector<>(componentClass, appComponent);
        // The application injects itself through the same injector that every other component
        // obtains from getInjector.
        injector.inject(this);
    }

    @Override
    public ComponentReflectionInjector getInjector() {
        return injector;
    }
}
