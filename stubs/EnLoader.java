/**
 * Stand-in for the suite's loader, EnLoader.jar, which these machines don't have. It prints the
 * six start values that it received, on one line, and ends.
 */
public class EnLoader {

    public static void main(String[] args) {
        String line = "EnLoader stand-in:";
        for (String key : new String[] {"lvl", "case", "page", "choice", "fromwhereLoader", "usr"}) {
            line = line + " " + key + "=" + System.getProperty(key, "0");
        }
        System.out.println(line);
    }
}
