package nl.bravobit.ffmpeg;

/**
 * Callbacks that bracket an execution: onStart when it begins, onFinish when it ends.
 */
public interface ResponseHandler {

    /**
     * fire message when execute start
     */
    public void onStart();

    /**
     * fire message when execute finishes
     */
    public void onFinish();
}
