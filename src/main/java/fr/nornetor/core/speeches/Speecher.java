/*
 * Speech output contract: text to say, an init step and a four-value initialization state.
 */
package fr.nornetor.core.speeches;

public interface Speecher {
    public enum State { NOT_INITIALIZED, INITIALIZING, INITIALIZATION_SUCCESS, INITIALIZATION_FAILED }

    void say(final String text);

    void init();

    Speecher.State getState();

}
