// Stands in for Vosk's org.vosk.Model; Recognizer hands speech to Debian's pocketsphinx and its own English model, so the folder is not read.
package org.vosk;

public class Model {
    /**
     * Never throws for a missing or bad folder, unlike Vosk's, which throws IOException.
     */
    public Model(String path) {
    }

    /** Nothing is loaded, so nothing is freed. */
    public void close() {
    }
}
