/*
 * Stand-in for the MP3Recorder microphone: no microphone here, so start() creates the file and
 * stop() fills it with silent MPEG-1 Layer III frames (mono, 32 kbit/s, 44.1 kHz) for the time
 * recorded on the SystemClock.
 */
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    /** 144 * 32000 / 44100 bytes, each frame holding 1152 samples (about 26 ms). */
    private static final int FRAME_BYTES = 104;
    private final File file;
    private long startedAt = -1;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        new FileOutputStream(file).close();
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            return;
        }
        long frames = Math.max(1, (SystemClock.elapsedRealtime() - startedAt) * 44100 / 1152 / 1000);
        startedAt = -1;
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC0;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
