package nl.bravobit.ffmpeg;

/**
 * Interface for task created by ffbinary instance
 */
public interface FFtask {

    /**
     * @return boolean
     */
    boolean isProcessCompleted();

    /**
     * @return boolean
     */
    boolean killRunningProcess();

    /**
     * Returns nothing, unlike killRunningProcess, so callers get no result back.
     */
    void sendQuitSignal();
}
