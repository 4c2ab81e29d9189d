/**
 * Start class. The suite's loader starts it with the system properties that NewFrame reads;
 * NewFrame lays itself out and shows itself.
 */
public class Hfractions2 {

    public static void main(String[] args) {
        // The frame's constructor carries the whole start, and nothing else runs here.
        new NewFrame();
    }
}
