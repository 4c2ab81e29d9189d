/*
 * Each test starts a frame in the current JVM with its own usr, so history files don't collide,
 * and drives it through the event thread. The history file holds 102 lines of tries,successes, one
 * per entry; writeHistory pads it to that size, and close deletes it after every test. Answers and
 * help steps finish on the program's own threads, so the helpers poll the frame's fields and
 * components with waitFor instead of assuming that a click has done the work.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;

import static org.junit.Assert.fail;

/**
 * Starts the program as the loader does, through Hfractions2, and clicks it as a user would:
 * doClick for buttons, the label's own mouse listener for labels. Each test has its own usr.
 */
abstract class FrameTestBase {

    NewFrame frame;
    int usr;
    String loaderCode = "7";

    NewFrame start(int user) throws Exception {
        usr = user;
        // The properties are set before main because the frame reads them as it starts; loaderCode
        // lets a test try another code.
        System.setProperty("fromwhereLoader", loaderCode);
        System.setProperty("usr", Integer.toString(user));
        Hfractions2.main(new String[0]);
        // Skips a frame from an earlier start and any disposed one, so a test that starts twice
        // gets the new window.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof NewFrame && f.isDisplayable() && f != frame) {
                frame = (NewFrame) f;
            }
        }
        return frame;
    }

    @After
    public void close() throws Exception {
        // Disposes every NewFrame on the event thread, so the next test starts without leftover
        // windows.
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof NewFrame) {
                    f.dispose();
                }
            }
        });
        // usr stays 0 until a test sets it, and then no history file is removed.
        if (usr != 0) {
            historyFile().delete();
        }
    }

    File historyFile() {
        return new File("Files/HData2/history" + usr + ".txt");
    }

    // writes the given lines first, then "0,0" up to 102 lines
    void writeHistory(String... lines) throws Exception {
        List<String> all = new ArrayList<>(List.of(lines));
        // E.g. three given lines get 99 lines of 0,0 added after them.
        while (all.size() < 102) {
            all.add("0,0");
        }
        historyFile().getParentFile().mkdirs();
        Files.write(historyFile().toPath(), all);
    }

    List<String> readHistory() throws Exception {
        return Files.readAllLines(historyFile().toPath());
    }

    static void click(JButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    static void click(JLabel label) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Calls the listeners directly instead of posting the event, so the click has taken
            // effect when invokeAndWait returns.
            MouseEvent e = new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false);
            for (MouseListener l : label.getMouseListeners()) {
                l.mouseClicked(e);
            }
        });
    }

    static void waitFor(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    static boolean shown(Component c) {
        // A component counts as shown only at a non-negative x with a positive size; the tests
        // read a failure here as hidden.
        return c.getX() >= 0 && c.getWidth() > 0 && c.getHeight() > 0;
    }

    // ticks a case, turns the sound off and starts a question
    void play(int kase) throws Exception {
        // circle2Label is the sound-off switch, as JobsTest checks.
        click(frame.circle2Label);
        click(frame.sellectLabel[kase]);
        click(frame.playb);
        waitQuestion();
    }

    // write mode for an m/n question: box 5 is the last one laid out
    void writeMode() throws Exception {
        click(frame.writeb);
        waitFor("the write boxes", () -> shown(frame.texthelpLabel[5]));
    }

    void waitQuestion() throws Exception {
        waitFor("the question", () -> !frame.wait && frame.button[0].isEnabled());
    }

    // waits until the right answer's thread has cleared the question
    void waitCleared() throws Exception {
        waitFor("the question to clear", () -> frame.playb.isEnabled() && frame.homeb.isEnabled()
                && !frame.button[0].isEnabled() && !shown(frame.textanswerOfDivisionLabel));
        // The extra 300 ms gives the clearing thread time beyond the state checked above.
        Thread.sleep(300);
    }

    void waitLine(int entry, String line) throws Exception {
        waitFor("history line " + line, () -> {
            try {
                // Reading can fail while the program rewrites the file, so an error only means not
                // yet.
                return line.equals(readHistory().get(entry));
            } catch (Exception e) {
                return false;
            }
        });
    }

    // keypad digits of number, one by one
    void type(int number) throws Exception {
        for (char c : Integer.toString(number).toCharArray()) {
            click(frame.button[c - '0']);
        }
    }

    // a full two-digit help box
    void typeTwo(int number) throws Exception {
        // Always two keys: 36 gives 3 then 6, and 7 gives 0 then 7.
        click(frame.button[number / 10]);
        click(frame.button[number % 10]);
    }
}
