/*
 * Finds the app-wide injector by casting the application context to
 * DependencyInjectionApplication, so from throws ClassCastException when the application class
 * does not implement that interface.
 */
package fr.nornetor.injects;

import android.content.Context;

public class DependencyInjector {

    public static ComponentReflectionInjector from(Context context) {
        DependencyInjectionApplication app = (DependencyInjectionApplication) context.getApplicationContext();
        return app.getInjector();
    }

    @SuppressWarnings("unchecked")
    public interface DependencyInjectionApplication {
        public ComponentReflectionInjector getInjector();
    }

}
