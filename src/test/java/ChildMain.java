/*
 * Runs one action against a freshly started frame in a JVM of its own, so ChildProcessTest can see
 * how the process ends and what it prints.
 */
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Runs in a child JVM: starts the program as the loader does, then clicks the exit button
 * ("exit"), closes the window ("close") or prints the screen scaling ("screen").
 */
public class ChildMain {

    public static void main(String[] args) throws Exception {
        Hfractions2.main(new String[0]);
        NewFrame frame = null;
        // Keeps the last NewFrame the toolkit knows of, which in a fresh JVM is the one just
        // started.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof NewFrame) {
                frame = (NewFrame) f;
            }
        }
        NewFrame fr = frame;
        if (args[0].equals("screen")) {
            System.out.println("screen " + fr.screenW + " " + fr.screenH + " " + fr.xpixel + " " + fr.ypixel);
            System.exit(0);
        }
        // The click and the close event are given on the event thread, where Swing expects them.
        SwingUtilities.invokeAndWait(() -> {
            if (args[0].equals("exit")) {
                fr.exitb.doClick();
            } else {
                fr.dispatchEvent(new WindowEvent(fr, WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
