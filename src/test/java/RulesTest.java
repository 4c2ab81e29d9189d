/*
 * Calls the frame's rule methods directly on a started frame, without clicks, and checks them over
 * many repeats or every case. The draw tests set thesellection and call definethefraction
 * thousands of times, counting entries. The number test repeats definetheNumber for each
 * denominator. The history test writes the file first and then calls readHistoryFile.
 */
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the jobs: the fraction table, the weighted draw, the number draw and the
 * history file's parsing.
 */
public class RulesTest extends FrameTestBase {

    @Test
    public void fractionTableHolds31Fractions() throws Exception {
        start(9301);
        // 31 fractions: nine unit fractions 1/2 to 1/10 at entries 0 to 8, then 22 m/n at entries
        // 9 to 30. Entry 31 has denominator 0.
        assertEquals(31, frame.allfractions);
        for (int k = 0; k < 9; k++) {
            assertEquals(1, frame.fractionnumerator[k]);
            assertEquals(k + 2, frame.fractiondenominator[k]);
        }
        String[] mn = {"2/3", "3/4", "2/5", "3/5", "4/5", "5/6", "2/7", "3/7", "4/7", "5/7", "6/7",
            "3/8", "5/8", "7/8", "2/9", "4/9", "5/9", "7/9", "8/9", "3/10", "7/10", "9/10"};
        for (int k = 0; k < 22; k++) {
            assertEquals(mn[k], frame.fractionnumerator[k + 9] + "/" + frame.fractiondenominator[k + 9]);
        }
        assertEquals(0, frame.fractiondenominator[31]);
        // Each row holds a, b and the mcf expected from findmcf, their greatest common divisor;
        // e.g. 10 and 4 give 2.
        int[][] mcf = {{10, 4, 2}, {9, 6, 3}, {7, 3, 1}, {8, 8, 8}};
        for (int[] c : mcf) {
            frame.findmcf(c[0], c[1]);
            assertEquals(c[2], frame.mcf);
        }
    }

    // how often each entry is drawn; checks the range and that no fraction comes twice in a row
    int[] draws(int kase, int from, int to) {
        // Sets the case directly and draws 3000 times without any question.
        frame.thesellection = kase;
        int[] count = new int[31];
        int last = -1;
        for (int i = 0; i < 3000; i++) {
            frame.definethefraction();
            int s = frame.siraoffraction;
            assertTrue(s >= from && s <= to);
            // last starts at -1, so the first draw always passes.
            assertNotEquals(last, s);
            last = s;
            count[s]++;
        }
        return count;
    }

    @Test
    public void drawFavoursWeakLessPractisedAndNewFractions() throws Exception {
        // Every entry is 10,10 except three, and writeHistory fills the entries from 31 on with
        // 0,0.
        String[] lines = new String[31];
        Arrays.fill(lines, "10,10");
        lines[4] = "10,0";  // 1/6 never right
        lines[9] = "2,2";   // 2/3 less practised
        lines[10] = "0,0";  // 3/4 never tried
        usr = 9302;
        writeHistory(lines);
        start(9302);
        int[] one = draws(1, 0, 8);
        for (int k = 0; k < 9; k++) {
            // 1/6, never answered right, must come more than three times as often as any other
            // unit fraction.
            assertTrue(k == 4 || one[4] > 3 * one[k]);
        }
        int[] mn = draws(2, 9, 30);
        for (int k = 11; k < 31; k++) {
            assertTrue(mn[9] > 2 * mn[k]);
        }
        // A fraction never tried beats one tried little, and that one beats each well-practised
        // fraction by more than two to one.
        assertTrue(mn[10] > mn[9]);
    }

    @Test
    public void numberIsEveryMultipleUpToTheCaseLimit() throws Exception {
        start(9303);
        int[][] limits = {{1, 100}, {2, 20}, {3, 40}, {4, 100}};
        for (int[] c : limits) {
            frame.thesellection = c[0];
            for (int n = 2; n < 11; n++) {
                frame.thedenominator = n;
                Set<Integer> seen = new HashSet<>();
                for (int i = 0; i < 2000; i++) {
                    frame.definetheNumber();
                    assertEquals(0, frame.theNumber % n);
                    assertTrue(frame.theNumber >= n && frame.theNumber <= c[1]);
                    seen.add(frame.theNumber);
                }
                // Every multiple must appear: case 2 with n 3 gives 3, 6, ..., 18, which is six
                // values, 20/3.
                assertEquals(c[1] / n, seen.size());
            }
        }
    }

    @Test
    public void historyLinesParseAndAnEmptyFileResets() throws Exception {
        String[] lines = new String[102];
        Arrays.fill(lines, "0,0");
        lines[0] = "12,7";
        // Three-digit counts must parse, and so must the last entry, 101.
        lines[2] = "105,99";
        lines[101] = "4,1";
        usr = 9304;
        writeHistory(lines);
        start(9304);
        frame.readHistoryFile();
        assertEquals(12, frame.tries[0]);
        assertEquals(7, frame.successes[0]);
        assertEquals(0, frame.tries[1]);
        assertEquals(105, frame.tries[2]);
        assertEquals(99, frame.successes[2]);
        assertEquals(4, frame.tries[101]);
        assertEquals(1, frame.successes[101]);

        // An empty file makes readHistoryFile zero both arrays and rewrite the file as 102 lines
        // of 0,0.
        Files.write(historyFile().toPath(), new byte[0]);
        frame.readHistoryFile();
        assertEquals(0, Arrays.stream(frame.tries).sum() + Arrays.stream(frame.successes).sum());
        List<String> file = readHistory();
        assertEquals(102, file.size());
        assertTrue(file.stream().allMatch("0,0"::equals));
    }
}
