/*
 * Each test starts a separate JVM from the compiled classes in target, waits up to a minute for it
 * to end and reads its output file line by line. The exit and close runs pass six start values and
 * expect the EnLoader.jar in target to print them back, because those paths end the JVM. The
 * scaling runs start Xvfb at a given size, point the child's DISPLAY at it and parse the four
 * numbers that ChildMain prints.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The jobs that end the process, and the screen scaling on other screens, each in a child JVM.
 */
public class ChildProcessTest {

    static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    static final String CP = "target/classes" + File.pathSeparator + "target/test-classes";

    // runs the child with its output in out and returns its exit code
    static int finish(ProcessBuilder pb, File out) throws Exception {
        // Output and errors share one file, so the text of a child that hangs can go into the
        // failure message.
        pb.redirectErrorStream(true).redirectOutput(out);
        Process p = pb.start();
        // A child still alive after 60 seconds is killed, and the test fails with whatever it
        // printed.
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            fail("the child did not end: " + Files.readString(out.toPath()));
        }
        return p.exitValue();
    }

    // the first line of file that starts with head, waited for
    static String line(File file, String head) throws Exception {
        // Polls every 100 ms for up to 30 seconds, since the line may come from a process that is
        // still running.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (file.exists()) {
                for (String l : Files.readAllLines(file.toPath())) {
                    if (l.startsWith(head)) {
                        return l;
                    }
                }
            }
            Thread.sleep(100);
        }
        fail("no line " + head + " in " + file);
        return null;
    }

    @Test
    public void directStartHandsOverToRegistration() throws Exception {
        File target = new File("target").getAbsoluteFile();
        File log = new File(target, "start.log");
        log.delete();
        // Runs the start class from target with no loader properties, putting the stubs folder
        // first on PATH. start.log under target must then gain the registration line.
        ProcessBuilder pb = new ProcessBuilder(JAVA, "-cp", "classes", "Hfractions2").directory(target);
        pb.environment().put("PATH", new File("stubs").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        File out = File.createTempFile("direct", ".log");
        assertEquals(0, finish(pb, out));
        line(log, "EnRegisterMaths stand-in: started");
        out.delete();
    }

    @Test
    public void exitAndCloseReturnToLoaderWithStartValues() throws Exception {
        for (String how : new String[] {"exit", "close"}) {
            File out = File.createTempFile(how, ".log");
            // Every start value differs, so the echoed line shows that each one reached the loader
            // under the right name.
            ProcessBuilder pb = new ProcessBuilder(JAVA, "-Dlvl=3", "-Dcase=2", "-Dpage=5", "-Dchoice=1",
                    "-DfromwhereLoader=4", "-Dusr=9201", "-cp", CP, "ChildMain", how);
            assertEquals(0, finish(pb, out));
            assertEquals("EnLoader stand-in: lvl=3 case=2 page=5 choice=1 fromwhereLoader=4 usr=9201",
                    line(out, "EnLoader stand-in:"));
            out.delete();
        }
        // The run writes a history file for usr 9201, which is removed here.
        new File("Files/HData2/history9201.txt").delete();
    }

    // screenW, screenH, xpixel and ypixel that the program computes on a virtual screen of size
    static float[] scaling(String size) throws Exception {
        // -displayfd 1 makes Xvfb print its display number on standard output, which is read
        // below. The x24 suffix sets a colour depth of 24.
        Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", size + "x24", "-nolisten", "tcp")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try {
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            File out = File.createTempFile("screen", ".log");
            ProcessBuilder pb = new ProcessBuilder(JAVA, "-DfromwhereLoader=7", "-Dusr=9202", "-cp", CP, "ChildMain", "screen");
            pb.environment().put("DISPLAY", ":" + display);
            assertEquals(0, finish(pb, out));
            String[] v = line(out, "screen ").split(" ");
            out.delete();
            return new float[] {Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3]), Float.parseFloat(v[4])};
        } finally {
            xvfb.destroy();
        }
    }

    /**
     * Worked through for 2560x1080: 1080*1366/768 is about 1920.9, giving 1920, and 96% of 1080 is
     * 1036.8, giving 1036. For 1280x1024, 1280*768/1366 is about 719.6, and 96% of that gives 690.
     * So the 4% comes off in every case.
     */
    @Test
    public void screenScalingKeepsTheDesignProportions() throws Exception {
        // wider than 1366:768: full height, width from it, then 4% off the height
        assertScaling(new float[] {1920, 1036, 1920f / 1366, 1036f / 768}, scaling("2560x1080"));
        // taller: full width, height from it
        assertScaling(new float[] {1280, 690, 1280f / 1366, 690f / 768}, scaling("1280x1024"));
        // the design size itself
        assertScaling(new float[] {1366, 737, 1, 737f / 768}, scaling("1366x768"));
    }

    /**
     * Allows 0.0001 for float rounding in the two ratios.
     */
    static void assertScaling(float[] expected, float[] actual) {
        assertArrayEquals(expected, actual, 0.0001f);
    }
}
