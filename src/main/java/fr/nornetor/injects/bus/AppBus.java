/*
 * Interface for an event bus: register and unregister receivers, and post event objects to them.
 */
package fr.nornetor.injects.bus;

public interface AppBus {
    public void register(Object o);

    public void unregister(Object o);

    public void post(Object event);
}
