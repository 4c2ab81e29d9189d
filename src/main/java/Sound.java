/*
 * Each call starts a daemon thread that opens the file as a clip, plays it and closes the clip
 * once it stops.
 */
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays a WAV clip in the background. Every caller waits the clip's length itself.
 */
class Sound {

    /**
     * Returns at once. A missing file or audio line plays nothing and throws nothing.
     */
    public static void play(String path) {
        Thread t = new Thread(() -> {
            try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(path))) {
                Clip clip = AudioSystem.getClip();
                // Closing on STOP frees the audio line when playback ends, since nothing else
                // keeps the clip.
                clip.addLineListener(e -> {
                    if (e.getType() == LineEvent.Type.STOP) {
                        clip.close();
                    }
                });
                clip.open(in);
                clip.start();
            } catch (Exception e) {
            }
        });
        // As a daemon, a clip that is still playing never keeps the JVM from exiting.
        t.setDaemon(true);
        t.start();
    }
}
