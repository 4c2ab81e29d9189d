/*
 * Finds EnLoader.jar beside the folder or jar that holds the given class, starts it in a new JVM
 * with the start values as system properties, then ends this process with code 0.
 */
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Hands control back to the suite's loader, EnLoader.jar, which sits in the folder that holds the
 * program's own code.
 */
class AppLauncher {

    /**
     * Starts the loader with the six start values, sharing this process's output, then ends this
     * process. If the loader can't be started it throws and does not exit.
     */
    public static void returnToEnLoaderAndExit(Class<?> appClass, int level, int case1, int page, int choice,
            int fromwhereLoader, int userId) {
        File loader;
        try {
            // target/hfractions2.jar and target/classes both give target/
            File code = new File(appClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            loader = new File(code.getParentFile(), "EnLoader.jar");
        } catch (Exception e) {
            // Any failure on the way, such as a location that can't become a file or a null code
            // source, becomes one IllegalStateException naming the class.
            throw new IllegalStateException("cannot find the folder of " + appClass.getName(), e);
        }
        if (!loader.isFile()) {
            throw new IllegalStateException("loader not found: " + loader);
        }
        // The child runs on this process's own Java installation, not whichever java comes first
        // on PATH.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The -D options come before -jar so the loader gets them as system properties, e.g. level
        // 3 becomes -Dlvl=3.
        ProcessBuilder pb = new ProcessBuilder(java, "-Dlvl=" + level, "-Dcase=" + case1, "-Dpage=" + page,
                "-Dchoice=" + choice, "-DfromwhereLoader=" + fromwhereLoader, "-Dusr=" + userId,
                "-jar", loader.getPath());
        pb.inheritIO();
        try {
            // start returns without waiting for the loader, so the exit below follows at once.
            pb.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.exit(0);
    }
}
