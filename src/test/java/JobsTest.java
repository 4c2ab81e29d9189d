/*
 * Each test starts a frame with its own usr, clicks through one job as a user would and checks the
 * frame's fields, icons and layout. Questions come from play, which turns the sound off first.
 * Results that a background thread produces are awaited with waitFor before they are checked.
 * Where history matters, the test writes the file beforehand or reads it back afterwards, entry by
 * entry.
 */
import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * One test for each of the program's jobs that runs inside this JVM.
 */
public class JobsTest extends FrameTestBase {

    @Test
    public void startFromLoaderShowsChoices() throws Exception {
        // Loader codes 7 and 4 must both open on the same choice screen.
        for (String code : new String[] {"7", "4"}) {
            loaderCode = code;
            start(9101);
            for (int i = 1; i < 5; i++) {
                assertTrue(shown(frame.sellectLabel[i]));
                assertTrue(shown(frame.textsellectLabel[i]));
                // No case is ticked at first, so play and history stay off until one is chosen.
                assertSame(frame.nottickIcon, frame.sellectLabel[i].getIcon());
            }
            assertTrue(shown(frame.circle1Label) && shown(frame.circle2Label));
            assertFalse(frame.playb.isEnabled());
            assertFalse(frame.historyb.isEnabled());
            assertTrue(frame.newhistoryb.isEnabled() && shown(frame.newhistoryb));
            // Disposed so that the next start picks up the new frame.
            frame.dispose();
        }
    }

    @Test
    public void chooseCaseTicksOnlyThatCase() throws Exception {
        start(9102);
        click(frame.sellectLabel[1]);
        // A second choice moves the tick: only case 3 keeps it, and thesellection follows.
        click(frame.sellectLabel[3]);
        for (int i = 1; i < 5; i++) {
            assertSame(i == 3 ? frame.tickIcon : frame.nottickIcon, frame.sellectLabel[i].getIcon());
        }
        assertEquals(3, frame.thesellection);
        assertTrue(frame.playb.isEnabled() && frame.historyb.isEnabled());
    }

    @Test
    public void soundSwitchMovesTheDot() throws Exception {
        start(9103);
        assertTrue(frame.withsound);
        // circle2Label turns the sound off and takes the dot; circle1Label gives both back.
        click(frame.circle2Label);
        assertFalse(frame.withsound);
        assertSame(frame.circledotIcon, frame.circle2Label.getIcon());
        assertSame(frame.circleWIcon, frame.circle1Label.getIcon());
        click(frame.circle1Label);
        assertTrue(frame.withsound);
        assertSame(frame.circledotIcon, frame.circle1Label.getIcon());
        assertSame(frame.circleWIcon, frame.circle2Label.getIcon());
    }

    @Test
    public void historyShowsRowsPerCase() throws Exception {
        // Entries 0 to 8 are 1/2 to 1/10 and entries from 9 on are the m/n fractions, so the
        // filled lines land on those rows. Each line is tries,successes.
        String[] lines = new String[21];
        Arrays.fill(lines, "0,0");
        lines[0] = "4,3";   // 1/2
        lines[1] = "2,2";   // 1/3
        lines[9] = "5,0";   // 2/3
        lines[20] = "3,1";  // 3/8
        usr = 9104;
        writeHistory(lines);
        start(9104);
        click(frame.sellectLabel[1]);
        click(frame.historyb);
        // Case 1 shows nine rows, from 1/2 in row 1 to 1/10 in row 9. Tries 4 and successes 3 show
        // as 3 / 4.
        assertEquals("1", frame.fractionLabel[1][1].getText());
        assertEquals("2", frame.fractionLabel[1][2].getText());
        assertEquals("10", frame.fractionLabel[9][2].getText());
        assertEquals(" 3 / 4 ", frame.numsuccessLabel[1].getText());
        // With 3 of 4 right, the tries bar is red and the success bar is 75% of its width. The 2
        // of 2 for 1/3 is yellow and full.
        assertEquals(Color.red, frame.triesPanel[1].getBackground());
        assertEquals(0.75 * frame.triesPanel[1].getWidth(), frame.successPanel[1].getWidth(), 1);
        assertEquals(Color.yellow, frame.triesPanel[2].getBackground());
        assertEquals(frame.triesPanel[2].getWidth(), frame.successPanel[2].getWidth());
        // A fraction never tried shows 0 / 0 with no success bar, and no tenth row appears.
        assertEquals(" 0 / 0 ", frame.numsuccessLabel[3].getText());
        assertFalse(shown(frame.successPanel[3]));
        assertFalse(shown(frame.numsuccessLabel[10]));
        // The explanation carries the case's number limit, which is 100 for case 1.
        assertEquals(" a is number from 2 up to 100", frame.explainLabel1.getText());

        click(frame.sellectLabel[3]);
        click(frame.historyb);
        // Case 3 splits its 22 fractions over two choices of 11 rows each.
        assertTrue(shown(frame.textchoiceLabel[0]) && shown(frame.textchoiceLabel[1]));
        click(frame.textchoiceLabel[0]);
        assertEquals("2", frame.fractionLabel[1][1].getText());
        assertEquals("3", frame.fractionLabel[1][2].getText());
        assertEquals(" 0 / 5 ", frame.numsuccessLabel[1].getText());
        assertEquals(Color.red, frame.triesPanel[1].getBackground());
        assertEquals(0, frame.successPanel[1].getWidth());
        assertEquals("6", frame.fractionLabel[11][1].getText());
        assertEquals("7", frame.fractionLabel[11][2].getText());
        assertTrue(shown(frame.numsuccessLabel[11]));
        // The limit 40 is padded to the width of 100.
        assertEquals(" a is number from 2 up to  40", frame.explainLabel1.getText());
        click(frame.textchoiceLabel[1]);
        // Choice 1 starts at 3/8, entry 20, with 3 tries and 1 success, and ends at 9/10, entry
        // 30.
        assertEquals("3", frame.fractionLabel[1][1].getText());
        assertEquals("8", frame.fractionLabel[1][2].getText());
        assertEquals(" 1 / 3 ", frame.numsuccessLabel[1].getText());
        assertEquals("9", frame.fractionLabel[11][1].getText());
        assertEquals("10", frame.fractionLabel[11][2].getText());
    }

    @Test
    public void clearHistoryZeroesMemoryAndFile() throws Exception {
        usr = 9105;
        writeHistory("5,2", "3,3", "7,1");
        start(9105);
        click(frame.sellectLabel[1]);
        click(frame.historyb);
        // 5 tries and 2 successes read as 2 / 5 before clearing.
        assertEquals(" 2 / 5 ", frame.numsuccessLabel[1].getText());
        click(frame.newhistoryb);
        // All 102 entries are zero in memory, and the file is rewritten with as many 0,0 lines.
        for (int i = 0; i < 102; i++) {
            assertEquals(0, frame.tries[i] + frame.successes[i]);
        }
        click(frame.historyb);
        assertEquals(" 0 / 0 ", frame.numsuccessLabel[1].getText());
        List<String> file = readHistory();
        assertEquals(102, file.size());
        assertTrue(file.stream().allMatch("0,0"::equals));
    }

    @Test
    public void playShowsAQuestion() throws Exception {
        start(9106);
        play(3);
        int n = frame.thedenominator;
        // Case 3 gives m/n with m above 1, a number up to 40 that n divides, and the result
        // number/n*m; e.g. 24, 8 and 3 give 9.
        assertTrue(frame.thenumerator > 1 && frame.thenumerator < n);
        assertTrue(frame.theNumber % n == 0 && frame.theNumber <= 40);
        assertEquals(frame.theNumber / n * frame.thenumerator, frame.theRezult);
        assertEquals(Integer.toString(frame.thenumerator), frame.numeratorLabel.getText());
        assertEquals(Integer.toString(n), frame.denominatorLabel.getText());
        assertEquals(Integer.toString(frame.theNumber), frame.divisiontextLabel[4].getText());
        // The question shows the answer box and the check key, button 10, while play and home are
        // locked.
        assertTrue(shown(frame.answerOfDivisionLabel) && shown(frame.button[10]));
        assertFalse(frame.playb.isEnabled() || frame.homeb.isEnabled());
        assertTrue(frame.teacher2b.isEnabled() && frame.writeb.isEnabled());
    }

    @Test
    public void answerRightThenWrong() throws Exception {
        start(9107);
        play(1);
        // siraoffraction is the drawn fraction's history entry, kept before the next question
        // changes it.
        int right = frame.siraoffraction;
        // Typing the result and then pressing button 10 checks it; a right answer sets nullIconG.
        type(frame.theRezult);
        click(frame.button[10]);
        assertSame(frame.nullIconG, frame.answerOfDivisionLabel.getIcon());
        waitCleared();
        assertEquals("1,1", readHistory().get(right));

        click(frame.playb);
        waitQuestion();
        int wrong = frame.siraoffraction;
        // One more than the result is always wrong.
        type(frame.theRezult + 1);
        click(frame.button[10]);
        assertSame(frame.nullIconR, frame.answerOfDivisionLabel.getIcon());
        // A wrong answer counts a try with no success, and the question stays with its keypad back
        // on.
        waitLine(wrong, "1,0");
        waitFor("the keypad", () -> !frame.wait && frame.button[0].isEnabled());
        assertTrue(shown(frame.textanswerOfDivisionLabel));
    }

    @Test
    public void answerBoxBecomesTargetAndLosesLastDigit() throws Exception {
        start(9108);
        play(2);
        writeMode();
        // Help box 1 is filled first, so the later checks show it is left alone.
        click(frame.texthelpLabel[1]);
        click(frame.button[1]);
        assertEquals("1", frame.texthelpLabel[1].getText());
        click(frame.textanswerOfDivisionLabel);
        // Clicking the answer box makes it the target, postowrite 0.
        assertEquals(0, frame.postowrite);
        type(45);
        assertEquals("45", frame.textanswerOfDivisionLabel.getText());
        // Clicking the box that is already the target drops its last digit, 45 to 4, and leaves
        // the check key on.
        click(frame.textanswerOfDivisionLabel);
        assertEquals("4", frame.textanswerOfDivisionLabel.getText());
        assertTrue(frame.button[10].isEnabled());
        click(frame.button[7]);
        assertEquals("47", frame.textanswerOfDivisionLabel.getText());
        assertEquals("1", frame.texthelpLabel[1].getText());
    }

    @Test
    public void countingHelpSteps() throws Exception {
        start(9109);
        // Case 2 draws only m/n fractions, entries 9 to 30 in RulesTest.
        play(2);
        int number = frame.theNumber;
        int n = frame.thedenominator;
        int m = frame.thenumerator;
        assertTrue(frame.teacher1b.isEnabled());
        click(frame.teacher1b);
        waitFor("the help panel", () -> shown(frame.gob) && frame.gob.isEnabled());
        // The help panel takes the keypad's place.
        assertFalse(shown(frame.button[0]));

        click(frame.gob);
        waitFor("step 1", () -> frame.gob.isEnabled() && shown(frame.texthelpLabel[15]));
        // Step 1 lays out exactly theNumber circles.
        for (int i = 1; i <= number; i++) {
            assertTrue(shown(frame.circleLabel[i]));
        }
        assertFalse(shown(frame.circleLabel[number + 1]));
        assertEquals("We have " + number + " circles which we will separate into  " + n + " groups ",
                frame.texthelpLabel[15].getText());
        // The first circle's y shows when step 2 has moved the circles.
        int rowY = frame.circleLabel[1].getY();

        click(frame.gob);
        waitFor("step 2", () -> frame.gob.isEnabled() && frame.circleLabel[1].getY() != rowY);
        Set<Integer> xs = new HashSet<>();
        Set<Integer> ys = new HashSet<>();
        for (int i = 1; i <= number; i++) {
            xs.add(frame.circleLabel[i].getX());
            ys.add(frame.circleLabel[i].getY());
        }
        // Step 2 groups them into n rows of number/n; e.g. 12 circles with n 3 give 3 rows and 4
        // columns.
        assertEquals(n, ys.size());
        assertEquals(number / n, xs.size());

        click(frame.gob);
        waitFor("step 3", () -> frame.gob.isEnabled() && shown(frame.texthelpLabel[10]));
        // Step 3 writes 1 over n and that share of the number: 1/3 of 12 is 4.
        assertEquals("1", frame.texthelpLabel[7].getText());
        assertEquals(Integer.toString(n), frame.texthelpLabel[9].getText());
        assertEquals("  of  " + number + "  is  " + number / n, frame.texthelpLabel[10].getText());

        click(frame.gob);
        waitFor("step 4", () -> frame.exithelpb.isEnabled() && shown(frame.texthelpLabel[2]));
        // Step 4 shows m beside number/n with the operator, and only then may the help be left.
        assertEquals(Integer.toString(m), frame.texthelpLabel[1].getText());
        assertEquals(Integer.toString(number / n), frame.texthelpLabel[2].getText());
        assertTrue(shown(frame.opLabel));

        click(frame.exithelpb);
        // Leaving restores the keypad and clears the circles.
        assertTrue(shown(frame.button[0]) && frame.button[0].isEnabled());
        assertFalse(shown(frame.circleLabel[1]));
    }

    @Test
    public void ruleHelpSteps() throws Exception {
        start(9110);
        play(2);
        int number = frame.theNumber;
        int n = frame.thedenominator;
        click(frame.teacher2b);
        waitFor("the rule panel", () -> shown(frame.go2b) && frame.go2b.isEnabled());
        click(frame.go2b);
        waitFor("step 1", () -> shown(frame.texthelpLabel[19]));
        // Step 1 writes the division into boxes 1 to 3: number, n and number/n.
        assertEquals("To find  ", frame.texthelpLabel[14].getText());
        assertEquals("of  " + number, frame.texthelpLabel[18].getText());
        assertEquals(" we do the division", frame.texthelpLabel[19].getText());
        assertEquals(Integer.toString(number), frame.texthelpLabel[1].getText());
        assertEquals(Integer.toString(n), frame.texthelpLabel[2].getText());
        assertEquals(Integer.toString(number / n), frame.texthelpLabel[3].getText());
        assertTrue(frame.go2b.isEnabled());
        click(frame.go2b);
        // Step 2 is the last for m/n, so go2b turns off once it shows m times number/n.
        waitFor("step 2", () -> !frame.go2b.isEnabled());
        assertEquals("and to find  ", frame.texthelpLabel[20].getText());
        assertEquals(" we do the multiplication", frame.texthelpLabel[24].getText());
        assertEquals(Integer.toString(frame.thenumerator), frame.texthelpLabel[4].getText());
        assertEquals(Integer.toString(number / n), frame.texthelpLabel[5].getText());
        click(frame.exithelpb);

        // 1/n ends at step 1, without the quotient box
        frame.dispose();
        // The same usr means the history file carries over between the two starts.
        start(9110);
        play(1);
        click(frame.teacher2b);
        waitFor("the rule panel", () -> shown(frame.go2b) && frame.go2b.isEnabled());
        click(frame.go2b);
        waitFor("the last step", () -> !frame.go2b.isEnabled());
        assertEquals(Integer.toString(frame.thedenominator), frame.texthelpLabel[2].getText());
        // For 1/n the quotient box stays hidden.
        assertFalse(shown(frame.texthelpLabel[3]));
    }

    @Test
    public void writeModeBoxesTurnGreenOrRed() throws Exception {
        start(9111);
        play(2);
        writeMode();
        for (int i = 1; i < 5; i++) {
            assertTrue(shown(frame.texthelpLabel[i]));
            // Every help box starts with nullIconforhelpW.
            assertSame(frame.nullIconforhelpW, frame.helpLabel[i].getIcon());
        }
        int quotient = frame.theNumber / frame.thedenominator;
        click(frame.texthelpLabel[1]);
        // The check key stays off while a help box is the target.
        assertFalse(frame.button[10].isEnabled());
        // Box 1 expects theNumber and box 2 expects n; a wrong two-digit entry turns the box red.
        typeTwo(frame.theNumber);
        assertSame(frame.nullIconforhelpG, frame.helpLabel[1].getIcon());
        click(frame.texthelpLabel[2]);
        typeTwo(frame.thedenominator + 1);
        assertSame(frame.nullIconforhelpR, frame.helpLabel[2].getIcon());
        click(frame.texthelpLabel[3]);
        // A right quotient in box 3 is copied to box 5, which keeps it after box 4 gets m.
        typeTwo(quotient);
        assertSame(frame.nullIconforhelpG, frame.helpLabel[3].getIcon());
        assertEquals(Integer.toString(quotient), frame.texthelpLabel[5].getText());
        click(frame.texthelpLabel[4]);
        // The numerator takes one key, since m is below 10 in every case 2 fraction.
        click(frame.button[frame.thenumerator]);
        assertSame(frame.nullIconforhelpG, frame.helpLabel[4].getIcon());
        assertEquals(Integer.toString(quotient), frame.texthelpLabel[5].getText());
    }

    @Test
    public void instructionsLockInputWhileTheClipPlays() throws Exception {
        start(9112);
        play(1);
        // Write mode is entered directly here, and the instruction buttons turn on with it.
        click(frame.writeb);
        waitFor("write mode", () -> frame.instructions1b.isEnabled());
        JButton[] buttons = {frame.instructions1b, frame.instructions2b, frame.instructions3b,
            frame.instructions4b, frame.instructions5b};
        for (int k = 0; k < 5; k++) {
            click(buttons[k]);
            assertEquals(k + 1, frame.theinstruction);
            // Each instruction button records its number and sets wait.
            assertTrue(frame.wait);
            waitFor("the lock", () -> !frame.instructions2b.isEnabled());
            // A digit pressed during the lock is ignored, so the answer box stays empty.
            click(frame.button[3]);
            assertEquals("", frame.textanswerOfDivisionLabel.getText());
            // Once the lock lifts, wait clears and all five buttons work again.
            waitFor("the unlock", () -> !frame.wait && frame.button[0].isEnabled());
            for (JButton b : buttons) {
                assertTrue(b.isEnabled());
            }
        }
    }

    @Test
    public void homeAfterRightAnswer() throws Exception {
        start(9113);
        play(1);
        type(frame.theRezult);
        click(frame.button[10]);
        waitCleared();
        // Home after a cleared question sets fromwhere to 1 and returns to the choice screen, with
        // play on and home off.
        click(frame.homeb);
        assertEquals(1, frame.fromwhere);
        for (int i = 1; i < 5; i++) {
            assertTrue(shown(frame.sellectLabel[i]));
        }
        assertTrue(shown(frame.historyb) && shown(frame.backgroundPanel) && frame.playb.isEnabled());
        assertFalse(shown(frame.answerOfDivisionLabel) || frame.homeb.isEnabled());
    }

    @Test
    public void historyFileMadeOnFirstUseThenUpdated() throws Exception {
        start(9114);
        // The file is removed after the frame starts, so starting the question must create it
        // again.
        historyFile().delete();
        play(4);
        List<String> file = readHistory();
        assertEquals(102, file.size());
        assertTrue(file.stream().allMatch("0,0"::equals));
        int sira = frame.siraoffraction;
        type(frame.theRezult);
        click(frame.button[10]);
        // Only the drawn entry changes, to 1,1, which leaves 101 lines at 0,0.
        waitLine(sira, "1,1");
        file = readHistory();
        assertEquals(102, file.size());
        assertEquals(101, file.stream().filter("0,0"::equals).count());
    }
}
