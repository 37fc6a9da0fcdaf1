/*
 * Speaks text through the platform TextToSpeech engine, which is created in the constructor and
 * created again lazily if that failed. The engine's init listener moves the shared state field to
 * success or failure. say either queues the text right away or, when the engine is missing,
 * recreates it and polls that state on a Handler before calling itself again.
 */
package fr.nornetor.core.speeches;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import fr.nornetor.core.utils.Logs;

import org.joda.time.DateTime;

public class AndroidNativeSpeecher implements Speecher {
    // ============================================
    // Members
    // ============================================

    protected TextToSpeech textToSpeech;
    /**
     * Written from the engine's init callback and read by the polling runnable in say.
     */
    protected Speecher.State speecherState = Speecher.State.NOT_INITIALIZED;

    protected Context context;

    // ============================================
    // Constructors
    // ============================================

    public AndroidNativeSpeecher(Context context) {
        this.context = context;

        init();
    }


    // ============================================
    // Public methods
    // ============================================

    public void say(final String text) {
        Logs.debug(this, text);
        try {
            // A null engine means creation threw in init, so init is tried again here.
            if (textToSpeech == null) {
                // We still want to say it when it will be initialized, we'll retry every second for 5 seconds
                init();
                // Deadline for polling, five seconds from now.
                final DateTime waitUntil = new DateTime().plusSeconds(5);
                // new Handler() binds to the calling thread's Looper; on a thread without one it
                // throws, and the outer catch absorbs that.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    public void run(){
                        try {
                            // First checked a second after the call. While INITIALIZING and before
                            // the deadline it reposts itself every second; in any other state
                            // nothing more is scheduled.
                            if (speecherState == State.INITIALIZING && new DateTime().isBefore(waitUntil)) {
                                Logs.warn(this, "still not initialized");
                                // we'll retry in a second
                                new Handler().postDelayed(this, 1000);
                            } else if (speecherState == State.INITIALIZATION_SUCCESS) {
                                // On success the engine exists, so this second call takes the
                                // speak path.
                                say(text);
                            } else if (speecherState == State.INITIALIZATION_FAILED) {
                                Logs.warn(this, "won't be able to say '"+text+"'");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            } else {
                // QUEUE_ADD appends after any speech already playing instead of cutting it off.
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void init() {
        // The guard keeps a single engine per instance, so repeated calls do nothing once one
        // exists.
        if (textToSpeech == null) {
            try {
                textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            speecherState = Speecher.State.INITIALIZATION_SUCCESS;
                        } else {
                            Logs.warn(this, "Init failed");
                            speecherState = Speecher.State.INITIALIZATION_FAILED;
                        }

                    }
                });
            }
            catch (Exception e) {
                // Leaves the field null so the next say retries creation.
                textToSpeech = null;
            }
        }
    }


    @Override
    public Speecher.State getState() {
        return speecherState;
    }

}
