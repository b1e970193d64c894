// Stands in for Vosk's org.vosk.LibVosk (native library not served); logging is not handed on to anything.
package org.vosk;

public class LibVosk {
    public static void setLogLevel(LogLevel level) {
    }
}
