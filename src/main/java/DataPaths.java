/*
 * Makes sure a data file's folder exists, then hands back the file as given.
 */
import java.io.File;

/**
 * Where the program keeps its data: under the working folder, beside Files/Pic.
 */
class DataPaths {

    /**
     * Returns the file at path under the working folder, after making its missing parent folders,
     * so that a first run can write it.
     */
    public static File getDataFile(String path) {
        File file = new File(path);
        // Going absolute first gives a bare file name the working folder as parent instead of
        // null.
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file;
    }
}
