/*
 * A Runnable that can also be stopped from outside through cancel.
 */
package nl.bravobit.ffmpeg;

public interface FFbinaryObserver extends Runnable {

    void cancel();

}
