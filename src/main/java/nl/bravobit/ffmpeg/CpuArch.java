/*
 * Lists the processor architectures ARMv7 and x86, plus NONE as a third value.
 */
package nl.bravobit.ffmpeg;

public enum CpuArch {
    ARMv7, x86, NONE
}
