package nl.bravobit.ffmpeg;

/**
 * Empty implementation of every callback, so callers override only the ones they need.
 */
public class ExecuteBinaryResponseHandler implements FFcommandExecuteResponseHandler {

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onProgress(String message) {
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
