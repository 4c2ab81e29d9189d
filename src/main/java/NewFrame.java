/*
 * Runs a full-screen Swing exercise in which a learner finds m/n of a whole number, keeps tries
 * and successes per fraction in a text history file, and hands control back through AppLauncher on
 * exit. The constructor scales every image and position from a 1366 by 768 design grid through
 * xpixel and ypixel, and adds all components to a frame with no layout manager. Screens are then
 * switched by moving components off-screen or to zero size rather than by removing them. Pressing
 * play runs screenForPlay and imagesrun, which draw a fraction weighted toward weak or untried
 * history entries, pick a multiple of its denominator and compute theRezult. Keypad and mouse
 * input fill numbered positions, while worker threads animate, play sounds and set or clear the
 * shared wait flag that gates input; every recorded answer rereads and rewrites the whole history
 * file through HistoryData.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Acts as the ActionListener for every JButton, while theMouseListener handles clicks on labels;
 * both sets of handlers and all worker threads read and write the same instance fields, so the
 * state of the current screen and exercise lives entirely in the fields below.
 */
class NewFrame extends JFrame
        implements ActionListener {

    public static final String APP_ID = "Hfractions2";
    /**
     * Shared reader for the history file: readHistoryFile goes through it, while the write paths
     * build their own HistoryData so that each has its own Formatter.
     */
    public final HistoryData history = new HistoryData();
    /**
     * Launcher settings read once from system properties in the constructor and passed back
     * unchanged to AppLauncher on exit; fromwhereLoader also decides in the constructor whether
     * the exercise starts at all.
     */
    private final int level;
    private final int case1;
    private final int page;
    private final int choice;
    private final int fromwhereLoader;
    private final int userId;
    /**
     * Relative name of the per-user history file; usr 5 gives HData2/history5.txt, and HistoryData
     * prefixes Files/ and resolves the path through DataPaths.
     */
    String filenameSt;
    private Formatter output;
    int counter;
    /**
     * Scale factors from the 1366 by 768 design grid to real pixels, set by adjustscreen; nearly
     * every position and size below is a design value multiplied by one of them and cast down to
     * int.
     */
    float xpixel, ypixel;
    int fontSize;
    /**
     * Output of findtheposition: the bounds of the last conversion. Each call overwrites them, so
     * every setBounds must read them before the next conversion.
     */
    int xpos, ypos, xwidth, yheight;
    /**
     * Output of findIconsizes, read by the image loads that follow each call.
     */
    int xIconWidth, yIconHeight;
    /**
     * Scaled bounds of the scenery shown during play, computed once in the constructor.
     */
    int xpinakas, ypinakas, pinakaswidth, pinakasheight;
    int xpainting, ypainting, paintingwidth, paintingheight;
    int xtable1, ytable1, tablewidth, tableheight;
    int xtable2, ytable2;
    int xflowers1, yflowers1, flowers1width, flowers1height;
    int xflowers2, yflowers2, flowers2width, flowers2height;

    /**
     * Fills tries and successes from the per-user file, or recreates the file with zeros when it
     * cannot be opened; the draw, the history table and the result recorder all reread the file
     * through here rather than trusting the arrays.
     */
    public void readHistoryFile() {//to read history file that is always in Files/HData2
        history.readhistoryfile();
    }

    /**
     * Rewrites the file with the counts of slots 1 to postowrite minus 1 through
     * HistoryData.writehistoryfile.
     */
    public void writeHistoryFile(int postowrite) {//used to write at Files/HData2
        history.writehistoryfile(postowrite);
    }
    /**
     * Per-fraction counts mirrored from the history file, one file line per slot: slots 0 to 8 are
     * the unit fractions 1/2 to 1/10 and slots 9 to 30 the other reduced fractions, in the order
     * definefractions builds them.
     */
    int[] tries = new int[102];
    int[] successes = new int[102];
    /**
     * Filled by findnewtriesofsellection with 31 slots copied or summed from tries and successes.
     */
    int[] newtries = new int[40];
    int[] newsuccesses = new int[40];
    int thegivenanswer;
    /**
     * Fraction list built by definefractions; 31 of the 40 slots are filled and allfractions holds
     * that count.
     */
    int[] fractionseries = new int[40];
    int[] fractiondenominator = new int[40];
    int[] fractionnumerator = new int[40];
    /**
     * The fraction of the current exercise, chosen in imagesrun.
     */
    int thenumerator;
    int thedenominator;
    /**
     * Result of findmcf, read right after each call.
     */
    int mcf;
    int allfractions;
    /**
     * Step counter of the help sequences: reset to 0 when a teacher button opens a help and raised
     * by one on each arrow click before the help thread runs again.
     */
    int gostep;
    /**
     * Chosen case: 1 to 4 from the tick labels, or 5 to 7 for combinations in findthesellection.
     * Case 1 restricts the draw to unit fractions, and cases 2 and 3 lower the limit on theNumber
     * to 20 and 40.
     */
    int thesellection;
    /**
     * Keypad buffer per input position: columns 1 and 2 hold the first and second digit, -1 marks
     * an empty column, and alldigits counts how many are set.
     */
    int[][] thedigit = new int[16][3];
    int[] alldigits = new int[16];
    /**
     * Maximum digits per position, set in the constructor.
     */
    int[] digitsofcase = new int[16];
    /**
     * Success rate per fraction, or 2 as a marker for a fraction never tried.
     */
    float[] probabilitycorrect = new float[102];
    /**
     * Lottery table filled by definethefraction: each slot from 1 upward holds a fraction index,
     * repeated more often for fractions answered badly or tried less.
     */
    int[] siratochoice = new int[5000];
    /**
     * 1 on the choice screen and 2 during play; windowClosing switches on it.
     */
    int fromwhere;
    /**
     * theNumber is the whole number the fraction is taken of, theAnswer the value submitted with
     * Enter and theRezult the expected answer.
     */
    int theNumber;
    int theAnswer;
    int theRezult;
    /**
     * Last drawn fraction index and last number, kept so that the next draw differs.
     */
    int previoussira;
    int siraoffraction;
    int previoustheNumber;
    /**
     * Frame size chosen by adjustscreen.
     */
    int screenW, screenH;
    float ratio;
    int xanswerLabel, ynumLabel, ytimesLabel, numLabelwidth, numLabelheight, timesLabelwidth, timesLabelheight;
    int lastcircle;
    /**
     * theinstruction selects the clip in giveinstructions. postowrite is the position that keypad
     * digits go to: 0 the answer, 1 the whole number, 2 the denominator, 3 the group size and 4
     * the numerator, as changecolor checks them.
     */
    int theinstruction, postowrite;
    /**
     * Numeric value typed in each of positions 0 to 4.
     */
    int[] numofhelpposition = new int[5];
    int[] omadaofcircle = new int[21];
    /**
     * playb and exitb are placed by the constructor; homeb, teacher1b, teacher2b and writeb by
     * screenForPlay; gob and go2b are the step arrows of the two helps and exithelpb closes a
     * help.
     */
    JButton playb, exitb, homeb, teacher1b, teacher2b, writeb, instructions1b, instructions2b, instructions3b, instructions4b,
            instructions5b, instructions6b, historyb, newhistoryb, exithelpb, gob, go2b;
    JButton[] button;
    ImageIcon blueIcon, lightblueIcon, pinkIcon, redIcon, magentaIcon;
    Icon[] IconY, IconR, IconG;
    ImageIcon exitinstructionsIcon, enterIcon, tickIcon, nottickIcon, historyfractionIcon, choiceIcon, fractionlineIcon1, fractionlineIcon2,
            byeIcon, playIcon, homeIcon, teacherIcon, instructionsIcon, instructionsIcon2, pinakasIcon,
            paintingIcon, writeIcon, chooseIcon, tableIcon, flowers1Icon, flowers2Icon, equalIcon, plusIcon, nullIconforhelpG,
            nullIconforhelpGb, nullIconforhelpR, nullIconforhelpW,
            numberlabelIcon, fractionIcon, timesIcon, divideIcon, nullIconG, nullIconY, divisionpanelIcon, nullIconR, nullIconW,
            circleIcon, circleWIcon, circledotIcon, speakingIcon, notspeakingIcon, answersIcon, baseIcon, selectionIcon, goIcon;
    JLabel[] textsellectLabel, sellectLabel;
    JPanel[] sellectPanel;
    JLabel[][] fractionLabel;
    JLabel[] choiceLabel, textchoiceLabel;
    JLabel textchooseLabel, chooseLabel, selectionLabel, baseLabel, numeratorLabel, denominatorLabel, gotextLabel;
    JLabel[] buttonLabel, textbuttonLabel, historyfractionLabel, ofnumberLabel, helpLabel, texthelpLabel;
    JLabel opLabel, op2Label, explainLabel;
    JPanel explainPanel;
    JLabel explainLabel1;
    JPanel explainPanel1;
    JLabel infoLabel1, infoLabel2, pinakasLabel, paintingLabel,
            table1Label, table2Label, flowers1Label, flowers2Label;
    JLabel[] divisiontextLabel;
    JLabel[] numbersLabel, numsuccessLabel;
    JLabel num1OfDivisionLabel, timesLabel, num2OfDivisionLabel, equalOfDivisionLabel, equalofopLabel, bnum1OfDivisionLabel, btimesLabel,
            bnum2OfDivisionLabel, answerOfDivisionLabel, textanswerOfDivisionLabel;
    JLabel[] circleLabel;
    JLabel speakingLabel, notspeakingLabel, circle1Label, circle2Label, answersPanelLabel1, answersPanelLabel2;
    JPanel choicePanel, choiceinfoPanel, textPanel;
    JPanel[] numberPanel;
    JPanel[] numbersPanel, numsuccessPanel, successPanel, triesPanel;
    JPanel backgroundPanel, historyPanel;
    JLabel divisionPanelLabel;
    JPanel explain2Panel;
    JLabel wallPanelLabel, floorPanelLabel;
    /**
     * Text typed in each position; an empty string means the position holds no digits.
     */
    String[] stofposition = new String[16];
    /**
     * wait blocks the keypad and instruction buttons while a worker thread runs; towrite turns on
     * after the write button and lets clicks on help boxes pick the keypad target; hastakenhelp
     * picks the sound in ending; withsound follows the two circle toggles; firsttime limits the
     * spoken prompt in writedivision to the first exercise.
     */
    boolean answerisgiven, hastakenhelp, firsttime, iswritteninfile, wait, towrite, withsound;
    /**
     * Tick state of cases 1 to 4; slot 0 is not used.
     */
    boolean[] iscasesellected = new boolean[5];
    /**
     * Scanner shared with HistoryData, which opens and closes it in openfileRead and
     * closefileRead.
     */
    Scanner input;
    /**
     * Builds the whole frame once: reads launcher settings, builds the fraction list and screen
     * scale, loads and scales every image, creates and adds all components, then either starts
     * another program and exits or shows the choice screen. Components are created only here;
     * later screens move, resize, retext, re-icon or enable them.
     */
    public NewFrame() {
        // A missing property falls back to 0; a value that is not an integer makes parseInt throw,
        // and the frame is not built.
        level = Integer.parseInt(System.getProperty("lvl", "0"));
        case1 = Integer.parseInt(System.getProperty("case", "0"));
        page = Integer.parseInt(System.getProperty("page", "0"));
        choice = Integer.parseInt(System.getProperty("choice", "0"));
        fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
        userId = Integer.parseInt(System.getProperty("usr", "0"));
        filenameSt = "HData2/history" + Integer.toString(userId) + ".txt";
        fromwhere = 1;
        // Closing is left to the listener below so the window can hand control back through
        // AppLauncher.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() // returns to the loader when the window is closed
        {
            public void windowClosing(WindowEvent e) {
                // Both cases take the same path; any other fromwhere value leaves the window open,
                // because the default close operation does nothing.
                switch (fromwhere) {
                    case 1:
                        try {
                            // Any exception from the hand-back is swallowed, and the window then
                            // stays open.
                            AppLauncher.returnToEnLoaderAndExit(Hfractions2.class, level, case1, page, choice, fromwhereLoader, userId);
                        } catch (Exception ex) {
                        }
                        break;
                    case 2:
                        try {
                            AppLauncher.returnToEnLoaderAndExit(Hfractions2.class, level, case1, page, choice, fromwhereLoader, userId);
                        } catch (Exception ex) {
                        }
                        break;
                } //end switch
            } // end windowClosing
        } // end WindowAdapter
        );
        // Height-to-width proportion of the design grid, 768 / 1366 to the digits shown;
        // adjustscreen sets it again before using it.
        ratio = (float) .56222546;
        // definefractions must run before any draw, and adjustscreen before any value is scaled by
        // xpixel or ypixel, including the scenery bounds just below.
        definefractions();
        adjustscreen();
        // Positions 0 to 3 accept two digits and position 4, the numerator, one; the numerator is
        // at most 9 because denominators stop at 10.
        digitsofcase[0] = 2;
        digitsofcase[1] = 2;
        digitsofcase[2] = 2;
        digitsofcase[3] = 2;
        digitsofcase[4] = 1;
        // Scenery bounds in design units; with xpixel 1.4056 the board's x of 200 becomes (int)
        // 281.1 = 281.
        xpinakas = (int) (200 * xpixel);
        ypinakas = (int) (50 * ypixel);
        pinakaswidth = (int) (860 * xpixel);
        pinakasheight = (int) (283 * ypixel);
        xpainting = (int) (1080 * xpixel);
        ypainting = (int) (100 * ypixel);
        paintingwidth = (int) (236 * xpixel);
        paintingheight = (int) (171 * ypixel);
        xtable1 = (int) (100 * xpixel);
        ytable1 = (int) (450 * ypixel);
        xtable2 = (int) (950 * xpixel);
        ytable2 = (int) (450 * ypixel);
        tablewidth = (int) (250 * xpixel);
        tableheight = (int) (250 * ypixel);
        xflowers1 = (int) (155 * xpixel);
        yflowers1 = (int) (330 * ypixel);
        flowers1width = (int) (150 * xpixel);
        flowers1height = (int) (177 * ypixel);
        xflowers2 = (int) (970 * xpixel);
        yflowers2 = (int) (330 * ypixel);
        flowers2width = (int) (193 * xpixel);
        flowers2height = (int) (177 * ypixel);
        xanswerLabel = (int) (740 * xpixel);
        numLabelwidth = (int) (60 * xpixel);
        numLabelheight = (int) (60 * ypixel);
        timesLabelwidth = (int) (40 * xpixel);
        timesLabelheight = (int) (40 * ypixel);
        // The frame is shown before its size is set and before components are added; with a null
        // layout each component appears only where its own setBounds puts it.
        setVisible(true);
        setSize(screenW, screenH);
        setLayout(null);

        int dimx, dimy;
        dimx = 48;
        dimy = 40;
        // findIconsizes stores the scaled size in shared fields, so each group of image loads
        // below takes the size of the call just before it; moving a load across a call changes its
        // size.
        findIconsizes(dimx, dimy);
        // Each image is read from a path relative to the working directory and rescaled to the
        // current xIconWidth by yIconHeight.
        exitinstructionsIcon = new ImageIcon(new ImageIcon("Files/Pic/exitinstructions2.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        goIcon = new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 1400;
        dimy = 800;
        findIconsizes(dimx, dimy);
        blueIcon = new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        lightblueIcon = new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        pinkIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        magentaIcon = new ImageIcon(new ImageIcon("Files/Pic/magenta.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 35;
        dimy = 35;
        findIconsizes(dimx, dimy);
        tickIcon = new ImageIcon(new ImageIcon("Files/Pic/tick.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        nottickIcon = new ImageIcon(new ImageIcon("Files/Pic/nottick.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));

        dimx = 120;
        dimy = 45;
        findIconsizes(dimx, dimy);

        historyfractionIcon = new ImageIcon(new ImageIcon("Files/Pic/num2Y.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));

        dimx = 200;
        dimy = 30;
        findIconsizes(dimx, dimy);

        choiceIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 150;
        dimy = 30;
        findIconsizes(dimx, dimy);
        chooseIcon = new ImageIcon(new ImageIcon("Files/Pic/answerpanel.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 50;
        dimy = 8;
        findIconsizes(dimx, dimy);
        fractionlineIcon1 = new ImageIcon(new ImageIcon("Files/Pic/fractionline.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 30;
        dimy = 4;
        findIconsizes(dimx, dimy);
        fractionlineIcon2 = new ImageIcon(new ImageIcon("Files/Pic/fractionline.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 900;
        dimy = 530;
        findIconsizes(dimx, dimy);
        baseIcon = new ImageIcon(new ImageIcon("Files/Pic/labelsbase.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        // These scenery images use the sizes computed earlier rather than findIconsizes.
        pinakasIcon = new ImageIcon(new ImageIcon("Files/Pic/pinakas.gif").getImage().getScaledInstance(pinakaswidth, pinakasheight, java.awt.Image.SCALE_SMOOTH));
        paintingIcon = new ImageIcon(new ImageIcon("Files/Pic/painting2.gif").getImage().getScaledInstance(paintingwidth, paintingheight, java.awt.Image.SCALE_SMOOTH));
        tableIcon = new ImageIcon(new ImageIcon("Files/Pic/table.gif").getImage().getScaledInstance(tablewidth, tableheight, java.awt.Image.SCALE_SMOOTH));
        flowers1Icon = new ImageIcon(new ImageIcon("Files/Pic/flowers1.gif").getImage().getScaledInstance(flowers1width, flowers1height, java.awt.Image.SCALE_SMOOTH));
        flowers2Icon = new ImageIcon(new ImageIcon("Files/Pic/flowers2.gif").getImage().getScaledInstance(flowers2width, flowers2height, java.awt.Image.SCALE_SMOOTH));
        dimx = 65;
        dimy = 55;
        findIconsizes(dimx, dimy);
        byeIcon = new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        playIcon = new ImageIcon(new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        homeIcon = new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        teacherIcon = new ImageIcon(new ImageIcon("Files/Pic/teacherb.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        instructionsIcon = new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        writeIcon = new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 48;
        dimy = 40;
        findIconsizes(dimx, dimy);
        instructionsIcon2 = new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        writeIcon = new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 35;
        dimy = 30;
        findIconsizes(dimx, dimy);
        plusIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        // The divide and times images take the label sizes set earlier in the constructor, not the
        // 35 by 30 size just computed.
        divideIcon = new ImageIcon(new ImageIcon("Files/Pic/div.gif").getImage().getScaledInstance(timesLabelwidth, timesLabelheight, java.awt.Image.SCALE_SMOOTH));
        timesIcon = new ImageIcon(new ImageIcon("Files/Pic/times.gif").getImage().getScaledInstance(timesLabelwidth, timesLabelheight, java.awt.Image.SCALE_SMOOTH));
        equalIcon = new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        String stnull = "Files/Pic/num1G.gif";
        dimx = 60;
        dimy = 50;
        findIconsizes(dimx, dimy);
        nullIconG = new ImageIcon(new ImageIcon(stnull).getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 50;
        dimy = 90;
        findIconsizes(dimx, dimy);
        fractionIcon = new ImageIcon(new ImageIcon("Files/Pic/fractionIcon.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 50;
        dimy = 45;
        findIconsizes(dimx, dimy);
        nullIconforhelpG = new ImageIcon(new ImageIcon(stnull).getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        nullIconforhelpGb = new ImageIcon(new ImageIcon("Files/Pic/num1Gb.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));

        nullIconforhelpR = new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        nullIconforhelpW = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        String stnully = "Files/Pic/num1Y.gif";
        dimx = 60;
        dimy = 50;

        findIconsizes(dimx, dimy);
        nullIconY = new ImageIcon(new ImageIcon(stnully).getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        nullIconG = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        nullIconR = new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        nullIconW = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));

        dimx = 100;
        dimy = 45;
        findIconsizes(dimx, dimy);
        numberlabelIcon = new ImageIcon(new ImageIcon("Files/Pic/num2Y.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        //buttons
        String str3, stg;
        IconY = new Icon[11];
        IconG = new Icon[11];
        IconR = new Icon[11];

        // Digit images 0 to 9 are loaded in three colour sets from file names numberY, numberG and
        // numberR; slot 10 of each array is left empty by this loop.
        for (int i = 0; i < 10; i++) {
            String str = Integer.toString(i);
            stnully = "Files/Pic/numberY" + str + ".gif";
            dimx = 54;
            dimy = 40;
            findIconsizes(dimx, dimy);
            IconY[i] = new ImageIcon(new ImageIcon(stnully).getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
            stg = "Files/Pic/numberG" + str + ".gif";
            IconG[i] = new ImageIcon(new ImageIcon(stg).getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
            str3 = "Files/Pic/numberR" + str + ".gif";
            IconR[i] = new ImageIcon(new ImageIcon(str3).getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        }

        dimx = 54;
        dimy = 40;
        findIconsizes(dimx, dimy);
        enterIcon = new ImageIcon(new ImageIcon("Files/Pic/enter.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 500;
        dimy = 100;
        findIconsizes(dimx, dimy);
        stnull = "Files/Pic/magenta.gif";
        divisionpanelIcon = new ImageIcon(new ImageIcon(stnull).getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 30;
        dimy = 30;
        findIconsizes(dimx, dimy);
        circleIcon = new ImageIcon(new ImageIcon("Files/Pic/circleB.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 30;
        dimy = 30;
        findIconsizes(dimx, dimy);
        circleWIcon = new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        circledotIcon = new ImageIcon(new ImageIcon("Files/Pic/circledot.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 50;
        dimy = 50;
        findIconsizes(dimx, dimy);
        speakingIcon = new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        notspeakingIcon = new ImageIcon(new ImageIcon("Files/Pic/notspeaking.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 50;
        dimy = 50;
        findIconsizes(dimx, dimy);
        speakingIcon = new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));
        dimx = 680;
        dimy = 75;
        findIconsizes(dimx, dimy);
        answersIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));

        playb = new JButton(playIcon);
        exitb = new JButton(byeIcon);
        exithelpb = new JButton(exitinstructionsIcon);
        gob = new JButton(goIcon);
        go2b = new JButton(goIcon);
        homeb = new JButton(homeIcon);
        writeb = new JButton(writeIcon);
        teacher1b = new JButton(teacherIcon);
        teacher2b = new JButton(teacherIcon);
        instructions1b = new JButton(instructionsIcon);
        instructions2b = new JButton(instructionsIcon2);
        instructions3b = new JButton(instructionsIcon2);
        instructions4b = new JButton(instructionsIcon2);
        instructions5b = new JButton(instructionsIcon2);
        instructions6b = new JButton(instructionsIcon2);
        int fonsize;
        // Font sizes scale with xpixel only, so text keeps its share of the screen width.
        fonsize = (int) (18 * xpixel);
        historyb = new JButton("HISTORY");
        historyb.setFont(new Font("Serif", Font.PLAIN, fonsize));
        historyb.setForeground(Color.blue);
        historyb.addActionListener(this);
        newhistoryb = new JButton("CLEAR HISTORY");
        newhistoryb.setFont(new Font("Serif", Font.PLAIN, fonsize));
        newhistoryb.addActionListener(this);
        newhistoryb.setForeground(Color.blue);
        newhistoryb.addActionListener(this);
        //
        button = new JButton[11];
        for (int i = 0; i < 10; i++) {
            button[i] = new JButton(IconY[i]);
        }
        button[10] = new JButton(enterIcon);
        // Case selectors use slots 1 to 4, matching the case numbers stored in thesellection.
        sellectPanel = new JPanel[5];
        for (int i = 1; i < 5; i++) {
            sellectPanel[i] = new JPanel();
            sellectPanel[i].setSize((int) (400 * xpixel), (int) (40 * ypixel));
            sellectPanel[i].setBackground(Color.cyan);
        }
        sellectLabel = new JLabel[5];
        textsellectLabel = new JLabel[5];
        for (int i = 1; i < 5; i++) {
            sellectLabel[i] = new JLabel(nottickIcon);
        }
        fonsize = (int) (20 * xpixel);
        for (int i = 1; i < 5; i++) {
            textsellectLabel[i] = new JLabel();
            textsellectLabel[i].setForeground(Color.blue);
            textsellectLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            textsellectLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            textsellectLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
        }
        // The limits 20 and 40 of cases 2 and 3 are applied in definetheNumber; cases 1 and 4 keep
        // 100.
        textsellectLabel[1].setText("1/n  OF A NUMBER UP TO 100");
        textsellectLabel[2].setText("m/n OF A NUMBER UP TO 20");
        textsellectLabel[3].setText("m/n  OF A NUMBER UP TO 40");
        textsellectLabel[4].setText("m/n  OF A NUMBER UP TO 100 ");
        textPanel = new JPanel();
        textPanel.setSize((int) (260 * xpixel), (int) (90 * ypixel));
        textPanel.setBackground(Color.yellow);
        choiceLabel = new JLabel[4];
        for (int i = 0; i < 4; i++) {
            choiceLabel[i] = new JLabel(choiceIcon);
        }
        fonsize = (int) (20 * xpixel);
        textchoiceLabel = new JLabel[4];
        for (int i = 0; i < 4; i++) {
            textchoiceLabel[i] = new JLabel();
            textchoiceLabel[i].setForeground(Color.blue);
            textchoiceLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            textchoiceLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            textchoiceLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
        }
        // Only the first two choices get text, and displaysellectLabels places only those two;
        // they pick block 0 or 1 in displayHistory.
        textchoiceLabel[0].setText("denominator  3-7");
        textchoiceLabel[1].setText("denominator 8-10");
        fonsize = (int) (15 * xpixel);
        // History rows 1 to 11, each drawn as a small stacked fraction: column 0 is the line
        // image, 1 the numerator and 2 the denominator.
        fractionLabel = new JLabel[12][3];
        for (int i = 1; i < 12; i++) {
            for (int r = 0; r < 3; r++) {
                fractionLabel[i][r] = new JLabel();
                fractionLabel[i][r].setForeground(Color.blue);
                fractionLabel[i][r].setHorizontalAlignment(SwingConstants.CENTER);
                fractionLabel[i][r].setVerticalAlignment(SwingConstants.CENTER);
                fractionLabel[i][r].setFont(new Font("Serif", Font.BOLD, fonsize));
            }
        }
        for (int i = 1; i < 12; i++) {
            fractionLabel[i][0].setIcon(fractionlineIcon2);
        }
        chooseLabel = new JLabel(chooseIcon);
        fonsize = (int) (20 * xpixel);
        textchooseLabel = new JLabel("CHOOSE:");
        textchooseLabel.setForeground(Color.blue);
        textchooseLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textchooseLabel.setVerticalAlignment(SwingConstants.CENTER);
        textchooseLabel.setFont(new Font("Serif", Font.BOLD, fonsize));

        // Per-row widgets of the history table; successPanel is drawn over triesPanel with its
        // width scaled by successes over tries.
        numbersPanel = new JPanel[12];
        numbersLabel = new JLabel[12];
        numsuccessPanel = new JPanel[12];
        numsuccessLabel = new JLabel[12];
        successPanel = new JPanel[12];
        triesPanel = new JPanel[12];
        explain2Panel = new JPanel();
        explain2Panel.setSize((int) (280 * xpixel), (int) (30 * ypixel));
        explain2Panel.setBackground(Color.pink);
        fonsize = (int) (25 * xpixel);
        for (int i = 1; i < 12; i++) {
            numbersPanel[i] = new JPanel();
            numbersPanel[i].setSize((int) (100 * xpixel), (int) (40 * ypixel));
            numbersLabel[i] = new JLabel(stnull);

            numbersLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
            numbersLabel[i].setForeground(Color.blue);
            numbersLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            numbersLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            numbersPanel[i].setBackground(Color.yellow);
            numsuccessPanel[i] = new JPanel();
            numsuccessPanel[i].setSize((int) (130 * xpixel), (int) (40 * ypixel));
            numsuccessLabel[i] = new JLabel();
            numsuccessLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
            numsuccessLabel[i].setForeground(Color.blue);
            numsuccessLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            numsuccessLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            numsuccessPanel[i].setBackground(Color.yellow);
            successPanel[i] = new JPanel();
            triesPanel[i] = new JPanel();
            triesPanel[i].setSize((int) (350 * xpixel), (int) (40 * ypixel));
            successPanel[i].setSize((int) (350 * xpixel), (int) (40 * ypixel));
            successPanel[i].setBackground(Color.green);
            triesPanel[i].setBackground(Color.yellow);
        }
        // Clickable labels 1 to 20 whose index is the value each stands for in mouseClicked.
        textbuttonLabel = new JLabel[21];
        fonsize = (int) (15 * xpixel);
        for (int i = 1; i < 21; i++) {
            textbuttonLabel[i] = new JLabel();
            textbuttonLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
            textbuttonLabel[i].setForeground(Color.blue);
            textbuttonLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            textbuttonLabel[i].setVerticalAlignment(SwingConstants.CENTER);
        }

        for (int i = 0; i < 11; i++) {
            add(button[i]);
            button[i].addActionListener(this);
        }
        historyfractionLabel = new JLabel[12];
        ofnumberLabel = new JLabel[12];
        fonsize = (int) (22 * xpixel);
        for (int i = 1; i < 12; i++) {
            historyfractionLabel[i] = new JLabel(historyfractionIcon);
            ofnumberLabel[i] = new JLabel();
            ofnumberLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
            ofnumberLabel[i].setForeground(Color.blue);
            ofnumberLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            ofnumberLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            ofnumberLabel[i].setText("of  a");
        }
        fonsize = (int) (25 * xpixel);
        numeratorLabel = new JLabel();
        numeratorLabel.setFont(new Font("Serif", Font.BOLD, fonsize));
        numeratorLabel.setForeground(Color.blue);
        numeratorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        numeratorLabel.setVerticalAlignment(SwingConstants.CENTER);
        denominatorLabel = new JLabel();
        denominatorLabel.setFont(new Font("Serif", Font.BOLD, fonsize));
        denominatorLabel.setForeground(Color.blue);
        denominatorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        denominatorLabel.setVerticalAlignment(SwingConstants.CENTER);
        speakingLabel = new JLabel(speakingIcon);
        notspeakingLabel = new JLabel(notspeakingIcon);
        circle2Label = new JLabel(circleWIcon);
        withsound = true;
        circle1Label = new JLabel(circledotIcon);
        // helpLabel holds a coloured box and texthelpLabel the number shown on it; the two share
        // bounds at each index.
        helpLabel = new JLabel[30];
        texthelpLabel = new JLabel[30];
        baseLabel = new JLabel(baseIcon);
        selectionLabel = new JLabel(selectionIcon);
        for (int i = 0; i < 30; i++) {
            helpLabel[i] = new JLabel();
            texthelpLabel[i] = new JLabel();
        }
        opLabel = new JLabel(timesIcon);
        op2Label = new JLabel(divideIcon);
        fonsize = (int) (35 * xpixel);
        int z = (int) (30 * xpixel);
        for (int i = 0; i < 30; i++) {
            texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
            texthelpLabel[i].setForeground(Color.blue);
            texthelpLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            texthelpLabel[i].setVerticalAlignment(SwingConstants.CENTER);
        }
        // Labels 11 to 20 carry sentence lines on the help screens, so they get a smaller
        // left-aligned font.
        for (int i = 11; i < 21; i++) {
            z = (int) (30 * xpixel);
            texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, z));
            texthelpLabel[i].setHorizontalAlignment(SwingConstants.LEFT);
        }
        gotextLabel = new JLabel();
        fonsize = (int) (22 * xpixel);
        gotextLabel.setFont(new Font("Serif", Font.BOLD, fonsize));
        gotextLabel.setForeground(Color.blue);
        gotextLabel.setHorizontalAlignment(SwingConstants.LEFT);
        gotextLabel.setVerticalAlignment(SwingConstants.CENTER);
        // Circles 1 to 21 for the circle help, one per unit of theNumber.
        circleLabel = new JLabel[22];
        for (int i = 1; i < 22; i++) {
            circleLabel[i] = new JLabel(circleIcon);
        }

        pinakasLabel = new JLabel(pinakasIcon);
        paintingLabel = new JLabel(paintingIcon);
        table1Label = new JLabel(tableIcon);
        table2Label = new JLabel(tableIcon);
        flowers1Label = new JLabel(flowers1Icon);
        flowers2Label = new JLabel(flowers2Icon);
        backgroundPanel = new JPanel();
        historyPanel = new JPanel();
        wallPanelLabel = new JLabel(lightblueIcon);
        floorPanelLabel = new JLabel(blueIcon);
        backgroundPanel = new JPanel();
        historyPanel = new JPanel();
        choicePanel = new JPanel();
        choiceinfoPanel = new JPanel();
        infoLabel1 = new JLabel();
        infoLabel2 = new JLabel();
        choicePanel.setBackground(Color.pink);
        choiceinfoPanel.setBackground(Color.pink);
        explainPanel1 = new JPanel();
        explainPanel1.setSize((int) (300 * xpixel), (int) (30 * ypixel));
        explainPanel1.setBackground(Color.pink);
        fonsize = (int) (22 * xpixel);
        explainLabel1 = new JLabel(".");
        explainLabel1.setFont(new Font("Serif", Font.BOLD, fonsize));
        explainLabel1.setForeground(Color.blue);
        explainLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        explainLabel1.setVerticalAlignment(SwingConstants.CENTER);

        explainPanel = new JPanel();
        explainPanel.setSize((int) (150 * xpixel), (int) (30 * ypixel));
        explainPanel.setBackground(Color.pink);
        z = (int) (15 * xpixel);
        explainLabel = new JLabel("SUCC./ TRIES");
        explainLabel.setFont(new Font("Serif", Font.BOLD, z));
        explainLabel.setForeground(Color.blue);
        explainLabel.setHorizontalAlignment(SwingConstants.CENTER);
        explainLabel.setVerticalAlignment(SwingConstants.CENTER);
        z = (int) (18 * xpixel);
        divisionPanelLabel = new JLabel();
        divisionPanelLabel.setIcon(divisionpanelIcon);
        num1OfDivisionLabel = new JLabel(nullIconG);
        num2OfDivisionLabel = new JLabel(nullIconG);
        bnum1OfDivisionLabel = new JLabel(nullIconG);
        bnum2OfDivisionLabel = new JLabel(nullIconG);
        timesLabel = new JLabel();
        equalOfDivisionLabel = new JLabel();
        equalofopLabel = new JLabel();
        answerOfDivisionLabel = new JLabel();
        textanswerOfDivisionLabel = new JLabel();
        fonsize = (int) (40 * xpixel);
        textanswerOfDivisionLabel.setFont(new Font("Serif", Font.BOLD, fonsize));
        textanswerOfDivisionLabel.setForeground(Color.blue);
        textanswerOfDivisionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textanswerOfDivisionLabel.setVerticalAlignment(SwingConstants.CENTER);
        timesLabel.setIcon(timesIcon);
        equalOfDivisionLabel.setIcon(equalIcon);
        equalofopLabel.setIcon(equalIcon);
        answerOfDivisionLabel.setIcon(nullIconG);
        btimesLabel = new JLabel();
        btimesLabel.setIcon(timesIcon);
        answersPanelLabel1 = new JLabel(answersIcon);
        answersPanelLabel2 = new JLabel(answersIcon);
        buttonLabel = new JLabel[21];
        divisiontextLabel = new JLabel[6];
        for (int i = 1; i < 6; i++) {
            divisiontextLabel[i] = new JLabel();
        }

        // Swing paints the child added first on top, so the buttons and labels added here stay
        // above the panels, scenery, wall and floor added at the end; reordering these add calls
        // changes what covers what.
        for (int i = 1; i < 22; i++) {
            add(circleLabel[i]);
            circleLabel[i].addMouseListener(new theMouseListener());
        }
        for (int i = 0; i < 30; i++) {
            add(texthelpLabel[i]);
            add(helpLabel[i]);
            texthelpLabel[i].addMouseListener(new theMouseListener());
        }
        add(equalofopLabel);
        add(opLabel);
        add(op2Label);
        add(selectionLabel);
        add(exithelpb);
        exithelpb.addActionListener(this);
        add(gob);
        gob.addActionListener(this);
        add(go2b);
        go2b.addActionListener(this);
        add(instructions6b);
        instructions6b.addActionListener(this);
        add(gotextLabel);
        add(baseLabel);
        add(playb);
        playb.addActionListener(this);
        add(exitb);
        exitb.addActionListener(this);
        add(homeb);
        add(teacher1b);
        teacher1b.addActionListener(this);
        add(teacher2b);
        teacher2b.addActionListener(this);
        add(writeb);
        writeb.addActionListener(this);
        homeb.addActionListener(this);
        add(instructions1b);
        instructions1b.addActionListener(this);
        add(instructions2b);
        instructions2b.addActionListener(this);
        add(instructions3b);
        instructions3b.addActionListener(this);
        add(instructions4b);
        instructions4b.addActionListener(this);
        add(instructions5b);
        instructions5b.addActionListener(this);
        for (int i = 1; i < 5; i++) {
            add(sellectLabel[i]);
            sellectLabel[i].addMouseListener(new theMouseListener());
            add(textsellectLabel[i]);
            add(sellectPanel[i]);
        }
        for (int i = 0; i < 3; i++) {
            add(textchoiceLabel[i]);
            textchoiceLabel[i].addMouseListener(new theMouseListener());
            add(choiceLabel[i]);
        }
        add(speakingLabel);
        add(notspeakingLabel);
        add(circle1Label);
        circle1Label.addMouseListener(new theMouseListener());
        add(circle2Label);
        circle2Label.addMouseListener(new theMouseListener());
        add(textPanel);
        add(numeratorLabel);
        add(denominatorLabel);
        for (int i = 1; i < 6; i++) {
            add(divisiontextLabel[i]);
        }
        add(num1OfDivisionLabel);
        add(num2OfDivisionLabel);
        add(timesLabel);
        add(equalOfDivisionLabel);
        add(textanswerOfDivisionLabel);
        textanswerOfDivisionLabel.addMouseListener(new theMouseListener());
        add(answerOfDivisionLabel);
        add(bnum1OfDivisionLabel);
        add(bnum2OfDivisionLabel);
        add(btimesLabel);
        for (int i = 1; i < 12; i++) {
            add(numbersLabel[i]);
            add(numbersPanel[i]);
            add(numsuccessLabel[i]);
            add(numsuccessPanel[i]);
            add(successPanel[i]);
            add(triesPanel[i]);
        }
        add(textchooseLabel);
        add(chooseLabel);
        for (int i = 1; i < 21; i++) {
            add(textbuttonLabel[i]);
            buttonLabel[i] = new JLabel();
            add(buttonLabel[i]);
            textbuttonLabel[i].addMouseListener(new theMouseListener());
        }
        for (int i = 1; i < 12; i++) {
            for (int r = 0; r < 3; r++) {
                add(fractionLabel[i][r]);
            }
        }
        for (int i = 1; i < 12; i++) {
            add(ofnumberLabel[i]);
            add(historyfractionLabel[i]);
        }
        choicePanel.add(infoLabel1);
        choiceinfoPanel.add(infoLabel2);
        add(choicePanel);
        add(choiceinfoPanel);
        add(historyb);
        add(newhistoryb);

        add(explainLabel);
        add(explainPanel);
        add(explainLabel1);
        add(explainPanel1);
        add(divisionPanelLabel);
        add(backgroundPanel);
        add(historyPanel);
        add(flowers1Label);
        add(flowers2Label);
        add(table1Label);
        add(table2Label);
        add(pinakasLabel);
        add(paintingLabel);
        add(answersPanelLabel1);
        add(answersPanelLabel2);
        add(wallPanelLabel);
        add(floorPanelLabel);
        // Any fromwhereLoader other than 7 or 4 starts a separate jar through the Windows shell
        // and ends this process at once; the exit code is 1 only when starting it throws.
        if (fromwhereLoader != 7 & fromwhereLoader != 4) {
            try {
                Runtime.getRuntime().exec("cmd /c start EnRegisterMaths.jar");
                System.exit(0);
            } catch (Exception e) {
                System.exit(1);
            }

        } else {//fromwhereLoader is 7 or 4

            // Fresh start on the choice screen: no case ticked, and play and history stay disabled
            // until a case label is clicked.
            for (int i = 1; i < 5; i++) {
                iscasesellected[i] = false;
            }
            allsellectedcases = 0;
            screenForChoices();
            // Play, exit and the two sound toggles are placed once here and stay put on both
            // screens.
            findtheposition(20, 5, 65, 55);
            playb.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(20, 70, 65, 55);
            exitb.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(100, 0, 50, 50);
            speakingLabel.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(160, 10, 30, 30);
            circle1Label.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(200, 0, 50, 50);
            notspeakingLabel.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(260, 10, 30, 30);
            circle2Label.setBounds(xpos, ypos, xwidth, yheight);
            withsound = true;
            previoussira = 0;
            previoustheNumber = 0;
            historyb.setEnabled(false);
            playb.setEnabled(false);
            firsttime = true;
        }
    }

    /**
     * Finds the greatest common divisor of arg1 and arg2 by counting down from arg2 and stopping
     * at the first value that divides both, leaving it in mcf; mcf stays 1 when none above 1 is
     * found. For findmcf(9, 6), 6, 5 and 4 fail and 3 divides both, so mcf is 3. Setting xx to 2
     * before the decrement ends the loop.
     */
    public void findmcf(int arg1, int arg2) {
        int xx;
        xx = arg2;
        mcf = 1;
        while (xx > 1) {
            if ((arg2 % xx == 0) & (arg1 % xx == 0)) {
                mcf = xx;
                xx = 2;
            }
            xx--;
        }

    }

    /**
     * Builds the fraction list: slots 0 to 8 hold 1/2 to 1/10, then for each denominator 3 to 10
     * every numerator from 2 up that shares no divisor with it. That adds 22 fractions (8 gives
     * 3/8, 5/8 and 7/8), so slots 9 to 30 are filled and allfractions ends at 31. Denominators 3
     * to 7 take slots 9 to 19 and 8 to 10 take 20 to 30, which is how displayHistory splits its
     * two blocks.
     */
    public void definefractions() {
        for (int i = 0; i < 40; i++) {
            fractionnumerator[i] = 0;
            fractiondenominator[i] = 0;
        }
        int k = 0;
        allfractions = 0;
        for (int i = 2; i < 11; i++) {
            fractionnumerator[k] = 1;
            fractiondenominator[k] = i;
            k++;
        }

        for (int i = 3; i < 11; i++) {
            for (int j = 2; j < i; j++) {
                findmcf(i, j);
                if (mcf == 1) {
                    fractionnumerator[k] = j;
                    fractiondenominator[k] = i;
                    k++;
                    allfractions = k;
                }
            }
        }

    }

    /**
     * Fits the design proportion inside the screen and derives the scale factors. A screen wider
     * than that proportion is limited by its height, otherwise by its width, and the height is
     * then cut to 96 percent. For 1920 by 1080 the width branch gives screenW 1920, screenH
     * (int)(0.96 × 1079) = 1035, xpixel 1.4056 and ypixel 1.3477; for 2560 by 1080 the height
     * branch gives screenW 1920 and screenH 1036.
     */
    public void adjustscreen() {
        ratio = (float) 0.56222546;
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int x = d.width;
        int y = d.height;
        float r1 = (float) y / (float) x;

        // ratiok is 1 / ratio, so a width derived from the height keeps the same proportion.
        float ratiok = (float) 1.7786459;
        if (r1 < ratio) {
            screenH = y;
            screenW = (int) (ratiok * screenH);
            screenH = (int) (.96 * screenH);
            xpixel = (float) screenW / (float) 1366;
            ypixel = (float) screenH / (float) 768;
        }
        if (!(r1 < ratio)) {
            screenW = x;
            screenH = (int) (ratio * screenW);
            screenH = (int) (.96 * screenH);

            xpixel = (float) screenW / (float) 1366;
            ypixel = (float) screenH / (float) 768;
        }
    }

    /**
     * Removes the last digit of the current position, rebuilds its text from the digits left and
     * resets its box to the neutral icon: white for the answer, green for the helps. For digits 3
     * and 5 the second becomes -1 and the text becomes "3"; with no digits nothing is removed and
     * the text is empty.
     */
    public void deletedigit() {
        if (alldigits[postowrite] > 0) {
            thedigit[postowrite][alldigits[postowrite]] = -1;
            alldigits[postowrite]--;
        }
        String s = "";
        for (int r = 1; r < 3; r++) {
            if (thedigit[postowrite][r] > -1) {
                s = s + Integer.toString(thedigit[postowrite][r]);
            }
        }

        writenumber(s);
        switch (postowrite) {
            case 0:
                answerOfDivisionLabel.setIcon(nullIconW);
                break;
            case 1:
                helpLabel[1].setIcon(nullIconforhelpG);
                break;
            case 2:
                helpLabel[2].setIcon(nullIconforhelpG);
                break;
            case 3:
                helpLabel[3].setIcon(nullIconforhelpG);
                break;
            case 4:
                helpLabel[4].setIcon(nullIconforhelpG);
                break;
        }
        stofposition[postowrite] = s;

    }

    /**
     * Shows s in the label of the current position: the answer label for position 0,
     * texthelpLabel[postowrite] otherwise. Position 3 is also copied to texthelpLabel[5], the
     * second operand of the multiplication row drawn by write, so the group size appears in both
     * places.
     */
    public void writenumber(String s) {
        int fontSize;
        if (postowrite == 0) {
            textanswerOfDivisionLabel.setText(s);
        }
        if (postowrite > 0) {
            texthelpLabel[postowrite].setText(s);
        }
        if (postowrite == 3) {
            texthelpLabel[5].setText(s);
        }
        fontSize = (int) (35 * xpixel);
        texthelpLabel[5].setFont(new Font("Serif", Font.BOLD, fontSize));

        texthelpLabel[postowrite].setFont(new Font("Serif", Font.BOLD, fontSize));
    }

    /**
     * Marks a position red when its typed value differs from the value it should hold, and white
     * when it holds no text; it does not set green. For 3/5 of 40 the expected values are 24 at
     * position 0, 40 at 1, 5 at 2, 8 at 3 and 3 at 4.
     */
    public void changecolor(int positiontocheck) {
        switch (positiontocheck) {
            case 0:
                if (numofhelpposition[0] != theRezult) {
                    answerOfDivisionLabel.setIcon(nullIconR);
                }
                if (stofposition[0] == "") {
                    answerOfDivisionLabel.setIcon(nullIconW);
                }
                break;
            case 1:
                if (numofhelpposition[1] != theNumber) {
                    helpLabel[1].setIcon(nullIconforhelpR);
                }
                if (stofposition[1] == "") {
                    helpLabel[1].setIcon(nullIconforhelpW);
                }
                break;
            case 2:
                if (numofhelpposition[2] != thedenominator) {
                    helpLabel[2].setIcon(nullIconforhelpR);
                }
                if (stofposition[2] == "") {
                    helpLabel[2].setIcon(nullIconforhelpW);
                }

                break;
            case 3:
                if (numofhelpposition[3] != theNumber / thedenominator) {
                    helpLabel[3].setIcon(nullIconforhelpR);
                }
                if (stofposition[3] == "") {
                    helpLabel[3].setIcon(nullIconforhelpW);
                }
                break;
            case 4:
                if (numofhelpposition[4] != thenumerator) {
                    helpLabel[4].setIcon(nullIconforhelpR);
                }
                if (stofposition[4] == "") {
                    helpLabel[4].setIcon(nullIconforhelpW);
                }
                break;
        }

    }

    /**
     * Dispatches each button click by comparing the source with every button in turn; the if
     * blocks are independent and all are tested for the same event. Work that needs pauses, sound
     * or animation is handed to a new Thread so the handler returns at once.
     */
    public void actionPerformed(ActionEvent e) {
        int typednumber;
        if (e.getSource() == historyb) {
            if (thesellection == 1) {
                displayHistoryNum1();
            } else {
                displaysellectLabels();
            }
        }
        // Clears the stored counts in memory and in the file.
        if (e.getSource() == newhistoryb) {
            initialiseHistory(2);//writing tries=0 successes=0 in the history file
        }
        if (e.getSource() == playb) {
            // From here closing the window still returns to the loader, through case 2 of
            // windowClosing.
            fromwhere = 2;
            clearScreenOfplay();
            screenForPlay();
            playb.setEnabled(false);
            homeb.setEnabled(false);
            teacher1b.setEnabled(false);
            teacher2b.setEnabled(false);
            writeb.setEnabled(false);
        }
        if (e.getSource() == homeb) {
            fromwhere = 1;
            clearScreenOfplay();
            screenForChoices();
            homeb.setEnabled(false);
        }

        // Opens the circle help at step 0; each later arrow click raises gostep and runs givehelp1
        // again for the next step.
        if (e.getSource() == teacher1b) {
            clearhelp();
            clearhelp2();
            towrite = false;
            hastakenhelp = true;
            gostep = 0;
            new Thread(new givehelp1()).start();

        }
        if (e.getSource() == gob) {
            theinstruction = 5;
            gostep++;
            new Thread(new givehelp1()).start();
        }
        if (e.getSource() == go2b) {
            theinstruction = 6;
            gostep++;
            new Thread(new givehelp2()).start();
        }

        if (e.getSource() == teacher2b) {
            clearhelp();
            clearhelp2();
            towrite = false;
            gostep = 0;
            hastakenhelp = true;
            new Thread(new givehelp2()).start();
        }

        // Lays out empty boxes for written working and lets clicks on them choose where digits go.
        if (e.getSource() == writeb) {
            clearhelp();
            clearhelp2();
            towrite = true;
            instructions1b.setEnabled(true);
            new Thread(new write()).start();
        }

        // The keypad is ignored while wait is set by a running thread.
        if (!wait) {//keys
            for (int key = 0; key < 11; key++) {
                if (e.getSource() == button[key]) {
                    typednumber = 0;
                    // A digit is kept only while the position has room, so a third digit at a
                    // two-digit position is dropped; Enter, key 10, adds nothing to the buffer.
                    if (key < 10 && alldigits[postowrite] < digitsofcase[postowrite]) {
                        alldigits[postowrite]++;
                        thedigit[postowrite][alldigits[postowrite]] = key;
                    }
                    // The value is rebuilt from the buffer: digits 3 then 5 give 10 × 3 + 5 = 35;
                    // with no digits it stays 0.
                    if (alldigits[postowrite] == 1) {
                        typednumber = thedigit[postowrite][1];
                    }
                    if (alldigits[postowrite] == 2) {
                        typednumber = 10 * thedigit[postowrite][1] + thedigit[postowrite][2];
                    }
                    String s = "";
                    numofhelpposition[postowrite] = typednumber;
                    s = Integer.toString(typednumber);
                    if (key < 10) {
                        writenumber(s);
                    }
                    stofposition[postowrite] = s;
                    answerisgiven = true;
                    // Helps are checked only once the position holds its full count of digits, so
                    // position 4 is checked after one digit and positions 1 to 3 after two.
                    if (postowrite > 0 & key < 10 && alldigits[postowrite] == digitsofcase[postowrite]) {

                        changecolor(postowrite);
                    }
                    // Enter at the answer position submits; with no digits s is "0", which cannot
                    // equal theRezult because theRezult is at least 1.
                    if (postowrite == 0 && key == 10) {//postowrite=0 is the answer
                        theAnswer = Integer.valueOf(s);
                        if (theAnswer == theRezult) {

                            answerOfDivisionLabel.setIcon(nullIconG);

                            // A correct answer records a success and clears the exercise in
                            // ending; a wrong one records a try and leaves the exercise up, so
                            // each wrong Enter adds another try.
                            new Thread(new ending()).start();
                        }
                        if (theAnswer != theRezult) {
                            answerOfDivisionLabel.setIcon(nullIconR);
                            new Thread(new wrongAnswerAction()).start();
                        }

                    }
                }
            }//end for key
        }
        // Each instruction button sets wait before its thread starts, so a second click cannot
        // start another clip until giveinstructions clears it.
        if (!wait) {
            if (e.getSource() == instructions1b) {
                wait = true;
                theinstruction = 1;
                new Thread(new giveinstructions()).start();
            }
        }
        if (!wait) {
            if (e.getSource() == instructions2b) {
                wait = true;
                theinstruction = 2;
                new Thread(new giveinstructions()).start();
            }
        }
        if (!wait) {
            if (e.getSource() == instructions3b) {
                wait = true;
                theinstruction = 3;
                new Thread(new giveinstructions()).start();
            }
        }
        if (!wait) {
            if (e.getSource() == instructions4b) {
                wait = true;
                theinstruction = 4;
                new Thread(new giveinstructions()).start();
            }
        }
        if (!wait) {
            if (e.getSource() == instructions5b) {
                wait = true;
                theinstruction = 5;
                new Thread(new giveinstructions()).start();
            }
        }
        if (e.getSource() == exitb) {
            AppLauncher.returnToEnLoaderAndExit(Hfractions2.class, level, case1, page, choice, fromwhereLoader, userId);
        }
        // Leaving a help puts the number keys back and restores the exercise controls through
        // clearhelp.
        if (e.getSource() == exithelpb) {//exit from the helps
            writenumbuttons();
            clearhelp();
        }

    }

    /**
     * Hides the exercise expression and every help box after a correct answer, leaving the scenery
     * in place.
     */
    public void clearScreenOfplay1() {
        for (int i = 1; i < 21; i++) {
            buttonLabel[i].setIcon(nullIconY);
        }
        divisionPanelLabel.setBounds(-1000, 0, 0, 0);
        num1OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        num2OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        timesLabel.setBounds(-1000, 0, 0, 0);
        equalOfDivisionLabel.setBounds(-1000, 0, 0, 0);
        answerOfDivisionLabel.setBounds(-1000, 0, 0, 0);
        textanswerOfDivisionLabel.setBounds(-1000, 0, 0, 0);
        //
        bnum1OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        bnum2OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        btimesLabel.setBounds(-1000, 0, 0, 0);
        //
        equalofopLabel.setBounds(-1000, 0, 0, 0);
        numeratorLabel.setBounds(-1000, 0, 0, 0);
        denominatorLabel.setBounds(-1000, 0, 0, 0);
        divisiontextLabel[1].setBounds(-1000, 0, 0, 0);
        divisiontextLabel[2].setBounds(-1000, 0, 0, 0);
        divisiontextLabel[3].setBounds(-1000, 0, 0, 0);
        divisiontextLabel[4].setBounds(-1000, 0, 0, 0);
        divisiontextLabel[5].setBounds(-1000, 0, 0, 0);

        for (int i = 0; i < 30; i++) {
            texthelpLabel[i].setBounds(-1000, 0, 0, 0);
            helpLabel[i].setBounds(-1000, 0, 0, 0);
        }
        opLabel.setBounds(-1000, 0, 0, 0);
        op2Label.setBounds(-1000, 0, 0, 0);
        equalofopLabel.setBounds(-1000, 0, 0, 0);

    }

    /**
     * Hides the help boxes, operators and the second help's arrow without touching the other
     * controls.
     */
    public void clearhelp2() {
        for (int i = 0; i < 30; i++) {
            texthelpLabel[i].setBounds(-1000, 0, 0, 0);
            helpLabel[i].setBounds(-1000, 0, 0, 0);
        }
        go2b.setBounds(-1000, 0, 0, 0);
        opLabel.setBounds(-1000, 0, 0, 0);
        op2Label.setBounds(-1000, 0, 0, 0);
        equalofopLabel.setBounds(-1000, 0, 0, 0);
        gotextLabel.setBounds(-1000, 0, 0, 0);

    }

    /**
     * Converts design units to pixels and leaves the result in xpos, ypos, xwidth and yheight.
     * With xpixel 1.4056 and ypixel 1.3477, (20, 5, 65, 55) gives 28, 6, 91 and 74, each cast down
     * to int.
     */
    public void findtheposition(int x, int y, int width, int height) {
        xpos = (int) (x * xpixel);
        ypos = (int) (y * ypixel);
        xwidth = (int) (width * xpixel);
        yheight = (int) (height * ypixel);

    }

    /**
     * Same conversion for image sizes, stored in xIconWidth and yIconHeight for the loads that
     * follow.
     */
    public void findIconsizes(int dimx, int dimy) {
        xIconWidth = (int) (dimx * xpixel);
        yIconHeight = (int) (dimy * ypixel);
    }

    /**
     * Copies 31 history slots into newtries and newsuccesses for the chosen case: from offset 9,
     * 40 or 71 for cases 2 to 4, or sums of slots 0 and 40, 40 and 71, or 9, 40 and 71 for cases 5
     * to 7. The highest index read is 30 + 71 = 101, the last of the 102 slots. Any other case
     * leaves both arrays as they were.
     */
    public void findnewtriesofsellection() {
        if (thesellection == 2) {
            for (int i = 0; i < 31; i++) {
                newtries[i] = tries[i + 9];
                newsuccesses[i] = successes[i + 9];
            }
        }
        if (thesellection == 3) {
            for (int i = 0; i < 31; i++) {
                newtries[i] = tries[i + 40];
                newsuccesses[i] = successes[i + 40];
            }
        }
        if (thesellection == 4) {
            for (int i = 0; i < 31; i++) {
                newtries[i] = tries[i + 71];
                newsuccesses[i] = successes[i + 71];
            }
        }
        if (thesellection == 5) {
            for (int i = 0; i < 31; i++) {
                newtries[i] = tries[i] + tries[i + 40];
                newsuccesses[i] = successes[i] + successes[i + 40];
            }
        }
        if (thesellection == 6) {
            for (int i = 0; i < 31; i++) {
                newtries[i] = tries[i + 40] + tries[i + 71];
                newsuccesses[i] = successes[i + 40] + successes[i + 71];
            }
        }
        if (thesellection == 7) {
            for (int i = 0; i < 31; i++) {
                newtries[i] = tries[i + 9] + tries[i + 40] + tries[i + 71];
                newsuccesses[i] = successes[i + 9] + successes[i + 40] + successes[i + 71];
            }
        }
    }

    /**
     * Picks the next fraction index into siraoffraction by a weighted lottery over the history. A
     * tried fraction gets (int)(10 × (1 − success rate)) + 2 entries plus (int)(10 × (1 − tries /
     * most tries)); an untried one gets 15. With 1 success in 4 tries and a maximum of 8 tries
     * that is 9 + 5 = 14 entries, while a fraction always answered right and tried the most gets
     * 2.
     */
    public void definethefraction() {
        int i;
        int maxp = 0;
        readHistoryFile();
        // maxp is the largest try count over all 102 slots, not only over the range drawn from.
        for (int k = 0; k < 102; k++) {
            if (maxp < tries[k]) {
                maxp = tries[k];
            }

        }
        float[] p2 = new float[102];
        for (int k = 0; k < allfractions; k++) {
            // With no tries anywhere every ratio is 1, which adds no entries through the second
            // term.
            if (maxp > 0) {
                p2[k] = (float) tries[k] / (float) maxp;
            } else {
                p2[k] = 1;
            }
        }
        for (int k = 0; k < allfractions; k++) {
            if (tries[k] == 0) {
                probabilitycorrect[k] = 2;
            }
            if (tries[k] > 0) {
                probabilitycorrect[k] = (float) successes[k] / (float) tries[k];
            }

        }
        // Slot 0 is not written or drawn, since entries start at y + 1 and the draw covers 1 to y.
        for (int k = 1; k < 5000; k++) {
            siratochoice[k] = 0;

        }
        int y = 0;
        int begin = 0;
        int end = 8;
        // Case 1 draws from the unit fractions in slots 0 to 8, every case above 1 from the 22
        // fractions in slots 9 to 30.
        if (thesellection > 1) {
            begin = 9;
            end = 30;
        }

        // fractions answered badly, tried less often or never tried get more entries
        for (int k = begin; k < end + 1; k++) {
            // tries is not negative, so each fraction in range is weighed; the first two terms
            // apply once it has been tried and the third only while it is untried.
            if (tries[k] > -1) {
                if (tries[k] > 0) {
                    i = (int) (10 * (1 - probabilitycorrect[k])) + 2;
                    for (int j = 1; j < i + 1; j++) {
                        siratochoice[y + j] = k;

                    }
                    y = y + i;
                }
                if (tries[k] > 0) {
                    i = (int) (10 * (1 - p2[k]));
                    for (int j = 1; j < i + 1; j++) {
                        siratochoice[y + j] = k;

                    }
                    y = y + i;

                }
                if (probabilitycorrect[k] == 2) {
                    for (int j = 1; j < 16; j++) {
                        siratochoice[y + j] = k;

                    }
                    y = y + 15;
                }
            }

        }
        Random random = new Random();

        boolean b = false;
        // nextInt(y) + 1 draws from 1 to y, the slots filled above; the redraw repeats until the
        // index differs from the last one, and since each range holds several fractions with
        // entries the loop ends.
        while (b == false) {
            int x = random.nextInt(y) + 1;
            siraoffraction = siratochoice[x];
            if (siraoffraction != previoussira) {
                b = true;
            }
        }
        previoussira = siraoffraction;
    }

    /**
     * Picks theNumber as a random multiple of thedenominator up to the case limit, so the division
     * always comes out whole. For case 2 and sevenths, k = 20 / 7 = 2 and theNumber is 7 or 14;
     * for 1/3 with limit 100, k = 33 and the largest value is 99. k is at least 2 because
     * denominators stop at 10 and limits start at 20, so the redraw loop, which runs at least once
     * since theNumber starts at 0, can end.
     */
    public void definetheNumber() {
        Random random = new Random();
        theNumber = 0;
        int limit = 100;
        if (thesellection == 2) {
            limit = 20;
        }
        if (thesellection == 3) {
            limit = 40;
        }
        int k = limit / thedenominator;
        while (theNumber == previoustheNumber) {
            theNumber = (random.nextInt(k) + 1) * thedenominator;
        }

    }

    /**
     * Enables all eleven keypad buttons, Enter included.
     */
    public void buttonsenabled() {
        for (int i = 0; i < 11; i++) {
            button[i].setEnabled(true);
        }
    }

    /**
     * Disables the keypad so nothing is typed while a thread plays or animates.
     */
    public void buttonsnotenabled() {
        for (int i = 0; i < 11; i++) {
            button[i].setEnabled(false);
        }
    }

    /**
     * Sizes the circle-help highlight: 10 design units plus 40 per circle of a group across, and 5
     * plus 40 per selected group down. For 12 with 1/3 that is 10 + 4 × 40 = 170 by 45.
     */
    public void makeselectionIcon() {
        int dimx = 10 + (theNumber / thedenominator) * 40;
        int dimy = 5 + thenumerator * 40;
        findIconsizes(dimx, dimy);
        selectionIcon = new ImageIcon(new ImageIcon("Files/Pic/answerpaneld.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, java.awt.Image.SCALE_SMOOTH));

    }

    /**
     * Turns the tick states into a case number; later tests win, so ticks on 2 and 3 give 5, on 3
     * and 4 give 6 and on 2 and 4 give 7, and case 7 also ticks case 3.
     */
    public void findthesellection() {
        if (iscasesellected[1]) {
            thesellection = 1;
        }
        if (iscasesellected[2]) {
            thesellection = 2;
        }
        if (iscasesellected[3]) {
            thesellection = 3;
        }
        if (iscasesellected[4]) {
            thesellection = 4;
        }
        if (iscasesellected[2] & iscasesellected[3]) {
            thesellection = 5;
        }
        if (iscasesellected[3] & iscasesellected[4]) {
            thesellection = 6;
        }
        if (iscasesellected[2] & iscasesellected[4]) {
            thesellection = 7;
        }
        if (thesellection == 7) {
            iscasesellected[3] = true;
            sellectLabel[3].setIcon(tickIcon);
        }

    }

    /**
     * Starts one exercise: resets the answer state and keypad buffers, draws a fraction and a
     * number, computes theRezult and hands the drawing to writedivision. wait is set here and
     * cleared only at the end of writedivision, so keys and instruction clips stay blocked until
     * the expression is on screen.
     */
    public void imagesrun() {
        postowrite = 0;
        hastakenhelp = false;
        answerisgiven = false;
        answersPanelLabel1.setBounds(0, 0, 0, 0);
        answersPanelLabel2.setBounds(0, 0, 0, 0);
        for (int i = 1; i < 21; i++) {
            textbuttonLabel[i].setBounds(-1000, 0, 0, 0);
        }
        for (int i = 0; i < 11; i++) {
            button[i].setBounds(-1000, 0, 0, 0);
        }
        answersPanelLabel1.setBounds(0, 0, 0, 0);
        if (theNumber > 20) {
            teacher1b.setEnabled(false);
        } else {
            teacher1b.setEnabled(true);
        }
        // Clears the buffers of positions 0 to 14 so no digit of the last exercise carries over.
        for (int i = 0; i < 15; i++) {
            alldigits[i] = 0;
        }
        for (int i = 0; i < 15; i++) {
            thedigit[i][1] = -1;
            thedigit[i][2] = -1;
            stofposition[i] = "";
        }
        definethefraction();
        // Case 1 uses the unit fractions, where slot k holds 1/(k + 2), so the denominator follows
        // from the index; slot 3 gives 1/5.
        if (thesellection > 1) {
            thenumerator = fractionnumerator[siraoffraction];
            thedenominator = fractiondenominator[siraoffraction];
        } else {
            thenumerator = 1;
            thedenominator = siraoffraction + 2;
        }
        definetheNumber();
        // Integer division is exact because theNumber is a multiple of the denominator: 3/5 of 40
        // gives (40 / 5) × 3 = 24.
        theRezult = (theNumber / thedenominator) * thenumerator;
        iswritteninfile = false;
        towrite = false;
        theinstruction = 1;
        gostep = 0;
        instructions1b.setEnabled(false);
        instructions2b.setEnabled(false);
        instructions3b.setEnabled(false);
        instructions4b.setEnabled(false);
        instructions5b.setEnabled(false);
        instructions6b.setEnabled(false);
        wait = true;
        divisiontextLabel[3].setText("");
        divisiontextLabel[5].setText("");
        pinakasLabel.setBounds(xpinakas, ypinakas, pinakaswidth, pinakasheight);
        paintingLabel.setBounds(xpainting, ypainting, paintingwidth, paintingheight);
        divisiontextLabel[3].setText("");
        divisiontextLabel[5].setText("");
        new Thread(new writedivision()).start();
    }

    /**
     * Hides the history table. extent 0 hides only the rows; 1 also hides the headers and the two
     * denominator choices; 2 also hides the four case selectors.
     */
    public void clearHistoryDisplay(int extent) {
        // All 11 rows are hidden whatever the extent: rows are moved to x −400 and the fraction
        // labels shrunk to zero size.
        for (int i = 1; i < 12; i++) {
            historyfractionLabel[i].setBounds(-400, 0, 50, 50);
            ofnumberLabel[i].setBounds(-400, 0, 50, 50);
            for (int r = 0; r < 3; r++) {
                fractionLabel[i][r].setBounds(0, 0, 0, 0);
            }
            numbersPanel[i].setBounds(-400, 0, 50, 50);
            numbersLabel[i].setBounds(-400, 0, 50, 50);
            numsuccessPanel[i].setBounds(-400, 0, 50, 50);
            numsuccessLabel[i].setBounds(-400, 0, 50, 50);
            successPanel[i].setBounds(-400, 0, 50, 50);
            triesPanel[i].setBounds(-400, 0, 50, 50);
            explainPanel1.setBounds(-1000, 0, 0, 0);
            explainLabel1.setBounds(-1000, 0, 0, 0);
        }
        if (extent > 0) {
            explainPanel.setBounds(-1000, 0, 0, 0);
            explainLabel.setBounds(-1000, 0, 0, 0);
            chooseLabel.setBounds(-1000, 0, 0, 0);
            textchooseLabel.setBounds(-1000, 0, 0, 0);
            for (int i = 0; i < 3; i++) {
                choiceLabel[i].setBounds(-1000, 0, 0, 0);
                textchoiceLabel[i].setBounds(-1000, 0, 0, 0);

            }
        }
        if (extent == 2) {
            for (int i = 1; i < 5; i++) {
                sellectLabel[i].setBounds(-1000, 0, 0, 0);
                textsellectLabel[i].setBounds(-1000, 0, 0, 0);
                sellectPanel[i].setBounds(-1000, 0, 0, 0);
            }
        }
    }

    /**
     * Builds the start screen: the left half is a gray panel with the case selectors and the right
     * half a light gray area for the history table, with its two buttons on top. Everything from
     * play is first hidden by moving it off-screen or shrinking it.
     */
    public void screenForChoices() {
        clearHistoryDisplay(1);
        playb.setEnabled(true);
        teacher1b.setBounds(0, 0, 0, 0);
        teacher2b.setBounds(0, 0, 0, 0);
        writeb.setBounds(0, 0, 0, 0);
        instructions1b.setBounds(0, 0, 0, 0);
        instructions2b.setBounds(0, 0, 0, 0);
        instructions3b.setBounds(0, 0, 0, 0);
        instructions4b.setBounds(0, 0, 0, 0);
        instructions5b.setBounds(0, 0, 0, 0);
        textPanel.setBounds(-1000, 0, 200, 90);
        divisionPanelLabel.setBounds(-1000, 0, 0, 0);
        num1OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        num2OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        bnum1OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        num1OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        bnum2OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        explainPanel1.setBounds(-1000, 0, 0, 0);
        explainLabel1.setBounds(-1000, 0, 0, 0);
        for (int i = 1; i < 21; i++) {
            textbuttonLabel[i].setBounds(-1000, 0, 0, 0);
        }
        for (int i = 0; i < 11; i++) {
            button[i].setBounds(-1000, 0, 0, 0);
        }
        answersPanelLabel1.setBounds(0, 0, 0, 0);

        for (int i = 1; i < 12; i++) {
            historyfractionLabel[i].setBounds(-400, 0, 50, 50);
            ofnumberLabel[i].setBounds(-400, 0, 50, 50);
        }
        for (int i = 0; i < 30; i++) {
            helpLabel[i].setBounds(-1000, 0, 0, 0);
            texthelpLabel[i].setBounds(-1000, 0, 0, 0);
        }

        opLabel.setBounds(-1000, 0, 0, 0);
        op2Label.setBounds(-1000, 0, 0, 0);
        backgroundPanel.setBounds(0, 0, screenW / 2, screenH);
        backgroundPanel.setBackground(Color.gray);
        historyPanel.setBackground(Color.lightGray);
        historyPanel.setBounds(screenW / 2, 0, screenW / 2, screenH);
        findtheposition(320, 80, 60, 55);

        choicePanel.setSize((int) (560 * xpixel), (int) (40 * ypixel));
        findtheposition(55, 140, 560, 40);
        choicePanel.setBounds(xpos, ypos, xwidth, yheight);
        choiceinfoPanel.setSize((int) (560 * xpixel), (int) (40 * ypixel));
        findtheposition(55, 240, 560, 40);
        choiceinfoPanel.setBounds(xpos, ypos, xwidth, yheight);
        int fonsize;
        fonsize = (int) (21 * xpixel);
        infoLabel1.setFont(new Font("Serif", Font.BOLD, fonsize));
        infoLabel1.setForeground(Color.blue);
        infoLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        infoLabel1.setVerticalAlignment(SwingConstants.CENTER);
        infoLabel1.setText("m/n OF A NUMBER UP TO 100, n FROM 2 UP TO 10");

        infoLabel2.setFont(new Font("Serif", Font.BOLD, fonsize));
        infoLabel2.setForeground(Color.blue);
        infoLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        infoLabel2.setVerticalAlignment(SwingConstants.CENTER);
        infoLabel2.setText("CHOOSE ONE OF THE 4 CASES");

        findtheposition(80, 300, 460, 40);
        textsellectLabel[1].setBounds(xpos, ypos, xwidth, yheight);
        sellectPanel[1].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(555, 302, 35, 35);
        sellectLabel[1].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(80, 360, 460, 40);
        textsellectLabel[2].setBounds(xpos, ypos, xwidth, yheight);
        sellectPanel[2].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(555, 362, 35, 35);
        sellectLabel[2].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(80, 420, 460, 40);
        textsellectLabel[3].setBounds(xpos, ypos, xwidth, yheight);
        sellectPanel[3].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(555, 422, 35, 35);
        sellectLabel[3].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(80, 480, 460, 40);
        textsellectLabel[4].setBounds(xpos, ypos, xwidth, yheight);
        sellectPanel[4].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(555, 482, 35, 35);
        sellectLabel[4].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(740, 20, 150, 30);
        historyb.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(910, 20, 250, 30);
        newhistoryb.setBounds(xpos, ypos, xwidth, yheight);
        clearHistoryDisplay(1);
    }

    /**
     * Hides the exercise and the scenery, then allows play and home again while keeping teacher2b
     * and writeb off.
     */
    public void clearScreenOfplay() {

        for (int i = 1; i < 21; i++) {
            buttonLabel[i].setBounds(-1000, 0, 0, 0);
            buttonLabel[i].setIcon(nullIconY);
        }
        instructions1b.setBounds(0, 0, 0, 0);
        instructions2b.setBounds(0, 0, 0, 0);
        instructions3b.setBounds(0, 0, 0, 0);
        instructions4b.setBounds(0, 0, 0, 0);
        instructions5b.setBounds(0, 0, 0, 0);
        divisionPanelLabel.setBounds(-1000, 0, 0, 0);
        num1OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        num2OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        equalOfDivisionLabel.setBounds(-1000, 0, 0, 0);
        answerOfDivisionLabel.setBounds(-1000, 0, 0, 0);
        textanswerOfDivisionLabel.setBounds(-1000, 0, 0, 0);
        bnum1OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        bnum2OfDivisionLabel.setBounds(-1000, 0, 0, 0);
        btimesLabel.setBounds(-1000, 0, 0, 0);
        equalofopLabel.setBounds(-1000, 0, 0, 0);
        floorPanelLabel.setBounds(-1000, 0, 0, 0);
        pinakasLabel.setBounds(-1000, 0, 0, 0);
        paintingLabel.setBounds(-1000, 0, 0, 0);
        flowers1Label.setBounds(-1000, 0, 0, 0);
        flowers2Label.setBounds(-1000, 0, 0, 0);
        table1Label.setBounds(-1000, 0, 0, 0);
        table2Label.setBounds(-1000, 0, 0, 0);
        playb.setEnabled(true);
        homeb.setEnabled(true);
        teacher2b.setEnabled(false);
        writeb.setEnabled(false);
    }

    /**
     * Closes any help overlay and returns to the exercise: the instruction buttons go back to
     * their places, wait is cleared and the keypad, teacher and write buttons are enabled again.
     */
    public void clearhelp() {
        baseLabel.setBounds(0, 0, 0, 0);
        selectionLabel.setBounds(0, 0, 0, 0);
        exithelpb.setBounds(0, 0, 0, 0);
        gob.setBounds(0, 0, 0, 0);
        go2b.setBounds(0, 0, 0, 0);
        gotextLabel.setBounds(-1000, 0, 0, 0);
        instructions6b.setBounds(0, 0, 0, 0);
        for (int i = 0; i < 30; i++) {
            helpLabel[i].setBounds(-1000, 0, 0, 0);
            texthelpLabel[i].setBounds(-1000, 0, 0, 0);
        }
        for (int i = 1; i < 22; i++) {
            circleLabel[i].setBounds(-1000, 0, 0, 0);
        }
        opLabel.setBounds(-1000, 0, 0, 0);
        op2Label.setBounds(-1000, 0, 0, 0);
        equalofopLabel.setBounds(-1000, 0, 0, 0);
        findtheposition(970, 480, 50, 40);
        instructions2b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(1110, 480, 50, 40);
        instructions3b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(140, 480, 50, 40);
        instructions4b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(270, 480, 50, 40);
        instructions5b.setBounds(xpos, ypos, xwidth, yheight);
        wait = false;
        if (towrite) {
            instructions1b.setEnabled(true);
        }
        instructions2b.setEnabled(true);
        instructions3b.setEnabled(true);
        instructions4b.setEnabled(true);
        instructions5b.setEnabled(true);
        // circleLabel has slots 1 to 21 and the circle help uses one per unit of theNumber, so
        // that help is offered only for numbers up to 20.
        if (theNumber < 21) {
            teacher1b.setEnabled(true);
        }
        teacher2b.setEnabled(true);
        exitb.setEnabled(true);
        instructions2b.setEnabled(true);
        instructions3b.setEnabled(true);
        instructions4b.setEnabled(true);
        instructions5b.setEnabled(true);
        if (towrite) {
            instructions1b.setEnabled(true);
        }
        writeb.setEnabled(true);
        buttonsenabled();
        wait = false;
    }

    /**
     * Switches from the start screen to the room scene, with the wall over the top 70 percent and
     * the floor below, places the side buttons and starts an exercise through imagesrun.
     */
    public void screenForPlay() {
        clearHistoryDisplay(2);
        for (int i = 0; i < 30; i++) {
            helpLabel[i].setBounds(-400, 0, 0, 0);
            texthelpLabel[i].setBounds(-400, 0, 0, 0);
        }
        backgroundPanel.setBounds(-3000, 0, 0, 0);
        historyPanel.setBounds(-3000, 0, 0, 0);
        choicePanel.setBounds(-3000, 0, 0, 0);
        historyb.setBounds(-400, 0, 0, 0);
        newhistoryb.setBounds(-400, 0, 0, 0);
        choiceinfoPanel.setBounds(-3000, 0, 0, 0);
        textPanel.setBounds(-1000, 0, 0, 0);
        backgroundPanel.setBounds(-1000, 0, 0, 0);
        historyPanel.setBounds(-1000, 0, 0, 0);
        wallPanelLabel.setBounds(0, 0, screenW, (int) (0.70 * screenH));
        floorPanelLabel.setBounds(0, (int) (0.70 * screenH), screenW, (int) (0.30 * screenH));
        pinakasLabel.setBounds(xpinakas, ypinakas, pinakaswidth, pinakasheight);
        paintingLabel.setBounds(xpainting, ypainting, paintingwidth, paintingheight);
        flowers1Label.setBounds(xflowers1, yflowers1, flowers1width, flowers1height);
        flowers2Label.setBounds(xflowers2, yflowers2, flowers2width, flowers2height);
        table1Label.setBounds(xtable1, ytable1, tablewidth, tableheight);
        table2Label.setBounds(xtable2, ytable2, tablewidth, tableheight);
        findtheposition(95, 70, 65, 55);
        homeb.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(20, 135, 65, 55);
        teacher1b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(20, 200, 65, 55);
        teacher2b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(20, 265, 65, 55);
        writeb.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(95, 265, 65, 55);
        instructions1b.setBounds(xpos, ypos, xwidth, yheight);
        instructions1b.setEnabled(false);
        imagesrun();

    }

    /**
     * Opens a fixed history path for reading into input and returns 0, or 1 when the file is
     * missing; the per-user file is opened through HistoryData instead.
     */
    public int openfile() {
        int u = 0;
        try {
            input = new Scanner(new File("Files/HData2/history.txt"));
        } catch (FileNotFoundException fileNotFoundException) {
            u = 1;
        }
        return u;
    }

    /**
     * Closes input; input must have been opened first, since a null input makes this throw.
     */
    public void closefile() {
        input.close();
    }

    /**
     * Hides the history table, zeroes the counts in memory and rewrites the file as 102 lines of
     * "0,0", and closes the file.
     */
    public void initialiseHistory(int wh) {
        for (int i = 1; i < 12; i++) {
            numbersPanel[i].setBounds(-400, 0, 50, 50);
            numbersLabel[i].setBounds(-400, 0, 50, 50);
            numsuccessPanel[i].setBounds(-400, 0, 50, 50);
            numsuccessLabel[i].setBounds(-400, 0, 50, 50);
            successPanel[i].setBounds(-400, 0, 50, 50);
            triesPanel[i].setBounds(-400, 0, 50, 50);
            for (int j = 0; j < 3; j++) {
                fractionLabel[i][j].setBounds(0, 0, 0, 0);
            }
        }
        explainLabel.setBounds(-1000, 0, 0, 0);
        explainPanel.setBounds(-1000, 0, 0, 0);
        // The counts in memory are zeroed to match the file written below.
        for (int i = 0; i < 102; i++) {
            successes[i] = 0;
            tries[i] = 0;
        }

        for (int i = 1; i < 12; i++) {
            historyfractionLabel[i].setBounds(-400, 0, 50, 50);
            ofnumberLabel[i].setBounds(-400, 0, 50, 50);
        }

        for (int i = 1; i < 12; i++) {
            numbersPanel[i].setBounds(-1000, 0, 0, 0);
            numbersLabel[i].setBounds(-1000, 0, 0, 0);
        }
        //tries at file
        HistoryData hfr = new HistoryData();
        // Formatter truncates the file on open, so the 102 lines of zeros replace any old content.
        hfr.openfile();
        for (int i = 0; i < 102; i++) {
            hfr.addRecord(0, 0);
        }
        hfr.closefile();
    }

    /**
     * Adds one try, and one success when result is 1, to slot positionofuserfraction, then
     * rewrites all 102 lines. The file is read first, so the counts in the file, not those in
     * memory, are the base. A line "3,2" becomes "4,3" after a success and "4,2" after a wrong
     * answer.
     */
    public void Dealwritehistoryfile(int result, int positionofuserfraction) {
        // result 1 is a success; positionofuserfraction is the index of the fraction
        int p = positionofuserfraction;
        readHistoryFile();

        tries[p] = tries[p] + 1;

        if (result == 1) {
            successes[p] = successes[p] + 1;
        }
        HistoryData hfr = new HistoryData();
//write
        hfr.openfile();
        // Writing every slot matters because opening for writing has just truncated the file.
        for (int i = 0; i < 102; i++) {
            hfr.addRecord(tries[i], successes[i]);
        }
        hfr.closefile();
    }

    /**
     * Hides the count widgets of all history rows.
     */
    public void clearsumresults() {
        for (int i = 1; i < 12; i++) {
            numbersPanel[i].setBounds(-1000, 0, 0, 0);
            numbersLabel[i].setBounds(-1000, 0, 0, 0);
        }

        for (int i = 1; i < 12; i++) {
            numbersPanel[i].setBounds(-400, 0, 50, 50);
            numbersLabel[i].setBounds(-400, 0, 50, 50);
            numsuccessPanel[i].setBounds(-400, 0, 50, 50);
            numsuccessLabel[i].setBounds(-400, 0, 50, 50);
            successPanel[i].setBounds(-400, 0, 50, 50);
            triesPanel[i].setBounds(-400, 0, 50, 50);
        }
    }

    /**
     * Draws the history table of the unit fractions, slots 0 to 8, one row every 50 design units:
     * the fraction, successes over tries and a bar. The yellow back is the full 350-unit width and
     * the green bar over it is that width times successes / tries, so 3 of 4 covers 0.75 of it;
     * the back turns red when some tries failed.
     */
    public void displayHistoryNum1() {
        clearHistoryDisplay(1);
        readHistoryFile();
        findtheposition(820, 100, 120, 30);
        explainPanel.setBounds(xpos, ypos, xwidth, yheight);
        explainLabel.setBounds(xpos, ypos, xwidth, yheight);

        int yf = (int) (50 * ypixel);
        int fonsize = (int) (22 * xpixel);
        int r = 0, posi = 1;
        while (r < 9) { //2 up to 10 denominators
            int numerator = fractionnumerator[r];
            int denominator = fractiondenominator[r];
            findtheposition(680, 140, 140, 45);
            historyfractionLabel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(700, 160, 30, 4);
            fractionLabel[posi][0].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(700, 140, 30, 19);
            fractionLabel[posi][1].setText(Integer.toString(numerator));
            fractionLabel[posi][1].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(700, 164, 30, 19);
            fractionLabel[posi][2].setText(Integer.toString(denominator));
            fractionLabel[posi][2].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(735, 142, 50, 35);
            ofnumberLabel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(820, 141, 130, 34);
            numsuccessPanel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            String s1 = Integer.toString(successes[r]);
            String s2 = Integer.toString(tries[r]);
            numsuccessLabel[posi].setFont(new Font("Serif", Font.BOLD, fonsize));
            String s = " " + s1 + " / " + s2 + " ";
            numsuccessLabel[posi].setText(s);
            numsuccessLabel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(980, 141, 350, 34);
            triesPanel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            successPanel[posi].setBounds(-1000, 0, 0, 0);
            triesPanel[posi].setBackground(Color.yellow);
            // Rows with no tries keep an empty yellow bar.
            if (tries[r] > 0) {
                float sr = successes[r];
                float tr = tries[r];
                if (tr > sr) {
                    triesPanel[posi].setBackground(Color.red);
                }
                // xwidth is overwritten with the scaled bar width; the next findtheposition call
                // resets it.
                xwidth = (int) ((sr / tr) * xwidth);
                successPanel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            }
            r++;
            posi++;
        }
        explainLabel1.setText(" a is number from 2 up to 100");
        findtheposition(700, 680, 620, 30);
        explainPanel1.setBounds(xpos, ypos, xwidth, yheight);
        explainLabel1.setBounds(xpos, ypos, xwidth, yheight);
    }

    /**
     * Shows one block of 11 m/n fractions: block 0 the denominators 3-7 (entries 9-19), block 1 the
     * denominators 8-10 (entries 20-30).
     */
    public void displayHistory(int block) {
        readHistoryFile();
        findtheposition(820, 100, 120, 30);
        explainPanel.setBounds(xpos, ypos, xwidth, yheight);
        explainLabel.setBounds(xpos, ypos, xwidth, yheight);

        int yf = (int) (50 * ypixel);
        int ns[] = new int[3];
        ns[0] = 11;
        ns[1] = 11;
        // seria is the first slot of the block: 9 for block 0, 20 for block 1, each followed by 11
        // rows.
        int seria = 9;
        if (block == 1) {
            seria = 20;
        }
        int z = (int) (24 * xpixel);
        for (int posi = 1; posi < ns[block] + 1; posi++) {
            int numerator = fractionnumerator[posi - 1 + seria];
            int denominator = fractiondenominator[posi - 1 + seria];
            findtheposition(680, 140, 140, 45);
            historyfractionLabel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(700, 160, 30, 4);
            fractionLabel[posi][0].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(700, 140, 30, 19);
            fractionLabel[posi][1].setText(Integer.toString(numerator));
            fractionLabel[posi][1].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(700, 164, 30, 19);
            fractionLabel[posi][2].setText(Integer.toString(denominator));
            fractionLabel[posi][2].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(735, 142, 50, 35);
            ofnumberLabel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(820, 141, 130, 34);
            numsuccessPanel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            String s1 = Integer.toString(successes[posi - 1 + seria]);
            String s2 = Integer.toString(tries[posi - 1 + seria]);
            numsuccessLabel[posi].setFont(new Font("Serif", Font.BOLD, z));
            String s = " " + s1 + " / " + s2 + " ";
            numsuccessLabel[posi].setText(s);
            numsuccessLabel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            findtheposition(980, 141, 350, 34);
            triesPanel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            successPanel[posi].setBounds(-1000, 0, 0, 0);
            triesPanel[posi].setBackground(Color.yellow);
            if (tries[posi - 1 + seria] > 0) {
                float sr = successes[posi - 1 + seria];
                float tr = tries[posi - 1 + seria];
                if (tr > sr) {
                    triesPanel[posi].setBackground(Color.red);
                }
                xwidth = (int) ((sr / tr) * xwidth);
                successPanel[posi].setBounds(xpos, ypos + (posi - 1) * yf, xwidth, yheight);
            }
        }
        // The note under the table follows the current case.
        if ((thesellection == 1) | (thesellection == 4)) {
            explainLabel1.setText(" a is number from 2 up to  100");
        }
        if (thesellection == 2) {
            explainLabel1.setText(" a is number from 2 up to  20");
        }
        if (thesellection == 3) {
            explainLabel1.setText(" a is number from 2 up to  40");
        }
        findtheposition(700, 680, 620, 30);
        explainPanel1.setBounds(xpos, ypos, xwidth, yheight);
        explainLabel1.setBounds(xpos, ypos, xwidth, yheight);
    }

    /**
     * Shows CHOOSE and the two denominator choices instead of a table; clicking a choice calls
     * displayHistory with its index.
     */
    public void displaysellectLabels() {
        clearHistoryDisplay(1);
        findtheposition(700, 60, 150, 30);
        chooseLabel.setBounds(xpos, ypos, xwidth, yheight);
        textchooseLabel.setBounds(xpos, ypos, xwidth, yheight);
        for (int i = 0; i < 2; i++) {
            findtheposition(900 + i * 200, 60, 180, 30);
            choiceLabel[i].setBounds(xpos, ypos, xwidth, yheight);
            textchoiceLabel[i].setBounds(xpos, ypos, xwidth, yheight);
        }
    }


    public void readhistory() {
        readHistoryFile();
    }

    /**
     * Locks everything a help step could be interrupted by, including the help's own arrow and
     * exit button.
     */
    public void disablebuttons() {
        gob.setEnabled(false);
        exithelpb.setEnabled(false);
        instructions6b.setEnabled(false);
        instructions1b.setEnabled(false);
        instructions2b.setEnabled(false);
        instructions3b.setEnabled(false);
        instructions4b.setEnabled(false);
        instructions5b.setEnabled(false);
        teacher1b.setEnabled(false);
        teacher2b.setEnabled(false);
        writeb.setEnabled(false);
        buttonsnotenabled();
    }

    /**
     * Re-enables the help controls after a step. The arrow stays available while gostep is below
     * 4, but for a unit fraction it stops after step 3, since step 4 draws only when the numerator
     * is above 1. For 1/4 the arrow ends after three clicks, for 3/4 after four.
     */
    public void enablebuttons() {
        exithelpb.setEnabled(true);
        if (gostep < 4) {
            instructions6b.setEnabled(true);
            gob.setEnabled(true);
        }
        if (thenumerator == 1 & gostep == 3) {
            instructions6b.setEnabled(false);
            gob.setEnabled(false);
        }
    }

    /**
     * Count of ticked cases, set to 0 at start.
     */
    int allsellectedcases;

    /**
     * Reads and writes the history file, one "tries,successes" line per slot. Reading fills the
     * frame's tries and successes through the frame's shared input Scanner, while each writer
     * keeps its own Formatter in output. Opening for writing truncates the file, so a writer must
     * output every line it wants kept.
     */
    class HistoryData {

        private Formatter output;

        public HistoryData() {

        } // end constructor

        // allow program to open file
        public int openfile() {
            // Opens the per-user file for writing and returns 0, or leaves output null and returns
            // 1 on any failure, after which addRecord writes nothing.
            try {
                File historyFile = DataPaths.getDataFile("Files/" + filenameSt);
                output = new Formatter(historyFile);
                return 0;
            } catch (Exception e) {
                output = null;
                return 1;
            } // end catch
        } // end openfile

        // allow program to close data file
        public void closefile() {
            // Closing twice is harmless because output is set back to null.
            if (output != null) {
                output.close();
                output = null;
            } // end if
        } // end closefile

        // allows program to open the history file, in input
        public int openfileRead() {
            // Opens the per-user file into the frame's input, not a field of this class, so
            // whichever HistoryData calls readRecords or closefileRead next works on the same
            // Scanner.
            try {
                File historyFile = DataPaths.getDataFile("Files/" + filenameSt);
                input = new Scanner(historyFile, "UTF-8");
                return 0;
            } catch (FileNotFoundException fileNotFoundException) {
                input = null;
                return 1;
            } // end catch
        } // end openfile

        // allow program to close data file
        public void closefileRead() {
            // Sets the shared input back to null after closing it.
            if (input != null) {
                input.close();
                input = null;
            } // end if
        } // end closefile

        /**
         * A fresh HistoryData only opens the file; readRecords and closefileRead then run on this
         * object but use the same frame-level input. A missing file is replaced by one with 102
         * lines of zeros.
         */
        public void readhistoryfile() {

            HistoryData hfr = new HistoryData();
            if (hfr.openfileRead() == 0) // open file
            {
                readRecords();
                closefileRead();
            } else {
                initialiseHistory(1);//create a history file with tries=0 successes=0
            }

        } // end method readhistoryfile

        /**
         * Truncates the file and writes the counts of slots 1 to nl1 minus 1, one line each.
         */
        public void writehistoryfile(int nl1) {
            HistoryData hfr = new HistoryData();
            hfr.openfile();
            for (int i = 1; i < nl1; i++) {
                hfr.addRecord(tries[i], successes[i]);
            }
            hfr.closefile();
        }

        // reads one "tries,successes" line per fraction
        public void readRecords() {
            // Line o of the file fills slot o − 1: the text before the first comma is the try
            // count and the text after it the success count, so "12,7" gives 12 and 7. An empty
            // line leaves its slot alone but still advances o. A nonempty line without a comma
            // makes substring throw once the cursor passes its end, text that is not a number
            // makes parseInt throw, and lines beyond 102 overflow the arrays.
            int o = 0, cursor, start, q = 0, found;
            String rec2;

            while (input.hasNextLine()) {
                o = o + 1;
                String rec1 = input.nextLine();
                q = rec1.length();
                start = 0;
                cursor = 0;
                if (q > 0) {
                    found = 0;
                    while (found == 0) {
                        rec2 = rec1.substring(cursor, cursor + 1);
                        if (rec2.equals(",")) {
                            found = 1;
                            rec2 = rec1.substring(start, cursor);
                            tries[o - 1] = Integer.parseInt(rec2);
                            start = cursor + 1;
                        }
                        cursor++;
                    }
                }
                if (q > 0) {
                    rec2 = rec1.substring(start, q);
                    successes[o - 1] = Integer.parseInt(rec2);
                }
            }
            // q keeps the length of the last line read, so an empty file, or one whose last line
            // is empty, is replaced with zeros.
            if (q == 0) {
                initialiseHistory(1);//once is when file empty
            }

        } // end method reading
// add a record to the file

        public void addRecord(int nlt, int nls) {
            // Output failures are reported in a dialog rather than thrown to the caller.
            try {
                if (output == null) {
                    return;
                } // end if
                // Each record ends with the platform line separator; readRecords splits only on
                // the comma.
                output.format("%d,%d%n", nlt, nls);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "ERROR in addRecord:\n" + e.toString());
            } // end catch
        } // end addRecord

    } // end class HistoryData

    /**
     * Holder for one slot's tries and successes; the constructor without arguments starts both at
     * 0.
     */
    class HistoryRecord {
        private int tries;
        private int successes;

        public HistoryRecord() {
            this(0, 0);
        } // end constructor

        public HistoryRecord(int tr, int sr) {
            setTries(tr);
            setSuccesses(sr);
        } // end constructor

        public void setTries(int newtr) {
            tries = newtr;
        }

        public int getTries() {
            return tries;
        }

        public void setSuccesses(int newsc) {
            successes = newsc;
        }

        public int getSuccesses() {
            return successes;
        }
    }

// mouse listener
    class theMouseListener extends MouseInputAdapter {

        public theMouseListener() {

        }

        public void mouseDragged(MouseEvent e) {
        }

        /**
         * Handles clicks on labels, which fire no ActionEvent: case ticks, history block choices,
         * sound toggles, picking a value from the numbered labels and choosing which box the
         * keypad writes to. Every test below runs for each click, comparing the source with each
         * label.
         */
        public void mouseClicked(MouseEvent e) {

            for (int i = 1; i < 5; i++) {
                // Ticks only the clicked case, unticks the others, and makes play and history
                // available once a case is chosen.
                if (e.getSource() == sellectLabel[i]) {
                    clearHistoryDisplay(1);
                    for (int j = 1; j < 5; j++) {
                        if (i == j) {
                            thesellection = j;
                            sellectLabel[j].setIcon(tickIcon);
                        } else {
                            sellectLabel[j].setIcon(nottickIcon);
                        }
                    }
                    playb.setEnabled(true);
                    historyb.setEnabled(true);
                }
            }
            for (int i = 0; i < 2; i++) {
                if (e.getSource() == textchoiceLabel[i]) {
                    clearHistoryDisplay(0);
                    displayHistory(i);
                }
            }
            // withsound gates the spoken prompts in writedivision and givehelp1.
            if (e.getSource() == circle1Label) {

                circle1Label.setIcon(circledotIcon);
                circle2Label.setIcon(circleWIcon);
                withsound = true;
            }
            if (e.getSource() == circle2Label) {
                circle1Label.setIcon(circleWIcon);
                circle2Label.setIcon(circledotIcon);
                withsound = false;
            }
            if (e.getSource() == circleLabel[lastcircle] & omadaofcircle[lastcircle] == 1) {

            }
            // Numbered labels 1 to 20 act as values: at position 0 the value is submitted as the
            // answer at once; at positions 1 to 4 it is checked against theNumber, the
            // denominator, the group size or the numerator and its box turns green or red.
            if (!wait) {
                for (int i = 1; i < 21; i++) {
                    if (e.getSource() == textbuttonLabel[i]) {
                        if (postowrite == 0) {//answer
                            wait = true;
                            thegivenanswer = i;
                            String s = Integer.toString(i);
                            textanswerOfDivisionLabel.setText(s);
                            if (i == theRezult) {

                                playb.setEnabled(false);
                                homeb.setEnabled(false);
                                buttonLabel[i].setIcon(nullIconG);
                                answerOfDivisionLabel.setIcon(nullIconG);
                                new Thread(new ending()).start();
                            }
                            if (i != theRezult) {
                                answerOfDivisionLabel.setIcon(nullIconR);
                                new Thread(new wrongAnswerAction()).start();
                            }

                        }
                        if (postowrite > 0) {//helps

                            texthelpLabel[postowrite].setText(Integer.toString(i));
                            if (!((postowrite == 1) & (i == theNumber))
                                    && !((postowrite == 2) & (i == thedenominator))
                                    && !((postowrite == 3) & (i == theNumber / thedenominator))
                                    && !((postowrite == 4) & (i == thenumerator))) {
                                helpLabel[postowrite].setIcon(nullIconforhelpR);
                            } else {
                                helpLabel[postowrite].setIcon(nullIconforhelpG);
                                // A correct group size is also copied to the multiplication row.
                                if (postowrite == 3) {
                                    texthelpLabel[5].setText(Integer.toString(theNumber / thedenominator));
                                }
                            }

                        }
                    }
                }
            }
            // In write mode a click on box 1 to 4 makes it the keypad target, takes back its last
            // digit and rechecks the other boxes; Enter is disabled because only the answer is
            // submitted.
            if (towrite) {
                for (int i = 1; i < 5; i++) {
                    if (e.getSource() == texthelpLabel[i]) {
                        postowrite = i;
                        deletedigit();
                        for (int j = 0; j < 5; j++) {
                            if (j != postowrite) {
                                changecolor(j);
                            }
                        }
                        button[10].setEnabled(false);
                        helpLabel[i].setIcon(nullIconforhelpG);
                        if (i == 3) {
                            texthelpLabel[5].setText("");
                        }
                        // The copy in box 5 is cleared unless the group size typed is right.
                        if (numofhelpposition[3] != theNumber / thedenominator) {
                            texthelpLabel[5].setText("");
                        }
                    }
                }
            }
            // A click on the answer makes it the keypad target, enables Enter and takes back its
            // last digit.
            if (e.getSource() == textanswerOfDivisionLabel) {
                postowrite = 0;
                buttonsenabled();
                button[10].setEnabled(true);
                deletedigit();
                for (int j = 0; j < 5; j++) {
                    changecolor(j);
                }
                answerOfDivisionLabel.setIcon(nullIconG);
            }

        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

    }

    /**
     * Runs after a correct answer: locks the controls, records the success, plays bravo without
     * help or correct after help, waits 1.5 seconds and clears the exercise. It does not start a
     * new one; pressing play does, through screenForPlay. play and home are enabled again after
     * the catch so they come back even if a step throws.
     */
    class ending implements Runnable {

        public void run() {
            try {
                teacher1b.setEnabled(false);
                teacher2b.setEnabled(false);
                writeb.setEnabled(false);
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
                instructions5b.setEnabled(false);
                buttonsnotenabled();
                Dealwritehistoryfile(1, siraoffraction);
                if (!hastakenhelp) {
                    Sound.play("Files/Sounds/bravo.wav");

                }
                if (hastakenhelp) {
                    Sound.play("Files/Sounds/correct.wav");
                }
                Thread.sleep(1500);
                playb.setEnabled(true);
                homeb.setEnabled(true);
                clearScreenOfplay1();
                clearhelp();
                clearhelp2();
                disablebuttons();
                wait = false;
            } catch (Exception ex) {
            }
            playb.setEnabled(true);
            homeb.setEnabled(true);
        }
    }

    /**
     * Lays out empty white boxes for the working: N ÷ n = group size on the first row and, for a
     * numerator above 1, numerator × group size on the second, where box 5 only mirrors box 3.
     * Texts are cleared first so no number from earlier input shows in the new boxes.
     */
    class write implements Runnable {

        public void run() {
            //very important, erase labels
            for (int i = 1; i < 6; i++) {
                texthelpLabel[i].setText("");
            }
            answerOfDivisionLabel.setIcon(nullIconW);
            textanswerOfDivisionLabel.setText("");
            //
            findtheposition(500, 205, 50, 45);
            helpLabel[1].setIcon(nullIconforhelpW);
            helpLabel[1].setBounds(xpos, ypos, xwidth, yheight);
            texthelpLabel[1].setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(560, 212, 35, 30);
            op2Label.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(605, 205, 50, 45);
            helpLabel[2].setIcon(nullIconforhelpW);
            helpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
            texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(665, 212, 35, 30);
            equalofopLabel.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(710, 205, 50, 45);
            helpLabel[3].setIcon(nullIconforhelpW);
            helpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
            texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
            if (thenumerator > 1) {
                findtheposition(500, 255, 50, 45);
                helpLabel[4].setIcon(nullIconforhelpW);
                helpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
                texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(560, 262, 35, 30);
                opLabel.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(605, 255, 50, 45);
                helpLabel[5].setIcon(nullIconforhelpGb);
                helpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
                texthelpLabel[5].setBounds(xpos, ypos, xwidth, yheight);

            }

        }

    }

    /**
     * Circle help, one step per run chosen by gostep. Step 0 opens the overlay and arrow, step 1
     * lays theNumber circles in a row, step 2 regroups them, step 3 highlights one group and
     * states 1/n of N, and step 4, only for numerators above 1, highlights numerator groups and
     * shows the product. Each drawing step disables the controls first and enablebuttons restores
     * them at its end.
     */
    class givehelp1 implements Runnable {

        public void run() {
            try {
                if (gostep == 0) {
                    erasenumbuttons();
                    answerOfDivisionLabel.setIcon(nullIconG);
                    instructions1b.setEnabled(false);
                    instructions2b.setEnabled(false);
                    instructions3b.setEnabled(false);
                    instructions4b.setEnabled(false);
                    instructions5b.setEnabled(false);
                    exitb.setEnabled(false);
                    instructions6b.setEnabled(true);
                    instructions3b.setBounds(0, 0, 0, 0);
                    instructions4b.setBounds(0, 0, 0, 0);
                    instructions5b.setBounds(0, 0, 0, 0);
                    teacher1b.setEnabled(false);
                    teacher2b.setEnabled(false);
                    writeb.setEnabled(false);
                    buttonsnotenabled();
                    findtheposition(190, 180, 900, 530);
                    baseLabel.setBounds(xpos, ypos, xwidth, yheight);
                    selectionLabel.setBounds(0, 0, 0, 0);
                    exithelpb.setEnabled(true);
                    gob.setEnabled(true);
                    wait = false;
                    findtheposition(210, 655, 48, 40);
                    exithelpb.setBounds(xpos, ypos, xwidth, yheight);
                    findtheposition(280, 655, 48, 40);
                    gob.setBounds(xpos, ypos, xwidth, yheight);
                    findtheposition(340, 660, 600, 30);
                    gotextLabel.setBounds(xpos, ypos, xwidth, yheight);
                    gotextLabel.setText("click on the arrow if it is enabled.");
                }
                int positionx, positiony;
                int dim1x = (int) (35 * xpixel);
                int dim1y = (int) (35 * xpixel);
                int dim2x = (int) (40 * xpixel);
                int deikt2;
                positiony = (int) (200 * ypixel);
                positionx = (int) (230 * xpixel);
                // Circles go left to right 40 design units apart with a 50 ms pause each; 12
                // circles span 11 × 40 = 440 units past the start.
                if (gostep == 1) {
                    disablebuttons();
                    for (int i = 1; i < theNumber + 1; i++) {
                        circleLabel[i].setBounds(positionx, positiony, dim1x, dim1y);
                        Thread.sleep(50);
                        positionx = positionx + dim2x;
                    }
                    int z = (int) (24 * xpixel);
                    texthelpLabel[15].setFont(new Font("Serif", Font.BOLD, z));
                    String r = "We have " + Integer.toString(theNumber) + " circles"
                            + " which we will separate into  " + Integer.toString(thedenominator) + " groups ";
                    texthelpLabel[15].setText(r);
                    findtheposition(200, 590, 900, 25);
                    texthelpLabel[15].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[15].setHorizontalAlignment(SwingConstants.LEFT);
                    texthelpLabel[16].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[16].setText("which will have the same number of circles");
                    findtheposition(200, 615, 900, 25);
                    texthelpLabel[16].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[16].setHorizontalAlignment(SwingConstants.LEFT);
                    enablebuttons();
                }
                // Circles are moved from the highest index down into columns of thedenominator
                // circles, 35 units apart vertically, so each row is one group of theNumber /
                // thedenominator circles: 12 with n = 3 gives 4 columns of 3, that is 3 rows of 4.
                // i reaches exactly 0 because theNumber is a multiple of thedenominator.
                if (gostep == 2) {
                    disablebuttons();
                    positionx = (int) (240 * xpixel);
                    positiony = (int) (35 * ypixel);
                    int i = theNumber;
                    while (i > 0) {
                        int positionypluscircle = (int) (250 * ypixel);
                        for (int k = 0; k < thedenominator; k++) {
                            circleLabel[i].setBounds(positionx, positionypluscircle, dim1x, dim1y);
                            Thread.sleep(400);
                            positionypluscircle = positionypluscircle + positiony;
                            i--;
                        }
                        positionx = positionx + dim2x;
                    }
                    enablebuttons();
                }
                // The highlight covers the top row, one group; its width 20 + group size × 40
                // matches the row of circles, and the text beside it shows that 1/n of N is N / n.
                if (gostep == 3) {
                    disablebuttons();
                    makeselectionIcon();
                    int z = (int) (30 * xpixel);
                    texthelpLabel[7].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[9].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[6].setText("");
                    int deix = 280 + ((theNumber / thedenominator) - 1) * 40;
                    findtheposition(deix, 240, 80, 40);
                    texthelpLabel[6].setBounds(xpos, ypos, xwidth, yheight);
                    deix = deix + 80;
                    findtheposition(deix, 265, 50, 8);
                    texthelpLabel[8].setIcon(fractionlineIcon1);
                    texthelpLabel[8].setBounds(xpos, ypos, xwidth, yheight);

                    findtheposition(deix, 230, 40, 30);
                    texthelpLabel[7].setText("1");
                    texthelpLabel[7].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[9].setText(Integer.toString(thedenominator));
                    findtheposition(deix, 270, 40, 30);
                    texthelpLabel[9].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[10].setHorizontalAlignment(SwingConstants.LEFT);
                    String sdegree = "  of  " + Integer.toString(theNumber) + "  is  "
                            + Integer.toString(theNumber / thedenominator);
                    texthelpLabel[10].setText(sdegree);
                    findtheposition(deix + 40, 240, 300, 40);
                    texthelpLabel[10].setBounds(xpos, ypos, xwidth, yheight);
                    selectionLabel.setIcon(selectionIcon);
                    int deix0 = 20 + (theNumber / thedenominator) * 40;
                    findtheposition(225, 245, deix0, 40);// the answer is the number of circles of each group 
                    selectionLabel.setBounds(xpos, ypos, xwidth, yheight);

                    z = (int) (24 * xpixel);
                    texthelpLabel[15].setFont(new Font("Serif", Font.BOLD, z));
                    String r1 = "";
                    String r2 = " circle";
                    if (theNumber / thedenominator > 1) {
                        r2 = " circles";
                    }
                    if (thenumerator == 1) {
                        r1 = "How many circles does each team have is the answer. ";
                    } else {
                        r1 = "Each group has " + Integer.toString(theNumber / thedenominator) + r2;
                    }
                    texthelpLabel[15].setText(r1);
                    texthelpLabel[16].setText("");
                    enablebuttons();
                }
                // The highlight grows to numerator rows, 5 + 35 × numerator units high, and
                // numerator × group size is drawn to the right of the circles.
                if (gostep == 4 & thenumerator > 1) {
                    disablebuttons();
                    // The product starts 120 units after the row start plus (group size − 1) × 40
                    // units, that is past the last circle of a row.
                    deikt2 = (theNumber / thedenominator - 1) * 40;
                    deikt2 = (int) (deikt2 * xpixel);
                    deikt2 = positionx + deikt2 + (int) (120 * xpixel);
                    positiony = (int) (340 * ypixel);
                    dim1x = (int) (50 * xpixel);
                    dim1y = (int) (45 * ypixel);
                    helpLabel[1].setIcon(nullIconforhelpG);
                    String ss = Integer.toString(thenumerator);
                    texthelpLabel[1].setText(ss);
                    helpLabel[1].setBounds(deikt2, positiony, dim1x, dim1y);
                    texthelpLabel[1].setBounds(deikt2, positiony, dim1x, dim1y);

                    deikt2 = deikt2 + (int) (60 * xpixel);
                    opLabel.setBounds(deikt2, positiony, dim1x, dim1y);
                    deikt2 = deikt2 + (int) (60 * xpixel);
                    helpLabel[2].setIcon(nullIconforhelpG);
                    String ss1 = Integer.toString(theNumber / thedenominator);
                    texthelpLabel[2].setText(ss1);
                    helpLabel[2].setBounds(deikt2, positiony, dim1x, dim1y);
                    texthelpLabel[2].setBounds(deikt2, positiony, dim1x, dim1y);

                    
                    int deix0 = 20 + (theNumber / thedenominator) * 40;
                    int deix1 = 5 + 35 * thenumerator;

                    findtheposition(225, 245, deix0, deix1);// the answer is the number of circles of the selected groups
                    selectionLabel.setBounds(xpos, ypos, xwidth, yheight);
                  
                    
                    String sstwo = "How many circles have  " + Integer.toString(thenumerator) + " groups is the answer.";
                    
                    texthelpLabel[15].setText(sstwo);

                    // Spoken prompt with the numerator's own clip in the middle; the sleeps space
                    // the clips.
                    if (withsound) {
                        Sound.play("Files/HSounds/howmanycircles.wav");
                        Thread.sleep(1550);
                        String tt = Integer.toString(thenumerator);
                        Sound.play("Files/Sounds/N" + tt + ".wav");
                        Thread.sleep(700);
                        Sound.play("Files/HSounds/omadesisanswer.wav");
                        Thread.sleep(1400);
                    }
                    enablebuttons();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Arithmetic help after the overlay of step 0: step 1 writes that 1/n of N is found by
     * division and shows N ÷ n, adding the quotient for numerators above 1; step 2, only for
     * numerators above 1, adds that m/n of N is found by multiplication and shows m × group size.
     * For a unit fraction the arrow is disabled after step 1, for others after step 2.
     */
    class givehelp2 implements Runnable {

        public void run() {
            try {
                String m1, m3;

                m1 = "";

                if (gostep == 0) {
                    answerOfDivisionLabel.setIcon(nullIconG);
                    instructions1b.setEnabled(false);
                    instructions2b.setEnabled(false);
                    instructions3b.setEnabled(false);
                    instructions4b.setEnabled(false);
                    instructions5b.setEnabled(false);
                    instructions3b.setBounds(0, 0, 0, 0);
                    instructions4b.setBounds(0, 0, 0, 0);
                    instructions5b.setBounds(0, 0, 0, 0);
                    teacher1b.setEnabled(false);
                    teacher2b.setEnabled(false);
                    writeb.setEnabled(false);
                    buttonsnotenabled();
                    findtheposition(190, 230, 900, 330);
                    baseLabel.setBounds(xpos, ypos, xwidth, yheight);
                    selectionLabel.setBounds(0, 0, 0, 0);
                    wait = false;
                    findtheposition(210, 505, 48, 40);
                    exithelpb.setBounds(xpos, ypos, xwidth, yheight);
                    findtheposition(280, 505, 48, 40);
                    go2b.setEnabled(true);
                    exithelpb.setEnabled(true);
                    wait = false;
                    go2b.setBounds(xpos, ypos, xwidth, yheight);
                    findtheposition(340, 510, 600, 30);
                    gotextLabel.setBounds(xpos, ypos, xwidth, yheight);
                    gotextLabel.setText("click on the arrow if it is enabled.");
                }
                if (gostep == 1) {
                    int z = (int) (24 * xpixel);
                    texthelpLabel[14].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[18].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[20].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[19].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[23].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[24].setFont(new Font("Serif", Font.BOLD, z));
                    m1 = "To find  ";
                    texthelpLabel[14].setText(m1);
                    findtheposition(300, 250, 200, 25);
                    texthelpLabel[14].setBounds(xpos, ypos, xwidth, yheight);
                    z = (int) (22 * xpixel);
                    texthelpLabel[15].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[16].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[15].setHorizontalAlignment(SwingConstants.CENTER);
                    texthelpLabel[16].setHorizontalAlignment(SwingConstants.CENTER);
                    texthelpLabel[22].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[21].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[22].setHorizontalAlignment(SwingConstants.CENTER);
                    texthelpLabel[21].setHorizontalAlignment(SwingConstants.CENTER);
                    texthelpLabel[15].setText("1");
                    findtheposition(395, 238, 25, 20);
                    texthelpLabel[15].setBounds(xpos, ypos, xwidth, yheight);

                    findtheposition(392, 263, 30, 4);
                    texthelpLabel[17].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[17].setIcon(blueIcon);
                    String stw = Integer.toString(thedenominator);
                    texthelpLabel[16].setText(stw);
                    findtheposition(395, 265, 25, 20);
                    texthelpLabel[16].setBounds(xpos, ypos, xwidth, yheight);

                    findtheposition(500, 295, 50, 45);
                    String mek = "of  " + Integer.toString(theNumber);
                    texthelpLabel[18].setText(mek);
                    findtheposition(440, 250, 100, 20);
                    texthelpLabel[18].setBounds(xpos, ypos, xwidth, yheight);
                    m3 = " we do the division";
                    texthelpLabel[19].setText(m3);
                    findtheposition(520, 250, 300, 20);
                    texthelpLabel[19].setBounds(xpos, ypos, xwidth, yheight);

                    m3 = Integer.toString(theNumber);
                    helpLabel[1].setIcon(nullIconforhelpG);
                    texthelpLabel[1].setText(m3);
                    findtheposition(510, 295, 50, 45);
                    helpLabel[1].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[1].setBounds(xpos, ypos, xwidth, yheight);

                    findtheposition(570, 302, 35, 30);
                    op2Label.setBounds(xpos, ypos, xwidth, yheight);
                    findtheposition(615, 295, 50, 45);
                    helpLabel[2].setIcon(nullIconforhelpG);
                    String kl = Integer.toString(thedenominator);
                    texthelpLabel[2].setText(kl);
                    helpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);

                    if (thenumerator > 1) {
                        findtheposition(665, 302, 35, 30);
                        equalofopLabel.setBounds(xpos, ypos, xwidth, yheight);
                        findtheposition(710, 295, 50, 45);
                        helpLabel[3].setIcon(nullIconforhelpG);
                        helpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
                        String kj1 = Integer.toString(theNumber / thedenominator);
                        texthelpLabel[3].setText(kj1);
                        texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
                    }
                    if (thenumerator == 1) {
                        go2b.setEnabled(false);//end
                    }
                }
                if (thenumerator > 1 & gostep == 2) {
                    texthelpLabel[20].setText("and to find  ");

                    findtheposition(270, 360, 250, 25);
                    texthelpLabel[20].setBounds(xpos, ypos, xwidth, yheight);

                    int z = (int) (22 * xpixel);
                    texthelpLabel[21].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[22].setFont(new Font("Serif", Font.BOLD, z));
                    texthelpLabel[21].setHorizontalAlignment(SwingConstants.CENTER);
                    texthelpLabel[22].setHorizontalAlignment(SwingConstants.CENTER);

                    texthelpLabel[21].setText(Integer.toString(thenumerator));

                    findtheposition(410, 350, 25, 20);
                    texthelpLabel[21].setBounds(xpos, ypos, xwidth, yheight);

                    findtheposition(410, 370, 30, 4);
                    texthelpLabel[25].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[25].setIcon(blueIcon);
                    findtheposition(410, 400, 25, 30);
                    String stw = Integer.toString(thedenominator);
                    texthelpLabel[22].setText(stw);
                    findtheposition(410, 375, 25, 20);
                    texthelpLabel[22].setBounds(xpos, ypos, xwidth, yheight);

                    m1 = "of   " + Integer.toString(theNumber);
                    texthelpLabel[23].setText(m1);
                    findtheposition(440, 360, 100, 20);
                    texthelpLabel[23].setBounds(xpos, ypos, xwidth, yheight);

                    m3 = " we do the multiplication";
                    texthelpLabel[24].setText(m3);
                    findtheposition(490, 360, 400, 20);
                    texthelpLabel[24].setBounds(xpos, ypos, xwidth, yheight);
                    findtheposition(510, 410, 50, 45);
                    helpLabel[4].setIcon(nullIconforhelpG);
                    m3 = Integer.toString(thenumerator);
                    texthelpLabel[4].setText(m3);
                    helpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);

                    findtheposition(590, 417, 35, 30);
                    opLabel.setBounds(xpos, ypos, xwidth, yheight);
                    findtheposition(635, 410, 50, 45);
                    helpLabel[5].setIcon(nullIconforhelpG);
                    m3 = Integer.toString(theNumber / thedenominator);
                    texthelpLabel[5].setText(m3);
                    helpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
                    texthelpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
                    go2b.setEnabled(false);//end
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Places the eleven keypad buttons in one row from x 320 at 59 design units apart, each 54
     * wide, leaving a 5-unit gap, with the pink panel behind them; the row ends at 320 + 10 × 59 +
     * 54 = 964 units.
     */
    public void writenumbuttons() {
        int positionx, positiony, dim1x, dim1y;

        positionx = (int) (320 * xpixel);

        positiony = (int) (630 * ypixel);
        dim1x = (int) (54 * xpixel);
        dim1y = (int) (40 * ypixel);
        int deix = (int) (59 * xpixel);
        for (int i = 0; i < 11; i++) {
            button[i].setBounds(positionx + i * deix, positiony - (int) (15 * ypixel), dim1x, dim1y);
        }
        findtheposition(308, 605, 670, 60);
        answersPanelLabel1.setBounds(xpos, ypos, xwidth, yheight);

    }

    /**
     * Shrinks the keypad and its panel to zero size while the circle help uses the space.
     */
    public void erasenumbuttons() {
        for (int i = 0; i < 11; i++) {
            button[i].setBounds(0, 0, 0, 0);
        }
        answersPanelLabel1.setBounds(0, 0, 0, 0);
    }

    /**
     * Draws the exercise as numerator over denominator, "of", N, "=" and an empty answer box, then
     * places the instruction buttons. The spoken prompt plays only on the first exercise with
     * sound; later ones wait half a second. Only at the end are the controls enabled and wait
     * cleared, which releases the keypad blocked by imagesrun.
     */
    class writedivision implements Runnable {

        public void run() {
            try {
                writenumbuttons();
                buttonsnotenabled();

                findtheposition(370 + 30, 115, 450, 70);
                divisionPanelLabel.setBounds(xpos, ypos, xwidth, yheight);
                for (int i = 1; i < 6; i++) {
                    int fonsize = (int) (40 * xpixel);
                    divisiontextLabel[i].setFont(new Font("Serif", Font.BOLD, fonsize));
                    divisiontextLabel[i].setForeground(Color.blue);
                    divisiontextLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
                    divisiontextLabel[i].setVerticalAlignment(SwingConstants.CENTER);
                }
                if (thenumerator == 1) {
                    divisiontextLabel[1].setText(" ");
                } else {
                    divisiontextLabel[1].setText(" ");
                }

                int diama = 0;
                findtheposition(390 + diama, 120, 50, 45);
                divisiontextLabel[1].setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(390 + diama, 120, 50, 90);
                divisiontextLabel[2].setIcon(fractionIcon);
                findtheposition(450 + diama, 120, 55, 60);
                divisiontextLabel[2].setBounds(xpos, ypos, xwidth, yheight);

                numeratorLabel.setText(Integer.toString(thenumerator));
                denominatorLabel.setText(Integer.toString(thedenominator));
                findtheposition(450 + diama, 120, 55, 30);
                numeratorLabel.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(450 + diama, 150, 55, 30);
                denominatorLabel.setBounds(xpos, ypos, xwidth, yheight);
                divisiontextLabel[3].setText("of");
                findtheposition(520 + diama, 120, 70, 50);
                divisiontextLabel[3].setBounds(xpos, ypos, xwidth, yheight);
                Thread.sleep(200);
                String stnum2 = Integer.toString(theNumber);
                divisiontextLabel[4].setText(stnum2);
                findtheposition(600 + diama, 125, 60, 50);
                divisiontextLabel[4].setBounds(xpos, ypos, xwidth, yheight);
                num2OfDivisionLabel.setBounds(xpos, ypos, xwidth, yheight);
                num2OfDivisionLabel.setIcon(nullIconG);
                findtheposition(685 + diama, 130, 40, 40);
                equalOfDivisionLabel.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(735 + diama, 125, 60, 50);
                answerOfDivisionLabel.setIcon(nullIconG);
                answerOfDivisionLabel.setBounds(xpos, ypos, xwidth, yheight);

                textanswerOfDivisionLabel.setBounds(xpos, ypos, xwidth, yheight);
                textanswerOfDivisionLabel.setText("");
                findtheposition(970, 480, 50, 40);
                instructions2b.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(1110, 480, 50, 40);
                instructions3b.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(140, 480, 50, 40);
                instructions4b.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(270, 480, 50, 40);
                instructions5b.setBounds(xpos, ypos, xwidth, yheight);
                if (withsound & firsttime) {
                    Sound.play("Files/Sounds/writeanswerorbuttons.wav");
                    Thread.sleep(4000);
                    firsttime = false;
                } else {
                    Thread.sleep(500);
                }
                instructions2b.setEnabled(true);
                instructions3b.setEnabled(true);
                instructions4b.setEnabled(true);
                instructions5b.setEnabled(true);
                if (theNumber < 21) {
                    teacher1b.setEnabled(true);
                }
                teacher2b.setEnabled(true);
                writeb.setEnabled(true);
                buttonsenabled();
                wait = false;
            } catch (Exception e) {
            }

        }
    }

    /**
     * Plays one instruction clip chosen by theinstruction, 1 to 5, with everything locked,
     * sleeping about as long as the clip, then unlocks. wait is cleared again after the catch so a
     * failure does not leave the keypad blocked.
     */
    class giveinstructions implements Runnable {

        public void run() {
            try {
                wait = true;
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
                instructions5b.setEnabled(false);
                teacher1b.setEnabled(false);
                teacher2b.setEnabled(false);
                writeb.setEnabled(false);
                buttonsnotenabled();
                Thread.sleep(100);
                if (theinstruction == 1) {
                    Sound.play("Files/Sounds/clicktogreen.wav");
                    Thread.sleep(5300);
                }
                if (theinstruction == 2) {
                    Sound.play("Files/Sounds/towritenumberwithenter.wav");

                    Thread.sleep(8000);
                }
                if (theinstruction == 3) {
                    Sound.play("Files/Sounds/todelete.wav");
                    Thread.sleep(3100);
                }
                if (theinstruction == 4) {
                    Sound.play("Files/Sounds/oneteacherifenabled.wav");
                    Thread.sleep(4400);
                }
                if (theinstruction == 5) {
                    Sound.play("Files/Sounds/towriteliketeacher.wav");
                    Thread.sleep(5000);
                }
                instructions2b.setEnabled(true);
                instructions3b.setEnabled(true);
                instructions4b.setEnabled(true);
                instructions5b.setEnabled(true);
                if (towrite) {
                    instructions1b.setEnabled(true);
                }
                if (theNumber < 21) {
                    teacher1b.setEnabled(true);
                }
                teacher2b.setEnabled(true);
                writeb.setEnabled(true);
                buttonsenabled();

                wait = false;
            } catch (Exception ex) {
            }
            wait = false;
        }

    }

    /**
     * Handles a wrong answer: locks the controls, plays try again, waits 1.1 seconds, records a
     * try without a success and unlocks. The exercise stays on screen so the learner can answer
     * again, and the record is written after the catch, so it happens even if the pause is
     * interrupted.
     */
    class wrongAnswerAction implements Runnable {

        public void run() {
            try {
                wait = true;
                teacher1b.setEnabled(false);
                teacher2b.setEnabled(false);
                writeb.setEnabled(false);
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
                instructions5b.setEnabled(false);
                buttonsnotenabled();
                Sound.play("Files/Sounds/tryagain.wav");
                Thread.sleep(1100);
            } catch (Exception ex) {
            }
            // Any result other than 1 counts only as a try.
            Dealwritehistoryfile(2, siraoffraction);
            wait = false;
            instructions2b.setEnabled(true);
            instructions3b.setEnabled(true);
            instructions4b.setEnabled(true);
            instructions5b.setEnabled(true);
            if (towrite) {
                instructions1b.setEnabled(true);
            }
            if (theNumber < 21) {
                teacher1b.setEnabled(true);
            }
            teacher2b.setEnabled(true);
            writeb.setEnabled(true);
            buttonsenabled();

        }
    }
}
