/*
 * Supplies an Android Context on demand through a single provide call.
 */
package nl.bravobit.ffmpeg;

import android.content.Context;

public interface FFbinaryContextProvider {

    Context provide();
}
