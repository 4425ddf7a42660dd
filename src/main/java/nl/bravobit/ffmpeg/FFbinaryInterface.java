package nl.bravobit.ffmpeg;

import java.util.Map;

/**
 * This is package-private, so only types in this package can implement it. The FFtask returned by
 * execute is the handle that isCommandRunning and killRunningProcesses take. Progress, failure and
 * success come through the handler. The timeout is in milliseconds.
 */
interface FFbinaryInterface {

    /**
     * Executes your desired command on the ffbinary environment.
     *
     * @param command         the command you are running, as an array of strings
     * @param responseHandler the response handler for this request
     * @return identifier of this execution
     */
    FFtask execute(String[] command, FFcommandExecuteResponseHandler responseHandler);

    /**
     * Executes your desired command on the ffbinary environment, with command environment.
     *
     * @param environment     environment variables
     * @param command         the command you are running, as an array of strings
     * @param responseHandler the response handler for this request
     * @return identifier of this execution
     */
    FFtask execute(Map<String, String> environment, String[] command, FFcommandExecuteResponseHandler responseHandler);

    /**
     * Returns true when the command passed via the argument is running.
     *
     * @param ffTask task to check
     * @return boolean
     */
    boolean isCommandRunning(FFtask ffTask);

    /**
     * Checks if ffbinaries are supported
     *
     * @return boolean
     */
    boolean isSupported();

    /**
     * Sets execution timeout in milliseconds
     *
     * @param timeout timeout in milliseconds
     */
    void setTimeout(long timeout);

    /**
     * Kill running processes by task.
     *
     * @param ffTask task whose processes to kill
     * @return boolean
     */
    boolean killRunningProcesses(FFtask ffTask);

}
