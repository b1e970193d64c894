// Stands in for Vosk's org.vosk.Recognizer: collects the 16-bit mono PCM it is fed, has Debian's ffmpeg make it 16 kHz mono and Debian's pocketsphinx_continuous (English model, pocketsphinx-en-us) recognise it.
package org.vosk;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Recognizer {
    private final float sampleRate;
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();

    public Recognizer(Model model, float sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Returns nothing here, while Vosk's acceptWaveForm returns true when an utterance has ended.
     */
    public void acceptWaveForm(byte[] data, int length) {
        pcm.write(data, 0, length);
    }

    /**
     * Declares checked exceptions here, which Vosk's getFinalResult does not.
     */
    public String getFinalResult() throws IOException, InterruptedException {
        File raw = File.createTempFile("vosk", ".pcm");
        File wav = File.createTempFile("vosk", ".wav");
        byte[] data = pcm.toByteArray();
        Files.write(raw.toPath(), data);
        List<String> ffmpeg = new ArrayList<>(List.of("/usr/bin/ffmpeg", "-y", "-loglevel", "quiet"));
        // The activities feed whole WAV files: ffmpeg reads the header, which pocketsphinx would otherwise hear as a
        // click that spoils the words.
        if (data.length < 4 || !new String(data, 0, 4).equals("RIFF")) {
            ffmpeg.addAll(List.of("-f", "s16le", "-ar", String.valueOf((int) sampleRate), "-ac", "1"));
        }
        ffmpeg.addAll(List.of("-i", raw.getPath(), "-ar", "16000", "-ac", "1", wav.getPath()));
        run(ffmpeg.toArray(new String[0]));
        // One line per utterance that pocketsphinx finds.
        String text = run("/usr/bin/pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null").trim().replace('\n', ' ');
        raw.delete();
        wav.delete();
        JsonObject result = new JsonObject();
        result.addProperty("text", text);
        return result.toString();
    }

    /** Drops the audio collected so far. */
    public void close() {
        pcm.reset();
    }

    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return out;
    }
}
