package nl.bravobit.ffmpeg;

/**
 * Adds progress, failure and success callbacks, each taking a message string, to the start and
 * finish callbacks from ResponseHandler.
 */
public interface FFcommandExecuteResponseHandler extends ResponseHandler {

    /**
     * On Progress
     *
     * Callback function for ffbinary progress responses.
     *
     * @param message String
     */
    public void onProgress(String message);

    /**
     * On Failure
     *
     * Callback function for ffbinary failure responses.
     *
     * @param message String
     */
    public void onFailure(String message);

    /**
     * On Success
     *
     * Callback function for ffbinary success responses.
     *
     * @param message String
     */
    public void onSuccess(String message);

}
