// Stands in for Vosk's org.vosk.LogLevel; read by nothing (see LibVosk).
package org.vosk;

public enum LogLevel {
    INFO
}
