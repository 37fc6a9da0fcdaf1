/*
 * Dispatches injection to a component's one-argument inject methods by reflection. The constructor
 * indexes every public inject method by its parameter type; inject then walks the target's class
 * chain upward from its own class and calls the first method whose parameter type matches exactly.
 */
package fr.nornetor.injects;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Calls the component's inject method that takes the object's class (or its nearest superclass).
 */
public class ComponentReflectionInjector<T> {

    private final T component;
    /**
     * Keyed by exact parameter type; if two methods share a parameter type, only the one put last
     * is kept.
     */
    private final HashMap<Class<?>, Method> methods = new HashMap<>();

    public ComponentReflectionInjector(Class<T> componentClass, T component) {
        this.component = component;
        for (Method method : componentClass.getMethods()) {
            if (method.getName().equals("inject") && method.getParameterTypes().length == 1) {
                methods.put(method.getParameterTypes()[0], method);
            }
        }
    }

    public void inject(Object target) {
        // Example: for MyView extending BaseFrameLayout with only inject(BaseFrameLayout)
        // declared, MyView has no entry and BaseFrameLayout does. Interfaces are never looked up.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            Method method = methods.get(c);
            if (method != null) {
                try {
                    method.invoke(component, target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so that the exception the inject method threw
                    // becomes the cause.
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
        // Reached only when no class in the chain, up to Object, has a matching method.
        throw new IllegalArgumentException("No inject method for " + target.getClass().getName());
    }
}
