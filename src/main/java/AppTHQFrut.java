import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
  * Main class of the MIDlet with the AppTHQFrut application
  * 
  */
public class AppTHQFrut extends MIDlet implements Runnable {
    public static int tickPeriodMs = 60;
    public static GameScreen canvas;
    public static Display display;
    public static AppTHQFrut midletInstance;
    public static final Object globalLock = new Object();
    public static byte[] testMemoryBlock;
    public static int testOverlayStartTime;
    public static Graphics currentGraphics;
    public static int frameWidth;
    public static int frameHeight;
    public static int frameOriginX;
    public static int frameOriginY;
    private static int[] clipFrameStack = new int[72];
    private static int clipFrameTop;
    private static final int[] soundCommands = new int[16];
    private static int soundCommandCount;
    public static final Object[] soundData = new Object[22];
    public static final Sound[] soundDescriptors = new Sound[22];
    public static final SoundChannel[] soundControllers = new SoundChannel[1];
    private static boolean[] channelEnabled = {false, true, false};
    private static boolean E;
    private static boolean soundsPaused;
    private static int[] channelLevels = {0, 1, 0};
    private static int[] F_2 = {0, 1, 0};
    private static boolean[] d_2 = new boolean[3];
    private static int[] channelSoundIds = {-1, -1, -1};
    public static final String[] textCache = new String[164];
    private static final int[] textStartOffsets = new int[164];
    public static String languageTextBlock;
    private static String gameLinkName;
    private static final Random randomGenerator = new Random();
    public static final int[] sineTable = new int[129];
    public static int[] loadProgress;
    public static final byte[] sharedByteBuffer;
    public static DataInputStream imageStream;
    public static int loaderState;
    public static int frameLoadCursor;
    public static int textViewActive;
    public static int[] extraSpriteIds;
    private static boolean textsReady;
    private static boolean imagesReady;
    private static boolean soundsReady;
    private static boolean loadTasksDone;
    private static long loadStartTime;
    private static boolean loadInProgress;
    private static boolean reloadRequested;
    private static byte[][] spriteData;
    private static byte[][] frameInfo;
    private static byte[][] palettes;
    private static Image[] frameImages;
    private static byte[] frameNeeded;
    private static int frameCount;
    private static boolean pixelBlockUnread;
    private static byte[] framePixels;
    private static int pixelBlockWidth;
    private static int pixelBlockHeight;
    private static boolean pixelBufferValid;
    private static byte[][] glyphIndexTables;
    private static short[][] glyphRanges;
    private static byte[][] overlayGlyphTables;
    private static short[][] overlayGlyphRanges;
    private static byte[][] fontHeaders;
    private static byte[][] charWidthTables;
    private static short[][] charWidthRanges;
    private static Font[] systemFonts;
    public static String fontPreviewChars;
    public static int fontPreviewIndex;
    public static int debugViewScroll;
    private static int cheatCodeInput;
    private static long heldActions;
    private static long pressedActionsThisFrame;
    private static long releasedActions;
    private static byte[] heldKeys;
    private static byte[] pressedKeysThisFrame;
    private static byte[] releasedKeys;
    private static int lastKeyPressTime;
    private static int lastKeyReleaseTime;
    public static int baseDbCount;
    public static int gameDbCount;
    public static byte[][] dbData;
    public static byte[][] dbFieldSizes;
    public static short[] dbRecordCounts;
    public static int[] dbLoadFlags;
    public static int[] argbPixelBuffer;
    private Timer tickTimer;
    private TickTask tickTask;
    private static int languageCount;
    private static String languageCode;
    private static int languageIndex;
    private static String offeredLanguageCodes;
    private static int savedClipX;
    private static int savedClipY;
    private static int savedClipWidth;
    private static int savedClipHeight;
    private static final PagedText[] textBoxes;
    private static short[] wrappedLineLengths;
    private static char lineAlignTag;
    private static int widestMeasuredLine;
    public static int languageMenuSelection;
    public static int infoPageIndex;
    public static int selectedWorld;
    public static int arcadeModeIndex;
    public static int selectedLevel;
    public static int helpTopicSelection;
    private static Thread[] slotThreads;
    public static final String[] builtInTexts;
    public static int listScrollOffset;
    private static int lastDrawnListSelection;
    private static int splashPhase;
    private static boolean splashShown;
    private static int splashPhaseStartTime;
    private static long lastStallCheckTime;
    public static int timerTickCount;
    public static volatile int runState;
    private static boolean pauseLocked;
    private static boolean autoResumeOnShow;
    public static volatile boolean resourcesLoaded;
    private static byte[][] screenItemMasks;
    private static int[] listSelections;
    private static final Clock uiClock;
    private static int currentScreen;
    private static int queuedItem;
    private static int[] slotItems;
    private static int[] listItems;
    private static int listItemCount;
    private static int screenEnterTime;
    private static int screenTimeoutTime;
    private static int frameStartTime;
    private static boolean redrawPending;
    private static boolean fullRedrawPending;
    private static boolean fullRedrawInProgress;
    private static PagedText activeTextBox;
    private static int menuOptionCount;
    private static int menuSelection;
    private static boolean afterDrawActionDone;
    private static boolean screenThreadStarted;
    private static boolean screenDrawn;
    private static boolean switchingScreen;
    private static int textBoxSoftKeyItem;
    private static int[] parentScreens;
    private static volatile String pendingUrl;
    public static final long storyRotationPivot;
    public static final long arcadeRotationPivot;
    public static StringBuffer sharedTextBuffer;
    public static boolean b_11;
    public static String c_7;
    public static boolean settingsChanged;
    public static byte[] worldUnlocked;
    public static byte[][] levelStates;
    public static short[][] bestRotationCounts;
    public static byte[] arcadeModeUnlocks;
    public static int totalPoints;
    public static int scoreThresholdsPassed;
    public static int unlockTokens;
    public static int scoreThresholdLevel;
    public static byte tutorialState;
    public static byte[] oneTimeHintFlags;
    public static int progressBarBase;
    public static int progressBarValue;
    public static int rotationCount;
    public static boolean flockDriftsUp;
    public static int[][] decorationSpriteX;
    public static int[] backdropValuesA;
    public static int[] backdropValuesB;
    public static int[] backdropSpeeds;
    public static int[] overlayStarY;
    public static int[] overlayStarSeeds;
    public static int backgroundItemCount;
    public static int backgroundRowCount;
    public static int F_3;
    public static int bubbleBurstInterval;
    public static int praiseMessageState;
    public static boolean roundOver;
    public static int startScore;
    public static int startTokens;
    public static boolean levelFailed;
    public static boolean boardAtRest;
    public static int arcadeLayoutIndex;
    public static int resumeMusicId;
    public static boolean rankUpPending;
    public static final byte[] levelGrid;
    public static byte[] blockCells;
    public static byte[] wallCells;
    public static long[] wallOutlinePoints;
    public static byte[] blockBeamStartCorners;
    public static byte[] blockBeamStartCells;
    public static long[] blockBeamStarts;
    public static byte[] blockBeamEndCorners;
    public static byte[] blockBeamEndCells;
    public static long[] blockBeamEnds;
    public static byte[] blockBeamEndShareCounts;
    public static boolean[] blockBeamEndHasCorner;
    public static long[] wallJunctionPoints;
    public static int wallJunctionCount;
    public static byte[] wallOutlineCells;
    public static byte[] wallOutlineCorners;
    public static byte[] wallEdgeStartCells;
    public static byte[] wallEdgeStartCorners;
    public static byte[] wallEdgeEndCells;
    public static byte[] wallEdgeEndCorners;
    public static int boardAngle;
    public static int targetBoardAngle;
    public static int rotationStartAngle;
    public static int rotationAmount;
    public static int blockCellCount;
    public static int wallCellCount;
    public static int wallOutlinePointCount;
    public static int blockBeamCount;
    public static int pieceSlotCount;
    public static int rotationDirection;
    public static int rotationStartTime;
    public static boolean piecesFalling;
    public static boolean matchCheckPending;
    public static byte[] pieceCells;
    public static int[] pieceX;
    public static int[] pieceY;
    public static byte[] pieceKinds;
    public static int[] pieceFallStartTimes;
    public static int[] pieceLandTimes;
    public static int[] pieceFallSpeeds;
    public static int[] pieceBounceHeights;
    public static int chainPieceCount;
    public static int matchedPieceCount;
    public static int adoptedJokerCount;
    public static byte[] matchedPieces;
    public static byte[] chainPieces;
    public static byte[] adoptedJokers;
    public static boolean matchesRemoved;
    public static boolean nextSpawnIsJoker;
    public static int moveMatchGroupCount;
    public static int progressEaseAmount;
    public static int moveBonusProgress;
    public static int moveTimeBonus;
    public static int moveScore;
    public static int bonusKind;
    public static int previousBonusKind;
    public static boolean bonusKindRepickDue;
    public static boolean newBonusKindPending;
    public static boolean reshufflePending;
    public static boolean cheatsEnabled;
    public static boolean cheatsUsed;
    public static boolean gameEndDisabled;
    public static int forcedArcadeTheme;
    public static byte[] effectTypes;
    public static int[] effectStartTimes;
    public static int[] effectX;
    public static int[] effectY;
    public static int[] effectParams;
    public static int[] effectExtras;
    public static byte[] effectFlags;
    public static int seededRandomState;
    public static int maxEffectsDrawn;
    public static Clock a_33;
    public static int gameClockState;
    public static Clock gameClock;
    public static int roundTimeLimit;
    public static int roundTimeBase;
    public static int remainingTime;
    public static int carriedOverTime;
    public static int gameTickCount;
    public static boolean titleAnimationActive;
    public static int roundEndStartTime;
    public static int pendingHintIndex;
    public static int arcadeRoundsCompleted;
    public static boolean progressBarEasing;
    public static int arcadeTheme;
    public static int gameMode;
    public static boolean worldJustUnlocked;
    public static boolean allLevelsJustCompleted;
    public static boolean rotationRecordImproved;
    public static boolean continuingRound;
    public static int roundBonusStepPoints;
    public static int pointsBeforeRoundBonus;
    public static boolean y_3;
    public static boolean levelAutoSelected;
    public static int progressEaseStartTime;
    public static int lastSelectedMenuRow;
    public static int menuScrollScreen;
    public static boolean[] fallingFruitSplashed;
    public static int[] fallingFruitX;
    public static int[] fallingFruitY;
    public static int[] fallingFruitSpeed;
    public static int[] fallingFruitAcceleration;
    public static int[] fallingFruitStartTime;
    public static int[] fallingFruitDelay;
    public static int[] fallingFruitSprite;
    public static int bandWavePhase;
    public static int firstVisibleMenuRow;
    public static int visibleMenuRowCount;
    public static boolean menuSelectionMoved;
    public static boolean B_4;
    public static String gameLinkUrl;
    public static boolean gameLinkEnabled;
    public static boolean freeContentLinkEnabled;
    public static String freeContentMenuItemName;
    public static String freeContentLinkUrl;
    public static Image splashImage;
    private static int pendingLoadTasks;
    public static int requestedLoadTasks;

    static
    {
        // Quarter-wave sine table scaled by 65536, built by stepping a rotation of pi/256
        long sine = 0L;
        long cosine = 16777216L;
        long cosStep = 1263L;
        long sinStep = 205882L;
        // 128 steps of pi/256 cover 0 to pi/2. Entry 0 keeps its default 0, so the table has 129
        // entries, for sin(0) through sin(pi/2).
        for (int index = 0; index < 128; index++)
        {
            // The sine update must use the cosine from before this step, so it is saved before the
            // cosine is overwritten.
            long previousCosine = cosine;
            cosine -= (cosStep * cosine >> 24) + (sinStep * sine >> 24);
            sine += (sinStep * previousCosine >> 24) - (cosStep * sine >> 24);
            // Shifting right by 8 turns 8.24 into 16.16, so sin(pi/2) is stored as about 65536.
            sineTable[index + 1] = (int) (sine >> 8);
        }
        loadProgress = new int[2];
        sharedByteBuffer = new byte[18252];
        loadInProgress = false;
        spriteData = new byte[91][];
        fontHeaders = new byte[9][];
        systemFonts = new Font[9];
        fontPreviewIndex = -1;
        debugViewScroll = 0;
        cheatCodeInput = -1;

        heldKeys = new byte[32];
        pressedKeysThisFrame = new byte[32];
        releasedKeys = new byte[32];
        char[] keyChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#'};
        int[] keyCodes = {49, 50, 51, 52, 53, 54, 55, 56, 57, 42, 48, 35};
        argbPixelBuffer = new int[18252];

        textBoxes = new PagedText[5];
        wrappedLineLengths = new short[22];
        slotThreads = new Thread[4];
        builtInTexts = new String[13];
        runState = 0;
        screenItemMasks = new byte[79][8];
        listSelections = new int[79];
        uiClock = new Clock(null);
        currentScreen = 0;
        queuedItem = -1;
        slotItems = new int[6];
        listItems = new int[16];
        screenTimeoutTime = Integer.MAX_VALUE;
        switchingScreen = false;
        textBoxSoftKeyItem = -128;
        parentScreens = new int[79];
        storyRotationPivot = packPoint(toFixedPoint(64), toFixedPoint(87));
        arcadeRotationPivot = packPoint(toFixedPoint(64), toFixedPoint(87));
        sharedTextBuffer = new StringBuffer(1000);
        worldUnlocked = new byte[5];
        levelStates = new byte[5][10];
        bestRotationCounts = new short[5][10];
        arcadeModeUnlocks = new byte[5];
        oneTimeHintFlags = new byte[4];
        arcadeLayoutIndex = -1;
        levelGrid = new byte[100];
        matchedPieces = new byte[15];
        chainPieces = new byte[15];
        adoptedJokers = new byte[5];
        maxEffectsDrawn = 0;
        gameClock = new Clock(getUiClock());
        titleAnimationActive = false;
        progressBarEasing = false;
        menuScrollScreen = -1;
    }

    /**
     * Only "la" and "gd" do anything. Any other string is ignored.
     */
    public static void resetRecordDefaults(String string)
    {
        if (string.equals("la"))
        {
            resetLanguageSettings();
        }
        else if (string.equals("gd"))
        {
            resetGameData();
        }
    }

    /**
     * Returns 0 for any string other than "la" or "gd".
     */
    public static int readRecordData(String string, byte[] data, int i)
    {
        int offset = 0;
        if (string.equals("la"))
        {
            offset = readLanguageSettings(data, i);
        }
        else if (string.equals("gd"))
        {
            offset = readGameData(data, i);
        }
        return offset;
    }

    /**
     * Returns 0 for any string other than "la" or "gd".
     */
    public static int writeRecordData(String string, byte[] data, int i)
    {
        int count = 0;
        if (string.equals("la"))
        {
            count = writeLanguageSettings(data, i);
        }
        else if (string.equals("gd"))
        {
            count = writeGameData(data, i);
        }
        return count;
    }

    public static void initGameSystems()
    {
        readCheatsEnabled();
        ay();
        readGameLinkProperties();
        readFreeContentLinkSettings();
        loadStaticArrays();
        createEffectSlots();
        initFallingTitleFruit();
    }

    /**
     * Reads 53 big-endian-sized 4-byte ints (ten arrays of 5, then one of 3), 212 bytes in all, in
     * this fixed order. The order of these blocks must match the layout of the resource.
     */
    public static void loadStaticArrays()
    {
        readResource("/staticarrays");
        int offset = 0;
        Colors.arcadeGradientTop = new int[5];
        for (int index = 0; index < Colors.arcadeGradientTop.length; index++)
        {
            Colors.arcadeGradientTop[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.arcadeGradientBottom = new int[5];
        for (int index = 0; index < Colors.arcadeGradientBottom.length; index++)
        {
            Colors.arcadeGradientBottom[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.arcadeBeamCore = new int[5];
        for (int index = 0; index < Colors.arcadeBeamCore.length; index++)
        {
            Colors.arcadeBeamCore[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.arcadeBeamOuter = new int[5];
        for (int index = 0; index < Colors.arcadeBeamOuter.length; index++)
        {
            Colors.arcadeBeamOuter[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.arcadeBeamGlow = new int[5];
        for (int index = 0; index < Colors.arcadeBeamGlow.length; index++)
        {
            Colors.arcadeBeamGlow[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.worldGradientBottom = new int[5];
        for (int index = 0; index < Colors.worldGradientBottom.length; index++)
        {
            Colors.worldGradientBottom[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.worldGradientTop = new int[5];
        for (int index = 0; index < Colors.worldGradientTop.length; index++)
        {
            Colors.worldGradientTop[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.worldBeamCore = new int[5];
        for (int index = 0; index < Colors.worldBeamCore.length; index++)
        {
            Colors.worldBeamCore[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.worldBeamOuter = new int[5];
        for (int index = 0; index < Colors.worldBeamOuter.length; index++)
        {
            Colors.worldBeamOuter[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.worldBeamGlow = new int[5];
        for (int index = 0; index < Colors.worldBeamGlow.length; index++)
        {
            Colors.worldBeamGlow[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
        Colors.trailColors = new int[3];
        for (int index = 0; index < Colors.trailColors.length; index++)
        {
            Colors.trailColors[index] = readIntAt(sharedByteBuffer, offset);
            offset += 4;
        }
    }

    public final MIDlet getMidlet()
    {
        return this;
    }

    /**
     * destroyApp runs first so cleanup happens before the platform is told the MIDlet has ended.
     */
    public static final void quitApp()
    {
        midletInstance.destroyApp(true);
        midletInstance.notifyDestroyed();
    }

    public static final void initDisplay(AppTHQFrut app)
    {
        midletInstance = app;
        display = Display.getDisplay(app.getMidlet());
        canvas = new GameScreen();
    }

    /**
     * Each call toggles the 2048-byte buffer between allocated and released. It also starts the
     * 2500 ms overlay drawn by endPaint().
     */
    public static final void toggleTestMemoryBlock()
    {
        if (testMemoryBlock == null)
        {
            testMemoryBlock = new byte[2048];
        }
        else
        {
            testMemoryBlock = null;
        }
        testOverlayStartTime = getUiTime();
        requestRedraw(true);
    }

    /**
     * The clip stack holds six ints per frame on top of a two-int root. Fewer than 6 entries means
     * only the root exists, so the full 128x160 screen is returned.
     */
    public static final long getCurrentFrameRect()
    {
        int top;
        if ((top = clipFrameTop) < 6)
        {
            return packRect(0, 0, 128, 160);
        }
        // For the top frame, this reads translateX and translateY (top-6, top-5) and width and
        // height (top-2, top-1).
        return packRect(clipFrameStack[top - 6], clipFrameStack[top - 5], clipFrameStack[top - 2], clipFrameStack[top - 1]);
    }

    public static final void pushClipFrame(long clip)
    {
        pushClipFrameWithOffset(clip, 0, 0);
    }

    /**
     * The packed x and y are absolute. Subtracting the running offsets e and f makes them relative
     * to the current frame before pushing.
     */
    public static final void pushClipFrameWithOffset(long clip, int offsetX, int offsetY)
    {
        int height = (int) clip & 0xFFFF;
        int width = (int) (clip >> 16) & 0xFFFF;
        int y = ((int) (clip >> 32) & 0xFFFF) - frameOriginY;
        int x = ((int) (clip >> 48) & 0xFFFF) - frameOriginX;
        pushClipFrameEntry(x + offsetX, y + offsetY, width, height, x, y);
    }

    public static final void pushClipFrameRect(int x, int y, int width, int height)
    {
        pushClipFrameEntry(x, y, width, height, x, y);
    }

    /**
     * Pops one six-int frame pushed by pushClipFrameEntry(...). Calling it more often than frames were pushed reads
     * below the root and corrupts the stack.
     */
    public static final void popClipFrame()
    {
        // Skips width and height, which are not needed to undo the frame.
        clipFrameTop -= 2;
        int y = clipFrameStack[--clipFrameTop];
        int x = clipFrameStack[--clipFrameTop];
        int translateY = clipFrameStack[--clipFrameTop];
        int translateX = clipFrameStack[--clipFrameTop];
        // After the pop, the previous frame's width and height sit just below the top and become
        // the current size again.
        int height = frameHeight = clipFrameStack[clipFrameTop - 1];
        int width = frameWidth = clipFrameStack[clipFrameTop - 2];
        currentGraphics.translate(-translateX, -translateY);
        setClipRect(currentGraphics, 0, 0, width, height);
        frameOriginX -= x;
        frameOriginY -= y;
    }

    public static final void fillClipFrame(int rgb)
    {
        setDrawColor(currentGraphics, rgb);
        fillNonEmptyRect(currentGraphics, 0, 0, frameWidth, frameHeight);
    }

    /**
     * The align bits are the MIDP Graphics anchors: RIGHT 8, HCENTER 1, BOTTOM 32, VCENTER 2,
     * BASELINE 64. A null string draws nothing and returns 0.
     */
    public static final int drawTextInFrame(int font, String string, int textAlign)
    {
        if (string == null)
        {
            return 0;
        }
        int x = 0;
        int y = 0;
        if ((textAlign & 8) != 0)
        {
            x += frameWidth;
        }
        else if ((textAlign & 1) != 0)
        {
            x += (frameWidth >> 1);
        }
        if ((textAlign & 32) != 0)
        {
            y += frameHeight;
        }
        else if ((textAlign & 2) != 0)
        {
            y += (frameHeight >> 1);
        }
        else if ((textAlign & 64) != 0)
        {
            y += getFontBaseline(font);
        }
        return drawFontText(font, string, x, y, textAlign);
    }

    /**
     * Layout: x in bits 48-63, y in 32-47, width in 16-31, height in 0-15. For example, (0, 0,
     * 128, 160) packs to 0x00800000A0. width << 16 is an int shift and height is not masked, so
     * width must stay below 32768 and height must be 0..65535, or the higher fields are
     * overwritten.
     */
    public static final long packRect(int x, int y, int width, int height)
    {
        return (long) x << 48 | (long) y << 32 | width << 16 | height;
    }

    public static final int getRectX(long clip)
    {
        int value = (int) (clip >> 48);
        return value & 0xFFFF;
    }

    public static final int getRectY(long clip)
    {
        int value = (int) (clip >> 32);
        return value & 0xFFFF;
    }

    public static final int getRectWidth(long clip)
    {
        int value = (int) (clip >> 16);
        return value & 0xFFFF;
    }

    public static final int getRectHeight(long clip)
    {
        int value = (int) clip;
        return value & 0xFFFF;
    }

    /**
     * Resets the clip stack to the root frame at the start of each paint, then clips to the full
     * 128x160 screen.
     */
    public static void beginPaint(Graphics graphics)
    {
        currentGraphics = graphics;
        resetClipFrames();
        setClipRect(currentGraphics, 0, 0, 128, 160);
    }

    /**
     * Shows the overlay for 2500 ms after testOverlayStartTime was set. Then testOverlayStartTime is cleared so it stops.
     */
    public static void endPaint()
    {
        if (testOverlayStartTime > 0)
        {
            if (testOverlayStartTime < getUiTime() - 2500)
            {
                testOverlayStartTime = 0;
            }
            else
            {
                currentGraphics.setColor(15658734);
                int frameW = 128;
                int frameH = 160;
                currentGraphics.fillRect(0, 0, frameW, frameH);
                currentGraphics.setColor(1118481);
                currentGraphics.drawString(new StringBuffer().append("TST ").append(testMemoryBlock != null).toString(), frameW >> 1, frameH >> 1, 17);
                requestRedraw(true);
            }
        }
        // The Graphics is dropped after every frame, so drawing helpers may only run between
        // beginPaint(Graphics) and endPaint().
        currentGraphics = null;
    }

    /**
     * Pushes six ints in the order translateX, translateY, offsetX, offsetY, width, height. popClipFrame()
     * pops them in reverse. With the 2-int root, the 72-int array fits 11 nested frames.
     */
    private static final void pushClipFrameEntry(int translateX, int translateY, int width, int height, int offsetX, int offsetY)
    {
        clipFrameStack[clipFrameTop++] = translateX;
        clipFrameStack[clipFrameTop++] = translateY;
        clipFrameStack[clipFrameTop++] = offsetX;
        clipFrameStack[clipFrameTop++] = offsetY;
        clipFrameStack[clipFrameTop++] = width;
        frameWidth = width;
        clipFrameStack[clipFrameTop++] = height;
        frameHeight = height;
        currentGraphics.translate(translateX, translateY);
        intersectClipRect(currentGraphics, 0, 0, width, height);
        // frameOriginX and frameOriginY accumulate the offsets of all open frames. popClipFrame() subtracts them again.
        frameOriginX += offsetX;
        frameOriginY += offsetY;
    }

    private static final void resetClipFrames()
    {
        clipFrameTop = 0;
        frameOriginX = 0;
        frameOriginY = 0;
        int frameW = 128;
        clipFrameStack[clipFrameTop++] = frameW;
        frameWidth = frameW;
        int frameH = 160;
        clipFrameStack[clipFrameTop++] = frameH;
        frameHeight = frameH;
    }

    public static final int getCurrentMusicId()
    {
        return channelSoundIds[1];
    }

    public static final void playMusic(int object, int over, int max)
    {
        if (canPlayOnChannel(1, object))
        {
            queueSoundCommand(2, object, over, max);
        }
    }

    public static final void stopMusic(int object)
    {
        queueSoundCommand(5, 63, 0, object);
    }

    public static final void stopAllSounds()
    {
        stopAllSoundPlayers();
        queueStopAllSounds();
    }

    public static final void queueStopAllSounds()
    {
        queueSoundCommand(7, 63, 0, 0);
    }

    public static final int getMusicLevel()
    {
        return channelLevels[1];
    }

    public static final void setMusicLevel(int object)
    {
        setChannelLevel(object, 1);
    }

    public static final boolean isOnMusicChannel(int object)
    {
        if (soundDescriptors[object].channel == 1)
        {
            return true;
        }
        return false;
    }

    public static final boolean isOnChannel2(int object)
    {
        if (soundDescriptors[object].channel == 2)
        {
            return true;
        }
        return false;
    }

    public static final boolean isOnChannel0(int object)
    {
        if (soundDescriptors[object].channel == 0)
        {
            return true;
        }
        return false;
    }

    public static final void setMusicChannelEnabled(boolean include)
    {
        setChannelEnabled(include, 1);
    }

    public static final void setMusicEnabled(boolean exclude)
    {
        setChannelEnabled(exclude, 1);
    }

    public static final boolean isAnySoundEnabled()
    {
        if (!isMusicEnabled() && !isChannel2Enabled() && !isChannel0Enabled())
        {
            return false;
        }
        return true;
    }

    public static final boolean isMusicEnabled()
    {
        return isChannelEnabled(1);
    }

    public static final boolean isChannel2Enabled()
    {
        return isChannelEnabled(2);
    }

    public static final boolean isChannel0Enabled()
    {
        return isChannelEnabled(0);
    }

    /**
     * The queue holds at most 16 commands. Further commands are silently dropped.
     */
    private static final void pushSoundCommand(int info)
    {
        if (soundCommandCount < 16)
        {
            soundCommands[soundCommandCount++] = info;
        }
    }

    private static final void queueSoundCommand(int id, int slot, int anim, int dir)
    {
        pushSoundCommand(packSoundCommand(id, slot, anim, dir));
    }

    // Packs a command: type in bits 28-31, slot in bits 22-27, parameter in bits 15-21, value in bits 0-14
    private static final int packSoundCommand(int id, int slot, int anim, int dir)
    {
        // The slot field is 6 bits, and 63 means every slot. The parameter is 7 bits (0-127) and
        // the value is 15 bits. Larger inputs spill into the neighbouring fields. Because the mask
        // reads back with a signed shift, a type of 8 or more would decode as negative, so types
        // must stay at 7 or below.
        return id << 28 | slot << 22 | anim << 15 | dir << 0;
    }

    // Clears queued commands before the given index that match the type and slot (-1 matches any)
    private static final void cancelQueuedSoundCommands(int count, int id, int slot)
    {
        for (int index = 0; index < count; index++)
        {
            if ((id == -1 || (soundCommands[index] & 0xF0000000) >> 28 == id) && (slot == -1 || (soundCommands[index] & 0xFC00000) >> 22 == slot))
            {
                soundCommands[index] = 0;
            }
        }
    }

    /**
     * Walks from newest to oldest so a later command can cancel earlier ones. A type 2 command
     * cancels earlier type 2 commands for its slot. A type 5 command cancels all earlier type 2
     * commands and earlier type 5 commands for its slot. A type 7 command cancels everything
     * queued before it.
     */
    private static final void cancelSupersededSoundCommands()
    {
        for (int index = soundCommandCount - 1; index >= 0; index--)
        {
            int slot;
            if ((slot = (soundCommands[index] & 0xFC00000) >> 22) == 63)
            {
                // Slot 63 is turned into the -1 wildcard for matching.
                slot = -1;
            }
            switch ((soundCommands[index] & 0xF0000000) >> 28)
            {
                case 2:
                    cancelQueuedSoundCommands(index, 2, slot);
                    break;
                case 5:
                    cancelQueuedSoundCommands(index, 2, -1);
                    cancelQueuedSoundCommands(index, 5, slot);
                    break;
                case 7:
                    cancelQueuedSoundCommands(index, -1, -1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A zero entry was cancelled or has already run. A type 2 command stays queued when w returns
     * false, so it is retried on the next call.
     */
    private static final void runQueuedSoundCommands()
    {
        int count = soundCommandCount;
        for (int index = 0; index < count; index++)
        {
            switch ((soundCommands[index] & 0xF0000000) >> 28)
            {
                case 2:
                    if (runPlayCommand(soundCommands[index]))
                    {
                        soundCommands[index] = 0;
                    }
                    break;
                case 5:
                    runStopCommand(soundCommands[index]);
                    soundCommands[index] = 0;
                    break;
                case 7:
                    stopAllSoundPlayers();
                    soundCommands[index] = 0;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Order matters: cancellation, then execution, then compaction. Compaction keeps the remaining
     * commands in their original order and leaves soundCommandCount equal to the number still pending.
     */
    public static final void updateSounds()
    {
        if (soundCommandCount != 0)
        {
            cancelSupersededSoundCommands();
            runQueuedSoundCommands();
            int order = soundCommandCount;
            soundCommandCount = 0;
            for (int index = 0; index < order; index++)
            {
                if (soundCommands[index] == 0)
                {
                    for (int next = index + 1; next < order; next++)
                    {
                        soundCommands[next - 1] = soundCommands[next];
                    }
                    soundCommands[order - 1] = 0;
                    order--;
                    // The loop steps back so the entry shifted into this index is checked too.
                    index--;
                }
                else
                {
                    soundCommandCount++;
                }
            }
        }

        for (int index = 0; index < soundControllers.length; index++)
        {
            SoundChannel controller = soundControllers[index];
            if (controller != null && controller.sound != null && controller.hasEnded() && controller.sound.looping)
            {
                int type = controller.sound.channel;
                int slot = controller.sound.id;
                int param = controller.volume;
                // The controller's type field selects command types: 4 + type stops and 1 + type
                // starts, with the controller's own parameter.
                runStopCommand(packSoundCommand(4 + type, slot, 0, 0));
                runPlayCommand(packSoundCommand(1 + type, slot, param, 0));
            }
            if (controller != null)
            {
                controller.isPlaying(true);
            }
        }
        // These flags only last for one call of updateSounds(), so they are cleared at its end.
        for (int index = 0; index < d_2.length; index++)
        {
            d_2[index] = false;
        }
    }

    private static final boolean isChannelEnabled(int cmd)
    {
        return channelEnabled[cmd];
    }

    /**
     * Stops every active controller and forgets the object tracked in channelSoundIds[1].
     */
    private static final void stopAllSoundPlayers()
    {
        for (int index = 0; index < soundControllers.length; index++)
        {
            if (soundControllers[index] != null && soundControllers[index].isPlaying(true))
            {
                soundControllers[index].stop();
            }
        }
        channelSoundIds[1] = -1;
    }

    /**
     * Returning true means the command is finished and can be removed. Returning false keeps it
     * queued. Command 1 uses channel 0, and other commands use channel command - 1 as an index
     * into channelSoundIds.
     */
    private static final boolean runPlayCommand(int info)
    {
        int objectType = (info & 0xFC00000) >> 22;
        int object = (info & 0x3F8000) >> 15;
        int over = (info & 0x7FFF) >> 0;
        int command = (info & 0xF0000000) >> 28;
        int channel = command - 1;
        // A command for an empty object slot is dropped instead of retried.
        if (soundDescriptors[objectType] == null)
        {
            return true;
        }
        if (command == 1)
        {
            if (soundsPaused)
            {
                return true;
            }
        }
        else
        {
            // The object already owns this channel, so only its parameter is updated on the
            // existing controller.
            if (objectType == channelSoundIds[1] || objectType == channelSoundIds[2])
            {
                if (soundsPaused)
                {
                    return false;
                }
                SoundChannel controller;
                if ((controller = findSoundController(objectType)) != null)
                {
                    controller.setVolume(object);
                    return true;
                }
                return false;
            }
            // An active controller is already running this object, so it is reused, and the
            // channel records it.
            for (int index = 0; index < soundControllers.length; index++)
            {
                if (soundControllers[index] != null)
                {
                    if (!soundControllers[index].isPlaying(true))
                    {
                        continue;
                    }
                    SoundChannel controller = soundControllers[index];
                    if (controller.sound.id == objectType)
                    {
                        findSoundController(objectType).setVolume(object);
                        channelSoundIds[channel] = objectType;
                        return true;
                    }
                }
            }
        }
        if (!soundsPaused && isChannelEnabled(channel))
        {
            // On channels other than 0, a running object whose value is above the new object's d
            // keeps the channel. The new command is then dropped.
            if (channel != 0)
            {
                int current = channelSoundIds[channel];
                if (current != -1)
                {
                    if (findSoundController(channelSoundIds[channel]).getPriority() > soundDescriptors[objectType].priority)
                    {
                        return true;
                    }
                }
            }
            // An idle controller already bound to this object is preferred. Otherwise the last
            // idle one found is used, and only after that is a new one requested through createSoundController.
            SoundChannel freeController = null;
            for (int index = 0; index < soundControllers.length; index++)
            {
                SoundChannel controller = soundControllers[index];
                if (controller != null && !controller.isPlaying(true))
                {
                    if (controller.sound == soundDescriptors[objectType])
                    {
                        if (controller.start(over, object))
                        {
                            if (channel != 0)
                            {
                                channelSoundIds[channel] = objectType;
                            }
                            return true;
                        }
                        return false;
                    }
                    freeController = controller;
                }
            }
            if (freeController == null)
            {
                freeController = createSoundController(objectType);
            }
            if (freeController != null)
            {
                freeController.bind(soundDescriptors[objectType]);
                if (freeController.start(over, object))
                {
                    if (channel != 0)
                    {
                        channelSoundIds[channel] = objectType;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        // When no controller can take the command, it is dropped unless the object's looping flag is
        // set, in which case it stays queued.
        if (!soundDescriptors[objectType].looping)
        {
            return true;
        }
        return false;
    }

    // Cursor of the sound load stage loadNextSound(): the next sound id to look at.
    private static int soundLoadCursor;

    // A sound may be queued when its channel is on and it plays on that channel.
    private static boolean canPlayOnChannel(int channel, int object)
    {
        return isChannelEnabled(channel) && soundDescriptors[object] != null && soundDescriptors[object].channel == channel;
    }

    // Sets a channel's stored level (from the savegame); level 0 is off.
    private static void setChannelLevel(int value, int channel)
    {
        channelLevels[channel] = value;
        channelEnabled[channel] = value != 0;
    }

    // Switches a channel on or off; its sounds stop at once when it goes off.
    private static void setChannelEnabled(boolean on, int channel)
    {
        channelEnabled[channel] = on;
        channelLevels[channel] = on ? 1 : 0;
        if (!on)
        {
            runStopCommand(packSoundCommand(4 + channel, 63, 0, 0));
        }
    }

    /**
     * Runs a stop command (type 4 + channel): stops the active controllers on that channel that
     * play the slot (63 = any) and clears the channel's current sound. The value is not used:
     * stops are immediate.
     */
    private static void runStopCommand(int info)
    {
        int channel = ((info & 0xF0000000) >> 28) - 4;
        int slot = (info & 0xFC00000) >> 22;
        for (int index = 0; index < soundControllers.length; index++)
        {
            SoundChannel controller = soundControllers[index];
            if (controller != null && controller.isPlaying(true) && controller.sound.channel == channel && (slot == 63 || controller.sound.id == slot))
            {
                controller.stop();
            }
        }
        if (slot == 63 || channelSoundIds[channel] == slot)
        {
            channelSoundIds[channel] = -1;
        }
    }

    // The controller bound to the sound, playing or not; null if none.
    private static SoundChannel findSoundController(int object)
    {
        for (int index = 0; index < soundControllers.length; index++)
        {
            SoundChannel controller = soundControllers[index];
            if (controller != null && controller.sound != null && controller.sound.id == object)
            {
                return controller;
            }
        }
        return null;
    }

    // A new controller in a free slot of soundControllers, or null when all are taken.
    private static SoundChannel createSoundController(int object)
    {
        for (int index = 0; index < soundControllers.length; index++)
        {
            if (soundControllers[index] == null)
            {
                soundControllers[index] = new SoundChannel();
                return soundControllers[index];
            }
        }
        return null;
    }

    /**
     * Pause: soundsPaused holds new sounds back, and the playing ones stop. Looping ones are queued again
     * (without a fade) and start in updateSounds() once resumeSounds() has cleared soundsPaused.
     */
    private static void pauseSounds()
    {
        soundsPaused = true;
        for (int index = 0; index < soundControllers.length; index++)
        {
            SoundChannel controller = soundControllers[index];
            if (controller != null && controller.isPlaying(true))
            {
                Sound sound = controller.sound;
                controller.stop();
                channelSoundIds[sound.channel] = -1;
                if (sound.looping)
                {
                    queueSoundCommand(1 + sound.channel, sound.id, controller.volume, 0);
                }
            }
        }
    }

    // Resume: lets the queue start sounds again.
    private static void resumeSounds()
    {
        soundsPaused = false;
    }

    // Makes the sound descriptors soundDescriptors from db table 5: channel, loops, priority.
    private static void createSoundDescriptors()
    {
        for (int id = getDbRecordCount(5) - 1; id >= 0; id--)
        {
            Sound sound = new Sound();
            sound.id = id;
            sound.channel = getDbValue(5, id, 0);
            sound.looping = getDbValue(5, id, 1) != 0;
            sound.priority = getDbValue(5, id, 2);
            soundDescriptors[id] = sound;
        }
    }

    /**
     * Text of the current language, cut from languageTextBlock at textStartOffsets[id] on first use and kept in textCache until the
     * language changes; null for an id outside the table.
     */
    public static String getText(int id)
    {
        if (id < 0 || id >= textCache.length || languageTextBlock == null)
        {
            return null;
        }
        if (textCache[id] == null)
        {
            int end = languageTextBlock.indexOf('\n', textStartOffsets[id]);
            textCache[id] = languageTextBlock.substring(textStartOffsets[id], end < 0 ? languageTextBlock.length() : end);
        }
        return textCache[id];
    }

    /**
     * Reads the block of the current language from /texts, one text a line, and records where each
     * text starts. Before any language is chosen, it uses the first (English) block.
     */
    private static void loadLanguageTexts()
    {
        int size = readResourceEntry("/texts", languageCode == null ? 0 : indexOfListEntry("en,de,es,fr,it", languageCode), true);
        try
        {
            languageTextBlock = new String(sharedByteBuffer, 0, size, "UTF-8");
        }
        catch (Exception ex)
        {
            return;
        }
        int start = 0;
        for (int id = 0; id < textStartOffsets.length; id++)
        {
            textStartOffsets[id] = start;
            start = languageTextBlock.indexOf('\n', start) + 1;
        }
    }

    /**
     * Label of an item from field 1 of db 1: a text id, or -k for the built-in word builtInTexts[k], or -128
     * for none. Item 35 shows the game link name of the JAD when there is one.
     */
    public static String getItemLabel(int item)
    {
        if (item == 35 && gameLinkName != null)
        {
            return gameLinkName;
        }
        int label = getDbValue(1, item, 1);
        if (label == -128)
        {
            return null;
        }
        if (label < 0)
        {
            return getBuiltInText(-label);
        }
        return getText(label);
    }

    /**
     * Puts value in place of the placeholder {index}; a text without it gets value appended.
     */
    public static void replacePlaceholder(StringBuffer text, int index, String value)
    {
        int at = text.toString().indexOf("{" + index + "}");
        if (at < 0)
        {
            text.append(value);
            return;
        }
        text.delete(at, at + 3);
        text.insert(at, value);
    }

    /**
     * The entry at index of a list, for example ("en,de", 1, ',') gives "de".
     */
    public static String getListEntry(String list, int index, char separator)
    {
        int start = 0;
        for (int n = 0; n < index; n++)
        {
            start = list.indexOf(separator, start) + 1;
        }
        int end = list.indexOf(separator, start);
        return list.substring(start, end < 0 ? list.length() : end);
    }

    private static void setGameLinkName(String name)
    {
        gameLinkName = name;
    }

    /**
     * A staged load asked for by any other thread waits until the boot loader thread in slot 1 has
     * finished its own, so the two never restart each other.
     */
    private static boolean mustWaitForBootLoader()
    {
        return !resourcesLoaded && slotThreads[1] != Thread.currentThread();
    }

    /**
     * Sound stage: frees the sound data the state loaderState does not need (db table 7 masks), counts
     * the needed sounds not loaded yet and resets the cursor of loadNextSound().
     */
    private static int prepareSoundStage()
    {
        int missing = 0;
        for (int id = getDbRecordCount(7) - 1; id >= 0; id--)
        {
            if ((getDbValue(7, id, 0) & loaderState) == 0)
            {
                soundData[id] = null;
            }
            else if (soundData[id] == null)
            {
                missing++;
            }
        }
        soundLoadCursor = 0;
        return missing;
    }

    // Loads at most one needed sound from /snd per call (entry id = sound id).
    private static void loadNextSound()
    {
        while (soundLoadCursor < getDbRecordCount(7))
        {
            int id = soundLoadCursor++;
            if ((getDbValue(7, id, 0) & loaderState) != 0 && soundData[id] == null)
            {
                int size = readResourceEntry(getResourcePath("/snd"), id, false);
                byte[] data = new byte[size];
                System.arraycopy(sharedByteBuffer, 0, data, 0, size);
                soundData[id] = data;
                ++loadProgress[1];
                return;
            }
        }
    }

    private static boolean isSoundStageDone()
    {
        return soundLoadCursor >= getDbRecordCount(7);
    }

    /**
     * Stage 3: the texts of the current language not yet cut out into textCache.
     */
    private static int countUncachedTexts()
    {
        int count = 0;
        for (int id = 0; languageTextBlock != null && id < textCache.length; id++)
        {
            if (textCache[id] == null)
            {
                count++;
            }
        }
        return count;
    }

    private static void cacheNextText()
    {
        for (int id = 0; languageTextBlock != null && id < textCache.length; id++)
        {
            if (textCache[id] == null)
            {
                getText(id);
                loadProgress[1]++;
                return;
            }
        }
    }

    private static boolean isTextStageDone()
    {
        return countUncachedTexts() == 0;
    }

    /**
     * r times the sine of angle, with 512 units to a full turn, from the quarter-wave table sineTable.
     * The product is taken in long, because r may be a 20.12 fixed-point value.
     */
    public static int getScaledSine(int angle, int r)
    {
        angle &= 511;
        int sine = angle < 128 ? sineTable[angle] : angle < 256 ? sineTable[256 - angle] : angle < 384 ? -sineTable[angle - 256] : -sineTable[512 - angle];
        return (int) ((long) r * sine >> 16);
    }

    public static int getScaledCosine(int angle, int r)
    {
        return getScaledSine(angle + 128, r);
    }

    // The signed difference of two angles, wrapped into -256..255.
    public static int getAngleDifference(int to, int from)
    {
        return (to - from + 256 & 511) - 256;
    }

    public static int getMin(int a, int b)
    {
        return a < b ? a : b;
    }

    public static int getMax(int a, int b)
    {
        return a > b ? a : b;
    }

    public static int getAbsolute(int value)
    {
        return value < 0 ? -value : value;
    }

    public static int clamp(int value, int low, int high)
    {
        return value < low ? low : value > high ? high : value;
    }

    // The number of set bits, one for each pending loader flag.
    public static int countSetBits(int flags)
    {
        int count = 0;
        for (; flags != 0; flags &= flags - 1)
        {
            count++;
        }
        return count;
    }

    // A random number from 0 to n - 1 for the game, apart from the replayable effect sequence of nextSeededRandom.
    public static int getRandomInt(int n)
    {
        return randomGenerator.nextInt(n);
    }

    // The sign of value: -1, 0 or 1.
    public static int getSign(int value)
    {
        return value > 0 ? 1 : value < 0 ? -1 : 0;
    }

    /**
     * *787# switches the text view on and off: the texts of the current language with their ids,
     * scrolled like the font view.
     */
    private static void toggleTextView()
    {
        textViewActive = textViewActive == 0 ? 1 : 0;
        debugViewScroll = 0;
        requestRedraw(true);
    }

    private static void drawTextView(Graphics graphics, int width, int height)
    {
        if (textViewActive != 0)
        {
            StringBuffer texts = new StringBuffer();
            for (int id = debugViewScroll * 10; id < textCache.length; id++)
            {
                texts.append(id).append(' ').append(getText(id)).append('|');
            }
            setDrawColor(graphics, 0x333333);
            fillNonEmptyRect(graphics, 0, 0, width, height);
            drawWrappedText(graphics, 0, 0, width, height, texts.toString(), 4, 4, 6);
        }
    }




   public static final int getVerticalKeyStep(int value) {
      // Yields -1, 0 or 1 from bits 2 and 0; for example 4 gives 1, 1 gives -1 and 5 gives 0.
      return ((value & 4) >> 2) - (value & 1);
   }

   // packs two ints into one long: high word first, low word second
   public static long packPoint(int high, int low) {
      // The low word is masked so a negative value does not fill the high word with sign bits; for
      // example high 1 and low -1 give 0x1FFFFFFFF.
      return (long)high << 32 | low & 4294967295L;
   }

   public static final int getHorizontalKeyStep(int value) {
      // Yields -1, 0 or 1 from bits 3 and 1 (left and right); for example 2 gives 1 and 8 gives -1.
      return ((value & 2) >> 1) - ((value & 8) >> 3);
   }

   public static int getPointX(long packed) {
      return (int)(packed >> 32);
   }

   public static int getPointY(long packed) {
      return (int)packed;
   }

   public static final long rotatePoint(long packed, int angle) {
      int high = getPointX(packed);
      int low = getPointY(packed);
      // Rotates the packed pair by the given angle with the usual 2D rotation, x·cos − y·sin and
      // x·sin + y·cos, using d and e.
      return packPoint(getScaledCosine(angle, high) - getScaledSine(angle, low), getScaledCosine(angle, low) + getScaledSine(angle, high));
   }

   public static final boolean runStagedLoadForState(int state) {
      return runStagedLoad(state, null, true, true);
   }

   public static final boolean runStagedLoadWithExtras(int state, int[] extras) {
      return runStagedLoad(state, extras, true, true);
   }

   public static final int getLoaderState() {
      return loaderState;
   }

   public static final void requestFullReload() {
      reloadRequested = true;
   }

   public static final int readResource(String path) {
      int size = 0;

      try {
         DataInputStream stream = new DataInputStream(midletInstance.getClass().getResourceAsStream(path));
         size = stream.read(sharedByteBuffer);
         stream.close();
      } catch (Exception ex) {
         ;
      }

      return size;
   }

   public static final int readResourceEntry(String path, int index, boolean skipHeader) {
      int size = 0;

      try {
         DataInputStream stream = new DataInputStream(midletInstance.getClass().getResourceAsStream(path));
         if(skipHeader) {
            stream.skipBytes(3);
         }

         int length;
         size = length = stream.readUnsignedShort();
         int entry = 0;

         // Entries are length-prefixed; a zero length ends the table, so a missing index returns 0
         // and leaves sharedByteBuffer unchanged.
         while(length > 0) {
            if(entry == index) {
               stream.readFully(sharedByteBuffer, 0, length);
               break;
            }

            stream.skipBytes(length);
            size = length = stream.readUnsignedShort();
            ++entry;
         }

         stream.close();
         return size;
      } catch (Exception ex) {
         ;
      }

      return size;
   }

   public static final int readStreamBytes(DataInputStream stream, byte[] buffer, int offset, int length) throws Exception {
      stream.readFully(buffer, offset, length);
      return length;
   }

   /**
    * Returns true when the arrays differ: one null and one not, different lengths, or any
    * differing element; two nulls count as equal.
    */
   private static final boolean arraysDiffer(int[] first, int[] second) {
      if(first != null && second != null) {
         if(first.length == second.length) {
            for(int index = first.length - 1; index >= 0; --index) {
               if(first[index] != second[index]) {
                  return true;
               }
            }

            return false;
         }

         return true;
      }

      if(first == null && second == null) {
         return false;
      }

      return true;
   }

   private static final boolean runStagedLoad(int state, int[] extras, boolean wait, boolean collect) {
      if(mustWaitForBootLoader()) {
         loadProgress[0] = 1;
         loadProgress[1] = 0;
         return false;
      }

      long now = Clock.currentTimeMillis();
      if(!loadInProgress) {
         loadStartTime = now;
         loadDbsForState(state);
         int status = queueRequestedLoadTasks();
         loadTasksDone = status == 0;
         if(!loadTasksDone) {
            loadProgress[0] = status;
            loadProgress[1] = 0;
         }

         loadInProgress = true;
         return false;
      }

      // A repeat request for the same state and extras only continues loading; any change in
      // either, or a forced reload, falls through and restarts the whole plan.
      if(!reloadRequested && state == loaderState && !arraysDiffer(extras, extraSpriteIds)) {
         if(textsReady && imagesReady && soundsReady && loadTasksDone) {
            // Even when everything is loaded, completion is held back until at least 1000 ms have
            // passed since the request began.
            if(now - loadStartTime < 1000L) {
               return false;
            }

            // Clearing loadInProgress makes the next call start a fresh request.
            loadInProgress = false;
            return true;
         }

         int limit = tickPeriodMs;
         // run loading steps until done or the time slice is used up
         while(runNextLoadStep() && wait && Clock.currentTimeMillis() - now < limit) {
         }

         return false;
      }

      reloadRequested = false;
      loaderState = state;
      if(extras != null) {
         if(extraSpriteIds == null || extraSpriteIds.length != extras.length) {
            extraSpriteIds = new int[extras.length];
         }

         System.arraycopy(extras, 0, extraSpriteIds, 0, extras.length);
      } else {
         extraSpriteIds = null;
      }

      if(loadTasksDone) {
         loadProgress[0] = 0;
         loadProgress[1] = 0;
      }

      int missing = markNeededFrames();
      imagesReady = missing == 0;
      int pending = prepareSoundStage();
      soundsReady = pending == 0;
      int dirty = countUncachedTexts();
      textsReady = dirty == 0;
      // Adds up all outstanding work so progress can be measured against the count of loaded
      // images in loadProgress[1].
      loadProgress[0] += missing + pending + dirty;
      if(collect) {
         System.gc();
      }

      return false;
   }

   /**
    * Runs one step of the first unfinished stage, in the order images, then the two other stages,
    * then the final check; returns false only when all four are done.
    */
   private static boolean runNextLoadStep() {
      if(!imagesReady) {
         imagesReady = stepFrameLoading();
         return true;
      }

      if(!soundsReady) {
         loadNextSound();
         soundsReady = isSoundStageDone();
         return true;
      }

      if(!textsReady) {
         cacheNextText();
         textsReady = isTextStageDone();
         return true;
      }

      if(!loadTasksDone) {
         loadTasksDone = midletInstance.runNextLoadTask();
         return true;
      }

      return false;
   }

   public static String getResourcePath(String path) {
      return path;
   }

   public static final void drawSprite(Graphics graphics, int sprite, int x, int y) {
      drawSpriteFrame(graphics, sprite, x, y, 0);
   }

   public static final void drawSpriteFrame(Graphics graphics, int sprite, int x, int y, int frame) {
      drawSpriteFromData(graphics, sprite, spriteData[sprite], x, y, frame);
   }

   private static final boolean isSpriteDefined(int sprite) {
      return spriteData[sprite] != null;
   }

   public static final int getSpriteAnimStepCount(int sprite) {
      return spriteData[sprite][9] & 255;
   }

   public static final int getSpriteWidth(int sprite) {
      return spriteData[sprite][6] & 255;
   }

   public static final int getSpriteHeight(int sprite) {
      return spriteData[sprite][7] & 255;
   }

   public static final int getSpriteOffsetX(int sprite) {
      return spriteData[sprite][4];
   }

   public static final int getSpriteOffsetY(int sprite) {
      return spriteData[sprite][5];
   }

   public static final Image getSpriteSlotImage(int sprite, int slot) {
      int frame = getSpriteSlotFrame(sprite, slot);
      return frameImages[frame];
   }

   public static final void loadOutfits() {
      try {
         DataInputStream stream = new DataInputStream(midletInstance.getClass().getResourceAsStream(getResourcePath("/outfits")));
         stream.skipBytes(3);
         frameCount = stream.readUnsignedShort();
         frameInfo = new byte[frameCount][];
         frameNeeded = new byte[frameCount];
         frameImages = new Image[frameCount];

         for(int index = 0; index < frameCount; ++index) {
            byte[] info = new byte[6];
            // Only bytes 2 to 4 of each six-byte record come from the stream; bytes 0, 1 and 5 are
            // filled in below from the headers of the sprites that use the frame.
            readStreamBytes(stream, info, 2, 3);
            frameInfo[index] = info;
         }

         int spriteCount = stream.readUnsignedShort();
         stream.readByte();

         for(int sprite = 0; sprite < spriteCount; ++sprite) {
            byte[] header = new byte[9];
            readStreamBytes(stream, header, 0, 9);
            int layers = stream.readByte() & 255;
            byte[] layerData = new byte[4 * layers];
            readStreamBytes(stream, layerData, 0, 4 * layers);
            int slots = stream.readUnsignedShort();
            byte[] slotData = new byte[slots << 1];
            readStreamBytes(stream, slotData, 0, slots << 1);
            // layout: 9 header bytes, layer count, layers, slot count, slots
            byte[] packed = new byte[10 + 4 * layers + 2 + (slots << 1)];
            spriteData[sprite] = packed;
            System.arraycopy(header, 0, packed, 0, 9);
            packed[9] = (byte)layers;
            System.arraycopy(layerData, 0, packed, 10, 4 * layers);
            packed[10 + 4 * layers] = (byte)(slots >> 8);
            packed[10 + 4 * layers + 1] = (byte)slots;
            System.arraycopy(slotData, 0, packed, 10 + 4 * layers + 2, slots << 1);
            int slotCount = getSpriteSlotCount(sprite);

            // Every frame a sprite refers to takes that sprite's palette bytes and its byte 8, so
            // when frames are shared the last sprite read wins.
            for(int slot = 0; slot < slotCount; ++slot) {
               int frame = getSpriteSlotFrame(sprite, slot);
               frameInfo[frame][0] = header[0];
               frameInfo[frame][1] = header[1];
               frameInfo[frame][5] = header[8];
            }
         }

         int paletteCount = stream.readUnsignedShort();
         palettes = new byte[paletteCount][];

         for(int index = 0; index < paletteCount; ++index) {
            int size = stream.readUnsignedShort() * 3;
            byte[] palette = new byte[size];
            readStreamBytes(stream, palette, 0, size);
            palettes[index] = palette;
         }

         stream.close();
      } catch (Exception ex) {
         ;
      }
   }

   public static final int markNeededFrames() {
      int missing = 0;

      for(int index = 0; index < frameCount; ++index) {
         frameNeeded[index] = 0;
      }

      // Marks every frame needed by a sprite in use, then frees images no longer needed and counts
      // needed ones not yet loaded.
      for(int sprite = 0; sprite < 91; ++sprite) {
         if(isSpriteNeeded(sprite)) {
            int slots = getSpriteSlotCount(sprite);

            for(int slot = 0; slot < slots; ++slot) {
               int frame = getSpriteSlotFrame(sprite, slot);
               frameNeeded[frame] = 1;
            }
         }
      }

      for(int index = 0; index < frameCount; ++index) {
         if(frameNeeded[index] == 0) {
            frameImages[index] = null;
         } else if(frameImages[index] == null) {
            ++missing;
         }
      }

      // Resets the load cursor so stepFrameLoading walks all frames again from the first.
      frameLoadCursor = 0;
      pixelBlockUnread = true;
      return missing;
   }

   public static final boolean stepFrameLoading() {
      // Loads at most one image per call, skipping unneeded frames, so the work can be spread over
      // several time slices.
      for(boolean loaded = false; frameLoadCursor < frameCount && !loaded; loaded = loadFrameAtCursor()) {
      }

      // Once every frame has been visited the image stream is closed and dropped, so the next pass
      // reopens it from the start.
      if(frameLoadCursor == frameCount) {
         try {
            imageStream.close();
         } catch (Exception ex) {
            ;
         }

         imageStream = null;
         return true;
      }

      return false;
   }

   // bit 0..1 rotate by quarter turns, bit 3 flips vertically, bit 2 flips horizontally
   public static byte[] transformPixels(byte[] source, int width, int height, int targetWidth, int targetHeight, int transform) {
      if(transform == 0) {
         return source;
      }

      byte[] target = new byte[width * height];

      switch(transform & 3) {
      case 1:
         for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
               target[(targetHeight - col - 1) * targetWidth + row] = source[row * width + col];
            }
         }
         break;
      case 2:
         for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
               target[(height - row - 1) * width + (width - col - 1)] = source[row * width + col];
            }
         }
         break;
      case 3:
         for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
               target[col * targetWidth + (targetWidth - row - 1)] = source[row * width + col];
            }
         }
         break;
      default:
         System.arraycopy(source, 0, target, 0, width * height);
      }

      if((transform & 8) != 0) {
         // Vertical flip swaps row pairs; with an odd height the middle row stays in place.
         int half = targetHeight >> 1;

         for(int col = 0; col < targetWidth; ++col) {
            for(int row = 0; row < half; ++row) {
               int top = row * targetWidth + col;
               int bottom = (targetHeight - row - 1) * targetWidth + col;
               byte swap = target[top];
               target[top] = target[bottom];
               target[bottom] = swap;
            }
         }
      }

      if((transform & 4) != 0) {
         int half = targetWidth >> 1;

         for(int row = 0; row < targetHeight; ++row) {
            for(int col = 0; col < half; ++col) {
               int left = row * targetWidth + col;
               int right = row * targetWidth + targetWidth - col - 1;
               byte swap = target[left];
               target[left] = target[right];
               target[right] = swap;
            }
         }
      }

      return target;
   }

   private static boolean loadFrameAtCursor() {
      boolean loaded = false;

      try {
         if(imageStream == null) {
            imageStream = new DataInputStream(midletInstance.getClass().getResourceAsStream(getResourcePath("/images")));
            imageStream.skipBytes(5);
         }

         int key = getFramePixelKey(frameLoadCursor);
         // When the frame's pixel key changes and the previous block was never read, its width
         // times height bytes are skipped so the stream stays aligned with the next block.
         if(frameLoadCursor != 0 && key != getFramePixelKey(frameLoadCursor - 1)) {
            pixelBufferValid = false;
            if(pixelBlockUnread) {
               int size = readPixelBlockSize();
               imageStream.skipBytes(size);
            }

            pixelBlockUnread = true;
         }

         boolean reuse = canReusePixelBuffer(key, frameLoadCursor);
         if(frameNeeded[frameLoadCursor] == 1 && frameImages[frameLoadCursor] == null) {
            pixelBlockUnread = false;
            frameImages[frameLoadCursor] = loadFrameImageWithProgress(reuse);
            loaded = true;
         }
      } catch (Exception ex) {
         ;
      }

      ++frameLoadCursor;
      return loaded;
   }

   private static boolean isExtraRequestedSprite(int sprite) {
      if(extraSpriteIds != null) {
         for(int index = extraSpriteIds.length - 1; index >= 0; --index) {
            if(extraSpriteIds[index] == sprite) {
               return true;
            }
         }
      }

      return false;
   }

   private static boolean isSpriteNeeded(int sprite) {
      return isSpriteDefined(sprite) && ((getDbValue(6, sprite, 0) & loaderState) != 0 || isExtraRequestedSprite(sprite));
   }

   // true when an earlier frame sharing the same pixel data is already loaded
   private static boolean canReusePixelBuffer(int key, int frame) {
      // Walks back over earlier frames with the same key; it only answers true while the shared
      // pixel buffer still holds that key's data.
      if(pixelBufferValid && frame > 0 && key == getFramePixelKey(frame - 1)) {
         if(frameImages[frame - 1] != null) {
            return true;
         }

         return canReusePixelBuffer(key, frame - 1);
      }

      return false;
   }

   private static int getFramePixelKey(int frame) {
      byte[] info = frameInfo[frame];
      return (info[3] & 255) << 8 | info[4] & 255;
   }

   private static int getSpriteSlotCount(int sprite) {
      byte[] data = spriteData[sprite];
      int offset = 10 + getSpriteAnimStepCount(sprite) * 4;
      return (data[offset] & 255) << 8 | data[offset + 1] & 255;
   }

   private static int getSpriteSlotFrame(int sprite, int slot) {
      byte[] data = spriteData[sprite];
      int offset = 10 + getSpriteAnimStepCount(sprite) * 4;
      // The slot index is taken modulo the stored slot count, so any slot number wraps into range;
      // a sprite with zero slots would divide by zero here.
      int position = offset + 2 + (slot % ((data[offset] & 255) << 8 | data[offset + 1] & 255) << 1);
      return (data[position] & 255) << 8 | data[position + 1] & 255;
   }

   private static int readPixelBlockSize() throws Exception {
      pixelBlockWidth = imageStream.readUnsignedShort();
      pixelBlockHeight = imageStream.readUnsignedShort();
      return pixelBlockWidth * pixelBlockHeight;
   }

   private static Image loadFrameImageWithProgress(boolean reuse) throws Exception {
      Image image = buildFrameImage(reuse);
      ++loadProgress[1];
      return image;
   }

   private static final Image buildFrameImage(boolean reuse) throws Exception {
      byte[] info = frameInfo[frameLoadCursor];
      int palette = (info[0] & 255) << 8 | info[1] & 255;
      int transform = info[2] & 255;
      if(!reuse) {
         pixelBlockWidth = imageStream.readUnsignedShort();
         pixelBlockHeight = imageStream.readUnsignedShort();
         pixelBufferValid = true;
         // Pixels are read into the shared buffer sharedByteBuffer, so any frame built from it must be created
         // before another read overwrites it.
         framePixels = sharedByteBuffer;
         readStreamBytes(imageStream, framePixels, 0, pixelBlockWidth * pixelBlockHeight);
      }

      byte[] colors = palettes[palette];
      Image image = null;
      // A frame whose byte 5 is nonzero gets no image and stays null.
      if((info[5] & 255) <= 0) {
         image = createPaletteImage(framePixels, pixelBlockWidth, pixelBlockHeight, colors, null, transform);
      }

      return image;
   }

   private static final void drawSpriteFromData(Graphics graphics, int sprite, byte[] data, int x, int y, int frame) {
      int drawX = x + getSpriteOffsetX(sprite);
      int drawY = y + getSpriteOffsetY(sprite);
      int width = getSpriteWidth(sprite);
      int height = getSpriteHeight(sprite);
      byte anchor = data[2];
      int layers = getSpriteAnimStepCount(sprite);
      int special = data[8] & 255;
      if(special > 0) {
         drawSpecialSprite(special, graphics, drawX, drawY, width, height, frame);
         return;
      }

      byte speed = data[3];
      int delay;
      // With the top bit set the delay is in tens, so 0x85 means 50 and 0x05 means 5; a delay of 0
      // would divide by zero below.
      if((speed & 128) != 0) {
         delay = (speed & 127) * 10;
      } else {
         delay = speed & 127;
      }

      int slot = frame;
      byte transform = 0;
      if(layers > 0) {
         int offset = 10 + frame / delay % layers * 4;
         transform = data[1 + offset];
         drawX += data[2 + offset];
         drawY += data[3 + offset];
         slot = data[0 + offset] & 255;
      }

      boolean stretched = true;
      Image image = null;
      // Only sprites with at most three slots are checked for stretching, and then only when the
      // first image does not fit the box either way round.
      if(data.length <= 10 + layers * 4 + 2 + 3) {
         image = getSpriteSlotImage(sprite, 0);
         int imageWidth = image.getWidth();
         int imageHeight = image.getHeight();
         if(width == 0 || height == 0 || imageWidth <= width && imageHeight <= height || imageHeight <= width && imageWidth <= height) {
            stretched = false;
         }
      } else {
         stretched = false;
      }

      if(stretched) {
         // Anchor bits are applied by hand here, since the stretched draw takes a top-left corner.
         if((anchor & 8) > 0) {
            drawX -= width;
         } else if((anchor & 1) > 0) {
            drawX -= width >> 1;
         }

         if((anchor & 32) > 0) {
            drawY -= height;
         } else if((anchor & 2) > 0) {
            drawY -= height >> 1;
         }

         drawImageTile(graphics, drawX, drawY, width, height, image, slot, transform);
         return;
      }

      Image frameImage = getSpriteSlotImage(sprite, slot);
      if(transform == 0) {
         graphics.drawImage(frameImage, drawX, drawY, anchor);
         return;
      }

      drawTransformedImage(graphics, frameImage, drawX, drawY, anchor, transform);
   }

   public static final void initSystemFont(int font, int style) {
      byte[] settings = new byte[]{(byte)0, (byte)0, (byte)getRedComponent(style), (byte)getGreenComponent(style), (byte)getBlueComponent(style), (byte)0, (byte)0};
      fontHeaders[font] = settings;
      systemFonts[font] = Font.getFont(0, 0, 0);
   }

   public static final int getFontProperty(int font, int key) {
      if(key == 7) {
         return getFontGlyphSprite(fontHeaders[font]);
      }

      if(key == 10) {
         return getFontOverlaySprite(fontHeaders[font]);
      }

      return fontHeaders[font][key];
   }

   public static final int drawFontText(int font, String text, int x, int y, int anchor) {
      return drawFontTextTo(font, currentGraphics, text, x, y, anchor);
   }

   public static final int drawFontTextRange(int font, Graphics graphics, Object text, int offset, int length, int x, int y, int anchor) {
      byte type = fontHeaders[font][0];
      if(type == 0) {
         return drawSystemFontText(font, graphics, text, offset, length, x, y, anchor);
      }

      if(type == 1) {
         return drawBitmapFontText(font, graphics, text, offset, length, x, y, anchor);
      }

      return 0;
   }

   public static final int drawFontTextTo(int font, Graphics graphics, String text, int x, int y, int anchor) {
      return drawFontTextRange(font, graphics, text, 0, text.length(), x, y, anchor);
   }

   public static final int getCharAdvance(int font, char ch) {
      byte type = fontHeaders[font][0];
      if(type == 0) {
         return getSystemCharWidth(font, ch);
      }

      if(type == 1) {
         return getBitmapCharAdvance(font, ch);
      }

      return 0;
   }

   public static final int getCharTrailingGap(int font, char ch) {
      byte type = fontHeaders[font][0];
      if(type == 0) {
         return 0;
      }

      if(type == 1) {
         return getBitmapCharTrailingGap(font, ch);
      }

      return 0;
   }

   public static final int getTextWidth(int font, Object text) {
      if(text instanceof String) {
         return getTextRangeWidth(font, text, 0, ((String)text).length());
      }

      return getTextRangeWidth(font, text, 0, ((char[])text).length);
   }

   public static final int getTextRangeWidth(int font, Object text, int offset, int length) {
      byte type = fontHeaders[font][0];
      if(type == 0) {
         if(length == 0) {
            return 0;
         }

         boolean isString = text instanceof String;
         int end = offset + length;
         // skip leading {...} markup blocks
         boolean inMarkup = (isString ? ((String)text).charAt(offset) : ((char[])text)[offset]) == '{';

         while(offset < end && inMarkup) {
            ++offset;
            inMarkup = (isString ? ((String)text).charAt(offset) : ((char[])text)[offset]) != '}';
            if(!inMarkup && ++offset < end) {
               inMarkup = (isString ? ((String)text).charAt(offset) : ((char[])text)[offset]) == '{';
            }
         }

         int count = end - offset;
         // A single trailing space is left out of the measured width.
         if((isString ? ((String)text).charAt(offset + count - 1) : ((char[])text)[offset + count - 1]) == ' ') {
            --count;
         }

         byte spacing = fontHeaders[font][5];
         int width;
         if(text instanceof String) {
            width = systemFonts[font].substringWidth((String)text, offset, count);
         } else {
            width = systemFonts[font].charsWidth((char[])text, offset, count);
         }

         // Adds the per-font spacing between characters, for example 5 characters at spacing 2 add
         // 8 pixels.
         return width + spacing * (count - 1);
      }

      if(type == 1) {
         return getBitmapTextWidth(font, text, offset, length);
      }

      return 0;
   }

   public static final int getFontBaseline(int font) {
      byte type = fontHeaders[font][0];
      if(type == 0) {
         return systemFonts[font].getBaselinePosition() + fontHeaders[font][6];
      }

      if(type == 1) {
         return getBitmapFontBaseline(font);
      }

      return 0;
   }

   public static final int getFontHeight(int font) {
      byte type = fontHeaders[font][0];
      if(type == 0) {
         return systemFonts[font].getHeight();
      }

      if(type == 1) {
         return getBitmapFontHeight(font);
      }

      return 0;
   }

   // true if the text holds a character the font cannot show
   public static final boolean hasUndrawableChar(String text, int start, int font) {
      int length = text.length();

      for(int index = start; index < length; ++index) {
         char ch = text.charAt(index);
         if(ch != '{' && ch != '}' && ch != '|' && ch != '\u00ad' && ch != '\u200b' && getGlyphIndex(font, ch) == -2) {
            return true;
         }
      }

      return false;
   }

   public static final int getFontType(int font) {
      return fontHeaders[font][0];
   }

   /**
    * Builds a glyph table of up to 8 ranges, each stored as first, last and offset; entries 24 to
    * 26 hold the range count and the lowest and highest codes.
    */
   private static final int readGlyphTable(int index, byte[][] glyphs, short[][] ranges, int position) {
      short size = readShortAt(sharedByteBuffer, position);
      position += 2;
      if(size > 0) {
         short[] rangeTable = new short[27];
         ranges[index] = rangeTable;
         glyphs[index] = new byte[size];
         int written = 0;
         byte count = sharedByteBuffer[position++];

         for(int range = 0; range < count; ++range) {
            short first = readShortAt(sharedByteBuffer, position);
            position += 2;
            short last = readShortAt(sharedByteBuffer, position);
            position += 2;
            int span = last - first + 1;
            System.arraycopy(sharedByteBuffer, position, glyphs[index], written, span);
            position += span;
            rangeTable[3 * range + 0] = first;
            rangeTable[3 * range + 1] = last;
            rangeTable[3 * range + 2] = (short)written;
            written += span;
         }

         rangeTable[24] = count;
         rangeTable[25] = rangeTable[0];
         rangeTable[26] = rangeTable[3 * (count - 1) + 1];
      }

      return position;
   }

	// range triples [first, last, offset] per glyph group
	// per font header (9 fonts)

	/**
	* Loads the font resource.
	*/
	public static final void loadFonts() {
		readResource(getResourcePath("/fnt"));
		int pos = 3;
		int numGroups;
		
		pos++;
		glyphRanges = new short[numGroups = sharedByteBuffer[pos - 1]][];
		glyphIndexTables = new byte[numGroups][];
		overlayGlyphRanges = new short[numGroups][];
		overlayGlyphTables = new byte[numGroups][];
		Object buf = null;
		for (int ii = 0; ii < numGroups; ii++) {
			pos += 2;
			pos = readGlyphTable(ii, glyphIndexTables, glyphRanges, pos);
			pos = readGlyphTable(ii, overlayGlyphTables, overlayGlyphRanges, pos);
			int numSets;
			
			numSets = getLanguageCount();
			for (int set = 0; set < numSets; set++) {
				byte numChars = readByteAt(sharedByteBuffer, pos);
				pos++;
				for (int n = 0; n < numChars; n++) {
					if (set == getLanguageIndex()) {
						char chr;
						byte value;
						byte value2;
						int arrIndex;
						
						chr = readCharAt(sharedByteBuffer, pos);
						pos += 2;
						value = readByteAt(sharedByteBuffer, pos);
						pos++;
						value2 = readByteAt(sharedByteBuffer, pos);
						pos++;
						arrIndex = findCharRange(glyphRanges[ii], chr);
						// Both lookups assume the character lies inside a range of the group; a
						// miss returns -1 and the index arithmetic then reads the wrong triple.
						glyphIndexTables[ii][glyphRanges[ii][arrIndex * 3 + 2] + chr - glyphRanges[ii][arrIndex * 3 + 0]] = value;
						arrIndex = findCharRange(overlayGlyphRanges[ii], chr);
						overlayGlyphTables[ii][overlayGlyphRanges[ii][arrIndex * 3 + 2] + chr - overlayGlyphRanges[ii][arrIndex * 3 + 0]] = value2;
					} else
						pos += 4;
				}
			}
		}
		int numFonts;
		short len;
		
		numFonts = sharedByteBuffer[pos++];
		charWidthRanges = new short[numFonts][];
		charWidthTables = new byte[numFonts][];
		for (int i2 = 0; i2 < numFonts; i2++) {
			pos += 2;
			len = readShortAt(sharedByteBuffer, pos);
			pos += 2;
			// Writes into the per-font header table without allocating it, so fontHeaders must already
			// hold at least numFonts slots.
			fontHeaders[i2] = new byte[len];
			System.arraycopy(sharedByteBuffer, pos, fontHeaders[i2], 0x00, len);
			pos += len;
			// Kerning ranges are read only for bitmap fonts (type 1) with flag byte 12 set;
			// otherwise charWidthRanges and charWidthTables stay null for that font.
			if (fontHeaders[i2][0] == 0x01 && fontHeaders[i2][12] == 0x01)
				pos = readGlyphTable(i2, charWidthTables, charWidthRanges, pos);
		}
		// Always walks 9 fonts regardless of numFonts, so the resource must define all nine
		// headers.
		for (int i2 = 0; i2 < 9; i2++) {
			int attrMask;
			
			if (fontHeaders[i2][0] != 0x00)
				continue;
			attrMask = fontHeaders[i2][0 + 1];
			// Header byte 1 packs face (0x20, 0x40), style (0x01, 0x02, 0x04) and size (0x08,
			// 0x10) bits, split back into the three Font.getFont arguments.
			systemFonts[i2] = Font.getFont(attrMask & 0x20 | attrMask & 0x40, attrMask & 0x01 | attrMask & 0x02 | attrMask & 0x04, attrMask & 0x08 | attrMask & 0x10);
		}
	}

	private static final int drawSystemFontText(int fontIdx, Graphics graphics, Object text, int offset, int count, int x, int y, int anchor) {
		if (count == 0)
			return 0x00;
		byte[] fontInfo;
		fontInfo = fontHeaders[fontIdx];
		// Header bytes 2..4 form a 24-bit RGB colour, e.g. 0x12, 0x34, 0x56 gives 0x123456.
		setDrawColor(graphics, (fontInfo[2] & 0xFF) << 0x10 | (fontInfo[3] & 0xFF) << 0x08 | fontInfo[4] & 0xFF);
		Font font;
		font = systemFonts[fontIdx];
		graphics.setFont(font);
		if ((anchor & 2) != 0x00) {
			// A vertical-centre anchor is rewritten as a top anchor shifted up by half the font
			// height, since system fonts do not accept it.
			anchor = anchor ^ 2 | 16;
			y -= getFontHeight(fontIdx) / 2;
		}
		int baseline;
		baseline = y + fontInfo[6];
		
		boolean isString = text instanceof String;
		// A nonzero spacing forces per-character drawing so the extra gap can be inserted; the
		// returned width drops the gap after the last character.
		if ((fontInfo[5]) != 0x00) {
			int start = x;
			while (count > 0x00) {
				char c = isString ? ((String)text).charAt(offset) : ((char[])text)[offset];
				graphics.drawChar(c, x, baseline, anchor);
				x += font.charWidth(c) + fontInfo[5];
				offset++;
				count--;
			}
			return x - start - fontInfo[5];
		} else {
			if (isString) {
				String str = (String) text;
				graphics.drawSubstring(str, offset, count, x, baseline, anchor);
				return font.substringWidth(str, offset, count);
			} else {
				char[] chars = (char[])text;
				graphics.drawChars(chars, offset, count, x, baseline, anchor);
				return font.charsWidth(chars, offset, count);
			}
		}
	}

	private static final int getSystemCharWidth(int fontIdx, char c) {
		Font font;
		
		font = systemFonts[fontIdx];
		return font.charWidth(c);
	}

	private static final int getFontOverlaySprite(byte[] dest) {
		// Little-endian 16-bit sprite index from header bytes 10 and 11, e.g. 0x34, 0x12 gives
		// 0x1234.
		return 0xFF & dest[10] | 0xFF00 & dest[11] << 8;
	}

	private static final int getFontGlyphSprite(byte[] dest) {
		// Little-endian 16-bit sprite index from header bytes 7 and 8.
		return 0xFF & dest[7] | 0xFF00 & dest[8] << 8;
	}

	// draws text with a bitmap font, returns the drawn width
	private static final int drawBitmapFontText(int fontIdx, Graphics graphics, Object text, int offset, int count, int x, int y, int anchor) {
		if (count == 0)
			return 0x00;
		byte[] fontInfo = fontHeaders[fontIdx];
		boolean isString = text instanceof String;
		int drawY = y + fontInfo[3];
		int baseSprite = getFontGlyphSprite(fontInfo);
		int overlaySprite = getFontOverlaySprite(fontInfo);
		int hasOverlay = fontInfo[9] != 0 ? 1 : 0;
		int height = getBitmapFontHeight(fontIdx);
		int glyphW = getSpriteWidth(baseSprite);
		byte overlayDy = fontInfo[6];
		// Right (8) and horizontal-centre (1) anchors need the full measured width before drawing,
		// which costs a second pass over the text.
		if ((anchor & 8) > 0) {
			x -= getBitmapTextWidth(fontIdx, text, offset, count);
		} else if ((anchor & 1) > 0) {
			x -= getBitmapTextWidth(fontIdx, text, offset, count) >> 1;
		}
		if ((anchor & 0x20) > 0) {
			drawY -= height;
		} else if ((anchor & 2) > 0) {
			drawY -= height >> 1;
		} else if ((anchor & 0x40) > 0) {
			drawY -= height - fontInfo[4];
		}
		int startX = x;
		int trailing = 0;
		for (int n = offset; n < offset + count; n++) {
			int charX = x + trailing;
			char ch = isString ? ((String)text).charAt(n) : ((char[])text)[n];
			int glyph = getGlyphIndex(fontIdx, ch);
			trailing = getBitmapCharTrailingGap(fontIdx, ch);
			// Glyph -2 is drawn as a solid red box of glyph size; -1 draws nothing but still
			// advances.
			if (glyph == -2) {
				setDrawColor(graphics, 0xFF0000);
				fillNonEmptyRect(graphics, charX, drawY, glyphW, height);
			} else if (glyph != -1) {
				drawSpriteFrame(graphics, baseSprite, charX, drawY, glyph);
				int overlayGlyph;
				if (hasOverlay != 0 && (overlayGlyph = getOverlayGlyphIndex(fontIdx, ch)) != -1) {
					drawSpriteFrame(graphics, overlaySprite, charX, drawY + overlayDy, overlayGlyph);
				}
			}
			x = charX + getBitmapCharAdvance(fontIdx, ch);
			if (n < offset + count - 1) {
				// Header byte 14 is subtracted between characters, so it tightens every gap except
				// after the last character.
				x -= fontHeaders[fontIdx][14];
			}
			// A trailing undrawable character adds back its trailing space so the width still
			// counts it.
			if (glyph == -1 && n == offset + count - 1) {
				x += trailing;
			}
		}
		// count was already checked as zero on entry, so this test never takes effect here.
		if (count == 0)
			return 0x00;
		return x - startX;
	}

	// ranges hold triples [first, last, offset]; the triple count is at index 24
	private static int findCharRange(short[] ranges, char ch) {
		// Index 24 holds the triple count, which caps a group at 8 ranges because triples occupy
		// indices 0..23.
		for (int n = 0; n < ranges[24]; n++) {
			int base = n * 3;
			if (ch >= ranges[base + 0] && ch <= ranges[base + 1])
				return n;
		}
		return -1;
	}

	private static final int getGlyphIndex(int fontIdx, char ch) {
		byte group = fontHeaders[fontIdx][13];
		short[] ranges;
		int arrIndex;
		
		if ((arrIndex = findCharRange(ranges = glyphRanges[group], ch)) >= 0)
			return glyphIndexTables[group][ranges[arrIndex * 3 + 2] + ch - ranges[arrIndex * 3 + 0]];
		return -1;
	}

	private static final int getOverlayGlyphIndex(int fontIdx, char ch) {
		byte group = fontHeaders[fontIdx][13];
		short[] ranges;
		int arrIndex;
		
		if ((arrIndex = findCharRange(ranges = overlayGlyphRanges[group], ch)) >= 0)
			return overlayGlyphTables[group][ranges[arrIndex * 3 + 2] + ch - ranges[arrIndex * 3 + 0]];
		return -1;
	}

	private static final int getBitmapCharAdvance(int fontIdx, char ch) {
		byte[] fontInfo = fontHeaders[fontIdx];
		short[] ranges = glyphRanges[fontInfo[13]];
		short[] kernRanges = charWidthRanges[fontIdx];
		// Indices 25 and 26 bound the characters that use the fixed glyph width; anything outside
		// advances by 0.
		if (ch >= ranges[25] && ch <= ranges[26]) {
			int arrIndex;
			if (fontInfo[12] != 0 && (arrIndex = findCharRange(kernRanges, ch)) >= 0)
				return charWidthTables[fontIdx][kernRanges[arrIndex * 3 + 2] + ch - kernRanges[arrIndex * 3 + 0]] - fontInfo[1] + getSpriteWidth(getFontGlyphSprite(fontInfo));
			return getSpriteWidth(getFontGlyphSprite(fontInfo));
		}
		return 0;
	}

	private static final int getBitmapCharTrailingGap(int fontIdx, char ch) {
		byte[] fontInfo = fontHeaders[fontIdx];
		short[] ranges = glyphRanges[fontInfo[13]];
		if (ch >= ranges[25] && ch <= ranges[26])
			return fontInfo[1] - getSpriteWidth(getFontGlyphSprite(fontInfo));
		// A negative header byte 2 means the trailing gap falls back to the sprite glyph width.
		if (fontInfo[2] < 0)
			return getSpriteWidth(getFontGlyphSprite(fontInfo));
		return fontInfo[2];
	}

	// text width; '|' is skipped, "{...}" blocks are skipped
	private static final int getBitmapTextWidth(int fontIdx, Object text, int offset, int count) {
		if (count == 0)
			return 0;
		int width = 0;
		String str = null;
		char[] chars = null;
		if (text instanceof String)
			str = (String) text;
		else
			chars = (char[]) text;
		int unused = 0;
		byte spacing = fontHeaders[fontIdx][14];
		int last = -1;
		// The walk runs backwards so that a '}' can skip back to its matching '{'; an unmatched
		// '}' consumes everything before it.
		for (int n = count - 1; n >= 0; n--) {
			char ch;
			if ((ch = str != null ? str.charAt(offset + n) : chars[offset + n]) != '|') {
				if (ch == '}') {
					do {
						n--;
					} while (n >= 0 && (str != null ? str.charAt(offset + n) : chars[offset + n]) != '{');
					continue;
				}
				if (ch != '\u00ad' && ch != '\u200b') {
					if (last == -1)
						last = n;
				} else {
					// A soft hyphen or zero-width space also skips the character before it, so
					// neither contributes to the width.
					n--;
				}
				width += getBitmapCharAdvance(fontIdx, ch);
				// Trailing gaps and the inter-character reduction apply only up to the last
				// visible character found.
				if (n <= last)
					width = width + getBitmapCharTrailingGap(fontIdx, ch) - spacing;
			}
		}
		// Adding the spacing back cancels the one subtraction too many made for the final
		// character.
		return width + spacing;
	}

	private static final int getBitmapFontHeight(int fontIdx) {
		byte[] fontInfo = fontHeaders[fontIdx];
		return getSpriteHeight(getFontGlyphSprite(fontInfo)) + fontInfo[3] + fontInfo[4];
	}

	private static final int getBitmapFontBaseline(int fontIdx) {
		byte[] fontInfo = fontHeaders[fontIdx];
		return getSpriteHeight(getFontGlyphSprite(fontInfo)) + fontInfo[3] + fontHeaders[fontIdx][5];
	}

	// steps to the next bitmap font and collects its drawable characters
	public static final void showNextFontPreview() {
		fontPreviewIndex++;
		debugViewScroll = 0;
		// After the ninth font the preview is switched off by clearing fontPreviewChars and resetting fontPreviewIndex to
		// -1.
		if (fontPreviewIndex >= 9) {
			fontPreviewIndex = -1;
			fontPreviewChars = null;
			requestRedraw(true);
			return;
		}
		// Only bitmap fonts whose base and overlay images both load are shown; any other font is
		// skipped by recursing to the next index.
		if (fontHeaders[fontPreviewIndex][0] == 1 && getSpriteSlotImage(getFontGlyphSprite(fontHeaders[fontPreviewIndex]), 0) != null && getSpriteSlotImage(getFontOverlaySprite(fontHeaders[fontPreviewIndex]), 0) != null) {
			short[] ranges = glyphRanges[fontHeaders[fontPreviewIndex][13]];
			StringBuffer buffer = new StringBuffer();
			for (int n = 0; n < ranges[24]; n++) {
				for (int code = ranges[n * 3 + 0]; code <= ranges[n * 3 + 1]; code++) {
					int glyph;
					if ((glyph = getGlyphIndex(fontPreviewIndex, (char) code)) != -1 && glyph != -2)
						buffer.append((char) code);
				}
			}
			fontPreviewChars = buffer.toString();
			return;
		}
		showNextFontPreview();
	}

	public static final void drawFontPreview(Graphics graphics, int screenW, int screenH) {
		if (fontPreviewChars != null) {
			setDrawColor(graphics, 0x333333);
			fillNonEmptyRect(graphics, 0, 0, screenW, screenH);
			
			// The preview area is 22 lines of the font's height; k scrolls it 80 pixels per step.
			int py = (getFontHeight(fontPreviewIndex) + 0) * 22;
			drawWrappedText(graphics, 0, -debugViewScroll * 160 / 2, screenW, py, fontPreviewChars, fontPreviewIndex, fontPreviewIndex, 6);
		}
	}

	public static final int getHeldDirection() {
		return getNavigationDirection();
	}
	
	public static final boolean isKeyHeld(int keyCode) {
		// Only codes from -127 to 127 are tracked; each byte of heldKeys holds 8 key bits, indexed by
		// the low byte's top five bits.
		if ((keyCode < -127 || keyCode > 127) || ((heldKeys[((byte)keyCode & 255) >> 3]) & (1 << (keyCode & 7))) == 0x00)
			return false;
		return true;
	}
	
	public static final boolean isActionHeld(int action) {
		if ((heldActions & (1L << action)) > 0x00)
			return true;
		return false;
	}
	
	public static final void clearHeldActions() {
		heldActions = 0x00;
	}
	
	public static final void clearHeldKeys() {
		int ii = 32;
		while (--ii >= 0)
			heldKeys[ii] = 0x00;
	}
	
	public static final int getLastKeyPressTime() {
		return lastKeyPressTime;
	}
	
	public static final int getLastKeyReleaseTime() {
		return lastKeyReleaseTime;
	}

	public static final void resetKeyTimes() {
		lastKeyPressTime = 0;
		lastKeyReleaseTime = 0;
	}

	public static final int g(int time, int delay) {
		int now = getUiTime();
		int pressTime = getLastKeyPressTime();
		int releaseTime = getLastKeyReleaseTime();
		// A negative result marks a press at the given time that was released or is still within
		// the delay.
		if (time == pressTime && (pressTime < releaseTime || now - pressTime < delay))
			return -pressTime;
		return pressTime;
	}

	public static final void finishInputFrame() {
		// Actions released since the last call are cleared from the held set, and released keys
		// from heldKeys, before pending masks reset.
		heldActions &= ~releasedActions;
		releasedActions = 0L;
		pressedActionsThisFrame = 0L;
		int ii = 32;
		while (--ii >= 0) {
			heldKeys[ii] &= ~releasedKeys[ii];
			releasedKeys[ii] = 0;
			pressedKeysThisFrame[ii] = 0;
		}
	}

	// key pressed
	public static final void handleKeyPressed(int keyCode) {
		synchronized (globalLock) {
			if (keyCode == 0)
				return;
			lastKeyPressTime = getUiTime();
			if (keyCode >= -127 && keyCode <= 127) {
				int index = (keyCode & 0xFF) >> 3;
				int bit = keyCode & 7;
				pressedKeysThisFrame[index] |= 1 << bit;
				heldKeys[index] |= 1 << bit;
				releasedKeys[index] &= ~(1 << bit);
			}
			if (handleSoftKey(keyCode))
				return;
			int action;
			// Game action 8, mapped from key code 0, is turned off here and set only when isFireKey
			// matches the key.
			if ((action = getGameActionForKey(keyCode)) == 8)
				action = 0;
			if (isFireKey(keyCode))
				action = 8;
			if (action != 0) {
				pressedActionsThisFrame |= 1L << action;
				heldActions |= 1L << action;
				releasedActions &= ~(1L << action);
			}
			handleCheatKey(keyCode);
			if (fireQueuedItem())
				return;
			if (moveListSelection())
				return;
			if (action != 0 && handleGameAction(action))
				return;
			fireItem(58);
		}
	}

	// key released
	public static final void handleKeyReleased(int keyCode) {
		synchronized (globalLock) {
			if (keyCode == 0)
				return;
			lastKeyReleaseTime = getUiTime();
			int ii = 32;
			while (--ii >= 0)
				releasedKeys[ii] = -1;
			// Marks every action as released; finishInputFrame() then drops them all from the held mask.
			releasedActions |= 0xFFFFFFFFFFFFFFFFL;
		}
	}

	public static final int stepListIndex(int index, int count, boolean wrap, int delta) {
		if (delta != 0) {
			index += delta;
			count--;
			// count becomes the last valid index, so wrapping moves from one end straight to the
			// other.
			if (index < 0)
				index = wrap ? count : 0;
			if (index > count)
				index = wrap ? 0 : count;
			// Any movement clears pressed state so a single key press steps only once.
			clearHeldActions();
			clearHeldKeys();
		}
		return index;
	}

	public static final int stepListIndexByInput(int index, int count, boolean wrap) {
		return stepListIndex(index, count, wrap, getVerticalKeyStep(getHeldDirection()));
	}

	public static final int getGameActionForKey(int keyCode) {
		if (keyCode == 0)
			return 8;
		else if (keyCode == -6)
			return 0;
		else if (keyCode == -7)
			return 0;
		return canvas.getGameAction(keyCode);
	}

	// digits are collected as hex nibbles, '#' runs the entered code
	private static final void handleCheatKey(int keyCode) {
		// star clear
		if (keyCode == 42) {
			cheatCodeInput = 0;
			return;
		}
		// hash end
		else if (keyCode == 35) {
			// A '#' with nothing entered sets -1, and the next digits are shifted onto that value.
			if (cheatCodeInput == 0) {
				cheatCodeInput = -1;
				return;
			}
			applyCheatCode(cheatCodeInput);
			if (cheatCodeInput == 2168) {
				toggleTestMemoryBlock();
			} else if (cheatCodeInput == 1927) {
				if (getLanguageCode() != null) {
					toggleTextView();
				}
			} else if (cheatCodeInput == 872) {
				showNextFontPreview();
			} else if (cheatCodeInput == 13954) {
				debugViewScroll += 1;
			} else if (cheatCodeInput == 13960) {
				debugViewScroll -= 1;
			}
			cheatCodeInput = -1;
			return;
		}
		if (keyCode >= 48 && keyCode <= 57) {
			// Each digit shifts in 4 bits, so typed digits read as hexadecimal; e.g. 8, 7, 2 gives
			// 0x872 = 2168.
			cheatCodeInput <<= 4;
			cheatCodeInput |= keyCode - 48;
		}
	}

	public static final void loadRecordStore(String name) {
		String storeName = new StringBuffer().append("frut").append(name).toString();
		RecordStore store = null;
		try {
			if ((store = RecordStore.openRecordStore(storeName, false)) == null) {
				resetRecordDefaults(name);
				return;
			}
			int records;
			
			if ((records = store.getNumRecords()) == 0) {
				store.closeRecordStore();
				resetRecordDefaults(name);
				return;
			} else {
				// Only record 1 is read; a missing store, an empty store or any error falls back
				// to resetRecordDefaults(name).
				store.getRecord(1, sharedByteBuffer, 0);
				readRecordData(name, sharedByteBuffer, 0);
				store.closeRecordStore();
			}
		} catch (Exception ex) {
			resetRecordDefaults(name);
			try {
				store.closeRecordStore();
			} catch (Exception closeEx) {
				// no store was opened, or it is closed already
			}
		}
	}
	
	public static final void saveRecordStore(String name) {
		String storeName = new StringBuffer().append("frut").append(name).toString();
		RecordStore store = null;
		try {
			int i = 0;
			int len;
			
			len = writeRecordData(name, sharedByteBuffer, 0);
			
			// The first save adds the record, which gets id 1; later saves overwrite record 1.
			if ((store = RecordStore.openRecordStore(storeName, true)).getNumRecords() == 0) {
				store.addRecord(sharedByteBuffer, 0, len);
			} else {
				store.setRecord(1, sharedByteBuffer, 0, len);
			}
			store.closeRecordStore();
		} catch (Exception ex) {
			// save failures are ignored; the store is still closed
			try {
				store.closeRecordStore();
			} catch (Exception closeEx) {
				// no store was opened, or it is closed already
			}
		}
	}

	public static final boolean readBooleanAt(byte[] arr, int pos) {
		if (arr[pos] != 0x00)
			return true;
		return false;
	}
	
	public static final byte readByteAt(byte[] arr, int pos) {
		return arr[pos];
	}

	public static final char readCharAt(byte[] arr, int pos) {
		// Big-endian 16-bit char; the high byte's sign bits fall outside the char cast.
		return (char)((arr[pos++] << 8) | (arr[pos] & 0xFF));
	}

	public static final int readIntAt(final byte[] arr, final int offset) {
		// Big-endian 32-bit int; only the first byte is left unmasked, since its sign lands in the
		// top bits.
		return (arr[offset] << 24) | ((arr[offset + 1] & 0xFF) << 16) | ((arr[offset + 2] & 0xFF) << 8) | (arr[offset + 3] & 0xFF);
	}
	
	public static final short readShortAt(byte[] arr, int pos) {
		return (short)((arr[pos] << 8) | (arr[pos + 1] & 0xFF));
	}

	public static final int readUnsignedShortAt(byte[] arr, int pos) {
		return ((arr[pos] & 0xFF) << 8) | (arr[pos + 1] & 0xFF);
	}

	// writers return the position after the written value
	public static final int writeBooleanAt(byte[] arr, int pos, boolean val) {
		if (val)
			arr[pos++] = 0x01;
		else
			arr[pos++] = 0x00;
		return pos;
	}

	public static final int writeByteAt(byte[] arr, int pos, int value) {
		arr[pos++] = (byte) value;
		return pos;
	}

	public static final int writeIntAt(byte[] arr, int pos, int var) {
		arr[pos++] = (byte)(var >> 24);
		arr[pos++] = (byte)(var >> 16);
		arr[pos++] = (byte)(var >> 8);
		arr[pos++] = (byte)var;
		return pos;
	}

	public static final int writeShortAt(byte[] arr, int pos, int var) {
		arr[pos++] = (byte)(var >> 8);
		arr[pos++] = (byte)var;
		return pos;
	}

	// reads a big-endian field value, the first byte signed
	public static final int getDbValue(int dbIndex, int recordIndex, int fieldIndex) {
		byte[] data;
		int recordCount;
		byte size;
		int offset;
		int value;
		
		data = dbData[dbIndex];
		recordCount = dbRecordCounts[dbIndex] & 0xFFFF;
		size = dbFieldSizes[dbIndex][fieldIndex];
		offset = getDbFieldOffset(dbIndex, recordCount, fieldIndex) + recordIndex * size;
		value = 0;
		// Fields of 1 to 4 bytes are big-endian and sign-extended from the first byte; e.g. 0xFF
		// 0x10 gives -240.
		for (int n = 0; n < size; n++) {
			int shifted = value << 8;
			int part = data[offset + n];
			if (n > 0)
				part &= 0xFF;
			value = shifted | part;
		}
		return value;
	}

	public static final int getDbRecordCount(int dbIndex) {
		return dbRecordCounts[dbIndex] & 0xFFFF;
	}

	public static final void loadDbMeta() {
		readResource(getResourcePath("/dbmeta"));
		int pos = 3;
		byte dbCount;
		
		dbCount = sharedByteBuffer[pos++];
		baseDbCount = dbCount & 0xFF;
		byte dbGameCount;
		
		dbGameCount = sharedByteBuffer[pos++];
		gameDbCount = dbGameCount & 0xFF;
		int total;
		
		total = baseDbCount + gameDbCount;
		dbFieldSizes = new byte[total][];
		dbRecordCounts = new short[total];
		for (int i = 0; i < total; ++i) {
			int n1;
			byte[] bytes = new byte[n1 = sharedByteBuffer[pos++] & 0xFF];
			for (int j = 0; j < n1; ++j) {
				bytes[j] = sharedByteBuffer[pos++];
			}
			dbFieldSizes[i] = bytes;
			// Record counts are unsigned 16-bit; getDbRecordCount() masks them back to 0..65535.
			short n2 = (short)((short)((sharedByteBuffer[pos++] & 0xFF) << 8) | (sharedByteBuffer[pos++] & 0xFF));
			dbRecordCounts[i] = n2;
		}
		dbLoadFlags = new int[total];
		for (int i = 0; i < total; ++i) {
			dbLoadFlags[i] = readIntAt(sharedByteBuffer, pos);
			pos += 4;
		}
		dbData = new byte[total][];
		loadDbsForState(0);
	}

	public static final void loadDbsForState(int phase) {
		int count;
		int offset;
		String path;
		int opened;
		int pos;
		
		count = (phase == 0) ? baseDbCount : gameDbCount;
		offset = (phase == 0) ? 0 : baseDbCount;
		path = (phase == 0) ? "/db" : "/dbgame";
		opened = 0;
		pos = 4;
		for (int i = 0; i < count; ++i) {
			// A db with flag 0 is always loaded; otherwise only phases whose bits match load it,
			// and mismatched entries are released.
			boolean load = (dbLoadFlags[offset + i] == 0) || ((dbLoadFlags[offset + i] & phase) != 0);
			if (dbData[offset + i] == null && load) {
				if (opened == 0) {
					readResource(getResourcePath(path));
					opened = 1;
					// On first open, the 2-byte length-prefixed blocks before i are skipped to
					// find block i.
					for (int j = 0; j < i; ++j) {
						pos += (1 * 2) + readUnsignedShortAt(sharedByteBuffer, pos);
					}
				}
				byte[] arr = new byte[readUnsignedShortAt(sharedByteBuffer, pos)];
				System.arraycopy(sharedByteBuffer, pos + 2, arr, 0, arr.length);
				dbData[offset + i] = arr;
			} else if (!load) {
				dbData[offset + i] = null;
			}
			if (opened != 0) {
				pos += (1 * 2) + readUnsignedShortAt(sharedByteBuffer, pos);
			}
		}
	}

	private static final int getDbFieldOffset(int dbIndex, int recordCount, int fieldIndex) {
		int total = 0;
		for (int i = 0; i < fieldIndex; ++i) {
			// Columns are stored one after another, so a field starts after every earlier column's
			// count times size.
			total += recordCount * dbFieldSizes[dbIndex][i];
		}
		return total;
	}

	// 20.12 fixed point helpers
	public static final int fixedToInt(int f) {
		return f >> 12;
	}

	public static final int intToFixed(int i) {
		return i << 12;
	}

	public static final int fixedMultiply(int value, int factor) {
		// Multiply in 20.12 fixed point, widened to long so the product cannot overflow; e.g.
		// 0x2000 times 0x1800 gives 0x3000, that is 2.0 times 1.5 equals 3.0.
		return (int)(((long)value * (long)factor) >> 12);
	}

	public static final int fixedDivide(int value, int divisor) {
		// The dividend is shifted in a long before dividing so the result keeps 12 fraction bits;
		// a zero divisor throws.
		return (int)(((long)value << 12) / (long)divisor);
	}

	public static final Image loadImageOrNull(String resource) {
		try {
			return Image.createImage(resource);
		} catch (Exception ex) {
			return null;
		}
	}

	public static final void drawTransformedImage(Graphics g, Image img, int x, int y, int anchor, int transform) {
		int w, h;
		
		w = img.getWidth();
		h = img.getHeight();
		drawImageRegion(g, img, 0, 0, w, h, transform, x, y, anchor);
	}

	public static final void drawImageTile(Graphics g, int x, int y, int tileW, int tileH, Image img, int tileIndex, int transform) {
		int tiles;
		int w, h;
		int tileX, tileY;
		
		w = img.getWidth();
		h = img.getHeight();
		
		tiles = getMax(tileW, w);
		
		tileX = (tileIndex % (tiles / tileW)) * tileW;
		// The row wraps modulo the image height so indices past the last row start over at the
		// top.
		tileY = ((tileIndex / (tiles / tileW))) * tileH % h;
		
		drawImageRegion(g, img, tileX, tileY, tileW, tileH, transform, x, y, 20);
	}


  public static final void drawImageRegion(Graphics g, Image img, int srcX, int srcY, int srcW, int srcH, int transform, int x, int y, int anchor) {
    g.drawRegion(img, srcX, srcY, srcW, srcH, transform, x, y, anchor);
  }

  public static final Image createPaletteImage(byte[] pixelData, int w, int h, byte[] colorTable, byte[] alphaTable, int flags) {
    // Fills the shared argbPixelBuffer buffer, so argbPixelBuffer must hold at least w*h ints. A second call overwrites
    // the pixels of the first.
    boolean swap = fillArgbPixels(argbPixelBuffer, pixelData, w, h, colorTable, alphaTable, flags);
    return Image.createRGBImage(argbPixelBuffer, swap ? h : w, swap ? w : h, true);
  }

  /**
   * Fills pixels with ARGB values from palette indexes and returns whether width and height were
   * swapped. The first four bytes of alphaTable hold a big-endian count of palette entries with
   * their own alpha, and the alpha bytes start at offset 8.
   */
  private static final boolean fillArgbPixels(int[] pixels, byte[] pixelData, int w, int h, byte[] colorTable, byte[] alphaTable, int flags) {
    int alphaCount = 0;
    if (alphaTable != null) {
      alphaCount = (alphaTable[0] & 0xFF) << 24 | (alphaTable[1] & 0xFF) << 16 | (alphaTable[2] & 0xFF) << 8 | (alphaTable[3] & 0xFF);
    }

    // a quarter turn swaps width and height
    boolean swap = (flags & 3) == 1 || (flags & 3) == 3;
    int width = swap ? h : w;
    int height = swap ? w : h;
    // The orientation transform happens before colouring, so the loop walks the output grid of
    // width by height and not the source grid.
    byte[] transformed = transformPixels(pixelData, w, h, width, height, flags);

    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        int row = y * width;
        int p = transformed[row + x] & 255;
        int alphaIndex = p + 8;
        int rgbIndex = p * 3;
        // Entries below alphaCount take their alpha from alphaTable. Other entries are opaque,
        // except index 0, which becomes fully transparent.
        pixels[row + x] = (p < alphaCount ? (alphaTable[alphaIndex] & 255) << 24 : (p == 0 ? 0 : 0xFF000000)) | (colorTable[rgbIndex] & 255) << 16 | (colorTable[rgbIndex + 1] & 255) << 8 | colorTable[rgbIndex + 2] & 255;
      }
    }

    return swap;
  }

  public final void createTickTimer()
  {
    this.tickTimer=new Timer();
  }
  public final void startTickTask()
  {
    this.tickTask=new TickTask();
    this.tickTimer.schedule(this.tickTask,AppTHQFrut.tickPeriodMs,AppTHQFrut.tickPeriodMs);
  }
  public final void cancelTickTask()
  {
    if(this.tickTask!=null)
    {
      this.tickTask.cancel();
      this.tickTask=null;
    }
  }
  public final void cancelTickTaskOnExit()
  {
    if(this.tickTask!=null)
    {
      this.tickTask.cancel();
      this.tickTask=null;
    }
  }
  public static void updateAndDrawFrame(Graphics g, int width, int height)
  {
    if(!isPaused())
    {
      updateUiClock();
      updateCurrentScreen();
      finishInputFrame();
    }
    setClipRect(g,0,0,width,height);
    drawCurrentScreen(g);
    fireQueuedItem();
  }
  /**
   * Returns whether the key was used. While isPaused() holds, only key -6 does anything, yet every key
   * counts as used. Otherwise each soft key tries one handler and then falls back to a second.
   */
  public static boolean handleSoftKey(int key)
  {
    if(isPaused())
    {
      if(key==-6)
      {
        onResumeKey();
      }
      return true;
    }
    else if(key==-6)
    {
      if(fireSlotItem(0))
      {
        return true;
      }
      return fireSlotItem(5);
    }
    else if(key==-7)
    {
      if(fireSlotItem(1))
      {
        return true;
      }
      return fireSlotItem(3);
    }
    else if(key==0)
    {
      return fireSlotItem(3);
    }
    return false;
  }
  public static String getLanguageCode()
  {
    return AppTHQFrut.languageCode;
  }
  public static int getLanguageIndex()
  {
    return AppTHQFrut.languageIndex;
  }
  public static int getLanguageCount()
  {
    return AppTHQFrut.languageCount;
  }
  public static boolean isStartupLanguageScreen()
  {
    if(getCurrentScreen()==19)
    {
      return true;
    }
    return false;
  }
  public static void drawStartupLanguageScreen()
  {
    if(isFullRedraw() || hasListSelectionChanged())
    {
      pushClipFrame(0x8000A0L);
      fillClipFrame(0xEEEEEE);
      popClipFrame();
      drawScrollingList(false);
      drawDefaultSoftKeys();
    }
  }
  public final void confirmLanguageSelection()
  {
    AppTHQFrut.changeLanguage(AppTHQFrut.languageIndex);
  }
  public static void changeLanguage(int langIndex)
  {

    // The language is stored under "la" every time. Cached texts are released only when a language
    // was already active, because on the first selection nothing has been loaded yet.
    boolean firstSelection = AppTHQFrut.languageCode == null;
    AppTHQFrut.setLanguageIndex(langIndex);
    AppTHQFrut.saveRecordStore("la");
    if(firstSelection == false)
    {
      loadFonts();
      loadLanguageTexts();
      for(int i = 0;i<AppTHQFrut.textCache.length;i++)
      {
        textCache[i] = null;
      }
      System.gc();
    }
  }

  /**
   * Picks the entry of builtInTexts[i] at the position of the current language. Before any language is
   * chosen, it uses the first (English) entry.
   */
  public static String getBuiltInText(int i) {
    int j = AppTHQFrut.languageCode == null ? 0 : indexOfListEntry("en,de,es,fr,it", AppTHQFrut.languageCode);
    return getListEntry(builtInTexts[i], j, (','));
  }
  /**
   * Maps the i-th offered code to its display name through its position in the built-in code list.
   * The two built-in lists must therefore stay in the same order.
   */
  private static String getLanguageDisplayName(int i) {
    return getListEntry("English,Deutsch,Español,Français,Italiano", indexOfListEntry("en,de,es,fr,it", getListEntry(AppTHQFrut.offeredLanguageCodes, i, (','))), (','));
  }
  public static String[] getLanguageDisplayNames() {
    String out[] = new String[languageCount];
    for (int i = 0; i < languageCount; i++) {
      out[i] = getLanguageDisplayName(i);
    }
    return out;
  }
  public static void stepLanguageSelection() {
    int delta = getVerticalKeyStep(getHeldDirection());
    if(delta != 0)
    {
      AppTHQFrut.setLanguageIndex(AppTHQFrut.languageIndex + delta);
      clearHeldKeys();
      clearHeldActions();
      requestRedraw(true);
    }
  }
  /**
   * Keeps only those codes from the Multi-Language-Options property that appear in the built-in
   * list, in the order the property gives them. If the property is missing, all five built-in
   * codes are offered. If no code matches, offeredLanguageCodes becomes empty.
   */
  private static void readOfferedLanguages() {
    String options = AppTHQFrut.midletInstance.getAppProperty("Multi-Language-Options");
    if (options == null) {
      AppTHQFrut.offeredLanguageCodes = "en,de,es,fr,it";
    return;
    }
    options = options.trim();
    int n = countListEntries(options);
    StringBuffer codes = new StringBuffer();
    for (int i = 0; i < n; i++) {
      String code = getListEntry(options, i, ',');
      if (indexOfListEntry("en,de,es,fr,it", code) != -1) {
        if (codes.length() != 0) {
          codes.append(",");
        }
        codes.append(code);
      }
    }
    AppTHQFrut.offeredLanguageCodes = codes.toString();
  }
  private static int indexOfListEntry(String list, String code) {
    int n = countListEntries(list);
    for (int i = 0; i < n; i++) {
      if (getListEntry(list, i, ',').equals(code)) {
        return i;
      }
    }
    return -1;
  }
  /**
   * Counts the comma separated entries, so "en,de" gives 2. Even a string with no comma gives 1,
   * because the indexOf result of -1 is counted once before the loop stops. A comma at index 0 is
   * not counted.
   */
  private static int countListEntries(String str) {
    int n = 0;
    int comma = -1;
    do {
      if ((comma = str.indexOf(",", comma + 1)) != 0) {
        n++;
      }
    } while (comma != -1);
    return n;
  }
  public static boolean isLanguageChoiceNeeded() {
    return loadLanguageOrNeedChoice();
  }
  /**
   * Returns true only when a language still has to be chosen. A single offered language is
   * selected at once. Otherwise a saved index read under "la" is used if it lies in range, and
   * failing that, index 0 is preselected.
   */
  private static boolean loadLanguageOrNeedChoice() {
    readOfferedLanguages();
    AppTHQFrut.languageCount = countListEntries(AppTHQFrut.offeredLanguageCodes);
    AppTHQFrut.languageIndex = -1;
    if (AppTHQFrut.languageCount == 1) {
      AppTHQFrut.setLanguageIndex(0);
      return false;
    }
    AppTHQFrut.loadRecordStore("la");
    if (AppTHQFrut.languageIndex >= 0 && AppTHQFrut.languageIndex < AppTHQFrut.languageCount) {
      AppTHQFrut.setLanguageIndex(AppTHQFrut.languageIndex);
      return false;
    }
    clearLanguageSelection();
    if (AppTHQFrut.languageIndex == -1) {
      AppTHQFrut.setLanguageIndex(0);
    }
    return true;
  }
  private static void clearLanguageSelection() {
    AppTHQFrut.languageIndex = -1;
  }
  /**
   * Indexes wrap around at both ends: -1 selects the last language and languageCount selects the first. This
   * lets a left or right step in stepLanguageSelection cycle through the list.
   */
  public static void setLanguageIndex(int requestedIdx) {
    if (requestedIdx < 0) {
      requestedIdx = AppTHQFrut.languageCount - 1;
    }
    if (requestedIdx >= AppTHQFrut.languageCount) {
      requestedIdx = 0;
    }
    AppTHQFrut.languageIndex = requestedIdx;
    AppTHQFrut.languageCode = getListEntry(AppTHQFrut.offeredLanguageCodes, AppTHQFrut.languageIndex, ',');
  }
  public static void resetLanguageSettings() {
    AppTHQFrut.languageIndex = -1;
  }
  /**
   * The saved language index takes one byte, so any index above 127 would come back negative.
   */
  public static int readLanguageSettings(byte bs[], int offset) {
    AppTHQFrut.languageIndex = bs[offset++];
    return offset;
  }
  public static int writeLanguageSettings(byte bs[], int offset) {
    bs[offset++] = (byte)AppTHQFrut.languageIndex;
    return offset;
  }
  public static final void saveClip(Graphics g) {
    AppTHQFrut.savedClipX = g.getClipX();
    AppTHQFrut.savedClipY = g.getClipY();
    AppTHQFrut.savedClipWidth = g.getClipWidth();
    AppTHQFrut.savedClipHeight = g.getClipHeight();
  }
  public static final void restoreClip(Graphics g) {
    setClipRect(g, AppTHQFrut.savedClipX, AppTHQFrut.savedClipY, AppTHQFrut.savedClipWidth, AppTHQFrut.savedClipHeight);
  }
  public static final void setClipRect(Graphics g, int x, int y, int w, int h) {
    g.setClip(x, y, w, h);
  }
  public static final void intersectClipRect(Graphics g, int x, int y, int w, int h) {
    g.clipRect(x, y, w, h);
  }
  public static final void drawLineSegment(Graphics g, int x1, int y1, int x2, int y2) {
    g.drawLine(x1, y1, x2, y2);
  }
  public static final void setDrawColor(Graphics g, int color) {
    g.setColor(color);
  }
  public static final void drawRectOutline(Graphics g, int x, int y, int w, int h) {
    g.drawRect(x, y, w, h);
  }
  public static final void fillNonEmptyRect(Graphics g, int x, int y, int w, int h) {
    // Empty or negative sizes are skipped before reaching fillRect.
    if (w <= 0 || h <= 0) {
      return;
    }
    g.fillRect(x, y, w, h);
  }
  public static final void drawEllipse(Graphics g, int x, int y, int w, int h) {
    g.drawArc(x, y, w, h, 0, 360);
  }
  public static final void fillEllipse(Graphics g, int x, int y, int w, int h) {
    g.fillArc(x, y, w, h, 0, 360);
  }
  public static final void fillArcSegment(Graphics g, int x, int y, int w, int h, int startAngle, int arcAngle) {
    g.fillArc(x, y, w, h, startAngle, arcAngle);
  }
  public static final void fillRoundedRect(Graphics g, int x, int y, int w, int h, int aw, int ah) {
    g.fillRoundRect(x, y, w, h, aw, ah);
  }
  public static final void drawHorizontalLine(Graphics g, int x1, int y, int x2) {
    g.drawLine(x1, y, x2, y);
  }
  public static final int getRedComponent(int color) {
    return color >> 16 & 0xFF;
  }
  public static final int getGreenComponent(int color) {
    return color >> 8 & 0xFF;
  }
  public static final int getBlueComponent(int color) {
    return color & 0xFF;
  }
  // mixes two colours in the ratio of their weights
  public static final int mixColorsByWeight(int colorA, int weightA, int colorB, int weightB) {
    // The weight of B is scaled to 0..256. With weights 1 and 3, t = 768/4 = 192, so the result
    // lies three quarters of the way toward colorB. If both weights are zero, this divides by
    // zero.
    return interpolateColor(colorA, colorB, (weightB << 8) / (weightA + weightB));
  }
  // linear RGB interpolation, t in 0..256
  public static final int interpolateColor(int c1, int c2, int t) {
    // Red and blue are mixed together inside one int under the 0xFF00FF mask, and green is mixed
    // separately under 0xFF00. Shifting the product right by 8 turns t into a fraction of 256. For
    // example, interpolateColor(0x000000, 0xFF0000, 128) gives 0x7F0000. The result never carries an alpha byte.
    return (c1 & 0xFF00FF) + (((c2 & 0xFF00FF) - (c1 & 0xFF00FF)) * t >> 8) & 0xFF00FF | (c1 & 0xFF00) + (((c2 & 0xFF00) - (c1 & 0xFF00)) * t >> 8) & 0xFF00;
  }
  public static final PagedText getScreenTextBox() {
    // The low byte must be 1 for a font to be returned. The next byte selects the slot in textBoxes,
    // and fillScreenTextBox reads the size from the third byte.
    int packed = getDbValue(0, getCurrentScreen(), 2);
    if ((packed & 0xFF) != 1) {
      return null;
    }
    return textBoxes[packed >> 8 & 0xFF];
  }
  public static final PagedText getTextBox(int i) {
    return textBoxes[i];
  }
  public static final void fillScreenTextBox() {
    PagedText font = getScreenTextBox();
    setActiveTextBox(font);
    int sizeIdx = getDbValue(0, getCurrentScreen(), 2) >> 16 & 0xFF;
    font.setText(sizeIdx == 0 ? getScreenGeneratedText() : getText(0x89 + sizeIdx));
  }
  public static final void installTextBox(PagedText font, int slot, long pixelSeed, int charGap, int lineGap, int spaceGap) {
    font.setLayout(pixelSeed, charGap, lineGap, spaceGap);
    textBoxes[slot] = font;
  }
  public static final void drawWrappedText(Graphics g, int x, int y, int w, int h, String text, int headFont, int bodyFont, int anchor) {
    drawWrappedTextHyphenOption(g, x, y, w, h, text, headFont, bodyFont, anchor, true);
  }
  public static final void drawWrappedTextHyphenOption(Graphics g, int x, int y, int w, int h, String text, int headFont, int bodyFont, int anchor, boolean condenseHyphen) {
    boolean softHyphenPresent = false;
    if (condenseHyphen) {
      softHyphenPresent = hasSoftHyphens(text);
    }
    int height = layoutTextLines(w, h, text, headFont, bodyFont);
    int pos = 0;
    int font = -1;

    // Line lengths come from the last layout in wrappedLineLengths, so it must be computed with the same text,
    // fonts and width. The first line moves the whole block for vertical centre (2) or bottom
    // (0x20) anchors and then switches to top placement.
    for (int i = 0; i < 22; i++) {
      short lineLen;
      if ((lineLen = wrappedLineLengths[i]) < 0) {
        return;
      }
      int lineHeight = getFontHeight(font = getLineFont(font, text, pos, headFont, bodyFont)) + 0;
      if (i == 0) {
        if ((anchor & 2) != 0) {
          y += h - height >> 1;
          anchor = anchor & ~2 | 0x10;
        } else if ((anchor & 0x20) != 0) {
          y = y + h - height;
          anchor = anchor & ~0x20 | 0x10;
        }
      }
      readAlignmentTag(text, pos + lineLen - 2);
      drawTextLine(g, font, text, pos, lineLen, -1, x, y, anchor, softHyphenPresent, w);
      y += lineHeight;
      pos += lineLen;
    }
  }

  // splits text into lines stored in wrappedLineLengths and returns their total height (maxH + 1 when there are too many lines)
  public static final int layoutTextLines(int maxW, int maxH, String text, int headFont, int bodyFont) {
    int totalH = 0;
    int pos = 0;
    int line = 0;
    int font = -1;
    int textLen = text.length();

    while (line < 22 && pos < textLen && totalH < maxH) {
      int lineHeight = getFontHeight(font = getLineFont(font, text, pos, headFont, bodyFont)) + 0;
      wrappedLineLengths[line] = (short) countCharsFittingLine(font, maxW, text, pos);
      totalH += lineHeight;
      pos += wrappedLineLengths[line];
      line++;
    }
    if (line >= 22) {
      return maxH + 1;
    }
    for (; line < 22; line++) {
      wrappedLineLengths[line] = -1;
    }
    return totalH;
  }

  // returns the number of characters from offset that fit on one line
  public static final int countCharsFittingLine(int font, int maxW, String text, int offset) {
    int len;
    if ((len = text.length()) >= 1 && offset < len) {
      int breakAt = -1;
      int newline = 0;
      int last = offset;
      int spaceGap = 0;
      // Reads the alignment tag in force before this line, because the indent of an 'i' line
      // changes how much text fits on it.
      readAlignmentTag(text, offset - 2);
      int line = 'i' == lineAlignTag ? 12 : 0;

      l1: while (true) {
        int n = line;
        while (newline == 0 && n < maxW && last < len) {
          char charAt;
          if ((charAt = text.charAt(last)) == '{') {
            last++;
            for (; charAt != '}' && last < len; last++) {
              if ((charAt = text.charAt(last)) == 't') {
                n = (n / 12 + 1) * 12;
              }
            }
            continue;
          }
          int before = n + spaceGap;
          spaceGap = getCharTrailingGap(font, charAt);
          n = before + getCharAdvance(font, charAt);

          if (charAt != ' ' && charAt != '\t') {
            if (last > 0 && charAt == '-' && n < maxW) {
              char b;
              if ((b = text.charAt(last - 1)) != ' ' && b != '}') {
                breakAt = last;
                if (n > widestMeasuredLine) {
                  widestMeasuredLine = n;
                }
              }
              last++;
              continue;
            }
            if (charAt != '\u00ad' && charAt != '\u200b' || n >= maxW) {
              if (charAt == '|') {
                newline = 1;
                last++;
                continue;
              }
              if (0 < n && n < maxW) {
                last++;
              }
              continue;
            }
            breakAt = last;
            if (n > widestMeasuredLine) {
              widestMeasuredLine = n;
            }
            last++;
            // A soft hyphen or zero-width space takes no width unless the line breaks at it. Its
            // width is removed, and the scan restarts from line with the remembered position.
            line = n - (getCharAdvance(font, charAt) + spaceGap);
            continue l1;
          }

          if (last < len - 1) {
            char a;
            if ((a = text.charAt(last + 1)) >= '0' && a <= '9') {
              char b;
              if (last > 0 && ((b = text.charAt(last - 1)) < '0' || b > '9')) {
                breakAt = last;
                if (n > widestMeasuredLine) {
                  widestMeasuredLine = n;
                }
              }
            } else if (a != ':' && a != '?' && a != '!') {
              breakAt = last;
              if (n > widestMeasuredLine) {
                widestMeasuredLine = n;
              }
            }
          } else {
            breakAt = last;
            if (n > widestMeasuredLine) {
              widestMeasuredLine = n;
            }
          }
          last++;
        }

        skipSpaces: {
          if (newline == 0 && last < len) {
            char charAt;
            if ((charAt = text.charAt(last)) == ' ' || charAt == '\t') {
              while (true) {
                if (charAt != ' ' && charAt != '\t' || last >= len) {
                  break skipSpaces;
                }
                if (++last < len) {
                  charAt = text.charAt(last);
                }
              }
            }
            // Spaces that overflow the line are kept with it. If some other character overflows
            // instead, the line is cut back to just after the last break point.
            if (breakAt > -1) {
              last = breakAt + 1;
            }
          }
        }

        if (n < maxW && n > widestMeasuredLine) {
          widestMeasuredLine = n;
        }
        return last - offset;
      }
    }
    return 0;
  }

  /**
   * Draws lineCount lines, starting at startLine in lineLengths. Each line starts where the
   * previous one ended. A cutAt value of 0 or more truncates every line to that many characters.
   */
  public static final void drawTextLines(Graphics g, int x, int y, String text, int offset, short[] lineLengths, int cutAt, int startLine, int lineCount, int headFont, int bodyFont, int anchor, boolean condenseHyphen) {
    int lineStart = offset;
    int cachedCode = -1;

    for (int line = 0; line < lineCount; line++) {
      short lineLen = lineLengths[startLine + line];
      readAlignmentTag(text, lineStart + lineLen - 2);
      cachedCode = getLineFont(cachedCode, text, lineStart, headFont, bodyFont);
      drawTextLine(g, cachedCode, text, lineStart, lineLen, cutAt, x, y, anchor, condenseHyphen, getRectWidth(getCurrentFrameRect()));
      y = y + getFontHeight(cachedCode) + 0;
      lineStart += lineLen;
    }
  }

  // font of the line at offset: headFont after a "{h}" line start, bodyFont otherwise
  public static final int getLineFont(int lastCode, String text, int offset, int headFont, int bodyFont) {
    int textLen = text.length();

    if (lastCode < 0) {
      if (textLen - offset > 2) {
        char charAt = text.charAt(offset + 1);
        char b = text.charAt(offset + 2);
        for (int i = offset; i >= 0; i--) {
          char c;
          if ((c = text.charAt(i)) == '{' && charAt == 'h' && b == '}' && (i == 0 || text.charAt(i - 1) == '|')) {
            return headFont;
          }
          if (c == '|') {
            return bodyFont;
          }
          b = charAt;
          charAt = c;
        }
      }
      return bodyFont;
    }
    if (offset > 0 && text.charAt(offset - 1) != '|') {
      return lastCode;
    }
    if (textLen - offset > 2 &&
        text.charAt(offset) == '{' &&
        text.charAt(offset + 1) == 'h' &&
        text.charAt(offset + 2) == '}') {
      return headFont;
    }
    return bodyFont;
  }

  /**
   * Returns the index of the first "{div}" tag that starts at or after from and ends before to, or
   * -1. The value 123 is '{'.
   */
  public static final int findTagInRange(String text, char div, int from, int to) {
    int last = to - 2;
    int start = text.indexOf(123, from);

    while (start >= from && start < last) {
      if (text.charAt(start + 1) == div && text.charAt(start + 2) == '}') {
        return start;
      }
      start = text.indexOf(123, start + 3);
    }

    return -1;
  }

  public static final boolean hasSoftHyphens(String text) {
    return text.indexOf('\u00ad') >= 0 || text.indexOf('\u200b') >= 0;
  }

  /**
   * First, i records the line length without trailing spaces, tabs and '|', and that is the length
   * used for centring. When condenseHyphen is set, soft hyphens and zero-width spaces are dropped,
   * except as the last character, where they appear as '-' or a space.
   */
  private static final void drawTextLine(Graphics g, int fontCode, String text, int startIndex, int length, int cutAt, int x, int y, int anchor, boolean condenseHyphen, int maxWidth) {
    int i;
    char c;
    for (i = length; i > 0 && ((c = text.charAt(startIndex + i - 1)) == ' ' || c == '\t' || c == '|'); i--) {}

    if (cutAt >= 0) {
      length = cutAt;
    }

    char c1;
    for (; length > 0 && ((c1 = text.charAt(startIndex + length - 1)) == ' ' || c1 == '\t' || c1 == '|'); length--) {}

    if (condenseHyphen) {
      StringBuffer sb = new StringBuffer();

      for (int p = 0; p < length; p++) {
        char ch;

        if ((ch = text.charAt(startIndex + p)) != '\u00ad' && ch != '\u200b') {
          sb.append(ch);
        } else if (p == length - 1) {
          if (ch == '\u00ad') {
            sb.append('-');
          } else {
            sb.append(' ');
          }
        }
      }

      text = sb.toString();
      startIndex = 0;
      i = length = text.length();
    }

    int runEnd = startIndex + length;
    int reset;

    // a "{r}" tag ends the part drawn at the current position
    if ((reset = findTagInRange(text, 'r', startIndex, runEnd)) >= startIndex) runEnd = reset + 3;

    if (lineAlignTag != '\0') {
      if (lineAlignTag == 'c') {
        // A "{c}" tag forces horizontal centring. Any other tag forces left alignment. An 'i' line
        // is indented by 12 unless its own "{i}" tag sits further along the line and does not
        // follow another tag.
        anchor = (anchor | 1) & ~0xc;
      } else {
        anchor = (anchor | 4) & ~9;
        if (lineAlignTag == 'i') {
          int indexOf = text.indexOf("{i}", startIndex);
          boolean multicase = startIndex < indexOf && indexOf < startIndex + length && text.charAt(indexOf - 1) != '}';
          if (!multicase) {
            x += 12;
          }
        }
      }
    }

    if ((anchor & 1) != 0) {
      x += maxWidth - getTextRangeWidth(fontCode, text, startIndex, i) >> 1;
      anchor = anchor & ~1 | 4;
    } else if ((anchor & 8) != 0) {
      x += maxWidth;
    }

    int runStart = startIndex;

    // Draws the text between tags piece by piece, so the tags themselves are never drawn. The
    // values 123 and 125 are '{' and '}'. A "{t}" tag advances x to the next 12 pixel stop.
    for (int indexOf = text.indexOf(123, runStart); indexOf >= 0 && indexOf < runEnd; indexOf = text.indexOf(123, runStart)) {
      x += drawFontTextRange(fontCode, g, text, runStart, indexOf - runStart, x, y, anchor);

      if ((runStart = text.indexOf(125, runStart)) < 0 || runStart >= runEnd) {
        runStart = runEnd;
        break;
      }

      if (text.charAt(runStart - 1) == 't') {
        x = (x / 12 + 1) * 12;
      }

      runStart++;
    }

    drawFontTextRange(fontCode, g, text, runStart, runEnd - runStart, x, y, anchor);

    // Text after a "{r}" tag is drawn by a recursive call at x = 0 with anchor 24. The alignment
    // tag is cleared during that call and restored afterwards, so the rest of the line is not
    // aligned a second time.
    if (runEnd < startIndex + length) {
      char savedTag = lineAlignTag;
      lineAlignTag = '\0';
      drawTextLine(g, fontCode, text, runEnd, length + startIndex - runEnd, -1, 0, y, 24, condenseHyphen, maxWidth);
      lineAlignTag = savedTag;
    }
  }

  // sets lineAlignTag from the last "{l}", "{c}" or "{i}" tag of the current line
  private static final void readAlignmentTag(String text, int last) {
    for (int i = last; i >= 0; i--) {
      char c;
      if ((c = text.charAt(i)) == '|') {
        lineAlignTag = '\0';
        return;
      }
      char d;
      if (c == '}' && i > 1 && text.charAt(i - 2) == '{'
          && ((d = text.charAt(i - 1)) == 'l' || d == 'c' || d == 'i')) {
        lineAlignTag = d;
        return;
      }
    }
    lineAlignTag = '\0';
  }

  public static PagedText createPlainTextBox() {
    return (new PagedText(0));
  }

  public static PagedText createCenteredTextBox() {
    PagedText f = new PagedText(0);
    f.centred = true;
    return f;
  }

  /**
   * Slot 0 gets wider gaps (8, 8) than slots 1 to 4, which all use 2, 2.
   */
  public static void createTextBoxes() {
    installTextBox(createPlainTextBox(), 0, 5066708500611167L, 8, 8, 12);
    installTextBox(createCenteredTextBox(), 1, 5066708500611167L, 2, 2, 12);
    installTextBox(createCenteredTextBox(), 2, 3940950328213566L, 2, 2, 12);
    installTextBox(createCenteredTextBox(), 3, 5066687025774613L, 2, 2, 12);
    installTextBox(createCenteredTextBox(), 4, 5066768630153289L, 2, 2, 12);
  }

    /** Returns the text for the current screen */
    public static String getScreenGeneratedText() {
        switch (getCurrentScreen()) {
            case 10:
                return getFreeContentUrlText();
            case 18:
                return getInfoPageText();
            case 20:
                return getStatisticsText();
            case 24:
                return k_6();
            case 25:
                return l_6();
            case 44:
                return getHelpTopicText();
            case 47:
                return x_6();
            case 49:
                return y_6();
            case 58:
                return getGameLinkUrlText();
            case 63:
                return o_6();
            case 64:
                return r_6();
            case 67:
                return getHintText();
            case 69:
                return p_6();
            case 70:
                return getRoundResultText();
            case 71:
                return u_5();
            case 72:
                return t_5();
            case 73:
                return s_5();
            case 75:
                return n_6();
            case 76:
                return m_7();
            default:
                return null;
        }
    }

    /** Selected item of the current menu */
    public static final int getListSelection() {
        switch (getCurrentScreen()) {
            case 2:
                return languageMenuSelection;
            case 17:
                return infoPageIndex;
            case 22:
                return selectedWorld;
            case 23:
                return selectedLevel;
            case 26:
                return arcadeModeIndex;
            case 42:
                return helpTopicSelection;
            default:
                return getMenuSelection();
        }
    }

    /** Sets the selected item of the current menu; calls refreshVisibleItems() when it changes */
    public static final void setListSelection(int value) {
        int previous = getListSelection();
        switch (getCurrentScreen()) {
            case 2:
                AppTHQFrut.languageMenuSelection = value;
                break;
            case 17:
                infoPageIndex = value;
                break;
            case 22:
                selectedWorld = value;
                break;
            case 23:
                selectedLevel = value;
                break;
            case 26:
                arcadeModeIndex = value;
                break;
            case 42:
                helpTopicSelection = value;
                break;
            default:
                setMenuSelection(value);
                break;
        }
        if (value != previous) {
            refreshVisibleItems();
        }
    }

    /** Number of items in the current menu */
    public static final int getListItemCount() {
        switch (getCurrentScreen()) {
            case 2:
                return getLanguageListCount();
            case 17:
                return getInfoPageCount();
            case 22:
                return getWorldCount();
            case 23:
                return B_5();
            case 26:
                return getArcadeModeCount();
            case 42:
                return getHelpTopicCount();
            default:
                return getMenuItemCount();
        }
    }

    public static final int getListItemStatus(int index) {
        switch (getCurrentScreen()) {
            case 22:
                return getWorldListIcon(index);
            case 23:
                return getLevelListIcon(index);
            case 26:
                return getArcadeModeListIcon(index);
            default:
                return getDefaultListRowData(index);
        }
    }

    /** Label of item index in the current menu */
    public static final String getListItemLabel(int index) {
        switch (getCurrentScreen()) {
            case 2:
                return getLanguageName(index);
            case 17:
                return getInfoPageLabel(index);
            case 22:
                return getWorldName(index);
            case 23:
                return getLevelLabel(index);
            case 26:
                return getArcadeModeName(index);
            case 42:
                return getHelpTopicLabel(index);
            default:
                return getMenuItemLabel(index);
        }
    }

    public final void runThreadTask(int task) {
        switch (task) {
            case 0:
                openPendingUrl();
                return;
            case 1:
                runLoaderThread();
                return;
            case 2:
                runStallMonitor();
                break;
            default:
                break;
        }
    }

    /** Worker thread entry: runs the task of its slot, then frees the slot if it has not been replaced */
    public final void run() {
        int slot;
        // The slot lookup is synchronized on slotThreads with startSlotThreadWithPriority's assignment; a thread that finds no
        // slot exits without running a task.
        synchronized (slotThreads) {
            if ((slot = findCurrentThreadSlot()) == -1) {
                return;
            }
        }
        try {
            runThreadTask(slot);
        } catch (Exception ignored) {}
        // The slot is freed only if it still holds this thread, so a newer thread started in the
        // same slot is not cleared.
        synchronized (slotThreads) {
            if (!isThreadSlotReplaced(slot)) {
                clearThreadSlot(slot);
            }
        }
    }

    /** Whether the thread in the slot is no longer the current thread */
    public static final boolean isThreadSlotReplaced(int slot) {
        boolean replaced;
        synchronized (slotThreads) {
            replaced = slotThreads[slot] != Thread.currentThread();
        }
        return replaced;
    }

    public static final void clearThreadSlot(int slot) {
        synchronized (slotThreads) {
            slotThreads[slot] = null;
        }
    }

    public static final void startSlotThread(int slot) {
        startSlotThreadWithPriority(slot, 1);
    }

    /**
     * The thread is stored in its slot before start(), so run() in the new thread finds its own
     * slot.
     */
    public static final void startSlotThreadWithPriority(int slot, int priority) {
        Thread thread;
        (thread = new Thread(midletInstance)).setPriority(priority);
        synchronized (slotThreads) {
            slotThreads[slot] = thread;
        }
        thread.start();
    }

    /** Finds the slot (0 to 3) holding the current thread, or returns -1 if none */
    private static final int findCurrentThreadSlot() {
        Thread thread = Thread.currentThread();
        // Only four slots are searched, so slotThreads must hold at least four entries.
        for (int i = 0; i < 4; i++) {
            if (slotThreads[i] == thread) {
                return i;
            }
        }
        return -1;
    }

    public void destroyApp(boolean unconditional) {
        shutDown();
    }

    public void startApp() {
        startFirstTime();
    }

    /** Loader thread: starts the stall monitor, loads resources and waits until the staged load for state 2 completes */
    public static void runLoaderThread() {
        try {
            Thread.sleep(500L);
        } catch (Exception ignored) {}
        // Slot 2 runs runStallMonitor(), the monitor loop; the wait below keeps resourcesLoaded false until the monitor
        // thread is no longer in slot 2.
        startSlotThread(2);
        loadFonts();
        loadOutfits();
        createTextBoxes();
        createSoundDescriptors();
        loadLanguageTexts();
        // runStagedLoadForState(2) is polled every 50 ms; resourcesLoaded stays false until it is true.
        while (!runStagedLoadForState(2)) {
            try {
                Thread.sleep(50L);
            } catch (Exception ignored) {}
        }
        resourcesLoaded = true;
        refreshVisibleItems();
    }

    /** Initializes the built-in multi-language texts and the UI font colors */
    public static final void initBuiltInTexts() {
        builtInTexts[0] = "Paused,Pausiert,En pausa,Pause,In pausa";
        builtInTexts[1] = "Enable Sounds?,Ton an?,\u00bfCon sonido?,Activer le son ?,Abilitare il suono?";
        builtInTexts[2] = "Loading,Laden,Cargando,Chargement,Caricamento";
        builtInTexts[3] = "Select,W\u00e4hlen,Selec.,S\u00e9lect.,Selez.";
        builtInTexts[4] = "Exit,Been.,Salir,Quit.,Esci";
        builtInTexts[5] = "Resume,Weiter,Seguir,Retour,Riprendi";
        builtInTexts[6] = "Yes,Ja,S\u00ed,Oui,S\u00ec";
        builtInTexts[7] = "No,Nein,No,Non,No";
        builtInTexts[8] = "More,Mehr,M\u00e1s,Plus,Altro";
        builtInTexts[9] = "Back,Zur\u00fcck,Atr\u00e1s,Retour,Ind.";
        builtInTexts[10] = "Accept,Akzept,Aceptar,Accepter,Accetta";
        builtInTexts[11] = "Start,Start,Com.,Lancer,Avvia";
        builtInTexts[12] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \u00e8 possibile usare il gioco in questa modalit\u00e0. Ruota lo schermo per continuare.";
        initSystemFont(4, 36306);
        initSystemFont(5, 15658734);
    }

    public static final void initScreenFlow() {
        initScreenItemMasks();
    }

    public static void drawStartScreen() {
        clearScreenOnRedraw();
    }

    public static void P() {
        clearScreenOnRedraw();
    }

    public static void startLoaderThread() {
        startSlotThread(1);
    }

    public static void fireLoaderReadyEvent() {
        if (resourcesLoaded && getTimeOnScreen() >= 200) {
            queueItem(62);
        }
    }

    private static final void clearScreenOnRedraw() {
        if (isFullRedraw()) {
            pushClipFrame(8388768L);
            fillClipFrame(15658734);
            popClipFrame();
        }
    }

    public static void drawEnableSoundScreen() {
        Graphics graphics = AppTHQFrut.currentGraphics;
        if (!isFullRedraw()) {
            return;
        }
        pushClipFrame(8388768L);
        fillClipFrame(15658734);
        pushClipFrame(3940963213115438L);
        int font = getBuiltInUiFont(true);
        drawWrappedText(graphics, 0, 0, frameWidth, frameHeight, getBuiltInText(1), font, font, 17);
        popClipFrame();
        drawDefaultSoftKeys();
        popClipFrame();
    }

    public static void turnSoundOn() {
        setMusicEnabled(true);
    }

    public static void turnSoundOff() {
        setMusicEnabled(false);
    }

    public static final void drawDefaultSoftKeys() {
        drawSoftKeys(false, null, null, false);
    }

    public static final boolean drawSoftKeys(boolean custom, String left, String right, boolean flag) {
        return drawSoftKeysWithPadding(custom, left, right, flag, false);
    }

    /** Draws the left and right soft key labels; when custom is false, the current screen's default labels are used */
    public static final boolean drawSoftKeysWithPadding(boolean custom, String left, String right, boolean flag, boolean padded) {
        boolean hit = false;
        int font = getBuiltInUiFont(true);
        String leftText;
        String rightText;
        if (custom) {
            leftText = left;
            rightText = right;
        } else {
            leftText = getLeftSoftKeyLabel();
            rightText = getRightSoftKeyLabel();
        }
        int minHeight = 0;
        if (padded) {
            int offset = 0;
            minHeight = getFontHeight(font) + 2;
        }
        if (leftText != null) {
            int width = getTextWidth(font, leftText) + 12;
            int height = getMax(minHeight, 14);
            // Each button is at least 14 pixels high and is bottom-aligned at y 145, or taller
            // when padded; its width is the text width plus 12.
            hit = false | drawSoftKeyButton(packRect(2, 145 + getMin(0, 14 - height), width, height), leftText);
        }
        if (rightText != null) {
            int width = getTextWidth(font, rightText) + 12;
            int height = getMax(minHeight, 14);
            hit |= drawSoftKeyButton(packRect(126 - width, 145 + getMin(0, 14 - height), width, height), rightText);
        }
        return hit;
    }

    public static boolean drawSoftKeyButton(long area, String text) {
        pushClipFrame(area);
        drawButtonBackground(false);
        drawTextInFrame(getBuiltInUiFont(true), text, 3);
        popClipFrame();
        return false;
    }

    /** Draws a scroll arrow (triangle); up sets its direction */
    private static final void drawScrollArrow(long area, boolean active, boolean up) {
        Graphics graphics = AppTHQFrut.currentGraphics;
        pushClipFrame(area);
        int centerX = frameWidth / 2;
        // The triangle grows one pixel per side on each row, drawn from the top edge downward for
        // up or from the bottom edge upward for down; rows after the first also get an inner fill
        // one pixel narrower on each side.
        int baseY = up ? 0 : frameHeight - 1;
        int rows = getRectHeight(area);
        for (int row = 0; row < rows; row++) {
            int width = row * 2;
            int x = centerX - row;
            int dy = up ? row : -row;
            setDrawColor(graphics, active ? 2202329 : 8179711);
            drawHorizontalLine(graphics, x, baseY + dy, x + width);
            if (row > 0) {
                setDrawColor(graphics, active ? 29106 : 15658734);
                drawHorizontalLine(graphics, x + 1, baseY + dy, x + width - 1);
            }
        }
        popClipFrame();
    }

    private static final boolean drawScrollArrowBox(long area, long arrowArea, int offset, boolean up) {
        pushClipFrameWithOffset(area, 0, offset);
        drawScrollArrow(arrowArea, true, up);
        popClipFrame();
        return false;
    }

    /** Draws a button background, adding corner pixels when selected */
    private static final void drawButtonBackground(boolean selected) {
        Graphics graphics;
        setDrawColor(graphics = AppTHQFrut.currentGraphics, selected ? 29106 : 10479103);
        drawHorizontalLine(graphics, 1, 0, frameWidth - 2);
        fillNonEmptyRect(graphics, 0, 1, frameWidth, frameHeight - 2);
        drawHorizontalLine(graphics, 1, frameHeight - 1, frameWidth - 2);
        if (selected) {
            setDrawColor(graphics, 6405867);
            drawHorizontalLine(graphics, 0, 0, 0);
            drawHorizontalLine(graphics, 0, frameHeight - 1, 0);
            drawHorizontalLine(graphics, frameWidth - 1, 0, frameWidth - 1);
            drawHorizontalLine(graphics, frameWidth - 1, frameHeight - 1, frameWidth - 1);
        }
    }

    public static final boolean hasListSelectionChanged() {
        // In the alternate list mode from isStartupLanguageScreen, the selection comes from getLanguageIndex and not from the menu.
        if ((isStartupLanguageScreen() ? getLanguageIndex() : getListSelection()) != lastDrawnListSelection) {
            return true;
        }
        return false;
    }

    /** Draws the menu list (at most 4 rows shown), scrolling when needed and drawing up/down arrows */
    public static final void drawScrollingList(boolean lowered) {
        int count = getListItemCount();
        int selected = getListSelection();
        if (isStartupLanguageScreen()) {
            count = getLanguageCount();
            selected = getLanguageIndex();
        }
        // The scroll offset t is only recalculated when the selection changes, keeping the
        // selected row within the 4 visible rows.
        if (lastDrawnListSelection != selected) {
            if (selected < listScrollOffset) {
                listScrollOffset = selected;
            }
            if (selected >= listScrollOffset + 4) {
                // For example, selecting item 5 with t at 0 gives t = 5 - 4 + 1 = 2, showing rows
                // 2 to 5.
                listScrollOffset = selected - 4 + 1;
            }
        }
        // If the window would run past the end of the list, t is clamped to the last window.
        if (listScrollOffset + 4 > count) {
            listScrollOffset = getMax(0, count - 4);
        }
        int visible = getMin(4, count);
        // The up arrow is shown only when rows are hidden above, and the down arrow only when rows
        // are hidden below.
        if (listScrollOffset > 0) {
            drawScrollArrowBox(16044236881985545L, 16888670401658883L, 0, true);
        }
        if (listScrollOffset + 4 < count) {
            drawScrollArrowBox(16044554709565449L, 16888988229238787L, -12, false);
        }
        for (int i = 0; i < visible; i++) {
            long area = packRect(11, (lowered ? 108 : 48) + i * 13, 106, 12);
            String label;
            if (isStartupLanguageScreen()) {
                label = getLanguageDisplayNames()[i + listScrollOffset];
            } else {
                label = getListItemLabel(i + listScrollOffset);
            }
            drawListRow(area, i + listScrollOffset, label, selected);
        }
        // lastDrawnListSelection keeps the last drawn selection; hasListSelectionChanged compares against it to detect a change.
        lastDrawnListSelection = selected;
    }

    public static final void drawListRow(long area, int index, String label, int selected) {
        pushClipFrame(area);
        int highlighted;
        if ((highlighted = index == selected ? 1 : 0) != 0) {
            drawButtonBackground(true);
        }
        drawFontText(getBuiltInUiFont(highlighted == 0), label, frameWidth / 2, frameHeight / 2, 3);
        popClipFrame();
    }

    public static final int getBuiltInUiFont(boolean normal) {
        if (normal) {
            return 4;
        }
        return 5;
    }

    public static boolean l_4() {
        return true;
    }

    private final void finishSplashPhase() {
        // Negative phases advance one step per completion; once a phase reaches 0 or above, splashShown is
        // set once and a refresh is requested.
        if (splashPhase < 0) {
            releaseSplashPhase();
            splashPhase++;
            requestRedraw(true);
            startSplashPhase();
            return;
        }
        if (!splashShown) {
            splashShown = true;
            refreshVisibleItems();
        }
    }

    public static boolean isLoadedAndSplashShown() {
        if (resourcesLoaded && splashShown) {
            return true;
        }
        return false;
    }

    public final void drawSplashScreen() {
        boolean done = false;
        switch (splashPhase) {
            case 0:
                // Phase 0 ends when drawSplashStep accepts the time elapsed since startSplashPhase() recorded splashPhaseStartTime.
                done = drawSplashStep(getUiTime() - splashPhaseStartTime);
                break;
            default:
                break;
        }
        if (done) {
            finishSplashPhase();
        }
    }

    public static void startSplashPhase() {
        switch (splashPhase) {
            case 0:
                loadGameSplashImage();
                break;
            default:
                break;
        }
        splashPhaseStartTime = getUiTime();
    }

    public static void releaseSplashPhase() {
        switch (splashPhase) {
            case 0:
                releaseSplashImage();
                break;
            default:
                break;
        }
    }

    public void pauseApp() {
        synchronized (globalLock) {
            enterPause();
        }
    }

    private static boolean canAutoPause() {
        return true;
    }

    /** Monitor thread: periodically checks for a long stall */
    public static void runStallMonitor() {
        // The monitor loop exits once slot 2 holds a different thread or has been cleared.
        while (!isThreadSlotReplaced(2)) {
            checkForStall();
            try {
                Thread.sleep(200L);
            } catch (Exception ignored) {}
        }
    }

    /** Pauses automatically when more than 3 seconds pass between two checks */
    public static void checkForStall() {
        long currentTimeMillis = System.currentTimeMillis();
        // A gap above 3000 ms between 200 ms checks means the application was stalled, so it is
        // paused; for example, checks at 1000 and 4500 differ by 3500.
        if (lastStallCheckTime != 0L && currentTimeMillis - lastStallCheckTime > 3000L && canAutoPause()) {
            enterPauseSynchronized();
            // lastStallCheckTime is reset to 0 so the first check after a pause does not count as a stall,
            // although the next line sets it to the current time anyway.
            lastStallCheckTime = 0L;
        }
        lastStallCheckTime = currentTimeMillis;
    }

    public static final void onTimerTick() {
        synchronized (globalLock) {
            timerTickCount++;
            Clock.sampleSystemTime();
            updateSounds();
        }
    }

    public static final void onCanvasShown() {
        synchronized (globalLock) {
            if (autoResumeOnShow) {
                onResumeKey();
            }
        }
    }

    public static final void onCanvasHidden() {
        synchronized (globalLock) {
            enterPause();
        }
    }

    public static final void onResumeKey() {
        resumeFromPause();
    }

    public static final void paintCanvas(Graphics graphics, int x, int y) {
        synchronized (globalLock) {
            // While paused and autoResumeOnShow is not set, the pause screen is drawn in place of the normal
            // frame.
            if (isPaused() && !autoResumeOnShow) {
                beginPaint(graphics);
                drawPauseScreen(graphics);
                endPaint();
            } else {
                updateAndDrawFrame(graphics, x, y);
            }
            drawFontPreview(graphics, x, y);
            drawTextView(graphics, x, y);
        }
    }

    /** Draws the pause screen */
    private static final void drawPauseScreen(Graphics graphics) {
        // currentGraphics is swapped for the duration of the drawing and restored afterwards, so nested
        // drawing calls target the given graphics.
        Graphics previous = AppTHQFrut.currentGraphics;
        AppTHQFrut.currentGraphics = graphics;
        pushClipFrameRect(0, 0, 128, 160);
        fillClipFrame(15658734);
        int font = getBuiltInUiFont(true);
        String label = getBuiltInText(5);
        drawWrappedText(AppTHQFrut.currentGraphics, 0, 0, frameWidth, frameHeight, getBuiltInText(0), font, font, 3);
        drawSoftKeysWithPadding(true, label, null, true, true);
        popClipFrame();
        AppTHQFrut.currentGraphics = previous;
    }

    public static final boolean isPaused() {
        // v states: 0 means not started, 1 means running, 2 means paused.
        if (runState == 2) {
            return true;
        }
        return false;
    }

    /** Resumes from the paused state */
    public static final void resumeFromPause() {
        clearHeldActions();
        clearHeldKeys();
        // Resuming only applies when paused; startFirstTime sets v to 2 first, so this call starts the game
        // for the first time.
        if (runState == 2) {
            runState = 1;
            startUiClock();
            midletInstance.startTickTask();
            resumeSounds();
            requestRedraw(true);
            canvas.repaintNow();
        }
    }

    public static final void setPauseLocked(boolean locked) {
        pauseLocked = locked;
    }

    /** Enters the paused state */
    public static final void enterPause() {
        // While pauseLocked is set through setPauseLocked(true), pausing is suppressed.
        if (pauseLocked) {
            return;
        }
        // Pausing only applies when running, so repeated pause calls have no effect.
        if (runState == 1) {
            runState = 2;
            clearHeldActions();
            clearHeldKeys();
            pauseSounds();
            requestRedraw(true);
            pauseUiClock();
            midletInstance.cancelTickTask();
            canvas.repaintNow();
        }
    }

    public static final void enterPauseSynchronized() {
        synchronized (globalLock) {
            enterPause();
        }
    }

    public final void shutDown() {
        synchronized (globalLock) {
            resetUiClock();
            cancelTickTaskOnExit();
            if (!resourcesLoaded) {
                return;
            }
            stopAllSounds();
            return;
        }
    }

    /** On first start, completes initialization and shows the canvas */
    public final void startFirstTime() {
        synchronized (globalLock) {
            // The first-start path runs once because v leaves 0 here; later startApp calls after a
            // pause do nothing in this method.
            if (runState == 0) {
                runState = 2;
                initDisplay(this);
                initBuiltInTexts();
                createTickTimer();
                loadDbMeta();
                resumeFromPause();
                display.setCurrent(canvas);
                initScreenFlow();
            }
        }
    }

    public static final int getUiTime() {
        return uiClock.time;
    }

    public static final int getTimeOnScreen() {
        return getMin(getUiTime() - screenEnterTime, screenTimeoutTime - screenEnterTime);
    }

    public static final int getCurrentScreen() {
        return currentScreen;
    }

    public static final Clock getUiClock() {
        return uiClock;
    }

    /** Left soft key label (slot 0, else slot 5); null when neither is set (-128) */
    public static final String getLeftSoftKeyLabel() {
        // Slot 0 is used if set, otherwise slot 5 is the fallback; -128 in both slots means there
        // is no label.
        int id;
        if ((id = slotItems[0]) == -128) {
            id = slotItems[5];
        }
        if (id == -128) {
            return null;
        }
        return getItemLabel(id);
    }

    /** Right soft key label (slot 1, else slot 3); null when neither is set (-128) */
    public static final String getRightSoftKeyLabel() {
        // Slot 1 is used if set, otherwise slot 3 is the fallback.
        int id;
        if ((id = slotItems[1]) == -128) {
            id = slotItems[3];
        }
        if (id == -128) {
            return null;
        }
        return getItemLabel(id);
    }

    public static final boolean fireSlotItem(int slot) {
        int key;
        if ((key = slotItems[slot]) == -128) {
            return false;
        }
        fireItem(key);
        return true;
    }

    public static final int getMenuItemCount() {
        return listItemCount;
    }

    public static final int getMenuSelection() {
        return listSelections[currentScreen];
    }

    public static final void setMenuSelection(int value) {
        listSelections[currentScreen] = value;
        requestRedraw(false);
    }

    public static final String getMenuItemLabel(int index) {
        return getItemLabel(listItems[index]);
    }

    public static final int getMenuItemId(int index) {
        // Indexes at or beyond the item count listItemCount return -128, the same "none" marker used for soft
        // keys.
        if (listItemCount <= index) {
            return -128;
        }
        return listItems[index];
    }

    /** Marks that a redraw is needed; full requests a full-screen redraw */
    public static final void requestRedraw(boolean full) {
        // Redraw requests accumulate: fullRedrawPending stays true once a full redraw is requested, until
        // something clears it.
        redrawPending = true;
        fullRedrawPending = fullRedrawPending || full;
    }

    private static final boolean isRedrawNeeded() {
        int pending = (getDbValue(0, currentScreen, 1) & 0xff) != 0 ? 1 : 0;
        if (!redrawPending && pending == 0 && !isPaused()) {
            return false;
        }
        return true;
    }

    public static final boolean isFullRedraw() {
        if (!fullRedrawInProgress && !isPaused()) {
            return false;
        }
        return true;
    }

    public static final void startUiClock() {
        uiClock.start();
    }

    public static final void pauseUiClock() {
        uiClock.pause();
    }

    public static final void resetUiClock() {
        uiClock.reset();
    }

    public static final void setActiveTextBox(PagedText handler) {
        AppTHQFrut.activeTextBox = handler;
    }

    /** Switches to the target screen and maintains the return chain in parentScreens */
    private static final void switchScreen(int target, boolean z) {
        // parentScreens is a return chain in which each state points to the state it was entered from, and 0
        // ends the chain.
        int current = AppTHQFrut.currentScreen;
        // If z is false and the target is already on the chain, the links are cleared back to it,
        // like popping a stack; otherwise the current state is pushed as the target's parent.
        if (!z) {
            if (parentScreens[target] != 0) {
                int next;
                // The walk stops at the target or at 0, so a chain without a cycle always ends.
                for (int node = current; node != target && node != 0; node = next) {
                    next = parentScreens[node];
                    parentScreens[node] = 0;
                }
            } else {
                parentScreens[target] = current;
            }
        } else {
            parentScreens[current] = 0;
        }
        // switchingScreen stays true while leaveScreen() and enterScreen() run, around the point where currentScreen changes.
        switchingScreen = true;
        leaveScreen();
        AppTHQFrut.currentScreen = target;
        enterScreen();
        switchingScreen = false;
        // A full redraw is requested only when the state actually changes.
        requestRedraw(current != target);
    }

    private static final boolean fireSlotItemAndClearKeys(int slot) {
        if (slotItems[slot] != -128) {
            fireSlotItem(slot);
            clearHeldKeys();
            return true;
        }
        return false;
    }

    public static final boolean handleGameAction(int key) {
        if (key == 8 && fireSlotItemAndClearKeys(5)) {
            return true;
        }
        if (key == -8 && fireSlotItemAndClearKeys(4)) {
            return true;
        }
        if (fireItem(-key)) {
            return true;
        }
        return false;
    }

    public static final void queueItem(int key) {
        AppTHQFrut.queuedItem = key;
    }

    public static final boolean fireQueuedItem() {
        if (queuedItem != -1) {
            return fireItem(queuedItem);
        }
        return false;
    }

    /** Handles an item key: first updates the menu selection, then passes the key to the active text box or the screen's action table */
    public static final boolean fireItem(int key) {
        // Any pending replay key from queueItem is cleared before handling, so fireQueuedItem fires a stored key at
        // most once.
        queuedItem = -1;
        // Selection is only moved for the six menu states; in other states menuSelection is still passed
        // through stepListIndexByInput(...) only when menuOptionCount is positive.
        if (menuOptionCount > 0) {
            int previous = AppTHQFrut.menuSelection;
            switch (AppTHQFrut.currentScreen) {
                case 2:
                case 17:
                case 22:
                case 23:
                case 26:
                case 42:
                    AppTHQFrut.menuSelection = stepListIndexByInput(AppTHQFrut.menuSelection, menuOptionCount, true);
                    break;
                default:
                    break;
            }
            // setListSelection is called only on a real change, and it triggers its own refresh when the value
            // differs from the previous selection.
            if (AppTHQFrut.menuSelection != previous) {
                requestRedraw(false);
                setListSelection(AppTHQFrut.menuSelection);
            }
        }
        // The installed handler takes priority over the state action table when its key matches;
        // it is then run and syncTextBoxSoftKey() is called.
        if (activeTextBox != null && activeTextBox.getMoreItem() == key) {
            activeTextBox.nextPage();
            syncTextBoxSoftKey();
            return true;
        }
        int state = AppTHQFrut.currentScreen;
        int action;
        // The low byte of the action selects a check; when checkCondition rejects it the key is reported as
        // unhandled.
        if (!checkCondition((action = getItemAction(key)) & 0xff)) {
            return false;
        }
        // The next byte is passed to runAction, which may switch state; bits 16 and up are passed to goToTarget
        // only if the state did not change.
        runAction(action >> 8 & 0xff);
        // If runAction switched states, the rest of the action belonged to the old state and is dropped.
        if (state == AppTHQFrut.currentScreen) {
            return goToTarget(action >> 16);
        }
        return false;
    }

    // Runs the action with the given id; 0 and unknown ids do nothing.
    private static final void runAction(int action) {
        switch (action) {
            case 1:
                applySelectedLanguage();
                return;
            case 2:
                continueCurrentLoad();
                return;
            case 3:
                resetTitleFruitAndReload();
                return;
            case 4:
                selectCurrentLanguage();
                return;
            case 5:
                return;
            case 6:
                playMenuMusicFromScript();
                return;
            case 7:
                openFreeContentLink();
                return;
            case 8:
                loadResourceGroups265();
                return;
            case 9:
                stopSoundsForFreeContentLink();
                return;
            case 10:
                midletInstance.refreshItemsAndAnimateTitleFruit();
                return;
            case 11:
                refreshItemsIfSelectionChanged();
                return;
            case 12:
                toggleSelectedSetting();
                return;
            case 13:
                resetProgressAndPlayTitleMusic();
                return;
            case 14:
                toggleSound();
                return;
            case 15:
                cycleInfoPage();
                return;
            case 16:
                midletInstance.confirmLanguageSelection();
                return;
            case 17:
                stepLanguageSelection();
                return;
            case 18:
                startTitleScreen();
                return;
            case 19:
                resetInfoPage();
                return;
            case 20:
                updateFallingFruit();
                return;
            case 21:
                return;
            case 22:
                selectStoryMode();
                return;
            case 23:
                selectArcadeModeAndTheme();
                return;
            case 24:
                selectArcadeMode();
                return;
            case 25:
                resetArcadeRounds();
                return;
            case 26:
                bs();
                return;
            case 27:
                bt();
                return;
            case 28:
                unlockLevelWithToken();
                return;
            case 29:
                autoSelectLevel();
                return;
            case 30:
                clearLevelAutoSelected();
                return;
            case 31:
                scrollInfoTextBox();
                return;
            case 32:
                updateWorldInfoText();
                return;
            case 33:
                initLevelList();
                return;
            case 34:
                initArcadeModeList();
                return;
            case 35:
                stopMenuAnimation();
                return;
            case 36:
                initGameSystems();
                return;
            case 37:
                loadAndStartLevel();
                return;
            case 38:
                saveProgressInCurrentGroups();
                return;
            case 39:
                saveProgressWithGroups56();
                return;
            case 40:
                ci();
                return;
            case 41:
                cj();
                return;
            case 42:
                turnSoundOn();
                return;
            case 43:
                turnSoundOff();
                return;
            case 44:
                startLoaderThread();
                return;
            case 45:
                fireLoaderReadyEvent();
                return;
            case 46:
                startSplashPhase();
                return;
            case 47:
                releaseSplashPhase();
                return;
            case 48:
                cs();
                return;
            case 49:
                ct();
                return;
            case 50:
                openGameLink();
                return;
            case 51:
                stopSoundsForGameLink();
                return;
            case 52:
                resetFallingFruitAndStopMusic();
                return;
            case 53:
                loadSavedProgress();
                return;
            case 54:
                loadResourceGroups56();
                return;
            case 55:
                loadGroups4AndThqSplash();
                return;
            case 56:
                loadResourceGroups4();
                return;
            case 57:
                startGameClock();
                return;
            case 58:
                pauseGameClock();
                return;
            case 59:
                resumeGameClock();
                return;
            case 60:
                stopGameClock();
                return;
            case 61:
                stopGameClockAndEffects();
                return;
            case 62:
                completeStoryLevel();
                return;
            case 63:
                prepareNextArcadeRound();
                return;
            case 64:
                runPlayTick();
                return;
            case 65:
                startArcadeBonusTally();
                return;
            case 66:
                updateArcadeBonusTally();
                return;
            case 67:
                advanceGameClockWithRankUp();
                return;
            case 68:
                return;
            case 69:
                return;
            case 70:
                clearPendingTimeBonus();
                return;
            case 71:
                clearPendingHint();
                return;
            case 72:
                playGameMusicFromScript();
                return;
            case 73:
                stopMusicFromScript();
                return;
            case 74:
                bg();
                return;
            case 75:
                suppressPausing();
                return;
            case 76:
                allowPausing();
                break;
            default:
                break;
        }
    }

    private static final void startScreenThread(int value) {
        if (value == 255) {
            return;
        }
        startSlotThread(value);
    }

    private static final void fireSelectedListItem() {
        int selected = listSelections[currentScreen];
        fireItem(listItems[selected]);
    }

    // Handles a transition target; negative values are special targets, values from 79 up are scripted.
    private static final boolean goToTarget(int target) {
        if (target == 0) {
            return false;
        }
        if (target == -3) {
            return true;
        }
        if (target == -2) {
            fireSelectedListItem();
        } else if (target == -1) {
            resetScreenStateAndQuit();
        } else if (target == -4) {
            switchScreen(parentScreens[currentScreen], true);
        } else if (target >= 79) {
            runScript(target);
        } else {
            // Targets from 1 to 78 are screen ids and are switched to directly. Only -4 passes
            // true as the second argument.
            switchScreen(target, false);
        }
        return true;
    }

    private static final void resetScreenStateAndQuit() {
        currentScreen = 0;
        clearVisibleItems();
        quitApp();
    }

    // Walks the script entries until one whose condition holds, then runs its action and target.
    private static final void runScript(int target) {
        // Table 2 maps a scripted target (79 and up) to its first entry in table 3. Target 79
        // reads the start index at position 0.
        int index = getDbValue(2, target - 79, 0);
        // This loop has no bound. Each script's entries must end with one whose condition holds,
        // such as condition 0, which checkCondition treats as true.
        while (true) {
            int entry;
            // An entry packs three fields: the condition in bits 0-7, the action id in bits 8-15
            // and the follow-up target in bits 16 and up. For example, 0x01230405 tests condition
            // 5, runs action 4 and then goes to target 0x123.
            if (checkCondition((entry = getDbValue(3, index, 0)) & 0xff)) {
                runAction(entry >> 8 & 0xff);
                // The target may itself be 79 or more, so scripts can chain through goToTarget back into runScript.
                goToTarget(entry >>> 16);
                return;
            }
            index++;
        }
    }

    // Evaluates a condition id; bit 7 negates the result.
    private static final boolean checkCondition(int condition) {
        boolean result = true;
        // Only the low 7 bits choose the test. Id 0 and ids above 37 keep the default true, so the
        // negated form of id 0 (128) is always false.
        switch (condition & 0x7f) {
            case 1:
                result = hasSeveralLanguages();
                break;
            case 2:
                result = isOtherLanguageSelected();
                break;
            case 3:
                result = isFreeContentLinkEnabled();
                break;
            case 4:
                result = v_3();
                break;
            case 5:
                result = u_2();
                break;
            case 6:
                result = isSettingsChanged();
                break;
            case 7:
                result = w_3();
                break;
            case 8:
                result = isLanguageChoiceNeeded();
                break;
            case 9:
                result = isSelectedWorldLocked();
                break;
            case 10:
                result = isSelectedArcadeModeLocked();
                break;
            case 11:
                result = isSelectedLevelUnlocked();
                break;
            case 12:
                result = hasUnlockTokens();
                break;
            case 13:
                result = isTutorialPending();
                break;
            case 14:
                result = T_3();
                break;
            case 15:
                result = isLevelAutoSelected();
                break;
            case 16:
                result = W_2();
                break;
            case 17:
                result = stopMenuAnimationAsCondition();
                break;
            case 18:
                result = s_3();
                break;
            case 19:
                result = l_4();
                break;
            case 20:
                result = isLoadedAndSplashShown();
                break;
            case 21:
                result = isGameLinkEnabled();
                break;
            case 22:
                result = Y_2();
                break;
            case 23:
                result = isArcadeOrLevelFailed();
                break;
            case 24:
                result = isArcadeMode();
                break;
            case 25:
                result = consumeWorldUnlockedFlag();
                break;
            case 26:
                result = consumeAllLevelsCompletedFlag();
                break;
            case 27:
                result = consumeRotationRecordFlag();
                break;
            case 28:
                result = isStoryWithTutorialDone();
                break;
            case 29:
                result = R_2();
                break;
            case 30:
                result = isRankUpPending();
                break;
            case 31:
                result = consumeIntroHint();
                break;
            case 32:
                result = consumeTutorialPending();
                break;
            case 33:
                result = D_3();
                break;
            case 34:
                result = isRoundInProgress();
                break;
            case 35:
                result = ab_2();
                break;
            case 36:
                result = ac_2();
                break;
            case 37:
                result = r_3();
                break;
            default:
                break;
        }
        // A value above 127 sets bit 7, so the result is inverted. For example, 0x85 runs test 5
        // and returns its negation.
        if (condition > 127) {
            if (!result) {
                return true;
            }
            return false;
        }
        return result;
    }

    public static final void drawCurrentScreen(Graphics graphics) {
        frameStartTime = getUiTime();
        // When isRedrawNeeded() is false the frame is skipped and screenDrawn stays unset, so updateCurrentScreen holds back the entry
        // action.
        if (!isRedrawNeeded()) {
            return;
        }
        redrawPending = false;
        // fullRedrawInProgress holds whether fullRedrawPending was set before this frame, for use during drawing. fullRedrawPending is cleared so it
        // can be set again. fullRedrawInProgress is cleared again once drawing ends.
        fullRedrawInProgress = fullRedrawPending;
        fullRedrawPending = false;
        beginPaint(graphics);
        switch (currentScreen) {
            case 1:
                drawOptionsMenu();
                break;
            case 2:
                drawLanguageMenu();
                break;
            case 3:
                drawLoadingScreenState3();
                break;
            case 4:
                drawLoadingScreenState4();
                break;
            case 5:
                drawMainMenu();
                break;
            case 6:
                drawLoadingScreenState6();
                break;
            case 7:
                drawFreeContentNoticeScreen();
                break;
            case 8:
                drawFreeContentQuestionScreen();
                break;
            case 9:
                drawLoadingScreenState9();
                break;
            case 10:
                drawFreeContentUrlScreen();
                break;
            case 11:
                drawStartScreen();
                break;
            case 12:
                drawMenuBackdropState12();
                break;
            case 13:
                drawInGameMenu();
                break;
            case 15:
                drawOptionsQuestionScreen();
                break;
            case 16:
                drawLoadingScreenState16();
                break;
            case 17:
                midletInstance.drawInfoPagesState17();
                break;
            case 18:
                midletInstance.drawInfoPagesState18();
                break;
            case 19:
                drawStartupLanguageScreen();
                break;
            case 20:
                drawStatisticsScreen();
                break;
            case 21:
                drawQuestionScreenState21();
                break;
            case 22:
                drawWorldSelectMenu();
                break;
            case 23:
                drawLevelSelectMenu();
                break;
            case 24:
                drawTokenQuestionState24();
                break;
            case 25:
                drawNoTokenMessageState25();
                break;
            case 26:
                drawArcadeModeMenu();
                break;
            case 27:
                drawBlankScreenState27();
                break;
            case 29:
                drawBlankScreenState29();
                break;
            case 30:
                drawSkyBackgroundState30();
                break;
            case 31:
                drawLoadingScreenState31();
                break;
            case 32:
                drawLoadingScreenState32();
                break;
            case 33:
                drawLoadingScreenState33();
                break;
            case 34:
                drawLoadingScreenState34();
                break;
            case 35:
                drawLoadingScreenState35();
                break;
            case 36:
                drawLoadingScreenState36();
                break;
            case 37:
                drawLoadingScreenState37();
                break;
            case 38:
                drawLoadingScreenState38();
                break;
            case 39:
                drawLoadingScreenState39();
                break;
            case 40:
                drawLoadingScreenState40();
                break;
            case 41:
                drawLoadingScreenState41();
                break;
            case 42:
                drawTopicListMenu();
                break;
            case 43:
                drawTopicScreenState43();
                break;
            case 44:
                drawTopicTextScreen();
                break;
            case 45:
                cp();
                break;
            case 46:
                cl();
                break;
            case 47:
                cq();
                break;
            case 48:
                cm();
                break;
            case 49:
                cn();
                break;
            case 50:
                co();
                break;
            case 51:
                drawEnableSoundScreen();
                break;
            case 52:
                P();
                break;
            case 53:
                midletInstance.drawSplashScreen();
                break;
            case 54:
                drawBlankScreenState54();
                break;
            case 55:
                cu();
                break;
            case 56:
                drawGameLinkNoticeScreen();
                break;
            case 57:
                drawGameLinkQuestionScreen();
                break;
            case 58:
                drawGameLinkUrlScreen();
                break;
            case 59:
                cv();
                break;
            case 60:
                drawLoadingScreenState60();
                break;
            case 62:
                drawLoadingScreenState62();
                break;
            case 63:
                drawBoardTextBoxState63();
                break;
            case 64:
                drawRoundIntroScreen();
                break;
            case 65:
                drawPlayScreen();
                break;
            case 66:
                drawBoardState66();
                break;
            case 67:
                drawPlayHintBox();
                break;
            case 68:
                drawBoardState68();
                break;
            case 69:
                drawBoardTextBoxState69();
                break;
            case 70:
                drawResultScreen();
                break;
            case 71:
                drawBoardTextBoxState71();
                break;
            case 72:
                drawBoardTextBoxState72();
                break;
            case 73:
                drawBoardTextBoxState73();
                break;
            case 74:
                drawCelebrationScreen();
                break;
            case 75:
                drawBoardQuestionState75();
                break;
            case 76:
                drawBoardQuestionState76();
                break;
            case 77:
                drawBoardQuestionState77();
                break;
            case 78:
                ck();
                break;
            default:
                break;
        }
        endPaint();
        fullRedrawInProgress = false;
        // Setting screenDrawn allows updateCurrentScreen to run the actions that wait for the first completed draw.
        screenDrawn = true;
    }

    public static final void updateUiClock() {
        uiClock.update();
    }

    public static final void updateCurrentScreen() {
        // Once the time read in drawCurrentScreen reaches the deadline, item 57 is triggered. This repeats every
        // call while frameStartTime stays at or past screenTimeoutTime.
        if (frameStartTime >= screenTimeoutTime) {
            fireItem(57);
        }
        int entry;
        // Word 0 of the screen's entry holds the per-tick action in bits 0-7. The entry action in
        // bits 24-31 runs once, and only after the first draw, which sets screenDrawn.
        runAction((entry = getDbValue(0, currentScreen, 0)) & 0xff);
        if (screenDrawn) {
            if (!afterDrawActionDone) {
                afterDrawActionDone = true;
                runAction(entry >>> 24);
            }
            if (!screenThreadStarted) {
                screenThreadStarted = true;
                // The value 255 in bits 8-15 of word 1 means nothing is run. screenDrawn skips it.
                startScreenThread(getDbValue(0, currentScreen, 1) >> 8 & 0xff);
            }
        }
        if (activeTextBox != null) {
            activeTextBox.handleKeys();
            syncTextBoxSoftKey();
        }
    }

    private static void syncTextBoxSoftKey() {
        if (activeTextBox != null) {
            int state = activeTextBox.getMoreItem();
            // Only a changed state redraws. Slots 0 and 5 are cleared first, so the old state's
            // items do not stay shown.
            if (textBoxSoftKeyItem != state) {
                removeVisibleItem(slotItems[0]);
                removeVisibleItem(slotItems[5]);
                // -128 means there is no state. In that case the whole item set is rebuilt through
                // refreshVisibleItems().
                if (state != -128) {
                    textBoxSoftKeyItem = state;
                    addVisibleItem(state);
                } else {
                    textBoxSoftKeyItem = -128;
                    refreshVisibleItems();
                }
                requestRedraw(true);
            }
        }
    }

    public static final void refreshVisibleItems() {
        // While switchingScreen is set, the item set is not rebuilt. It is also skipped when no item's
        // visibility would change.
        if (!switchingScreen) {
            if (!hasVisibilityChanged()) {
                return;
            }
            clearVisibleItems();
            buildVisibleItems();
            requestRedraw(true);
        }
    }

    private static final void enterScreen() {
        // These flags are reset so that the new screen's entry action and its bits 8-15 action run
        // again after its first draw.
        afterDrawActionDone = false;
        screenDrawn = false;
        screenThreadStarted = false;
        // Bits 16-23 of word 0 are the action run when entering the screen.
        runAction(getDbValue(0, currentScreen, 0) >> 16 & 0xff);
        int mode;
        if ((mode = getDbValue(0, currentScreen, 2) & 0xff) == 1) {
            fillScreenTextBox();
        } else if (mode == 2) {
            menuOptionCount = getListItemCount();
            menuSelection = getListSelection();
            // In mode 2 the stored position must be below the count. For example, with a count of
            // 4 a stored position of 6 becomes 3. A count of 0 gives -1.
            if (menuSelection >= menuOptionCount) {
                menuSelection = menuOptionCount - 1;
                setListSelection(menuSelection);
            }
        }
        // Items are built before the timer starts, because startScreenTimeout tests item 57's condition.
        buildVisibleItems();
        startScreenTimeout();
    }

    private static final void leaveScreen() {
        int entry = getDbValue(0, currentScreen, 0);
        // The entry action runs here as well if the screen is left before its first draw ran it. afterDrawActionDone
        // makes sure it runs only once.
        if (!afterDrawActionDone) {
            runAction(entry >>> 24);
            afterDrawActionDone = true;
        }
        runAction(entry >> 8 & 0xff);
        if (activeTextBox != null) {
            PagedText.clearCurrent();
        }
        // activeTextBox is released before it is dropped, and the counters are cleared, so the next screen
        // starts with no state object.
        activeTextBox = null;
        menuOptionCount = 0;
        menuSelection = 0;
        clearVisibleItems();
        resetKeyTimes();
    }

    private static final int findItemActionIndex(int item) {
        // The key packs the screen id in the low 16 bits and the item in the bits above. For
        // example, screen 5 with item 3 gives 0x30005. Screen ids must stay below 65536 for keys
        // to stay distinct.
        int key = currentScreen | item << 16;
        int count = getDbRecordCount(4);
        for (int index = 0; index < count; index++) {
            if (getDbValue(4, index, 0) == key) {
                return index;
            }
        }
        return -1;
    }

    private static final int getItemAction(int item) {
        int index;
        if ((index = findItemActionIndex(item)) == -1) {
            // Items with no entry in table 4 get condition 0, which checkCondition treats as true, so they are
            // always visible.
            return 0;
        }
        return getDbValue(4, index, 1);
    }

    public static void initScreenItemMasks() {
        // Items are cleared before the masks are written. Each assignment sets the mask byte of
        // one screen row as listed, and the rows must already be allocated with at least 8 bytes.
        clearVisibleItems();
        byte[] row1;
        (row1 = screenItemMasks[1])[0] = -64;
        row1[2] = 4;
        row1[3] = -128;
        row1[5] = 12;
        screenItemMasks[2][0] = -64;
        byte[] row5;
        (row5 = screenItemMasks[5])[0] = 64;
        row5[1] = 2;
        row5[2] = -128;
        row5[3] = 31;
        row5[4] = -8;
        screenItemMasks[7][0] = 1;
        screenItemMasks[8][0] = 24;
        screenItemMasks[10][0] = 1;
        byte[] row13;
        (row13 = screenItemMasks[13])[0] = 64;
        row13[2] = 6;
        row13[3] = -32;
        row13[4] = 32;
        row13[5] = 48;
        screenItemMasks[15][0] = 24;
        screenItemMasks[18][0] = -128;
        screenItemMasks[19][5] = -64;
        screenItemMasks[20][0] = -128;
        screenItemMasks[21][0] = 24;
        screenItemMasks[22][0] = -64;
        byte[] row23;
        (row23 = screenItemMasks[23])[0] = -64;
        row23[2] = 1;
        screenItemMasks[24][0] = 24;
        screenItemMasks[25][0] = 24;
        screenItemMasks[26][0] = -64;
        byte[] row42;
        (row42 = screenItemMasks[42])[0] = -128;
        row42[2] = 8;
        screenItemMasks[44][0] = -128;
        screenItemMasks[45][0] = 1;
        screenItemMasks[46][0] = 24;
        screenItemMasks[47][0] = 1;
        screenItemMasks[48][2] = 17;
        screenItemMasks[49][0] = 1;
        screenItemMasks[50][0] = 24;
        screenItemMasks[51][6] = 6;
        screenItemMasks[53][6] = 64;
        screenItemMasks[56][0] = 1;
        screenItemMasks[57][0] = 24;
        screenItemMasks[58][0] = 1;
        screenItemMasks[63][1] = -128;
        screenItemMasks[64][2] = 64;
        screenItemMasks[65][1] = 32;
        screenItemMasks[67][1] = -128;
        screenItemMasks[68][1] = 8;
        screenItemMasks[69][1] = -128;
        byte[] row70;
        (row70 = screenItemMasks[70])[0] = 1;
        row70[1] = 64;
        row70[2] = 1;
        screenItemMasks[71][0] = 1;
        screenItemMasks[72][0] = 1;
        screenItemMasks[73][0] = 1;
        screenItemMasks[74][0] = 1;
        screenItemMasks[75][0] = 24;
        screenItemMasks[76][0] = 24;
        screenItemMasks[77][0] = 24;
        screenItemMasks[78][2] = 33;
        switchScreen(11, false);
    }

    // Adds the enabled items of the current screen: list items on the first pass, the others on the second.
    private static final void buildVisibleItems() {
        // The first pass adds the slot-2 (list) items so that listItemCount holds the final list length
        // before the selection is clamped. The second pass adds the fixed-slot items.
        int firstPass = 1;
        while (true) {
            // Each screen's row in screenItemMasks has 8 mask bytes covering up to 64 items. Bit b of byte n
            // stands for item n*8+b; for example, byte 1 bit 3 is item 11.
            byte[] mask = screenItemMasks[currentScreen];
            for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
                byte bits = mask[byteIndex];
                int item = byteIndex << 3;
                for (int bit = 0; bit < 8; bit++) {
                    if ((bits & 1 << bit) != 0) {
                        int isList = getDbValue(1, item, 0) == 2 ? 1 : 0;
                        // An item is added only when it is in the mask, belongs to this pass, and
                        // its visibility condition holds.
                        if ((firstPass != 0 && isList != 0 || firstPass == 0 && isList == 0) && checkCondition(getItemAction(item) & 0xff)) {
                            addVisibleItem(item);
                        }
                    }
                    item++;
                }
            }
            // The second pass ends by resetting textBoxSoftKeyItem to -128 and calling syncTextBoxSoftKey, so a current state from
            // activeTextBox is added again even if it was added before.
            if (firstPass == 0) {
                textBoxSoftKeyItem = -128;
                syncTextBoxSoftKey();
                return;
            }
            int selected;
            // The stored selection is pulled back to the last list entry when the list has become
            // shorter. A selection of 0 is left alone even when the list is empty.
            if ((selected = listSelections[currentScreen]) > 0 && selected > listItemCount - 1) {
                listSelections[currentScreen] = listItemCount - 1;
            }
            firstPass = 0;
        }
    }

    public static final void addVisibleItem(int item) {
        int slot;
        // Slot 2 means the item is appended to the list listItems, so adding it twice gives a duplicate
        // entry. Any other slot value indexes slotItems and replaces whatever item was there.
        if ((slot = getDbValue(1, item, 0)) == 2) {
            listItems[listItemCount++] = item;
            return;
        }
        slotItems[slot] = item;
    }

    public static final void removeVisibleItem(int item) {
        // -128 is the marker for an empty slot, so it is never looked up.
        if (item == -128) {
            return;
        }
        int slot;
        if ((slot = getDbValue(1, item, 0)) == 2) {
            for (int index = 0; index < listItemCount; index++) {
                if (listItems[index] == item) {
                    // Later entries are shifted down one place, which keeps the list order. Only
                    // the first match is removed.
                    System.arraycopy(listItems, index + 1, listItems, index, listItems.length - (index + 1));
                    listItemCount--;
                    return;
                }
            }
            return;
        }
        // A fixed slot is cleared even when it holds a different item.
        slotItems[slot] = -128;
    }

    // Tells whether any item's visibility condition differs from what is currently shown.
    private static final boolean hasVisibilityChanged() {
        // This walks the same mask as buildVisibleItems. It returns true as soon as any item's condition
        // disagrees with whether that item is currently shown.
        byte[] mask = screenItemMasks[currentScreen];
        for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
            byte bits = mask[byteIndex];
            int item = byteIndex << 3;
            for (int bit = 0; bit < 8; bit++) {
                if ((bits & 1 << bit) != 0) {
                    if (checkCondition(getItemAction(item) & 0xff)) {
                        if (!isItemVisible(item)) {
                            return true;
                        }
                    } else if (isItemVisible(item)) {
                        return true;
                    }
                }
                item++;
            }
        }
        return false;
    }

    private static final boolean isItemVisible(int item) {
        int slot;
        // List items are found by a linear search of the first listItemCount entries. Fixed items are found
        // only when their slot holds exactly this item.
        if ((slot = getDbValue(1, item, 0)) == 2) {
            for (int index = 0; index < listItemCount; index++) {
                if (listItems[index] == item) {
                    return true;
                }
            }
        } else if (slotItems[slot] == item) {
            return true;
        }
        return false;
    }

    private static final void startScreenTimeout() {
        uiClock.update();
        screenEnterTime = getUiTime();
        // The timer is set only when item 57's condition holds. When it does not hold, screenTimeoutTime keeps
        // its previous value.
        if (checkCondition(getItemAction(57) & 0xff)) {
            int timeout;
            // The timeout is the upper 16 bits of word 1 of the screen's table-0 entry. A timeout
            // of 0 means no timeout, so screenTimeoutTime is set to Integer.MAX_VALUE. Otherwise, for example, screenEnterTime
            // 1000 with timeout 250 gives a screenTimeoutTime of 1250.
            if ((timeout = getDbValue(0, currentScreen, 1) >>> 16) > 0) {
                screenTimeoutTime = screenEnterTime + timeout;
                return;
            }
            screenTimeoutTime = Integer.MAX_VALUE;
        }
    }

    private static final void clearVisibleItems() {
        // Emptying the list and marking every fixed slot as -128 is the starting point that buildVisibleItems and
        // initScreenItemMasks build on.
        listItemCount = 0;
        for (int index = 0; index < slotItems.length; index++) {
            slotItems[index] = -128;
        }
    }

    public static final boolean moveListSelection() {
        if (getMenuItemCount() == 0) {
            return false;
        }
        int current;
        // The current value is kept so that setMenuSelection is called only when the move actually changes it.
        // Only screens 1, 5 and 13 move at all.
        int next = current = getMenuSelection();
        switch (currentScreen) {
            case 1:
            case 5:
            case 13:
                next = stepListIndexByInput(getMenuSelection(), getMenuItemCount(), true);
                break;
            default:
                break;
        }
        if (next != current) {
            setMenuSelection(next);
            return true;
        }
        return false;
    }

    public static int requestPlatformUrl(String string) {
        try {
            // The URL is stored for openPendingUrl to open later. 0 means the request was queued and 3 means
            // queuing it threw.
            pendingUrl = string;
            startSlotThread(0);
            return 0;
        } catch (Exception exception) {
            return 3;
        }
    }

    public static void openPendingUrl() {
        try {
            midletInstance.platformRequest(pendingUrl);
        } catch (Exception exception) {
            /* empty */
        }
    }

    public static final void drawSpecialSprite(int type, Graphics graphics, int x, int y, int width, int height, int value) {
        switch (type) {
            case 1:
                return;
            case 2:
                drawYellowBox(graphics, x, y, width, height, value);
                return;
            case 3:
                drawWhiteBox(graphics, x, y, width, height, value);
                return;
            case 4:
                drawYellowMeter(graphics, x, y, width, height, value);
                return;
            case 5:
                drawWhiteMeter(graphics, x, y, width, height, value);
                return;
            default:
                return;
        }
    }

    public static final void setTextBuffer(String s) {
        // The shared buffer is reused, so callers must read it before the next call. A null string
        // leaves it empty.
        sharedTextBuffer.setLength(0);
        if (s != null) {
            sharedTextBuffer.append(s);
        }
    }

    public static final String formatNumber(int value) {
        sharedTextBuffer.setLength(0);
        sharedTextBuffer.append(value);
        // toString copies the characters, so the returned String stays valid after the buffer is
        // reused.
        return sharedTextBuffer.toString();
    }

    /**
     * Only one flag is returned, in the fixed priority 1, 4, 8, 2. For example, when both 1 and 8
     * hold, this returns 1, while getPressedDirectionMask returns 9.
     */
    public static int getPressedDirection(boolean z) {
        if (isUpPressed(z)) {
            return 1;
        }
        if (isDownPressed(z)) {
            return 4;
        }
        if (isLeftPressed(z)) {
            return 8;
        }
        if (isRightPressed(z)) {
            return 2;
        }
        return 0;
    }

    /**
     * This is the combined form of getPressedDirection: every condition that holds sets its bit.
     */
    public static int getPressedDirectionMask(boolean z) {
        int flags = 0;
        if (isUpPressed(z)) {
            flags = 1;
        }
        if (isDownPressed(z)) {
            flags |= 4;
        }
        if (isLeftPressed(z)) {
            flags |= 8;
        }
        if (isRightPressed(z)) {
            flags |= 2;
        }
        return flags;
    }

    public static boolean isDownPressed(boolean z) {
        // Each check is true if either the first or the second call matches.
        if (!isActionHeld(6) && !isKeyHeld(56)) {
            return false;
        }
        return true;
    }

    public static boolean isUpPressed(boolean z) {
        if (!isActionHeld(1) && !isKeyHeld(50)) {
            return false;
        }
        return true;
    }

    public static boolean isLeftPressed(boolean z) {
        if (!isActionHeld(2) && !isKeyHeld(52)) {
            return false;
        }
        return true;
    }

    public static boolean isRightPressed(boolean z) {
        if (!isActionHeld(5) && !isKeyHeld(54)) {
            return false;
        }
        return true;
    }

    public static int getNavigationDirection() {
        return getPressedDirection(false);
    }

    public static boolean isFireKey(int key) {
        // True for input mapped to 8 or for the raw value 53.
        if (getGameActionForKey(key) != 8 && key != 53) {
            return false;
        }
        return true;
    }

    public static void stopMusicFromScript() {
        stopMusic(1000);
    }

    public static void playGameMusicFromScript() {
        playGameMusic();
    }

    public static void playMenuMusic() {
        playMusic(0, 100, 1000);
    }

    public static final void playGameMusic() {
        queueStopAllSounds();
        // When gameMode is 0, the first argument is 1 plus selectedWorld. Otherwise it is 6.
        playMusic(gameMode == 0 ? 1 + selectedWorld : 6, 100, 1000);
    }

    public static final void playHurryMusic() {
        queueStopAllSounds();
        playMusic(7, 100, 1000);
    }

    public static void stopMusicOnPause() {
        stopMusic(1000);
    }

    // Reads the demo settings from the application descriptor.
    public static final void ay() {
        String appProperty;
        // The descriptor value must be TRUE in upper case. Surrounding spaces are ignored, and a
        // missing property means false.
        b_11 = (appProperty = ((MIDlet) midletInstance).getAppProperty("Demo-Mode")) != null && "TRUE".equals(appProperty.trim());
        c_7 = ((MIDlet) midletInstance).getAppProperty("Demo-Mode-Game-Url");
        a_33 = new Clock(getUiClock());
    }

    public static boolean r_3() {
        return b_11;
    }

    public static boolean s_3() {
        return false;
    }

    public static boolean isSettingsChanged() {
        return settingsChanged;
    }

    public static boolean u_2() {
        return true;
    }

    public static boolean v_3() {
        int current = getMenuSelection();
        if (getCurrentScreen() != 1 && !w_3()) {
            return false;
        }
        // The expected value is 0 when gameClockState is 0 and 2 otherwise. Since w_3 always returns true, the
        // first test never fails.
        if (current == (gameClockState == 0 ? 0 : 2)) {
            return true;
        }
        return false;
    }

    public static void toggleSelectedSetting() {
        int kind;
        // Only kinds 31, 32 and 33 do anything. Other kinds are ignored.
        if ((kind = getMenuItemId(getMenuSelection())) == 32) {
            aB();
            return;
        }
        if (kind == 31) {
            toggleSound();
            return;
        }
        if (kind == 33) {
            markSettingsChanged();
        }
    }

    public static boolean w_3() {
        return true;
    }

    public static void toggleSound() {
        settingsChanged = true;
        setMusicEnabled(!isAnySoundEnabled());
        requestRedraw(false);
    }

    public static void aB() {
        settingsChanged = true;
        setMusicChannelEnabled(!isMusicEnabled());
        requestRedraw(false);
    }

	public static void markSettingsChanged()
	{
		settingsChanged = true;
		requestRedraw( false );
	}
	public static boolean x_2()
	{
		return false;
	}
	public static boolean y_2()
	{
		return false;
	}
	public final void refreshItemsAndAnimateTitleFruit()
	{
		refreshItemsIfSelectionChanged();
		updateFallingFruit();
	}
	public static void refreshItemsIfSelectionChanged() 
	{
		if( hasMenuRowChanged() )
			refreshVisibleItems();
	}

	// writes the state into bs starting at i
	public static final int writeGameData( byte[] bs, int i )
	{
		// Record layout, which readGameData must read back in the same order: four 4-byte ints x, y, z, w;
		// then for each of 5 groups one byte of worldUnlocked followed by 10 pairs of one byte of levelStates and
		// two bytes of bestRotationCounts; then 5 bytes of arcadeModeUnlocks, tutorialState, 4 bytes of oneTimeHintFlags, cheatsUsed and one byte from
		// getMusicLevel(). That is 16 + 5*31 + 5 + 1 + 4 + 2 = 183 bytes.
		int pos = writeIntAt( bs, writeIntAt( bs, writeIntAt( bs, writeIntAt( bs, i, scoreThresholdsPassed ), unlockTokens ), scoreThresholdLevel ), totalPoints );
		for( int j=0; j<5; j++ )
		{
			pos = writeByteAt( bs, pos, worldUnlocked[j] );
			for( int k=0; k<10; k++ )
				pos = writeShortAt( bs, writeByteAt( bs, pos, levelStates[j][k] ), bestRotationCounts[j][k] );
		}
		for( int j=0; j<5; j++ )
			pos = writeByteAt( bs, pos, arcadeModeUnlocks[j] );

		int next = writeByteAt( bs, pos, tutorialState );
		for( int j=0; j<4; j++ )
			next = writeByteAt( bs, next, oneTimeHintFlags[j] );

		int result = writeByteAt( bs, writeBooleanAt( bs, next, cheatsUsed ), (byte) getMusicLevel() );
		// Clearing settingsChanged after a write pairs with markSettingsChanged, which sets it before calling requestRedraw(false).
		settingsChanged = false;
		return result;
	}

	// reads the state from bs starting at i and returns the offset after it
	public static final int readGameData( byte[] bs, int i )
	{
		// Fields are read in exactly the order e writes them; changing one side without the other
		// shifts every later offset.
		scoreThresholdsPassed = readIntAt( bs, i );
		i += 4;
		unlockTokens = readIntAt( bs, i );
		i += 4;
		scoreThresholdLevel = readIntAt( bs, i );
		i += 4;
		totalPoints = readIntAt( bs, i );
		i += 4;

		for( int j=0; j<5; j++ )
		{
			worldUnlocked[j] = readByteAt( bs, i );
			i++;
			for( int k=0; k<10; k++ )
			{
				levelStates[j][k] = readByteAt( bs, i );
				i++;
				bestRotationCounts[j][k] = readShortAt( bs, i );
				i += 2;
			}
		}

		for( int j=0; j<5; j++ )
		{
			arcadeModeUnlocks[j] = readByteAt( bs, i );
			i++;
		}

		tutorialState = readByteAt( bs, i );
		i++;
		for( int j=0; j<4; j++ )
		{
			oneTimeHintFlags[j] = readByteAt( bs, i );
			i++;
		}

		cheatsUsed = readBooleanAt( bs, i );
		i++;

		// The current isAnySoundEnabled() value is captured before setMusicLevel(value) runs and is restored with setMusicEnabled(flag)
		// afterwards, so loading leaves that setting unchanged.
		boolean flag = isAnySoundEnabled();
		byte value = readByteAt( bs, i );
		i++;
		setMusicLevel( value );
		setMusicEnabled( flag );
		return i;
	}

	public static final void resetGameData()
	{
		selectedWorld = 0;
		totalPoints=0;
		scoreThresholdsPassed=0;
		unlockTokens=0;
		// Resets the saved state to its initial values. The first three arcadeModeUnlocks entries and the first
		// group in worldUnlocked and levelStates start enabled; bestRotationCounts uses -1 for empty slots.
		scoreThresholdLevel=1;
		cheatsUsed = false;

		for( int i=0; i<5; i++ )
		{
			worldUnlocked[i] = 0;
			for( int j=0; j<10; j++ )
			{
				levelStates[i][j] = 0;
				bestRotationCounts[i][j] = -1;
			}
		}

		tutorialState = 0;
		for( int i=0; i<4; i++ )
			oneTimeHintFlags[i] = 0;

		for( int i=0; i<3; i++ )
			arcadeModeUnlocks[i] = 1;
		for( int i=3; i<5; i++ )
			arcadeModeUnlocks[i] = 0;

		worldUnlocked[0] = 1;
		for( int i=0; i<5; i++ )
			levelStates[0][i] = 1;
	}

	public static boolean hasSeveralLanguages()
	{
		if( getLanguageCount() > 1 )
			return true;
		return false;
	}

	public static int getLanguageListCount()
	{
		return getLanguageCount();
	}

	public static String getLanguageName( int i )
	{
		return getLanguageDisplayNames()[i];
	}

	public static void resetTitleFruitAndReload()
	{
		for( int i=0; i<3; i++ )
			resetFallingFruit( i );
		queueStopAllSounds();
		requestFullReload();
	}

	public static void playMenuMusicFromScript()
	{
		playMenuMusic();
	}

	public static void selectCurrentLanguage()
	{
		setListSelection( getLanguageIndex() );
	}

	public static boolean isOtherLanguageSelected()
	{
		if( getListSelection() != getLanguageIndex() )
			return true;
		return false;
	}

	// conversion to and from 12 bit fixed point
	public static final int toFixedPoint( int x )
	{
		return ( x << 12 );
	}
	public static final int fixedToPixel( int x )
	{
		return ( x >> 12 );
	}

	public static final void initThemeBackground()
	{
		if( gameMode != 0 )
		{
			if( arcadeTheme == 0 )
			{
				initFlockBackground();
			}
			else if( arcadeTheme == 1 )
			{
				backgroundItemCount = 3;
				backdropValuesA = new int[backgroundItemCount];
				backdropValuesB = new int[backgroundItemCount];
				backdropSpeeds = new int[backgroundItemCount];

				for( int i=0; i<backgroundItemCount; i++ )
				{
					backdropValuesA[i] = 64+getRandomInt( 32 )+i*32;
					backdropValuesB[i] = toFixedPoint( 160-getRandomInt( 160 ) );
					backdropSpeeds[i] =toFixedPoint( 1 )+getRandomInt( toFixedPoint( 2 ) );
				}
			}
			else if( arcadeTheme == 2 )
			{
				initStarBackground();
			}
			else if( arcadeTheme == 3 )
			{
				initFlockBackground();

				backgroundRowCount = 4;

				overlayStarY = new int[backgroundRowCount];
				overlayStarSeeds = new int[backgroundRowCount];

				spreadStarRows( backgroundRowCount, overlayStarY, overlayStarSeeds );
			}
		}
		else
		{
			if( selectedWorld == 0 )
			{
				initSpriteRowBackground( 38 );
			}
			else if( selectedWorld == 2 )
			{
				initSpriteRowBackground( 37 );
				F_3 = 135;
			}
			else if( selectedWorld == 3 )
			{
				initStarBackground();
			}
			else if( selectedWorld == 4 )
			{
				initSpriteRowBackground( 43 );
			}
		}
	}

	public static void startLevel()
	{
		initThemeBackground();
		progressEaseStartTime = -10000;
		moveBonusProgress = 0;
		progressEaseAmount = 0;
		praiseMessageState = -1;

		roundOver = false;
		resumeMusicId = -1;
		boardAtRest = true;
		rankUpPending = false;

		if( gameMode == 1 )
		{
			roundTimeBase = getGameTime();
			// On a resumed run (continuingRound set) the stored carriedOverTime is reused; otherwise the value is derived
			// from level data and the counters are reset.
			roundTimeLimit = (continuingRound)?carriedOverTime:(getDbValue( 8, arcadeModeIndex, 0 )-1000);
			progressBarValue = 0;
			progressBarBase = 0;
			bubbleBurstInterval = 1;
			if( !continuingRound )
			{
				carriedOverTime=0;
				startScore = totalPoints;
				startTokens = unlockTokens;
			}
			remainingTime = getMax( 0, roundTimeLimit-( getGameTime()-roundTimeBase ) );
		}

		continuingRound = false;
		rotationCount = 0;
		levelFailed = false;

		if( gameMode == 0 )
		{
			startScore = totalPoints;
			startTokens = unlockTokens;
		}

		loadLevelGrid();
		initBoardPieces();

		roundEndStartTime = -10000;
		pendingHintIndex = -1;
	}

	public static final int pickArcadeLayout()
	{
		int r;
		int i;
		int j, m;

		r=arcadeRoundsCompleted/getDbValue( 8, arcadeModeIndex, 11 );
		i=getDbValue( 8, arcadeModeIndex, 10 );
		j=getDbValue( 8, arcadeModeIndex, 8 );
		m=getDbValue( 8, arcadeModeIndex, 9 );

		// The upper bound uses getMin with m+r, and the result is low plus getRandomInt over the width. If getRandomInt
		// returns values in 0..n-1, the result lies in low..upper-1.
		int low = getMin( i-( m-j ), j+r );

		return low + getRandomInt( getMin( i, m+r )-low );
	}

	public static void loadLevelGrid()
	{
		if( gameMode != 0 )
		{
			int next;
			// pick a value different from the previous one
			while( ( next = pickArcadeLayout() ) == arcadeLayoutIndex ) {}
			arcadeLayoutIndex = next;
		}

		readResourceEntry( "/leveldata", ( gameMode == 0 )?( ( tutorialState == 0 )?0:( selectedLevel+selectedWorld*10+1 ) ):( 51+arcadeLayoutIndex ), false );

		int i = 0;
		// Copies the first 100 bytes of sharedByteBuffer, which readResourceEntry(...) is expected to fill, into the 10x10 grid
		// levelGrid. Cell index is row*10 + column.
		for( int cell=0; cell<100; cell++)
		{
			levelGrid[cell] = readByteAt( sharedByteBuffer, i );
			i++;
		}
	}

	public static final void initFlockBackground()
	{
		F_3 = 0;
		backdropValuesA = new int[4];
		backgroundItemCount = 7;
		backdropValuesB = new int[backgroundItemCount];
		backdropSpeeds = new int[backgroundItemCount];

		for( int i =0; i<backgroundItemCount; i++ )
			backdropValuesB[i] = toFixedPoint( -74 );
	}

	public static final void initStarBackground()
	{
		backgroundItemCount = 5;
		backdropValuesA = new int[backgroundItemCount];
		backdropValuesB = new int[backgroundItemCount];

		spreadStarRows( backgroundItemCount, backdropValuesA, backdropValuesB );
	}

	public static final void spreadStarRows( int j, int[] aa, int[] bb )
	{
		// Spreads j values evenly over 160 units. j must be at least 2: j=1 divides by zero. For
		// example, j=5 gives the positions 0, 40, 80, 120, 160.
		int m = 160/( j-1 );
		for( int i =0; i<j; i++ )
		{
			aa[i] = m*i;
			bb[i] = getRandomInt( 9999 );
		}
	}

	public static final void initSpriteRowBackground( int o )
	{
		int u, v;

		u = getSpriteWidth( o );
		v = getSpriteHeight( o );

		// One extra column covers the 256 width after starting at -u. For example, u=32 gives 9
		// columns, at -32, 0, …, 224.
		backgroundItemCount = 256/u + 1;
		backgroundRowCount  = ( ( 160 - ( ( 17+selectedWorld != -1 )?getSpriteHeight( 17+selectedWorld ):0 ))+2 )/( v<<1 );

		decorationSpriteX = new int[backgroundItemCount][backgroundRowCount];
		backdropValuesB = new int[backgroundRowCount];

		for( int j=0; j<backgroundRowCount; j++)
		{
			int i=-u;
			backdropValuesB[j] = 4*j + 1;
			for( int m=0; m<backgroundItemCount; m++)
			{
				decorationSpriteX[m][j] = i;
				i = i + u;
			}
		}
	}

	// finds the edges of the cells of the given type, first by columns then by rows;
	// with countOnly set only the number of edges is returned
	public static final int findCellTypeEdges( long[] starts, long[] ends, int max, boolean countOnly, int type )
	{
		int count = 0;
		int open = 0;
		int mode = 0;
		for( int cell=0; cell<100; cell++ )
		{
			byte cur = levelGrid[cell];
			int below;
			// Cells in the bottom row get -9999, which never equals a cell type, so a run there
			// closes at the grid edge.
			if( cell+10 < 100 )
				below = levelGrid[cell+10];
			else
				below = -9999;

			if( open == 0 )
			{
				if( cur != type && below == type )
				{
					open = 1;
					mode = 0;
					if( !countOnly )
					{
						starts[count] = getRotatedCellCorner( cell, 36, type == 2 );
						if( type == 2 )
						{
							blockBeamStartCells[count] = (byte) cell;
							blockBeamStartCorners[count] = 36;
						}
						else
						{
							wallEdgeStartCells[count] = (byte) cell;
							wallEdgeStartCorners[count] = 36;
						}
					}
				}
				if( cur == type && below != type )
				{
					open = 1;
					mode = 1;
					if( !countOnly )
					{
						starts[count] = getRotatedCellCorner( cell, 36, type == 2 );
						if( type == 2 )
						{
							blockBeamStartCells[count] = (byte) cell;
							blockBeamStartCorners[count] = 36;
						}
						else
						{
							wallEdgeStartCells[count] = (byte) cell;
							wallEdgeStartCorners[count] = 36;
						}
					}
				}
			}
			else
			{
				if( mode == 0 && ( cur == type || below != type ) )
				{
					open = 0;
					if( !countOnly )
					{
						ends[count] = getRotatedCellCorner( cell, 36, type == 2 );
						if( type == 2 )
						{
							blockBeamEndCells[count] = (byte) cell;
							blockBeamEndCorners[count] = 36;
						}
						else
						{
							wallEdgeEndCells[count] = (byte) cell;
							wallEdgeEndCorners[count] = 36;
						}
					}
					count++;
					// Stepping back re-examines this same cell in the closed state, so a cell that
					// ends one run can also start the next.
					cell--;
				}
				if( mode == 1 && ( cur != type || below == type ) )
				{
					open = 0;
					if( !countOnly )
					{
						ends[count] = getRotatedCellCorner( cell, 36, type == 2 );
						if( type == 2 )
						{
							blockBeamEndCells[count] = (byte) cell;
							blockBeamEndCorners[count] = 36;
						}
						else
						{
							wallEdgeEndCells[count] = (byte) cell;
							wallEdgeEndCorners[count] = 36;
						}
					}
					count++;
					cell--;
				}
			}
		}

		int openRow = 0;
		for( int n=0; n<100; n++ )
		{
			// Transposes n so the second pass walks the grid column by column: n=13 gives cell
			// 1+30=31, and n=14 gives cell 41.
			int cell = n/10 + 10*( n%10 );
			byte cur = levelGrid[cell];
			int right;
			// A cell in the last column gets -9999 as its right-hand neighbour, so runs never wrap
			// onto the next row.
			if( cell/10 == ( cell+1 )/10 )
				right = levelGrid[cell+1];
			else
				right = -9999;

			if( openRow == 0 )
			{
				if( cur != type && right == type )
				{
					openRow = 1;
					mode = 2;
					// Only starts are bounded by max here; ends are written whenever countOnly is
					// false, so max must cover the full count from the counting pass.
					if( !countOnly && count < max )
					{
						starts[count] = getRotatedCellCorner( cell, 24, type == 2 );
						if( type == 2 )
						{
							blockBeamStartCells[count] = (byte) cell;
							blockBeamStartCorners[count] = 24;
						}
						else
						{
							wallEdgeStartCells[count] = (byte) cell;
							wallEdgeStartCorners[count] = 24;
						}
					}
				}
				if( cur == type && right != type )
				{
					openRow = 1;
					mode = 3;
					if( !countOnly && count < max )
					{
						starts[count] = getRotatedCellCorner( cell, 24, type == 2 );
						if( type == 2 )
						{
							blockBeamStartCells[count] = (byte) cell;
							blockBeamStartCorners[count] = 24;
						}
						else
						{
							wallEdgeStartCells[count] = (byte) cell;
							wallEdgeStartCorners[count] = 24;
						}
					}
				}
			}
			else
			{
				if( mode == 2 && ( cur == type || right != type ) )
				{
					openRow = 0;
					if( !countOnly )
					{
						ends[count] = getRotatedCellCorner( cell, 24, type == 2 );
						if( type == 2 )
						{
							blockBeamEndCells[count] = (byte) cell;
							blockBeamEndCorners[count] = 24;
						}
						else
						{
							wallEdgeEndCells[count] = (byte) cell;
							wallEdgeEndCorners[count] = 24;
						}
					}
					count++;
					// Same re-examination as in the first pass, applied to the transposed walk.
					n--;
				}
				if( mode == 3 && ( cur != type || right == type ) )
				{
					openRow = 0;
					if( !countOnly )
					{
						ends[count] = getRotatedCellCorner( cell, 24, type == 2 );
						if( type == 2 )
						{
							blockBeamEndCells[count] = (byte) cell;
							blockBeamEndCorners[count] = 24;
						}
						else
						{
							wallEdgeEndCells[count] = (byte) cell;
							wallEdgeEndCorners[count] = 24;
						}
					}
					count++;
					n--;
				}
			}
		}
		return count;
	}

	// chains the edges into one path, each next point adjacent to the previous one
	public static final void chainEdgesIntoPath( long[] path, long[] starts, long[] ends, int count )
	{
		path[0] = starts[0];
		wallOutlineCells[0] = wallEdgeStartCells[0];
		wallOutlineCorners[0] = wallEdgeStartCorners[0];
		path[1] = ends[0];
		wallOutlineCells[1] = wallEdgeEndCells[0];
		wallOutlineCorners[1] = wallEdgeEndCorners[0];

		int filled = 2;
		do
		{
			for( int k=0; k<count; k++ )
			{
				// Appends the far end of an edge whose near end lies within one whole unit, after
				// fixedToPixel, of the last path point on both axes. Ends already in the path are skipped,
				// and zero entries never count as already present.
				if( getAbsolute( fixedToPixel( getPointX( starts[k] ) ) - fixedToPixel( getPointX( path[filled-1] ) ) ) < 2 && getAbsolute( fixedToPixel( getPointY( starts[k] ) ) - fixedToPixel( getPointY( path[filled-1] ) ) ) < 2
						&& !containsPoint( path, ends[k], count ) && filled < count )
				{
					path[filled] = ends[k];
					wallOutlineCells[filled] = wallEdgeEndCells[k];
					wallOutlineCorners[filled] = wallEdgeEndCorners[k];
					filled++;
				}
				else if( getAbsolute( fixedToPixel( getPointX( ends[k] ) ) - fixedToPixel( getPointX( path[filled-1] ) ) ) < 2
						&& getAbsolute( fixedToPixel( getPointY( ends[k] ) ) - fixedToPixel( getPointY( path[filled-1] ) ) ) < 2 && !containsPoint( path, starts[k], count ) && filled < count )
				{
					path[filled] = starts[k];
					wallOutlineCells[filled] = wallEdgeStartCells[k];
					wallOutlineCorners[filled] = wallEdgeStartCorners[k];
					filled++;
				}
			}
		}
		while( filled < count );
	}

	public static final boolean containsPoint( long[] values, long l, int count )
	{
		for( int k=0; k<count; k++ )
		{
			// A zero value is never treated as a match, so unfilled slots in a fresh path array do
			// not block points.
			if( values[k] == l && l != 0L )
				return true;
		}
		return false;
	}

	public static final void buildBeams()
	{
		// The counting pass sizes every array, and the second pass fills them. Both passes must
		// see the same levelGrid.
		wallOutlinePointCount = findCellTypeEdges( null, null, 0, true, 1 );
		wallOutlinePoints = new long[wallOutlinePointCount];
		long[] starts = new long[wallOutlinePointCount];
		long[] ends = new long[wallOutlinePointCount];
		wallEdgeStartCells = new byte[wallOutlinePointCount];
		wallEdgeStartCorners = new byte[wallOutlinePointCount];
		wallEdgeEndCells = new byte[wallOutlinePointCount];
		wallEdgeEndCorners = new byte[wallOutlinePointCount];
		wallOutlineCells = new byte[wallOutlinePointCount];
		wallOutlineCorners = new byte[wallOutlinePointCount];
		findCellTypeEdges( starts, ends, wallOutlinePointCount, false, 1 );
		chainEdgesIntoPath( wallOutlinePoints, starts, ends, wallOutlinePointCount );

		blockBeamCount = findCellTypeEdges( null, null, 0, true, 2 );
		if( blockBeamCount > 0 )
		{
			wallJunctionCount = 0;
			wallJunctionPoints = new long[5];
			blockBeamStarts = new long[blockBeamCount];
			blockBeamEnds = new long[blockBeamCount];
			blockBeamStartCells = new byte[blockBeamCount];
			blockBeamEndCells = new byte[blockBeamCount];
			blockBeamStartCorners = new byte[blockBeamCount];
			blockBeamEndCorners = new byte[blockBeamCount];
			findCellTypeEdges( blockBeamStarts, blockBeamEnds, blockBeamCount, false, 2 );
		}
		// These temporary index arrays are only needed while building the edges and are released
		// once the path is built.
		wallEdgeStartCells = null;
		wallEdgeEndCells = null;
		wallEdgeStartCorners = null;
		wallEdgeEndCorners = null;

		// Each type-2 edge has two ends: index 2n is the start in blockBeamStarts and index 2n+1 is the end
		// in blockBeamEnds.
		int ends2 = blockBeamCount << 1;
		int minDelta = toFixedPoint( 6 );
		blockBeamEndShareCounts = new byte[ends2];
		blockBeamEndHasCorner = new boolean[ends2];

		for( int n=0; n<blockBeamCount; n++ )
		{
			int x1 = getPointX( blockBeamStarts[n] );
			int y1 = getPointY( blockBeamStarts[n] );
			int x2 = getPointX( blockBeamEnds[n] );
			int y2 = getPointY( blockBeamEnds[n] );
			// Snaps the edge to horizontal or vertical: if the x-distance is under 6 units in
			// fixed point, x2 takes x1; otherwise y2 takes y1.
			if( getAbsolute( x2-x1 ) < minDelta )
				x2 = x1;
			else
				y2 = y1;

			int free = 1;
			int lastX = 0;
			int lastY = 0;
			for( int k=0; k<wallOutlinePointCount; k++ )
			{
				// A non-zero lastX or lastY carries the snapped corner from the previous segment
				// forward, so consecutive outline segments stay connected.
				int px = lastX == 0 ? getPointX( wallOutlinePoints[k] ) : lastX;
				int py = lastY == 0 ? getPointY( wallOutlinePoints[k] ) : lastY;
				int next = k+1 < wallOutlinePointCount ? k+1 : 0;
				int nx = getPointX( wallOutlinePoints[next] );
				int ny = getPointY( wallOutlinePoints[next] );
				if( getAbsolute( nx-px ) < minDelta )
				{
					nx = px;
					lastY = 0;
					lastX = nx;
				}
				else
				{
					ny = py;
					lastX = 0;
					lastY = ny;
				}

				// the edge touches the outline
				if( x1 == px && y1 <= getMax( py, ny ) && y1 >= getMin( py, ny )
						|| y1 == py && x1 <= getMax( px, nx ) && x1 >= getMin( px, nx )
						|| x2 == px && y2 <= getMax( py, ny ) && y2 >= getMin( py, ny )
						|| y2 == ny && x2 <= getMax( px, nx ) && x2 >= getMin( px, nx ) )
				{
					free = 0;
					break;
				}
			}

			if( free != 0 )
			{
				int startShared = 0;
				int endShared = 0;
				for( int k=0; k<ends2; k++ )
				{
					int ex = getPointX( k%2 == 0 ? blockBeamStarts[k >> 1] : blockBeamEnds[k >> 1] );
					int ey = getPointY( k%2 == 0 ? blockBeamStarts[k >> 1] : blockBeamEnds[k >> 1] );
					if( ex == x1 && ey == y1 && n != k >> 1 && blockBeamEndHasCorner[k] )
					{
						startShared = 1;
						blockBeamEndShareCounts[k]++;
					}
					if( ex == x2 && ey == y2 && n != k >> 1 && blockBeamEndHasCorner[k] )
					{
						endShared = 1;
						blockBeamEndShareCounts[k]++;
					}
				}
				if( startShared == 0 )
					blockBeamEndHasCorner[n << 1] = true;
				if( endShared == 0 )
					blockBeamEndHasCorner[( n << 1 )+1] = true;
			}
		}

		for( int n=0; n<ends2; n++ )
		{
			// An end that other free edges matched more than once is unmarked again.
			if( blockBeamEndShareCounts[n] > 1 )
				blockBeamEndHasCorner[n] = false;
		}

		for( int n=0; n<blockBeamCount; n++ )
		{
			for( int k=0; k<5; k++ )
			{
				// Ends that coincide with entries of wallJunctionPoints are marked regardless. wallJunctionPoints is freshly
				// zeroed here, so this only applies to ends whose packed value is 0.
				if( !blockBeamEndHasCorner[n << 1] && blockBeamStarts[n] == wallJunctionPoints[k] )
					blockBeamEndHasCorner[n << 1] = true;
				if( !blockBeamEndHasCorner[( n << 1 )+1] && blockBeamEnds[n] == wallJunctionPoints[k] )
					blockBeamEndHasCorner[( n << 1 )+1] = true;
			}
		}
		blockBeamEndShareCounts = null;
		wallJunctionPoints = null;
	}

	public static final void initBoardPieces()
	{
		matchesRemoved = false;
		boardAngle = 0;
		rotationStartAngle = 0;
		targetBoardAngle = 0;
		rotationAmount = 0;
		piecesFalling = false;
		rotationStartTime = -10000;
		rotationDirection = 0;
		matchCheckPending = false;
		nextSpawnIsJoker = false;
		reshufflePending = false;
		moveMatchGroupCount = 0;
		wallCellCount = 0;
		pieceSlotCount = 0;
		blockCellCount = 0;
		bonusKind = -1;
		bonusKindRepickDue = true;
		newBonusKindPending = false;
		buildBeams();

		for( int i=0; i<100; i++ )
		{
			if( levelGrid[i] == 1 )
				wallCellCount++;
			else if( levelGrid[i] == 2 )
				blockCellCount++;
			else if( levelGrid[i] > 2 )
				pieceSlotCount++;
		}
		// In this mode the count comes from level data rather than from the grid. The fill loop
		// below must not produce more type >2 cells than that count.
		if( gameMode == 1 )
			pieceSlotCount = getDbValue( 8, arcadeModeIndex, 3 );

		wallCells = new byte[wallCellCount];
		blockCells = new byte[blockCellCount];
		pieceX = new int[pieceSlotCount];
		pieceY = new int[pieceSlotCount];
		pieceKinds = new byte[pieceSlotCount];
		pieceCells = new byte[pieceSlotCount];
		pieceBounceHeights = new int[pieceSlotCount];
		pieceFallStartTimes = new int[pieceSlotCount];
		pieceLandTimes = new int[pieceSlotCount];
		pieceFallSpeeds = new int[pieceSlotCount];

		for( int i=0; i<pieceSlotCount; i++ )
		{
			pieceFallStartTimes[i] = -10000;
			pieceLandTimes[i] = -10000;
			pieceFallSpeeds[i] = -10000;
		}
		for( int i=0; i<pieceSlotCount; i++ )
		{
			pieceKinds[i] = -1;
			pieceCells[i] = -1;
			pieceX[i] = 0;
			pieceY[i] = 0;
		}

		int twoIdx = 0;
		int otherIdx = 0;
		int oneIdx = 0;
		for( int cell=0; cell<100; cell++ )
		{
			if( levelGrid[cell] == 1 )
			{
				wallCells[oneIdx++] = (byte) cell;
			}
			else if( levelGrid[cell] == 2 )
			{
				blockCells[twoIdx++] = (byte) cell;
			}
			else if( levelGrid[cell] > 2 )
			{
				pieceCells[otherIdx] = (byte) cell;
				pieceX[otherIdx] = getPointX( getCellCenter( cell ) );
				pieceY[otherIdx] = getPointY( getCellCenter( cell ) );
				pieceKinds[otherIdx++] = levelGrid[cell];
			}
		}
		fillBoardWithRandomPieces();
	}

    public static final void reshufflePieces() {
        if (gameMode != 0) {
            reshufflePending = false;
            for (int piece = 0; piece < pieceSlotCount; piece++) {
                pieceKinds[piece] = -1;
            }
            fillBoardWithRandomPieces();
        }
    }

    public static final void fillBoardWithRandomPieces() {
        if (gameMode != 0) {
            for (int piece = 0; piece < pieceSlotCount; piece++) {
                spawnPieces(1, (byte) (3 + getRandomInt(getFruitKindCount())));
            }
            ensureTripleExists();
            pickBonusKind(true);
            staggerFallStarts(getGameTime());
            if (dropPieces()) {
                piecesFalling = true;
            }
        }
    }

    public static final long getCellCenter(int cell) {
        // Cells are numbered row-major on a 10x10 grid, so cell 37 maps to column 7 and row 3,
        // which gives an unrotated center of 10+12*7=94 and 33+12*3=69 before toFixedPoint scales each
        // axis.
        return packPoint(toFixedPoint(10 + 12 * (cell % 10)), toFixedPoint(33 + 12 * (cell / 10)));
    }

    public static final long getRotatedCellCorner(int cell, int corner, boolean checkBonus) {
        int matchRun = 0;
        int bonusCorner = 0;
        // Look around the cell for three neighbouring cells of kind 2 in a row
        if (checkBonus && levelGrid[cell] == 1) {
            int colStep = getCellStep(true);
            int rowStep = getCellStep(false);
            for (int pass = 0; pass < 2; pass++) {
                int cornerA = cell - colStep - rowStep;
                bonusCorner = 20;
                int edgeA;
                // Every neighbour index is range-checked against 0..99 only, so a step off the
                // left or right edge of a row lands on the adjacent row rather than being
                // rejected.
                if ((matchRun = cornerA >= 0 && cornerA < 100 && levelGrid[cornerA] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeA = cell - rowStep) >= 0 && edgeA < 100 && levelGrid[edgeA] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
                int cornerB = cell + colStep - rowStep;
                bonusCorner = 24;
                int edgeB;
                if ((matchRun = cornerB >= 0 && cornerB < 100 && levelGrid[cornerB] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeB = cell + colStep) >= 0 && edgeB < 100 && levelGrid[edgeB] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
                int cornerC = cell + colStep + rowStep;
                bonusCorner = 40;
                int edgeC;
                if ((matchRun = cornerC >= 0 && cornerC < 100 && levelGrid[cornerC] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeC = cell + rowStep) >= 0 && edgeC < 100 && levelGrid[edgeC] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
                int cornerD = cell - colStep + rowStep;
                bonusCorner = 36;
                int edgeD;
                if ((matchRun = cornerD >= 0 && cornerD < 100 && levelGrid[cornerD] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeD = cell - colStep) >= 0 && edgeD < 100 && levelGrid[edgeD] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
            }
        }
        int column;
        int row;
        // Map the cell and corner into screen space for the current board rotation
        switch (boardAngle) {
            case 0:
                column = cell % 10;
                row = cell / 10;
                break;
            case 128:
                // For rotation 128, cell 37 (row 3, column 7) is drawn at column 10-3-1=6 and row
                // 7.
                column = 10 - cell / 10 - 1;
                row = cell % 10;
                switch (corner) {
                    case 20:
                        corner = 24;
                        break;
                    case 24:
                        corner = 40;
                        break;
                    case 36:
                        corner = 20;
                        break;
                    default:
                        corner = 36;
                        break;
                }
                break;
            case 256:
                column = 10 - cell % 10 - 1;
                row = 10 - cell / 10 - 1;
                switch (corner) {
                    case 20:
                        corner = 40;
                        break;
                    case 24:
                        corner = 36;
                        break;
                    case 36:
                        corner = 24;
                        break;
                    default:
                        corner = 20;
                        break;
                }
                break;
            default:
                column = cell / 10;
                row = 10 - cell % 10 - 1;
                switch (corner) {
                    case 20:
                        corner = 36;
                        break;
                    case 24:
                        corner = 20;
                        break;
                    case 36:
                        corner = 40;
                        break;
                    default:
                        corner = 24;
                        break;
                }
                break;
        }
        // When a run of three is found, the bonus corner is the corner being tested at the moment
        // of the break, converted with the rotated column and row but without remapping the corner
        // code itself; wallJunctionCount must stay below the length of wallJunctionPoints.
        if (checkBonus && levelGrid[cell] == 1 && matchRun > 2) {
            wallJunctionPoints[wallJunctionCount++] = getCornerPoint(bonusCorner, column, row);
        }
        return getCornerPoint(corner, column, row);
    }

    public static final long getCornerPoint(int corner, int column, int row) {
        long l = 0L;
        long position;
        // Corner codes 20, 24, 36 and anything else stand for top-left, top-right, bottom-left and
        // bottom-right, each 6 units from the cell center.
        switch (corner) {
            case 20:
                position = packPoint(toFixedPoint(10 + 12 * column - 6), toFixedPoint(33 + 12 * row - 6));
                break;
            case 24:
                position = packPoint(toFixedPoint(10 + 12 * column + 6), toFixedPoint(33 + 12 * row - 6));
                break;
            case 36:
                position = packPoint(toFixedPoint(10 + 12 * column - 6), toFixedPoint(33 + 12 * row + 6));
                break;
            default:
                position = packPoint(toFixedPoint(10 + 12 * column + 6), toFixedPoint(33 + 12 * row + 6));
                break;
        }
        return position;
    }

    public static final int getWrappedAngleDelta(int angle, int base) {
        int delta;
        // Angles are taken modulo 512, so a difference beyond half a turn is wrapped the short
        // way; for example, angle 500 against base 10 gives 490, which becomes -22. The upward
        // wrap is applied only while rotationDirection is negative.
        if ((delta = angle - base) > 256 && rotationDirection < 0) {
            delta -= 512;
        } else if (delta < -256) {
            delta = 512 + delta;
        }
        return delta;
    }

    /**
     * Returns 1 while any live piece is younger than 230 time units and none is moving, 0 if some
     * live piece still has a non-negative pieceFallSpeeds, and -1 once everything has settled.
     */
    public static final int getFallState(int time) {
        int moving = 0;
        for (int piece = pieceSlotCount - 1; piece >= 0; piece--) {
            if (pieceKinds[piece] >= 0 && pieceFallSpeeds[piece] >= 0) {
                moving = 1;
                break;
            }
        }
        if (moving == 0) {
            for (int piece = pieceSlotCount - 1; piece >= 0; piece--) {
                int age = time - pieceLandTimes[piece];
                if (pieceKinds[piece] >= 0 && age < 230) {
                    return 1;
                }
            }
        }
        if (moving != 0) {
            return 0;
        }
        return -1;
    }

    public static final void startBoardRotation(int target) {
        rotationStartAngle = boardAngle;
        // Keeps targetBoardAngle inside a single 0..511 turn before the new rotation target is stored.
        targetBoardAngle &= 0x1ff;
        rotationStartTime = target;
        clearHeldKeys();
        clearHeldActions();
        rotationCount++;
    }

    /**
     * Returns the cell that is the bottom-left of the board as currently seen on screen, which is
     * the cell the fall and delay scans start from.
     */
    public static final int getBottomLeftCell() {
        switch (boardAngle) {
            case 0:
                return 80;
            case 128:
                return 98;
            case 256:
                return 19;
            default:
                return 1;
        }
    }

    /**
     * Returns the cell-index step for one screen column (horizontal) or one screen row (vertical)
     * under the current rotation; under rotation 0, right is +1 and down is +10.
     */
    public static final int getCellStep(boolean horizontal) {
        switch (boardAngle) {
            case 0:
                if (horizontal) {
                    return 1;
                }
                return 10;
            case 128:
                if (horizontal) {
                    return -10;
                }
                return 1;
            case 256:
                if (horizontal) {
                    return -1;
                }
                return -10;
            default:
                if (horizontal) {
                    return 10;
                }
                return -1;
        }
    }

    /**
     * The first free slot, searched from the top, is a piece whose kind in pieceKinds is negative; -1
     * means every slot is in use.
     */
    public static int findFreePieceSlot() {
        for (int piece = pieceSlotCount - 1; piece >= 0; piece--) {
            if (pieceKinds[piece] < 0) {
                return piece;
            }
        }
        return -1;
    }

    public static int findPieceAtCell(int cell) {
        for (int piece = pieceSlotCount - 1; piece >= 0; piece--) {
            if (pieceKinds[piece] >= 0 && pieceCells[piece] == cell) {
                return piece;
            }
        }
        return -1;
    }

    public static int findBlockAtCell(int cell) {
        for (int index = blockCellCount - 1; index >= 0; index--) {
            if (blockCells[index] == cell) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the index if the cell is one of the wallCells cells. Otherwise it walks up to six steps
     * further down the column: -1 if a non-wallCells cell appears, 1000 if all six are wallCells.
     */
    public static int findWallOrOutsideCell(int cell) {
        int rowStep = getCellStep(false);
        for (int index = 0; index < wallCellCount; index++) {
            if (wallCells[index] == cell) {
                return index;
            }
        }
        int steps = 0;
        do {
            int free = 1;
            cell += rowStep;
            for (int index = 0; index < wallCellCount; index++) {
                if (wallCells[index] == cell) {
                    free = 0;
                    break;
                }
            }
            if (free != 0) {
                return -1;
            }
        } while (++steps < 6);
        return 1000;
    }

    /**
     * Ends the round with state 59 when no live pieces remain, or with state 65 when some kind is
     * left with only one or two pieces, unless roundEndStartTime is non-negative or gameEndDisabled is set.
     */
    public static final void checkPuzzleEnd() {
        int empty = 1;
        for (int piece = pieceSlotCount - 1; piece >= 0; piece--) {
            if (pieceKinds[piece] >= 0) {
                empty = 0;
            }
        }
        if (roundEndStartTime < 0 && empty != 0 && !gameEndDisabled) {
            startRoundEnd(59);
        }
        for (int piece = pieceSlotCount - 1; piece >= 0; piece--) {
            int sameKind = 0;
            if (pieceKinds[piece] >= 0) {
                for (int other = pieceSlotCount - 1; other >= 0; other--) {
                    if (pieceKinds[other] >= 0 && pieceKinds[other] == pieceKinds[piece]) {
                        sameKind++;
                    }
                }
                // Fewer than three of a kind left means no more matches are possible
                if (sameKind > 0 && sameKind < 3 && roundEndStartTime < 0 && !gameEndDisabled) {
                    levelFailed = true;
                    startRoundEnd(65);
                }
            }
        }
    }

    /**
     * Returns the first neighbour, tested in the order left, up, right, down, that matches this
     * piece's kind or is a joker. It returns -10000 if such neighbours exist but all are already
     * marked (while filtering by kind), and -1 if there are none.
     */
    public static final int findMatchingNeighbour(int piece, int kind) {
        int blocked = 0;
        if (!isInMatchList(false, piece) && (kind < 0 || pieceKinds[piece] == kind)) {
            int colStep = getCellStep(true);
            int rowStep = getCellStep(false);
            int isJoker = pieceKinds[piece] == 16 ? 1 : 0;
            int left;
            if ((left = findPieceAtCell(pieceCells[piece] - colStep)) >= 0 && (pieceKinds[left] == pieceKinds[piece] || pieceKinds[left] == 16 || isJoker != 0)) {
                adoptJokerKind(left, piece);
                boolean marked = isInAnyMatchList(left);
                // When no kind is given, a marked neighbour is still accepted; when a kind is
                // given, only unmarked ones are.
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!isInAnyMatchList(piece) && accept != 0) {
                    addToChain(piece);
                }
                if (!marked && accept != 0) {
                    return left;
                }
                blocked = 1;
            }
            int up;
            if ((up = findPieceAtCell(pieceCells[piece] - rowStep)) >= 0 && (pieceKinds[up] == pieceKinds[piece] || pieceKinds[up] == 16 || isJoker != 0)) {
                adoptJokerKind(up, piece);
                boolean marked = isInAnyMatchList(up);
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!isInAnyMatchList(piece) && accept != 0) {
                    addToChain(piece);
                }
                if (!marked && accept != 0) {
                    return up;
                }
                blocked = 1;
            }
            int right;
            if ((right = findPieceAtCell(pieceCells[piece] + colStep)) >= 0 && (pieceKinds[right] == pieceKinds[piece] || pieceKinds[right] == 16 || isJoker != 0)) {
                adoptJokerKind(right, piece);
                boolean marked = isInAnyMatchList(right);
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!isInAnyMatchList(piece) && accept != 0) {
                    addToChain(piece);
                }
                if (!marked && accept != 0) {
                    return right;
                }
                blocked = 1;
            }
            int down;
            if ((down = findPieceAtCell(pieceCells[piece] + rowStep)) >= 0 && (pieceKinds[down] == pieceKinds[piece] || pieceKinds[down] == 16 || isJoker != 0)) {
                adoptJokerKind(down, piece);
                boolean marked = isInAnyMatchList(down);
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!isInAnyMatchList(piece) && accept != 0) {
                    addToChain(piece);
                }
                if (!marked && accept != 0) {
                    return down;
                }
                blocked = 1;
            }
        }
        if (blocked != 0) {
            return -10000;
        }
        return -1;
    }

    // A joker (kind 16) takes on the kind of the piece it is matched with
    public static final void adoptJokerKind(int joker, int source) {
        if (pieceKinds[joker] == 16) {
            // A joker that sits only in the first marked list is moved into the second before it
            // takes on the source kind, and its slot is recorded in adoptedJokers so the change can be
            // tracked; adoptedJokerCount must stay within the length of adoptedJokers.
            if (isInMatchList(false, joker) && !isInMatchList(true, joker)) {
                addToChain(joker);
            }
            pieceKinds[joker] = pieceKinds[source];
            adoptedJokers[adoptedJokerCount++] = (byte) joker;
        }
    }

    public static final boolean isInMatchList(boolean second, int piece) {
        // Both marked lists hold 15 entries, indexes 0..14.
        for (int index = 14; index >= 0; index--) {
            if (second ? chainPieces[index] == piece : matchedPieces[index] == piece) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isInAnyMatchList(int piece) {
        for (int index = 14; index >= 0; index--) {
            if (chainPieces[index] == piece || matchedPieces[index] == piece) {
                return true;
            }
        }
        return false;
    }

    // Lets pieces fall until they hit a wall, a block or another piece
    public static final boolean dropPieces() {
        boolean moved = false;
        int colStep = getCellStep(true);
        int rowStep = getCellStep(false);
        int start = getBottomLeftCell();
        // Rows are scanned from the bottom up so that lower pieces settle first and pieces above
        // them stop on top of the settled ones.
        for (int row = 0; row < 9; row++) {
            int cell = start - row * rowStep;
            for (int column = 0; column < 10; column++) {
                int piece;
                if ((piece = findPieceAtCell(cell)) >= 0) {
                    byte origin = pieceCells[piece];
                    while (true) {
                        int below = pieceCells[piece] + rowStep;
                        int occupied = 0;
                        // A piece stops at a wallCells cell, a blockCells cell or a live piece. The board edge
                        // is not tested here, so those lists have to enclose the grid.
                        for (int index = 0; index < wallCellCount && (occupied = wallCells[index] == below ? 1 : 0) == 0; index++) {}
                        if (occupied != 0) {
                            break;
                        }
                        for (int index = 0; index < blockCellCount && (occupied = blockCells[index] == below ? 1 : 0) == 0; index++) {}
                        if (occupied != 0) {
                            break;
                        }
                        for (int index = 0; index < pieceSlotCount && (pieceKinds[index] < 0 || (occupied = pieceCells[index] == below ? 1 : 0) == 0); index++) {}
                        if (occupied != 0) {
                            break;
                        }
                        pieceCells[piece] = (byte) below;
                    }
                    if (origin != pieceCells[piece]) {
                        moved = true;
                        // Fall time grows with distance: the row count (origin minus final cell,
                        // divided by rowStep) is scaled by 4096 and passed through getAbsolute before clamp
                        // applies the 24576..49152 range.
                        pieceBounceHeights[piece] = clamp(4096 * getAbsolute((origin - pieceCells[piece]) / rowStep), 24576, 49152);
                        pieceX[piece] = getCellX(pieceCells[piece]);
                        pieceFallSpeeds[piece] = 0;
                    } else {
                        // Pieces that did not move get -10000 timers, which staggerFallStarts skips because it
                        // only schedules pieces with pieceFallStartTimes >= 0.
                        pieceFallStartTimes[piece] = -10000;
                        pieceLandTimes[piece] = -10000;
                    }
                }
                cell += colStep;
            }
        }
        return moved;
    }

    public static final void updateBlockBeamPoints() {
        for (int index = blockBeamCount - 1; index >= 0; index--) {
            blockBeamStarts[index] = getRotatedCellCorner(blockBeamStartCells[index], blockBeamStartCorners[index], false);
            blockBeamEnds[index] = getRotatedCellCorner(blockBeamEndCells[index], blockBeamEndCorners[index], false);
        }
    }

    public static final void updateWallOutlinePoints() {
        for (int index = wallOutlinePointCount - 1; index >= 0; index--) {
            wallOutlinePoints[index] = getRotatedCellCorner(wallOutlineCells[index], wallOutlineCorners[index], false);
        }
    }

    public static final void snapPiecesToCells() {
        for (int piece = pieceSlotCount - 1; piece >= 0; piece--) {
            if (pieceKinds[piece] >= 0) {
                pieceX[piece] = getCellX(pieceCells[piece]);
                pieceY[piece] = getCellY(pieceCells[piece]);
            }
        }
    }

    public static final int getCellX(byte cell) {
        switch (boardAngle) {
            case 0:
                return toFixedPoint(10 + 12 * (cell % 10));
            case 128:
                return toFixedPoint(10 + 12 * (9 - cell / 10));
            case 256:
                return toFixedPoint(10 + 12 * (9 - cell % 10));
            default:
                return toFixedPoint(10 + 12 * (cell / 10));
        }
    }

    public static final int getCellY(byte cell) {
        switch (boardAngle) {
            case 0:
                return toFixedPoint(33 + 12 * (cell / 10));
            case 128:
                return toFixedPoint(33 + 12 * (cell % 10));
            case 256:
                return toFixedPoint(33 + 12 * (9 - cell / 10));
            default:
                return toFixedPoint(33 + 12 * (9 - cell % 10));
        }
    }

    public static final void staggerFallStarts(int time) {
        int colStep = getCellStep(true);
        int rowStep = getCellStep(false);
        // Only the inner 8x8 columns and rows, counted from one column right of the bottom-left
        // cell, are staggered. Each further piece in an unbroken stack starts 200 later, and a gap
        // pulls the delay back down.
        for (int column = 0; column < 8; column++) {
            int delay = -200;
            int extra = 0;
            for (int row = 0; row < 8; row++) {
                int piece;
                if ((piece = findPieceAtCell(getBottomLeftCell() - rowStep * row + colStep * (column + 1))) >= 0 && pieceFallStartTimes[piece] >= 0) {
                    delay += 200;
                    pieceFallStartTimes[piece] = time + delay;
                    if (delay == 0) {
                        pieceFallStartTimes[piece] += extra;
                    } else {
                        extra += 100;
                    }
                } else if (delay > 400) {
                    delay -= 200;
                } else {
                    delay = -200;
                }
            }
        }
    }

    public static final void scoreMatch(int count, int kind) {
        int scoreBefore = AppTHQFrut.moveScore;
        // Matching the same kind as the previous match (bonusKind) gives a combo bonus of count*50 per
        // getDbValue(8,arcadeModeIndex,4) instead of the size bonus, and it leaves praiseMessageState unchanged.
        int sameKind = bonusKind == kind ? 1 : 0;
        switch (count) {
            case 3:
                moveTimeBonus += 3000;
                // pendingHintIndex is set to 0 on a 3-match only if oneTimeHintFlags[1] is 0, and to 1 on larger matches only
                // if oneTimeHintFlags[2] is 0.
                if (oneTimeHintFlags[1] == 0) {
                    pendingHintIndex = 0;
                    if (gameMode != 0 && sameKind == 0) {
                        AppTHQFrut.moveScore += 30 * getDbValue(8, arcadeModeIndex, 4);
                    }
                    break;
                }
                if (gameMode != 0 && sameKind == 0) {
                    AppTHQFrut.moveScore += 30 * getDbValue(8, arcadeModeIndex, 4);
                }
                break;
            case 4:
                moveTimeBonus += 6000;
                if (gameMode != 0 && sameKind == 0) {
                    AppTHQFrut.moveScore += 40 * getDbValue(8, arcadeModeIndex, 4);
                }
                nextSpawnIsJoker = true;
                if (sameKind == 0) {
                    praiseMessageState = 0;
                }
                if (oneTimeHintFlags[2] == 0) {
                    pendingHintIndex = 1;
                }
                break;
            case 5:
                moveTimeBonus += 9000;
                if (gameMode != 0 && sameKind == 0) {
                    AppTHQFrut.moveScore += 50 * getDbValue(8, arcadeModeIndex, 4);
                }
                nextSpawnIsJoker = true;
                if (sameKind == 0) {
                    praiseMessageState = 0;
                }
                if (oneTimeHintFlags[2] == 0) {
                    pendingHintIndex = 1;
                }
                break;
            default:
                moveTimeBonus += 12000;
                if (gameMode != 0 && sameKind == 0) {
                    AppTHQFrut.moveScore += count * 10 * getDbValue(8, arcadeModeIndex, 4);
                }
                nextSpawnIsJoker = true;
                if (sameKind == 0) {
                    praiseMessageState = 0;
                }
                reshufflePending = true;
                if (oneTimeHintFlags[2] == 0) {
                    pendingHintIndex = 1;
                }
                break;
        }
        if (gameMode != 0) {
            if (sameKind != 0) {
                bonusKindRepickDue = true;
                pickBonusKind(false);
                moveBonusProgress += 1 * count;
                AppTHQFrut.moveScore += count * 50 * getDbValue(8, arcadeModeIndex, 4);
            }
            // The score popup is placed at the first piece in the second marked list, so chainPieces[0]
            // must be a valid piece when gameMode is set.
            int textY = pieceY[chainPieces[0]];
            if (AppTHQFrut.moveScore - scoreBefore > 0) {
                spawnScorePopup(pieceX[chainPieces[0]], textY, fixedToPixel(textY) - 48, AppTHQFrut.moveScore - scoreBefore);
            }
        }
    }

    public static final void readCheatsEnabled() {
        String appProperty;
        // The flag is on only when the application property is exactly TRUE after trimming; a
        // missing property leaves it off.
        cheatsEnabled = (appProperty = midletInstance.getAppProperty("Enable-Cheats")) != null
                && "TRUE".equals(appProperty.trim());
    }

    public static void applyCheatCode(int code) {
        if (cheatsEnabled) {
            boolean known = true;
            int state = getCurrentScreen();
            switch (code) {
                case 5911:
                    for (int index = 0; index < 5; index++) {
                        unlockWorld(index);
                    }
                    // Level 4 has 9 entries in levelStates and every other level has 10.
                    for (int index = 0; index < (selectedWorld == 4 ? 9 : 10); index++) {
                        levelStates[selectedWorld][index] = 2;
                    }
                    break;
                case 6425:
                    {
                        int index = 0;
                        while (true) {
                            if (index >= 5) {
                                break;
                            }
                            if (worldUnlocked[index] == 0) {
                                unlockWorld(index);
                                break;
                            }
                            index++;
                        }
                        break;
                    }
                case 8738:
                    for (int index = 0; index < 5; index++) {
                        arcadeModeUnlocks[index] = 1;
                    }
                    tutorialState = 1;
                    break;
                case 13107:
                    if (state == 65) {
                        if (gameMode == 1) {
                            progressBarValue = intToFixed(getArcadeRoundTarget());
                            progressBarBase = progressBarValue;
                        }
                        startRoundEnd(gameMode == 0 ? 59 : 60);
                    }
                    break;
                case 17476:
                    for (int index = 0; index < 5; index++) {
                        unlockWorld(index);
                    }
                    tutorialState = 1;
                    break;
                case 29041:
                    for (int index = 0; index < 10; index++) {
                        if (levelStates[selectedWorld][index] == 0) {
                            levelStates[selectedWorld][index] = 1;
                        }
                    }
                    break;
                case 29555:
                    if (state == 65) {
                        setPointsAndCheckRankUp(totalPoints + 5000, false);
                    }
                    break;
                case 30005:
                    nextSpawnIsJoker = true;
                    break;
                case 30583:
                    if (state == 65) {
                        if (gameMode == 1) {
                            roundTimeLimit = getGameTime() - roundTimeBase;
                            break;
                        }
                        levelFailed = true;
                        startRoundEnd(65);
                    }
                    break;
                case 30995:
                    gameEndDisabled = !gameEndDisabled;
                    break;
                case 31097:
                    if (scoreThresholdsPassed < 25) {
                        unlockTokens++;
                        scoreThresholdsPassed++;
                    }
                    break;
                case 33153:
                    break;
                case 38165:
                    reshufflePieces();
                    break;
                default:
                    known = false;
                    break;
            }
            // Any recognised code sets cheatsUsed for good; unknown codes leave it unchanged.
            cheatsUsed |= known;
        }
    }

    public static final void createEffectSlots() {
        // All of these tables hold 50 entries and must be allocated before clearEffects runs.
        effectTypes = new byte[50];
        effectStartTimes = new int[50];
        effectX = new int[50];
        effectY = new int[50];
        effectParams = new int[50];
        effectExtras = new int[50];
        effectFlags = new byte[50];
        clearEffects();
    }

    public static final void startSparkBurstSeries(int value) {
        addEffect((byte) 6, 0, 0, value, 0, (byte) 0);
    }

    public static final void startTimedSparkBurstSeries(int value) {
        addEffect((byte) 31, 0, 0, value, 0, (byte) 0);
    }

    public static final void spawnSplashBurst(int x, int y, int value, int extra) {
        addEffect((byte) 111, x, y, value, extra, (byte) 0);
    }

    public static final void spawnScorePopup(int x, int y, int value, int extra) {
        addEffect((byte) 110, x, y, value, extra, (byte) 0);
    }

    public static final void spawnSparkBurst(int x, int y, boolean flag) {
        setRandomSeed(gameTickCount);
        int variant = nextSeededRandom(5);
        // The lifetime ranges from 36 upward, drawn from nextSeededRandom(24).
        int life = 36 + nextSeededRandom(24);
        int flagValue = 0;
        if (flag) {
            flagValue = 1;
        }
        addEffect((byte) 8, x, y, variant, life, (byte) flagValue);
    }

    public static final void spawnTimedSparkBurst(int x, int y) {
        setRandomSeed(getGameTime());
        addEffect((byte) 32, x, y, nextSeededRandom(5), 36 + nextSeededRandom(24), (byte) 0);
    }

    // --- Effect slots (50 each): type, start time, x, y, parameter, extra, flag ---
    // pseudo-random seed

    public static final void showSlidingMessage(int textId, int subId)
    {
        addEffect((byte)101, 0, toFixedPoint(80), textId, subId, (byte)0);
    }

    public static final void showSpreadLettersBanner(int textId)
    {
        addEffect((byte)102, 128, 80, textId, 0, (byte)0);
    }

    public static final void showDroppingLettersBanner(int textId)
    {
        addEffect((byte)104, 128, 80, textId, 0, (byte)0);
    }

    public static final void spawnBubbleBurst(int x, int y, int count)
    {
        addEffect((byte)5, toFixedPoint(x), toFixedPoint(y), count, getRandomInt(9999), (byte)0);
    }

    public static final void spawnPieceRemovalEffect(int x, int y, int delay, int level, byte flag, boolean sparkle)
    {
        byte type;
        if(sparkle)
        {
            type = 67;
        } else
        {
            type = 65;
        }
        addEffect(type, x, y, delay, level, flag);
    }

    public static final void spawnBonusParticles(int x, int y, int extra, int colorIndex)
    {
        addEffect((byte)66, x, y, colorIndex, extra, (byte)0);
    }

    public static final void setRandomSeed(int seed)
    {
        seededRandomState = seed;
    }

    public static final int nextSeededRandom(int bound)
    {
        // The bound must be positive. Zero throws an ArithmeticException, and a result for a
        // negative bound is never negative.
        return nextSeededValue() % bound;
    }

    // Advances the seed and returns a scrambled non-negative value.
    public static final int nextSeededValue()
    {
        // Advancing the seed here must match skipSeededValue() exactly, so that a draw skipped with skipSeededValue() leaves
        // the sequence in the same place as one taken with nextSeededValue().
        seededRandomState = seededRandomState + 138805 ^ 0x36728ae2;
        // Masking with 0x7fffffff clears the sign bit, so the result is never negative even when
        // the multiply overflows. That keeps nextSeededRandom within 0..bound-1.
        return seededRandomState * 612124363 + 11 & 0x7fffffff;
    }

    // Advances the seed without producing a value.
    public static final void skipSeededValue()
    {
        seededRandomState = seededRandomState + 138805 ^ 0x36728ae2;
    }

    // Puts an effect into the first free slot; returns the slot or -1 when all are taken.
    public static final int addEffect(byte type, int x, int y, int param, int extra, byte flag)
    {
        int slot = -1;
        // A free slot holds -1. The scan runs from slot 0, so the lowest free slot is always
        // reused first.
        for(int n = 0; n < 50; n++)
            if(effectTypes[n] == -1)
            {
                slot = n;
                break;
            }

        if(slot == -1)
            return slot;
        effectTypes[slot] = type;
        effectX[slot] = x;
        effectY[slot] = y;
        effectParams[slot] = param;
        effectExtras[slot] = extra;
        effectFlags[slot] = flag;
        // The start time is the tick counter times 60. timerTickCount is read when gameClockState is 0 and gameTickCount otherwise,
        // which is the same clock drawEffectLayer() later measures against.
        effectStartTimes[slot] = (gameClockState == 0 ? timerTickCount : gameTickCount) * 60;
        return slot;
    }

    public static final void clearEffects()
    {
        if(effectTypes != null)
        {
            // Clearing the slots does nothing before effectTypes has been allocated.
            for(int n = 0; n < 50; n++)
                effectTypes[n] = -1;

        }
    }

    // Layer an effect is drawn in.
    public static final int getEffectLayer(int slot)
    {
        switch(effectTypes[slot])
        {
        case 5:
            return 2;

        case 31:
        case 32:
        case 6:
        case 8:
            return 1;
        }
        return 0;
    }

    // Lifetime of an effect.
    public static final int getEffectLifetime(int slot)
    {
        switch(effectTypes[slot])
        {
        case 5:
            return 5000;

        case 6:
        case 31:
            return gameMode != 0 ? 5000 : 4500;

        case 8:
        case 32:
            return 1600;

        case 65:
        case 67:
            return 2000;

        case 66:
            return 2000;

        case 101:
            return 2000;

        case 102:
            return 4500;

        case 104:
            return gameMode != 0 ? 5000 : 4500;

        case 110:
            return 1024;

        case 111:
            return 2000;
        }
        return 1000;
    }

    public static final void removeEffect(int slot)
    {
        // Removing a type-101 effect calls showRankUpMessage(), but only when its textId is not 66, rankUpPending is set
        // and roundOver is not set.
        if(effectTypes[slot] == 101 && effectParams[slot] != 66 && rankUpPending && !roundOver)
            showRankUpMessage();
        effectTypes[slot] = -1;
    }

    public static final boolean isMessageEffectActive()
    {
        // This is true while any text effect of type 101, 102 or 104 is still live.
        for(int n = 49; n >= 0; n--)
            if(effectTypes[n] == 101 || effectTypes[n] == 102 || effectTypes[n] == 104)
                return true;

        return false;
    }

    public static final void drawEffectLayer(Graphics graphics, int layer)
    {
        // This must use the same clock as addEffect(), or progress would be measured from the wrong start.
        int now = (gameClockState == 0 ? timerTickCount : gameTickCount) * 60;
        int drawn = 0;
        for(int slot = 0; slot < 50; slot++)
            if(effectTypes[slot] > 0 && getEffectLayer(slot) == layer)
            {
                int progress;
                // Elapsed time is scaled to 0..1023 over the effect's lifetime. For example, 1000
                // into a 2000 lifetime gives 512. At 1024 or more the slot is freed rather than
                // drawn.
                if((progress = (now - effectStartTimes[slot] << 10) / getEffectLifetime(slot)) < 1024)
                {
                    drawEffect(graphics, progress, slot);
                    drawn++;
                } else
                {
                    removeEffect(slot);
                }
            }

        // maxEffectsDrawn keeps the highest number of effects drawn in one call for any layer.
        if(drawn > maxEffectsDrawn)
            maxEffectsDrawn = drawn;
    }

    public static final void drawEffect(Graphics graphics, int progress, int slot)
    {
        int x = fixedToPixel(effectX[slot]);
        int y = fixedToPixel(effectY[slot]);
        switch(effectTypes[slot])
        {
        case 5:
            drawBubbleBurst(graphics, x, y, progress, effectParams[slot], effectExtras[slot], getGameTime() - effectStartTimes[slot]);
            break;

        case 31:
            updateTimedSparkBurstSeries(effectParams[slot], effectExtras[slot], slot, progress);
            break;

        case 32:
            drawSparkBurst(graphics, x, y, progress, effectStartTimes[slot], effectParams[slot], effectExtras[slot], (byte)0);
            break;

        case 6:
            updateSparkBurstSeries(effectParams[slot], effectExtras[slot], slot, progress);
            break;

        case 8:
            drawSparkBurst(graphics, x, y, progress, effectStartTimes[slot], effectParams[slot], effectExtras[slot], effectFlags[slot]);
            break;

        case 65:
            drawPieceRemovalEffect(graphics, x, y, progress, effectParams[slot], effectExtras[slot], effectStartTimes[slot], slot, false);
            break;

        case 67:
            drawPieceRemovalEffect(graphics, x, y, progress, effectParams[slot], effectExtras[slot], effectStartTimes[slot], slot, true);
            break;

        case 66:
            drawBonusParticles(graphics, progress, x, y, effectParams[slot]);
            break;

        case 101:
            drawSlidingMessage(y, progress, effectParams[slot], effectExtras[slot]);
            break;

        case 102:
            drawSpreadLettersBanner(progress, effectParams[slot]);
            break;

        case 104:
            drawDroppingLettersBanner(progress, effectParams[slot], effectStartTimes[slot]);
            break;

        case 110:
            drawScorePopup(graphics, x, y, progress, effectParams[slot], effectExtras[slot]);
            break;

        case 111:
            if(gameClockState == 0)
                drawSplashEffect(graphics, x, y, progress, effectParams[slot], effectExtras[slot]);
            break;
        }
    }

    public static final void updateSparkBurstSeries(int total, int done, int slot, int progress)
    {
        if(total > done)
        {
            // The next item is spawned once progress passes done/(total+1) of 800. For example,
            // with total 4 the second item comes at progress 160. Saving done back into the slot
            // keeps earlier items from spawning again.
            for(; progress >= 800 * done / (total + 1); done++)
            {
                // Reseeding from the clock and the item index makes each spawn position depend on
                // both.
                setRandomSeed(getGameTime() + done + 12);
                int px = 12 + nextSeededRandom(104);
                int py = 24 + nextSeededRandom(112);
                spawnSparkBurst(toFixedPoint(px), toFixedPoint(py), false);
            }

            effectExtras[slot] = done;
        }
    }

    public static final void updateTimedSparkBurstSeries(int total, int done, int slot, int progress)
    {
        if(total > done)
        {
            // This works like updateSparkBurstSeries(), but spawning is spread over the full 1000 range of progress.
            for(; progress >= 1000 * done / (total + 1); done++)
            {
                setRandomSeed(getGameTime() + done + 10);
                int px = 12 + nextSeededRandom(104);
                int py = 24 + nextSeededRandom(112);
                spawnTimedSparkBurst(toFixedPoint(px), toFixedPoint(py));
            }

            effectExtras[slot] = done;
        }
    }

    public static final void drawSparkBurst(Graphics graphics, int x, int y, int progress, int start, int kind, int spread, byte flag)
    {
        // Reseeding from the start time and position makes every frame draw the same particles, so
        // they move smoothly instead of flickering.
        setRandomSeed(start + x + y);
        int color = 0xeeeeee;
        boolean small = flag == 1;
        int frameOffset = nextSeededRandom(13);
        if(progress < 256)
        {
            int size = 1 + (256 - progress) * 24 / 256;
            setDrawColor(graphics, color);
            fillEllipse(graphics, x - (size >> 1), y - (size >> 1), size, size);
        }
        for(int n = (small ? 5 : 20) - 1; n >= 0;)
        {
            int t;
            if((t = progress + nextSeededRandom(128)) > 0 && t < 768)
            {
                int angle = nextSeededValue() >> 4;
                int radius = getScaledSine(getMin(t * 128 / 768, 128), spread);
                int px = getScaledSine(angle, radius) + x;
                int py = getScaledCosine(angle, radius) + y + progress * 12 / 768;
                if(small)
                    drawSpriteFrame(graphics, 73 + frameOffset, px, py, kind);
                else
                    drawSpriteFrame(graphics, 64, px, py, kind);
            } else
            {
                // A draw is consumed even when the particle is skipped, so later particles keep
                // the same random values from frame to frame.
                nextSeededValue();
            }
            n--;
        }

    }

    public static final void drawPieceRemovalEffect(Graphics graphics, int x, int y, int progress, int delay, int level, int start, int slot, 
            boolean sparkle)
    {
        setRandomSeed(start + (x << 1) + (y << 1) + (slot << 1));
        int elapsed = progress - delay;
        setDrawColor(graphics, 0xffffc2);
        int stage;
        if((stage = elapsed / 32) < 4)
        {
            if(stage < 3)
                drawSpriteFrame(graphics, 73 + level - 3, x, y, 0);
            switch(stage)
            {
            case 0:
            case 1:
                // The size grows in stages: 3 in stage 0 and 6 in stage 1.
                int size = 12 * (stage + 1) / 4;
                fillEllipse(graphics, x - (size >> 1), y - (size >> 1), size, size);
                break;

            case 2:
            case 3:
                drawSpriteFrame(graphics, 63, x, y, stage - 2);
                break;
            }
        }
        for(int n = 4; n > 0;)
        {
            int t;
            if((t = elapsed - nextSeededRandom(64)) > 0 && t < 256)
            {
                int radius = t * 12 / 128;
                int size = getScaledSine((t << 1) - 128, 4) + 4;
                int angle = nextSeededValue();
                fillEllipse(graphics, x + getScaledSine(angle, radius) - (size >> 1), y + getScaledCosine(angle, radius) - (size >> 1), size, size);
            } else
            {
                // skipSeededValue() keeps the seed in step when the particle is skipped.
                skipSeededValue();
            }
            n--;
        }

        if(sparkle)
        {
            setDrawColor(graphics, 0xffffff);
            for(int n = 3; n > 0;)
            {
                int t;
                if((t = elapsed - nextSeededRandom(64)) > 0 && t < 350)
                {
                    int radius = t * 12 / 128;
                    int angle = nextSeededValue();
                    drawSprite(graphics, 10, x + getScaledSine(angle, radius) - 3, y + getScaledCosine(angle, radius) - 3);
                } else
                {
                    skipSeededValue();
                }
                n--;
            }

        }
    }

    public static void drawBonusParticles(Graphics graphics, int progress, int x, int y, int colorIndex)
    {
        int rangeX = getProgressBarXWidth();
        int spanX = scaleProgressBarLength(rangeX >> 16);
        int minX = rangeX & 0xffff;
        int rangeY = getProgressBarYHeight(false);
        int spanY = rangeY >> 16;
        int minY = rangeY & 0xffff;
        int travel = getScaledSine(progress >> 3, 1024);
        setRandomSeed(x * y + x);
        for(int n = 0; n < 3; n++)
        {
            int angle = nextSeededRandom(512) + ((nextSeededRandom(20) - 10) * progress >> 4);
            int targetX = nextSeededRandom(256) * spanX / 256 + minX;
            int targetY = nextSeededRandom(256) * spanY / 256 + minY;
            // Progress is folded around 512, so the radius term is largest at the start and end of
            // the life and smallest in the middle.
            int mirrored = progress > 512 ? progress : 1024 - progress;
            int radius = getScaledSine(1024 - ((mirrored * mirrored >> 10) * mirrored >> 10) >> 2, nextSeededRandom(24));
            if(progress < 1024)
            {
                int size = getMax(2, getScaledSine(progress >> 2, 6));
                int px = x + ((targetX - x) * travel >> 10) + getScaledCosine(angle, radius);
                int py = y + ((targetY - y) * travel >> 10) + getScaledSine(angle, radius);
                setDrawColor(graphics, getKindColor(colorIndex));
                fillEllipse(graphics, px - (size >> 1), py - (size >> 1), size, size);
                setDrawColor(graphics, 0xeeeeee);
                drawEllipse(graphics, px - (size >> 1), py - (size >> 1), size, size);
                fillNonEmptyRect(graphics, px - (size >> 2), py - (size >> 2), size >> 2, size >> 2);
            }
        }

    }

    public static final void drawSlidingMessage(int y, int progress, int textId, int subId)
    {
        String s;
        if((s = getText(textId)) == null)
            return;
        int width = getTextWidth(0, s);
        int textX;
        if(progress < 256)
            textX = 128 + (width >> 1) - getScaledSine((progress << 7) / 256, 64 + (width >> 1));
        else
        if(progress >= 256 && progress < 768)
            textX = 64;
        else
            textX = 64 - (width >> 1) - getScaledSine((progress - 768 << 7) / 256, 64 + (width >> 1));
        drawFontText(0, s, textX, y, 3);
        if(subId >= 0)
        {
            // subId is offset by 76-3 to find the line of text shown under the main one.
            String sub = getText(76 + subId - 3);
            int subY = y + getFontHeight(0);
            int subWidth = getTextWidth(0, sub);
            int subX;
            if(progress < 256)
                subX = 128 + (subWidth >> 1) - getScaledSine((progress << 7) / 256, 64 + (subWidth >> 1));
            else
            if(progress >= 256 && progress < 768)
                subX = 64;
            else
                subX = 64 - (subWidth >> 1) - getScaledSine((progress - 768 << 7) / 256, 64 + (subWidth >> 1));
            drawFontText(0, sub, subX, subY, 3);
        }
    }

    public static final void drawSpreadLettersBanner(int progress, int textId)
    {
        String s;
        if((s = getText(textId)) == null)
            return;
        pushClipFrameRect(-256, 0, 640, 160);
        // The letter spread shrinks from 128 to 0 over the first 200 of progress, then stays at 0.
        int spread = progress > 200 ? 0 : 128 * getMax(0, 200 - progress) / 200;
        int px = 256 + (128 - getTextWidth(0, s) - spread) / 2;
        int half = s.length() / 2 - 1;
        for(int n = 0; n < half; n++)
            px -= spread / (half - n + 1);

        int length = s.length();
        for(int n = 0; n < length; n++)
        {
            char ch;
            if((ch = s.charAt(n)) != ' ')
                px += drawFontTextRange(0, currentGraphics, s, n, 1, px, 80, 6);
            px += spread / (getAbsolute(half - n) + 1) + getCharTrailingGap(0, ch) - getFontProperty(0, 14);
        }

        popClipFrame();
    }

    public static final void drawDroppingLettersBanner(int progress, int textId, int seed)
    {
        // Seeding with the start time gives each letter the same drop delay and bounce on every
        // frame.
        setRandomSeed(seed);
        String s;
        if((s = getText(textId)) == null)
            return;
        int length = s.length();
        int px = frameWidth / 2 - getTextWidth(0, s) / 2;
        int centerY = frameHeight / 2;
        for(int n = 0; n < length; n++)
        {
            int t = progress - nextSeededRandom(15);
            int dropTime = 160 + nextSeededRandom(30);
            int py;
            if(t < dropTime)
            {
                // This extra draw keeps the sequence aligned with the bounce branch, which uses
                // one more draw.
                nextSeededValue();
                // A letter falls from above the centre during its drop time, bounces for 120, then
                // rests at centreY.
                py = centerY - getScaledSine(t * 128 / dropTime + 128, centerY + 12);
            } else
            if(t < dropTime + 120)
            {
                py = centerY - getScaledSine((t - dropTime) * 256 / 120, 6 + (nextSeededRandom(256) * 6 >> 7));
            } else
            {
                nextSeededValue();
                py = centerY;
            }
            char ch;
            if((ch = s.charAt(n)) != ' ')
                px += drawFontTextRange(0, currentGraphics, s, n, 1, px, py, 6);
            px += getCharTrailingGap(0, ch) - getFontProperty(0, 14);
        }

    }

    public static final void drawBubbleBurst(Graphics graphics, int x, int y, int progress, int count, int seed, int elapsed)
    {
        setRandomSeed(seed);
        setDrawColor(graphics, 0xb6ac);
        // Bubbles rise a total of y+80 over the full lifetime.
        int rise = (y + 80) * progress >> 10;
        int phase = elapsed << 7;
        for(int n = count - 1; n >= 0; n--)
        {
            int size = 3 + nextSeededRandom(2);
            int py = y - rise + nextSeededRandom(size << 3) + 24 * (n & 1);
            int px = x + getScaledSine(phase / (512 + nextSeededRandom(1024)) + nextSeededRandom(512), nextSeededRandom(6));
            int half = size >> 1;
            fillArcSegment(graphics, px - half, py - half, size, size, 0, 360);
        }
    }

    public static final void drawScorePopup(Graphics graphics, int x, int y, int progress, int targetY, int value)
    {
        setTextBuffer("+");
        sharedTextBuffer.append(value);
        setClipRect(graphics, 0, 0, 128, 160);
        drawFontText(3, sharedTextBuffer.toString(), x, y + getScaledSine(progress >> 3, targetY - y), 3);
        setClipRect(graphics, 0, 0, 128, 160);
    }

    public static final int getKindColor(int index)
    {
        return Colors.fruitColors[getMax(index - 3, 0)];
    }

    public static final int getGameTime()
    {
        return gameClock.time;
    }

    public static final void checkRoundEnd(int now)
    {
        if(gameMode != 0)
        {
            // On a timer tick, when arcadeTheme is 0, a bubble burst is spawned and the next burst interval
            // is chosen as 20..49.
            if(arcadeTheme == 0 && gameTickCount % bubbleBurstInterval == 0)
            {
                spawnBubbleBurst(getRandomInt(128), 160, 10 + getRandomInt(20));
                bubbleBurstInterval = 20 + getRandomInt(30);
            }
            int remaining = roundTimeLimit - (now - roundTimeBase);
            // While roundEndStartTime is negative, remainingTime is the remaining time clamped at 0. Once roundEndStartTime is set, it is
            // frozen at carriedOverTime.
            remainingTime = roundEndStartTime < 0 ? remaining < 0 ? 0 : remaining : carriedOverTime;
            if(getCurrentMusicId() != 7 && remainingTime < 20000 && roundEndStartTime < 0 && remainingTime > 0)
            {
                stopMusic(0);
                playHurryMusic();
            }
            if(boardAtRest && remainingTime == 0 && !gameEndDisabled)
            {
                // When roundEndStartTime is negative, the end sequence starts and the rest of this tick is
                // skipped.
                if(roundEndStartTime < 0)
                {
                    startRoundEnd(61);
                    return;
                }
                if(now - roundEndStartTime > (isMusicEnabled() ? 5000 : 4500))
                {
                    queueItem(64);
                    return;
                }
            } else
            if(progressBarValue >> 12 >= getArcadeRoundTarget())
            {
                if(roundEndStartTime < 0)
                {
                    startRoundEnd(60);
                    return;
                }
                if(now - roundEndStartTime > 3000)
                {
                    // at counts completions and is incremented only when queueItem(65) is reached.
                    arcadeRoundsCompleted++;
                    queueItem(65);
                }
            }
            return;
        }
        if(roundEndStartTime >= 0)
            if(levelFailed)
            {
                if(now - roundEndStartTime > (isMusicEnabled() ? 5000 : 4500))
                    queueItem(64);
            } else
            if(now - roundEndStartTime > 4500)
                queueItem(65);
    }

    public static void runPlayTick()
    {
        gameClock.update();
        gameTickCount++;
        if(b_11)
            a_33.update();
        int now;
        // The clock is read once after gameClock advances, so every step in this tick uses the same
        // now.
        updatePlayLogic(now = gameClock.time);
        checkRoundEnd(now);
        if(gameMode != 0)
        {
            easeProgressBar(now);
            if(pendingHintIndex >= 0 && !matchCheckPending)
            {
                // With matchCheckPending unset, the entry after index pendingHintIndex is marked -1 before the state changes
                // to 66.
                oneTimeHintFlags[pendingHintIndex + 1] = -1;
                queueItem(66);
            }
        }
    }

    public static final void easeProgressBar(int now)
    {
        int elapsed;
        if((elapsed = now - progressEaseStartTime) < 1500)
        {
            // Over 1500 of time, progressBarValue eases from progressBarBase towards progressBarBase+intToFixed(progressEaseAmount) and is clamped by getArcadeRoundTarget().
            progressBarValue = progressBarBase + getScaledSine((elapsed << 7) / 1500, intToFixed(progressEaseAmount));
            progressBarValue = getMin(progressBarValue, intToFixed(getArcadeRoundTarget()));
            progressBarEasing = true;
        } else
        if(progressEaseStartTime > 0)
        {
            // Setting progressEaseStartTime to -10000 makes later calls skip both branches until progressEaseStartTime is set again.
            progressEaseStartTime = -10000;
            progressBarValue = progressBarBase + intToFixed(progressEaseAmount);
            progressBarValue = getMin(progressBarValue, intToFixed(getArcadeRoundTarget()));
            progressBarBase = progressBarValue;
            progressEaseAmount = 0;
            progressBarEasing = false;
        }
    }

    public static void startGameClock()
    {
        gameClock.start();
        if(b_11)
            a_33.start();
        gameClockState = 1;
        // gameTickCount is reset to -1, which restarts the counter read while gameClockState is not 0.
        gameTickCount = -1;
        if(getCurrentScreen() != 68)
            if(gameMode != 0 && arcadeModeIndex == 4 && remainingTime < 20000)
            {
                stopMusic(0);
                playHurryMusic();
            } else
            {
                playGameMusic();
            }
        clearEffects();
    }

    public static void pauseGameClock()
    {
        gameClock.pause();
        if(b_11)
            a_33.pause();
        gameClockState = 2;
        int state;
        if((state = getCurrentScreen()) != 63 && state != 64)
            stopMusicOnPause();
    }

    public static void resumeGameClock()
    {
        gameClock.start();
        if(b_11)
            a_33.start();
        gameClockState = 1;
        if(getCurrentMusicId() < 0)
            if(roundEndStartTime < 0)
            {
                if(gameMode != 0 && remainingTime < 20000 && remainingTime > 0)
                    playHurryMusic();
                else
                    playGameMusic();
            } else
            if(resumeMusicId >= 0)
                playMusic(resumeMusicId, 100, 1000);
    }

    public static void stopGameClock()
    {
        gameClock.reset();
        if(b_11)
            a_33.reset();
        gameClockState = 0;
    }

    public static void stopGameClockAndEffects()
    {
        stopGameClock();
        clearEffects();
    }

    public static void bg()
    {
        clearEffects();
    }

    public static void startTitleScreen()
    {
        playMenuMusic();
        titleAnimationActive = true;
        clearEffects();
    }

    public static void resetInfoPage()
    {
        infoPageIndex = 0;
    }

    public static boolean D_3()
    {
        return false;
    }

    public static final void startRoundEnd(int textId)
    {
        roundOver = true;
        refreshVisibleItems();
        if(textId == 61 || textId == 65)
        {
            if(gameMode != 0)
                carriedOverTime = 0;
            showDroppingLettersBanner(textId);
        } else
        {
            showSpreadLettersBanner(textId);
            startSparkBurstSeries(5);
            startTimedSparkBurstSeries(5);
            if(gameMode != 0)
                carriedOverTime = remainingTime;
        }
        // roundEndStartTime records when the end sequence began. checkRoundEnd measures its 3000, 4500 and 5000 delays from
        // this value.
        roundEndStartTime = getGameTime();
    }

    public static final void pickBonusKind(boolean quiet)
    {
        if(!bonusKindRepickDue)
            return;
        bonusKindRepickDue = false;
        previousBonusKind = bonusKind;
        // The loop repeats until the pick lands on an index whose entry is non-negative and not
        // 16. If no such entry exists, it never ends.
        do
        {
            int pick = getRandomInt(pieceSlotCount);
            for(int n = pieceSlotCount - 1; n >= 0; n--)
                if(pieceKinds[n] >= 0 && pieceKinds[n] != 16 && pick == n)
                {
                    bonusKind = pieceKinds[n];
                    if(!quiet)
                        newBonusKindPending = true;
                    return;
                }

        } while(true);
    }

    public static final void ensureTripleExists()
    {
        byte rare = 0;
        int rareCount = 0;
        int hasTriple = 0;
        for(int n = pieceSlotCount - 1; n >= 0; n--)
        {
            int same = 0;
            for(int k = pieceSlotCount - 1; k >= 0; k--)
                if(pieceKinds[k] >= 0 && pieceKinds[n] >= 0 && pieceKinds[n] == pieceKinds[k])
                    same++;

            // rare is taken from the first non-empty entry, scanning from the end, that occurs fewer
            // than 3 times. The test on rare == 0 means an entry whose value is 0 is never kept as rare.
            if(rare == 0 && pieceKinds[n] >= 0 && same < 3)
            {
                rare = pieceKinds[n];
                rareCount = same;
            }
            if(same > 2)
                hasTriple = 1;
        }

        if(hasTriple == 0)
        {
            int changed = 0;
            for(int n = pieceSlotCount - 1; n >= 0; n--)
                if(pieceKinds[n] >= 0 && changed < 3 - rareCount && pieceKinds[n] != rare && pieceKinds[n] != 16)
                {
                    changed++;
                    pieceKinds[n] = rare;
                }

        }
    }


   public static final int spawnPieces(int i, int type) {
      int columnStep = getCellStep(true);
      int rowStep = getCellStep(false);
      byte b = (byte)type;
      int origin = getBottomLeftCell();

      do {
         for(int row = 0; row < 8; ++row) {
            for(int column = 0; column < 8; ++column) {
               int cell;
               if(findPieceAtCell(cell = origin - rowStep * (7 - row) + columnStep * (1 + getRandomInt(8))) < 0 && findBlockAtCell(cell) < 0 && findWallOrOutsideCell(cell) < 0) {
                  int slot;
                  if((slot = findFreePieceSlot()) >= 0) {
                     pieceKinds[slot] = nextSpawnIsJoker && i == 1?16:b;
                     if(nextSpawnIsJoker) {
                        nextSpawnIsJoker = false;
                     }

                     pieceCells[slot] = (byte)cell;
                     pieceX[slot] = getCellX(pieceCells[slot]);
                     pieceY[slot] = getCellY(pieceCells[slot]);
                  }

                  --i;
                  if(i == 0) {
                     return b;
                  }
               }
            }
         }
      } while(i > 0);

      return b;
   }

   // Rotates all pieces and packed (x << 32 | y) points around the current pivot.
   public static final void rotateBoardPoints(int angle) {
      long pivot = gameMode == 0?storyRotationPivot:arcadeRotationPivot;

      for(int index = pieceSlotCount - 1; index >= 0; --index) {
         if(pieceKinds[index] >= 0) {
            int pivotX = (int)(pivot >> 32);
            int pivotY = (int)pivot;
            int dx = pivotX - pieceX[index];
            int dy = pivotY - pieceY[index];
            int dxCos = getScaledCosine(angle, dx);
            int dySin = getScaledSine(angle, dy);
            int dyCos = getScaledCosine(angle, dy);
            int dxSin = getScaledSine(angle, dx);
            int rotatedX = dxCos - dySin;
            int rotatedY = dyCos + dxSin;
            pieceX[index] = pivotX - rotatedX;
            pieceY[index] = pivotY - rotatedY;
         }
      }

      for(int index = wallOutlinePointCount - 1; index >= 0; --index) {
         long point = wallOutlinePoints[index];
         long rotated = rotatePoint((long)((int)(pivot >> 32) - (int)(point >> 32)) << 32 | (int)pivot - (int)point & 0xffffffffL, angle);
         wallOutlinePoints[index] = (long)((int)(pivot >> 32) - (int)(rotated >> 32)) << 32 | (int)pivot - (int)rotated & 0xffffffffL;
      }

      for(int index = blockBeamCount - 1; index >= 0; --index) {
         long point = blockBeamStarts[index];
         long rotated = rotatePoint((long)((int)(pivot >> 32) - (int)(point >> 32)) << 32 | (int)pivot - (int)point & 0xffffffffL, angle);
         blockBeamStarts[index] = (long)((int)(pivot >> 32) - (int)(rotated >> 32)) << 32 | (int)pivot - (int)rotated & 0xffffffffL;
         long otherPoint = blockBeamEnds[index];
         long otherRotated = rotatePoint((long)((int)(pivot >> 32) - (int)(otherPoint >> 32)) << 32 | (int)pivot - (int)otherPoint & 0xffffffffL, angle);
         blockBeamEnds[index] = (long)((int)(pivot >> 32) - (int)(otherRotated >> 32)) << 32 | (int)pivot - (int)otherRotated & 0xffffffffL;
      }

   }

   public static final void updatePlayLogic(int time) {
      if(piecesFalling) {
         animatePieceFalls(time);
         matchCheckPending = true;
         int state = getFallState(time);
         piecesFalling = state >= 0;
         if(state > 0) {
            int keys = getPressedDirectionMask(false);
            int horizontal = ((keys & 2) != 0?1:0) + ((keys & 8) != 0?-1:0);
            int vertical = ((keys & 4) != 0?1:0) + ((keys & 1) != 0?-1:0);
            if(horizontal != 0 || vertical < 0) {
               piecesFalling = false;
            }
         }
      }

      if(!piecesFalling) {
         if(matchCheckPending) {
            findAndRemoveMatches();
            if(matchesRemoved) {
               matchesRemoved = false;
               rotationDirection = -1;
               matchCheckPending = true;
            } else {
               rotationDirection = 0;
               matchCheckPending = false;
               if(gameMode != 0) {
                  if(moveMatchGroupCount == 2) {
                     moveBonusProgress <<= 1;
                     moveScore <<= 1;
                     if(oneTimeHintFlags[3] == 0) {
                        pendingHintIndex = 2;
                     }
                  } else if(moveMatchGroupCount >= 3) {
                     moveBonusProgress <<= 2;
                     moveScore <<= 2;
                  }

                  setPointsAndCheckRankUp(totalPoints + moveScore, false);
                  moveScore = 0;
                  if(remainingTime < 10000) {
                     moveTimeBonus *= 3;
                  }

                  if(moveBonusProgress > 0) {
                     progressEaseAmount = moveBonusProgress;
                     progressEaseStartTime = time;
                     moveBonusProgress = 0;
                  }

                  roundTimeBase += moveTimeBonus;
                  if(moveTimeBonus > 0) {
                     remainingTime = getMax(0, roundTimeLimit - (time - roundTimeBase));
                     if(getCurrentMusicId() == 7 && remainingTime > 20000 && roundEndStartTime < 0) {
                        stopMusic(0);
                        playGameMusic();
                     }
                  }

                  boardAtRest = true;
                  moveTimeBonus = 0;
               }

               if(gameMode == 0) {
                  checkPuzzleEnd();
               }

               if(!roundOver && (gameMode == 0 || fixedToInt(progressBarBase) + progressEaseAmount < getArcadeRoundTarget())) {
                  boolean busy = isMessageEffectActive();
                  if(reshufflePending) {
                     reshufflePieces();
                     showSlidingMessage(63, -1);
                  } else if(newBonusKindPending && !busy) {
                     newBonusKindPending = false;
                     showSlidingMessage(62, bonusKind);
                  } else if(moveMatchGroupCount > 2 && gameMode != 0) {
                     showSlidingMessage(64, -1);
                  } else if(praiseMessageState == 0 && !busy) {
                     showSlidingMessage(54 + getRandomInt(4), -1);
                  } else if(rankUpPending && !busy) {
                     showRankUpMessage();
                  }
               } else {
                  roundOver = true;
                  refreshVisibleItems();
               }

               moveMatchGroupCount = 0;
               praiseMessageState = -1;
            }
         }

         if(rotationDirection == 0) {
            int keys;
            if(!roundOver && (remainingTime != 0 || gameMode == 0)) {
               keys = getPressedDirectionMask(false);
            } else {
               keys = -1;
            }

            int horizontal = ((keys & 2) != 0?1:0) + ((keys & 8) != 0?-1:0);
            int vertical = ((keys & 4) != 0?1:0) + ((keys & 1) != 0?-1:0);
            if(horizontal != 0) {
               targetBoardAngle = boardAngle + (horizontal << 7);
               startBoardRotation(time);
               int delta;
               rotationAmount = (delta = getAngleDifference(targetBoardAngle, rotationStartAngle)) < 0?-delta:delta;
               rotationDirection = horizontal;
               boardAtRest = false;
            } else if(vertical != 0) {
               targetBoardAngle = boardAngle + (vertical << 8);
               startBoardRotation(time);
               int delta;
               rotationAmount = (delta = getAngleDifference(targetBoardAngle, rotationStartAngle)) < 0?-delta:delta;
               boardAtRest = false;
               rotationDirection = vertical;
            }
         } else {
            if(time - rotationStartTime < (rotationAmount > 128?400:200)) {
               int previous = boardAngle;
               boardAngle = rotationStartAngle + rotationDirection * getScaledSine((time - rotationStartTime << 7) / (rotationAmount > 128?400:200), rotationAmount);
               boardAngle &= 511;
               rotateBoardPoints(getWrappedAngleDelta(boardAngle, previous));
            } else {
               rotateBoardPoints(getAngleDifference(targetBoardAngle, boardAngle));
               boardAngle = targetBoardAngle;
               rotationDirection = 0;
               snapPiecesToCells();
               updateWallOutlinePoints();
               updateBlockBeamPoints();

               for(int index = pieceSlotCount - 1; index >= 0; --index) {
                  pieceFallStartTimes[index] = 0;
               }

               if(dropPieces()) {
                  staggerFallStarts(time);
                  piecesFalling = true;
               } else {
                  boardAtRest = true;
               }
            }

         }
      }
   }

   public static final void animatePieceFalls(int i) {
      for(int index = pieceSlotCount - 1; index >= 0; --index) {
         if(pieceKinds[index] >= 0 && i - pieceFallStartTimes[index] > 0) {
            int restY = getCellY(pieceCells[index]);
            if(pieceFallSpeeds[index] >= 0) {
               pieceFallSpeeds[index] += (2 + getRandomInt(4)) * 4096;
               pieceY[index] += pieceFallSpeeds[index];
               int current = pieceY[index];
               pieceY[index] = restY < current?restY:current;
               if(pieceY[index] == restY) {
                  pieceFallSpeeds[index] = -10000;
                  pieceLandTimes[index] = i;
               }
            } else if(i - pieceLandTimes[index] >= 0 && i - pieceLandTimes[index] < 80) {
               pieceY[index] = restY - getScaledSine((i - pieceLandTimes[index] << 7) / 80, pieceBounceHeights[index]);
            } else if(i - pieceLandTimes[index] >= 150 && i - pieceLandTimes[index] < 230) {
               pieceY[index] = restY - pieceBounceHeights[index] + getScaledSine((i - pieceLandTimes[index] - 80 - 70 << 7) / 80, pieceBounceHeights[index]);
            } else if(i - pieceLandTimes[index] >= 230) {
               pieceY[index] = restY;
               pieceX[index] = getCellX(pieceCells[index]);
            }
         }
      }

   }

   public static final void findAndRemoveMatches() {
      matchedPieceCount = 0;
      clearMatchedPieces();
      clearChainPieces();

      for(int index = pieceSlotCount - 1; index >= 0; --index) {
         if(pieceKinds[index] >= 0) {
            int next = index;
            byte kind = 0;

            do {
               if((next = findMatchingNeighbour(next, -1)) >= 0) {
                  kind = pieceKinds[next];
               }

               if(next == -10000) {
                  int back = chainPieceCount - 2;
                  if((next = findMatchingNeighbour(chainPieces[back < 0?0:back], -1)) == -10000) {
                     for(int other = pieceSlotCount - 1; other >= 0; --other) {
                        if(pieceKinds[other] >= 0) {
                           int link = other;
                           while((link = findMatchingNeighbour(link, kind)) >= 0) {
                           }
                        }
                     }
                  }
               }
            } while(next >= 0);

            int chainLength;
            if((chainLength = getChainLength()) >= 3) {
               System.arraycopy(chainPieces, 0, matchedPieces, matchedPieceCount, chainLength);
               matchedPieceCount += chainLength;
               ++moveMatchGroupCount;
               scoreMatch(chainLength, kind);
            }

            for(int marked = 4; marked >= 0; --marked) {
               if(adoptedJokers[marked] >= 0) {
                  pieceKinds[adoptedJokers[marked]] = 16;
               }
            }

            clearChainPieces();
         }
      }

      if(matchedPieceCount > 2) {
         removeMatchedPieces();
         matchesRemoved = true;
      } else {
         matchesRemoved = false;
      }

      clearMatchedPieces();
      if(gameMode != 0 && matchedPieceCount > 2) {
         int kinds = getFruitKindCount();

         for(int count = matchedPieceCount - 1; count >= 0; --count) {
            spawnPieces(1, (byte)(3 + getRandomInt(kinds)));
         }

         ensureTripleExists();
      }

   }

   public static final void addToChain(int value) {
      chainPieces[chainPieceCount++] = (byte)value;
   }

   public static final void clearMatchedPieces() {
      for(int i = 14; i >= 0; --i) {
         matchedPieces[i] = -1;
      }

   }

   public static final void clearChainPieces() {
      for(int i = 14; i >= 0; --i) {
         chainPieces[i] = -1;
      }

      chainPieceCount = 0;

      for(int i = 4; i >= 0; --i) {
         adoptedJokers[i] = -1;
      }

      adoptedJokerCount = 0;
   }

   public static final void removeMatchedPieces() {
      for(int i = 14; i >= 0; --i) {
         if(matchedPieces[i] >= 0) {
            byte kind = pieceKinds[matchedPieces[i]];
            spawnPieceRemovalEffect(pieceX[matchedPieces[i]], pieceY[matchedPieces[i]], i << 3, kind, matchedPieces[i], matchedPieceCount > 3);
            if(gameMode != 0 && kind == previousBonusKind) {
               spawnBonusParticles(pieceX[matchedPieces[i]], pieceY[matchedPieces[i]], 0, kind);
            }

            pieceKinds[matchedPieces[i]] = -1;
         }
      }

   }

   public static final int getChainLength() {
      for(int i = 0; i < 15; ++i) {
         if(chainPieces[i] < 0) {
            return i;
         }
      }

      return 15;
   }

   public static int getWorldCount() {
      return 5;
   }

   public static int B_5() {
      return b_11?3:10;
   }

   public static int getArcadeModeCount() {
      return 5;
   }

   public static String getWorldName(int index) {
      return getText(118 + index);
   }

   public static String getLevelLabel(int index) {
      String name = formatNumber(index + 1);
      setTextBuffer(getText(111));
      replacePlaceholder(sharedTextBuffer, 0, name);
      return sharedTextBuffer.toString();
   }

   public static String getArcadeModeName(int index) {
      return getText(123 + index);
   }

   public static int getWorldListIcon(int index) {
      return isWorldCompleted(index)?3:(isWorldLocked(index)?1:2);
   }

   public static int getArcadeModeListIcon(int index) {
      return arcadeModeUnlocks[index] == 0?1:2;
   }

   public static int getLevelListIcon(int index) {
      return isLevelCompleted(index)?3:(isLevelLocked(index)?1:2);
   }

   public static boolean isWorldLocked(int index) {
      return worldUnlocked[index] == 0;
   }

   public static boolean isArcadeModeLocked(int index) {
      return arcadeModeUnlocks[index] == 0;
   }

   public static boolean isSelectedWorldLocked() {
      return isWorldLocked(selectedWorld);
   }

   public static boolean isSelectedArcadeModeLocked() {
      return isArcadeModeLocked(arcadeModeIndex);
   }

   public static boolean isLevelLocked(int index) {
      return levelStates[selectedWorld][index] == 0;
   }

   public static boolean isLevelCompleted(int index) {
      return levelStates[selectedWorld][index] == 2;
   }

   public static boolean isSelectedLevelUnlocked() {
      return !isLevelLocked(selectedLevel);
   }

   public static boolean areAllLevelsCompleted() {
      boolean allDone = true;
      if(b_11) {
         for(int level = 0; level < 3; ++level) {
            if(levelStates[0][level] != 2) {
               return false;
            }
         }
      } else {
         for(int world = 0; world < 5; ++world) {
            if(!isWorldCompleted(world)) {
               allDone = false;
               break;
            }
         }
      }

      return allDone;
   }

   public static boolean isWorldCompleted(int world) {
      for(int level = 0; level < 10; ++level) {
         if(levelStates[world][level] != 2) {
            return false;
         }
      }

      return true;
   }

   public static final int getNextRankPoints() {
      int threshold = 250;

      for(int step = 1; step < scoreThresholdLevel + 1; ++step) {
         threshold += (step == 2?250:500) * (step - 1);
      }

      return threshold;
   }

   public static boolean hasUnlockTokens() {
      return unlockTokens > 0;
   }

   public static void selectStoryMode() {
      gameMode = 0;
      // a story game: the tutorial is still pending after arcade games (see selectArcadeModeAndTheme())
      if(tutorialState == 2) {
         tutorialState = 0;
      }
   }

   public static void selectArcadeModeAndTheme() {
      gameMode = 1;
      // the in-game data is drawn only while tutorialState != 0; 2 keeps the story's tutorial pending
      if(tutorialState == 0) {
         tutorialState = 2;
      }
      arcadeTheme = forcedArcadeTheme == 0?getRandomInt(5):forcedArcadeTheme - 1;
      arcadeRoundsCompleted = 0;
   }

   public static void selectArcadeMode() {
      gameMode = 1;
      arcadeRoundsCompleted = 0;
   }

   public static void resetArcadeRounds() {
      arcadeRoundsCompleted = 0;
   }

   public static void bs() {
      y_3 = true;
   }

   public static void bt() {
      y_3 = false;
   }

   public static void clearPendingHint() {
      pendingHintIndex = -1;
   }

   public static void prepareNextArcadeRound() {
      arcadeTheme = forcedArcadeTheme == 0?getRandomInt(5):forcedArcadeTheme - 1;
      setPointsAndCheckRankUp(pointsBeforeRoundBonus + 250 * (arcadeModeIndex + 1), false);
      continuingRound = true;
      carriedOverTime += getDbValue(8, arcadeModeIndex, 5);
      stopGameClock();
   }

   public static boolean isArcadeMode() {
      return gameMode != 0;
   }

   public static boolean isArcadeOrLevelFailed() {
      return gameMode != 0 || levelFailed;
   }

   public static void autoSelectLevel() {
      levelAutoSelected = true;
      selectFirstUnfinishedLevel();
   }

   public static void selectFirstUnfinishedLevel() {
      int i;
      for(i = 0; i < 10; ++i) {
         if(levelStates[selectedWorld][i] == 1) {
            selectedLevel = i;
            return;
         }
      }

      for(i = 0; i < 10; ++i) {
         if(levelStates[selectedWorld][i] == 0) {
            selectedLevel = i;
            return;
         }
      }

   }

   public static void completeStoryLevel() {
      if(gameMode == 0) {
         boolean wasComplete = areAllLevelsCompleted();
         setPointsAndCheckRankUp(totalPoints + (levelStates[selectedWorld][selectedLevel] == 2?25:250) * (selectedWorld + 1), false);
         levelStates[selectedWorld][selectedLevel] = 2;
         if(!wasComplete) {
            allLevelsJustCompleted = areAllLevelsCompleted();
            if(arcadeModeUnlocks[4] == 0 && allLevelsJustCompleted) {
               arcadeModeUnlocks[4] = 1;
            }
         }

         int completed = 0;

         for(int level = 0; level < 10; ++level) {
            if(levelStates[selectedWorld][level] == 2) {
               ++completed;
            }
         }

         if(completed > 4 && worldUnlocked[getMin(selectedWorld + 1, 4)] == 0) {
            unlockWorld(getMin(selectedWorld + 1, 4));
            worldJustUnlocked = true;
            setPointsAndCheckRankUp(totalPoints + 1000 * (selectedWorld + 1), false);
         }

         if(bestRotationCounts[selectedWorld][selectedLevel] < 0 || bestRotationCounts[selectedWorld][selectedLevel] > rotationCount) {
            if(bestRotationCounts[selectedWorld][selectedLevel] > 0) {
               rotationRecordImproved = true;
            }

            bestRotationCounts[selectedWorld][selectedLevel] = (short)rotationCount;
         }

      }
   }

   public static boolean consumeWorldUnlockedFlag() {
      boolean flag = worldJustUnlocked;
      worldJustUnlocked = false;
      return flag;
   }

   public static boolean consumeAllLevelsCompletedFlag() {
      boolean flag = allLevelsJustCompleted;
      allLevelsJustCompleted = false;
      return flag;
   }

   public static boolean consumeRotationRecordFlag() {
      boolean flag = rotationRecordImproved;
      rotationRecordImproved = false;
      return flag;
   }

   public static final void unlockWorld(int world) {
      if(worldUnlocked[world] == 0) {
         worldUnlocked[world] = 1;
      }

      if(arcadeModeUnlocks[3] == 0) {
         boolean allUnlocked = true;

         for(int index = 0; index < 5; ++index) {
            if(isWorldLocked(index)) {
               allUnlocked = false;
            }
         }

         if(allUnlocked) {
            arcadeModeUnlocks[3] = 1;
         }
      }

      for(int level = 0; level < 5; ++level) {
         if(levelStates[world][level] == 0) {
            levelStates[world][level] = 1;
         }
      }

   }

   public static void unlockLevelWithToken() {
      levelStates[selectedWorld][selectedLevel] = 1;
      --unlockTokens;
      selectStoryMode();
   }

   public static void startArcadeBonusTally() {
      pointsBeforeRoundBonus = totalPoints;
      roundBonusStepPoints = 250 * (arcadeModeIndex + 1) / 58;
      progressBarValue = intToFixed(getArcadeRoundTarget());
      rankUpPending = rankUpPending?true:setPointsAndCheckRankUp(pointsBeforeRoundBonus + 250 * (arcadeModeIndex + 1), true);
      startGameClock();
   }

   public static void updateArcadeBonusTally() {
      int elapsed = getTimeOnScreen();
      if(elapsed < 3500) {
         int target = intToFixed(getArcadeRoundTarget());
         progressBarValue = target - getScaledSine((elapsed << 7) / 3500, target);
         totalPoints += roundBonusStepPoints;
      } else {
         totalPoints = pointsBeforeRoundBonus + 250 * (arcadeModeIndex + 1);
      }

      if(rankUpPending) {
         showRankUpMessage();
      }

      gameClock.update();
      ++gameTickCount;
   }

   public static void advanceGameClockWithRankUp() {
      if(rankUpPending) {
         showRankUpMessage();
      }

      gameClock.update();
      ++gameTickCount;
   }

   public static boolean isRankUpPending() {
      return rankUpPending;
   }

   public static boolean isTutorialPending() {
      return tutorialState == 0;
   }

   public static boolean isStoryWithTutorialDone() {
      return !isTutorialPending() && !isArcadeMode();
   }

   public static boolean R_2() {
      return true;
   }

   public static boolean isLevelAutoSelected() {
      return levelAutoSelected;
   }

   public static void clearLevelAutoSelected() {
      levelAutoSelected = false;
   }

   public static boolean T_3() {
      boolean flag = y_3;
      y_3 = false;
      return flag;
   }

   public static boolean consumeTutorialPending() {
      if(tutorialState == 0) {
         tutorialState = -1;
         return true;
      } else {
         return false;
      }
   }

   public static boolean consumeIntroHint() {
      if(gameMode == 0) {
         return tutorialState == 0;
      } else if(oneTimeHintFlags[0] == 0) {
         oneTimeHintFlags[0] = -1;
         return true;
      } else {
         return false;
      }
   }

   public static boolean W_2() {
      return true;
   }

   public static boolean isRoundInProgress() {
      return !roundOver;
   }

   public static void clearPendingTimeBonus() {
      moveTimeBonus = 0;
   }

   public static boolean Y_2() {
      return b_11 && areAllLevelsCompleted();
   }

   public static final boolean setPointsAndCheckRankUp(int w, boolean checkOnly) {
      if(scoreThresholdsPassed > 24) {
         if(!checkOnly) {
            AppTHQFrut.totalPoints = w;
         }

         return false;
      } else {
         if(!checkOnly) {
            AppTHQFrut.totalPoints = w;
         }

         boolean raised;
         do {
            raised = false;
            if((checkOnly?w:AppTHQFrut.totalPoints) >= getNextRankPoints()) {
               if(checkOnly) {
                  return true;
               }

               rankUpPending = true;
               ++AppTHQFrut.scoreThresholdLevel;
               ++unlockTokens;
               ++scoreThresholdsPassed;
               raised = true;
            }
         } while(raised);

         return false;
      }
   }

   public static final void showRankUpMessage() {
      rankUpPending = false;
      showSlidingMessage(66, -1);
   }

   public static final int getArcadeRoundTarget() {
      return getDbValue(8, arcadeModeIndex, 1) + getDbValue(8, arcadeModeIndex, 6) * arcadeRoundsCompleted;
   }

   public static final int getFruitKindCount() {
      return getMin(getDbValue(8, arcadeModeIndex, 2) + arcadeRoundsCompleted / getDbValue(8, arcadeModeIndex, 7), 13);
   }

   // Draws a vertical gradient as horizontal bands blending between two colours.
   public static final void drawVerticalGradient(Graphics graphics, int i, int colorTo, int x, int y, int width, int height, int step) {
      int bands = getMax(1, height / step);
      int bandHeight = height / bands + 1;

      for(int band = 0; band <= bands; ++band) {
         int bandY = y + height * band / (bands + 1);
         setDrawColor(graphics, mixColorsByWeight(i, bands - band, colorTo, band));
         fillNonEmptyRect(graphics, x, bandY, width, bandHeight);
      }

   }

   public static final void drawBackdropImage(int i) {
      boolean primary = i < 0?gameMode == 0:i == 0;
      if(!primary) {
         i = 22 + arcadeTheme;
      } else {
         i = 17 + selectedWorld;
      }

      drawSpriteFrame(currentGraphics, i, 0, 160, 0);
      int imageHeight = getSpriteWidth(i);
      if(128 > imageHeight) {
         drawSpriteFrame(currentGraphics, i, imageHeight, 160, 0);
      }

   }



	


	





	
	
	
	
	


	public static final void drawBackdropGradient( int state, boolean waving)
	{
		// With a negative state, the mode comes from gameMode; otherwise state 0 selects the selectedWorld-indexed
		// palette.
		final int m = state < 0 ? ( gameMode == 0 ? 1 : 0 ) : ( state == 0 ? 1 : 0 );
		drawVerticalGradient( currentGraphics, m != 0 ? Colors.worldGradientTop[ selectedWorld ] : Colors.arcadeGradientTop[ arcadeTheme ],  m != 0 ? Colors.worldGradientBottom[ selectedWorld ] :  Colors.arcadeGradientBottom[ arcadeTheme ], 0, 0, 128, ( m == 0 && arcadeTheme == 2 ? 80 : 160 ), 2);
		if( m == 0 && arcadeTheme == 2 ) drawVerticalGradient( currentGraphics, Colors.arcadeGradientBottom[ arcadeTheme ], 0xEEE7B8, 0 , 80, 128, 80, 2 );
	}
	public static final void drawBackdropAnimation()
	{
		if( gameMode != 0 )
		{
			// draw backgrounds

			if( arcadeTheme == 0 )
			{
				if( gameClockState > 0 )
				{
					drawEffectLayer( currentGraphics, 2 );
					drawFlock( 48, 2 * 40 );
				}
			}

			else if( arcadeTheme == 1 )
			{
				setRandomSeed( 0x270F );
				for( int i = 0; i < backgroundItemCount; i++ )
				{
					final int column_speed = backdropSpeeds[ i ];
					if( gameClockState == 1 && ( gameTickCount % 2 == 0 ) )
					{
						backdropValuesA[ i ]--;
						backdropValuesB[ i ] += column_speed;
					}
					// respawn once below the screen
					if( fixedToPixel(backdropValuesB[ i ]) > 237 )
					{
						backdropValuesA[ i ] = 128 + getRandomInt( 32 );
						backdropValuesB[ i ] = toFixedPoint( -getRandomInt( 5 * 16 ) );
						backdropSpeeds[ i ] = toFixedPoint( 1 ) + getRandomInt( toFixedPoint( 2 ) );
					}
					
					int tempX = backdropValuesA[ i ];
					int tempY = backdropValuesB[ i ];
					
					for( int j = 0; j < 3; j++ )
					{
						int oldX = tempX;
						int oldY = tempY;
						
						if( j == 0 )
						{
							int oldX_1 = backdropValuesA[ i ];
							int oldY_1 = fixedToPixel(backdropValuesB[ i ]);
							drawSpriteFrame( currentGraphics, 44,  oldX_1, oldY_1, 0 ); 
						}						
						
						tempX += 11;
						tempY -= column_speed * 11;
						
						// dark outline of the trail segment
						setDrawColor( currentGraphics, 0x4F6E7E );
						
						final int _currentY = fixedToPixel(oldY) ;
						final int _targetY = fixedToPixel(tempY);
						drawLineSegment( currentGraphics, oldX + 1, _currentY, tempX + 1, _targetY );
						drawLineSegment( currentGraphics, oldX - 1, _currentY, tempX - 1, _targetY );
						drawLineSegment( currentGraphics, oldX, _currentY - 1, tempX, _targetY - 1 );
						drawLineSegment( currentGraphics, oldX, _currentY + 1, tempX, _targetY + 1 );										
						
						setDrawColor( currentGraphics, Colors.trailColors[ j ] );
						drawLineSegment( currentGraphics, oldX, _currentY, tempX, _targetY );
					}
				}
			} 
			
			else if( arcadeTheme == 2 )
			{
				drawFallingParticles( 0x89C1EF, backdropValuesA, backdropValuesB, backgroundItemCount, 1);
			}
			
			else if( arcadeTheme == 3 )
			{
				drawFlock( 47, 3 * 20 );
				drawFallingParticles(0, overlayStarY, overlayStarSeeds, backgroundRowCount, 9);
			}
		
			drawBackdropScenery();
			return;
		} 
		else 
			if( selectedWorld == 0 )
			{
				drawDecorationRows( 0x15, 0x26, 0x3F, 0x15 );
				
			} else if( selectedWorld == 2 )
			{

				drawDecorationRows( 12, 0x25, 76, 25 );
				
				if( timerTickCount % 4 == 0 && gameClockState == 1 )
				{
					F_3--;
				}
				if( F_3 < -7 )
				{
					F_3 = 128 + 7;
				}
				drawSpriteFrame(currentGraphics, 39, F_3, 0x99, 0);

			} else if( selectedWorld == 3 )
			{
				drawFallingParticles( -1, backdropValuesA, backdropValuesB, backgroundItemCount, 1);

			} else if( selectedWorld == 4 )
			{
				drawDecorationRows( 16, 0x2B, 107, 16 );
			}
	}

	public static final void drawBackdropBase()
	{
		drawBackdropGradient( -1, false );

		if( gameMode != 0 )
			return;
		drawBackdropScenery();
	}
	public static final void drawBackdropScenery()
	{
		if( gameMode == 0 && selectedWorld == 3 )
		{
			drawSpriteFrame( currentGraphics, 40,  0xA, 0x9A, 0 );
		}
		drawBackdropImage( -1 );

		if( gameMode != 0 )
		{
			if( arcadeTheme == 0 )
			{
				drawSprite( currentGraphics, 46, 10, 160 );
			}
		} else if( selectedWorld == 3 )
		{
			drawSpriteFrame( currentGraphics, 41, 25, 160, 0 );
		}
	}
	
	public static final void drawBackdropForeground()
	{
		if(  gameMode == 0 && selectedWorld != 4 || gameMode != 0 && arcadeTheme != 0 )
			drawSpriteFrame( currentGraphics, gameMode != 0 ? 32 + arcadeTheme : 27 + selectedWorld, 0, 0, 0 );
		else if( gameMode == 0 && selectedWorld == 4 ) {
			drawSpriteFrame( currentGraphics, 31, 0, 114, 0 );
			drawSpriteFrame( currentGraphics, 31, 96, 114, 1 );
		}
	
}
	
	public static final void drawGameScene( boolean everything )
	{
		final int gameScreen = getCurrentScreen();

		drawBackdropBase();
		drawBackdropAnimation();
		drawBackdropForeground();

		if( everything )
		{
			// draw beams
			drawAllBeams();
		}

		// draw animated icons
		drawBoardPieces();

		if( everything )
		{
			// draw ingame data
			if( tutorialState != 0 && isHudShownInState( gameScreen ) )
			{
				if( gameMode != 0 )
				{
					drawGainedPoints();
				} else {
					if( bestRotationCounts[ selectedWorld ][ selectedLevel ] > 0 )
						drawRotationCount( true );
				}

				if( gameMode != 0 )
				{
					// blink the clock while under 10 seconds
					if( remainingTime != 0 && remainingTime <= 10000 && !( gameTickCount % 9 > 4 ) )
					{

					} else
						drawTimeLeft();
				} else
					drawRotationCount( false );
			}

			if( gameMode != 0 )
			{
				drawProgressBar( false );
			
				drawSpriteFrame( currentGraphics, 12, 0x1B, 0x0E, 0 );
				drawSpriteFrame( currentGraphics, 73 + bonusKind - 3, 0x1B, 0x0E, 0 );
			}
		}

		if( gameClockState > 0 )
		{
			if( everything || gameScreen == 74 )
			{
				if( roundOver )
					drawEffectLayer( currentGraphics, 1 );
				
				drawEffectLayer( currentGraphics, 0 );
				
			} else
				setClipRect( currentGraphics, 0, 147, 0x80, 13 );
		}

	}

	public static final void drawBeamLoop(long[] beams, int beam_max, int which_beam)
	{
		// start point snapped by the previous segment
		int prevBeam_x = 0, prevBeam_y = 0;
		
		if( which_beam >= 0)
		{
			final int laser_color = ( which_beam == 1 ) 
					? (gameMode != 0 ? Colors.arcadeBeamGlow[ arcadeTheme ] : Colors.worldBeamGlow[ selectedWorld ]) 
					: ( which_beam == 0 ? (gameMode != 0 ? Colors.arcadeBeamCore[ arcadeTheme ] : Colors.worldBeamCore[ selectedWorld ]) : (gameMode != 0 ? Colors.arcadeBeamOuter[ arcadeTheme ] : Colors.worldBeamOuter[ selectedWorld ] ));
			setDrawColor( currentGraphics, laser_color );
		}
		
		for( int i = 0; i < beam_max; i++ )
		{

			// evaluate beam coordinates
			int beam1_x = prevBeam_x != 0 ? prevBeam_x : fixedToPixel( (int) (beams[ i ] >> 32) );
			int beam1_y = prevBeam_y != 0 ?  prevBeam_y : fixedToPixel( (int) beams[ i ] );
			
			
			// The last point wraps to index 0, so the beam list is drawn as a closed loop.
			final int x2_currentBeam = i + 1 >= beam_max ? 0 : i + 1;
			int beam2_x = fixedToPixel( (int) (beams[ x2_currentBeam ] >> 32) );
			int beam2_y = fixedToPixel( (int) beams[ x2_currentBeam ] );

			// snap to horizontal and vertical lines only
			if( rotationDirection == 0 )
			{
				final int diff = beam2_x - beam1_x;
				// recalculate end point for vertical line
				if( ( diff < 0 ? -diff : diff ) < 6 )
				{
					beam2_x = beam1_x;
					prevBeam_x = beam2_x;
					prevBeam_y = 0;
				}
				// recalculate end point for horizontal line
				else
				{
					beam2_y = beam1_y;
					prevBeam_y = beam2_y;
					prevBeam_x = 0;
				}
			}
			// A negative layer draws only the corner sprites, and skips any corner that lies on a
			// static beam from blockBeamStarts/blockBeamEnds so the two sprites do not overlap.
			if( which_beam < 0 )
			{

				boolean draw = true;
				for( int j = 0; j < blockBeamCount; j++ )
				{
					final int b11_x = fixedToPixel( getPointX( blockBeamStarts[ j ]) );
					final int b11_y = fixedToPixel( getPointY( blockBeamStarts[ j ]) );
					final int b12_x = fixedToPixel( getPointX( blockBeamEnds[ j ]) );
					final int b12_y = fixedToPixel( getPointY( blockBeamEnds[ j ]) );

					if( (  beam1_x == b11_x && beam1_y <=  getMax( b11_y, b12_y ) && beam1_y >=  getMin( b11_y, b12_y )  )
						|| 
							(  beam1_y == b11_y && beam1_x <= getMax( b11_x, b12_x ) && beam1_x >=  getMin( b11_x, b12_x ) )
						)
					{
						draw = false;
						break;
					}
				}
				if( draw )
				{
					// The previous point wraps to the last index for i == 0, matching the closed
					// loop.
					final int prev = ( i - 1 >= 0 ? i - 1 : beam_max - 1 );
					final int prevBeam1_x = fixedToPixel( getPointX( beams[ prev ]  ) );	
					final int prevBeam1_y =  fixedToPixel( getPointY( beams[  prev ] ) );
					drawBeamCorner( prevBeam1_x, prevBeam1_y, beam1_x, beam1_y,  beam2_x, beam2_y);

				}
			} else
			{
				drawBeamSegment( beam1_x, beam1_y, beam2_x, beam2_y, which_beam );
			}
		}
	}

	// draws the corner sprite where two beam segments meet
	public static final void drawBeamCorner( int prev_x, int prev_y, int x, int y, int next_x, int next_y )
	{
		int frame = 0;
		// Frames 0..3 pick one of four corner orientations from the incoming and outgoing
		// direction. Any other pair of segments keeps frame 0.
		if( prev_x == x && y == next_y )
		{
			if( prev_y > y )
			{
				frame = next_x > x ? 0 : 1;
			} else
			{
				frame = next_x > x ? 2 : 3;
			}
		} else if( prev_y == y && x == next_x )
		{
			if( prev_x > x )
			{
				frame = next_y > y ? 0 : 2;
			} else
			{
				frame = next_y > y ? 1 : 3;
			}
		}
		// The sprite is offset by 2 pixels to centre it on the joint.
		drawSpriteFrame( currentGraphics, 49 + ( gameMode == 0 ? selectedWorld : 5 + arcadeTheme ), x - 2, y - 2, frame );
	}

	// draws one beam segment in the style of the given beam layer
	public static final void drawBeamSegment( int x1, int y1, int x2, int y2, int which_beam )
	{
		// Segments are assumed axis-aligned: any x difference counts as horizontal.
		final boolean horizontal = x1 != x2;
		if( which_beam == 0 )
		{
			if( rotationDirection == 0 )
			{
				if( horizontal )
				{
					if( x1 < x2 )
					{
						// The rectangle starts one pixel left and is 2 pixels wider, so it covers
						// both endpoints. For example, x1=10 and x2=20 fill from x 9 with width
						// 12.
						fillNonEmptyRect( currentGraphics, x1 - 1, y1, getAbsolute( x1 - x2 ) + 2, 2 );
						return;
					}
					fillNonEmptyRect( currentGraphics, x2 - 1, y1, getAbsolute( x1 - x2 ) + 2, 2 );
					return;
				}
				if( y1 < y2 )
				{
					fillNonEmptyRect( currentGraphics, x1 - 1, y1, 2, getAbsolute( y1 - y2 ) );
					return;
				}
				fillNonEmptyRect( currentGraphics, x1 - 1, y2, 2, getAbsolute( y1 - y2 ) );
				return;
			}
			drawLineSegment( currentGraphics, x1, y1, x2, y2 );
			if( horizontal )
			{
				drawLineSegment( currentGraphics, x1, y1 + 1, x2, y2 + 1 );
				return;
			}
			drawLineSegment( currentGraphics, x1 - 1, y1 + 1, x2 - 1, y2 + 1 );
			return;
		}
		if( which_beam == 1 )
		{
			if( horizontal )
			{
				drawLineSegment( currentGraphics, x1, y1 - 1, x2, y2 - 1 );
				drawLineSegment( currentGraphics, x1, y1 + 2, x2, y2 + 2 );
				return;
			}
			drawLineSegment( currentGraphics, x1 - 2, y1, x2 - 2, y2 );
			drawLineSegment( currentGraphics, x1 + 1, y1, x2 + 1, y2 );
			return;
		}
		if( horizontal )
		{
			drawLineSegment( currentGraphics, x1, y1 - 2, x2, y2 - 2 );
			return;
		}
		drawLineSegment( currentGraphics, x1 + 2, y1 + 1, x2 + 2, y2 + 1 );
	}

	// draws the static beams of the given layer
	public static final void drawStaticBeams( int which_beam )
	{
		final int laser_color = ( which_beam == 1 ) 
				? (gameMode != 0 ? Colors.arcadeBeamGlow[ arcadeTheme ] : Colors.worldBeamGlow[ selectedWorld ]) 
				: ( which_beam == 0 ? (gameMode != 0 ? Colors.arcadeBeamCore[ arcadeTheme ] : Colors.worldBeamCore[ selectedWorld ]) : (gameMode != 0 ? Colors.arcadeBeamOuter[ arcadeTheme ] : Colors.worldBeamOuter[ selectedWorld ] ));
		setDrawColor( currentGraphics, laser_color );

		for( int i = 0; i < blockBeamCount; i++ )
		{
			int beam1_x = fixedToPixel( (int) (blockBeamStarts[ i ] >> 32) );
			int beam1_y = fixedToPixel( (int) blockBeamStarts[ i ] );
			int beam2_x = fixedToPixel( (int) (blockBeamEnds[ i ] >> 32) );
			int beam2_y = fixedToPixel( (int) blockBeamEnds[ i ] );

			// snap to horizontal and vertical lines only
			if( rotationDirection == 0 )
			{
				final int diff = beam2_x - beam1_x;
				// recalculate end point for vertical line
				if( ( diff < 0 ? -diff : diff ) < 6 )
				{
					beam2_x = beam1_x;
				} else
					beam2_y = beam1_y;
			}

			drawBeamSegment( beam1_x, beam1_y, beam2_x, beam2_y, which_beam );
		}

	}
	
	public static final void drawStaticBeamCorners()
	{
		
		// There are two flags in blockBeamEndHasCorner per static beam, one for each end. Bit 0 of i selects the
		// blockBeamStarts end or the blockBeamEnds end, and i >> 1 selects the beam.
		final int max_cnt1 = blockBeamCount << 1;		
		
		// draw corners at the marked beam ends
		for( int i = 0; i < max_cnt1; i++ )
		{

			if( blockBeamEndHasCorner[ i ] )
			{
				final int j = i >> 1;
				final int j1 = i % 2;
				
				//determine beam direction 
				final int beam1_x = fixedToPixel( getPointX( ( j1 == 0 ? blockBeamStarts[ j ] : blockBeamEnds[ j ] ) ));
				final int beam1_y = fixedToPixel( getPointY( ( j1 == 0 ? blockBeamStarts[ j ] : blockBeamEnds[ j ] ))  );
				
				final int beam2_x = fixedToPixel( getPointX( ( j1 == 0 ? blockBeamEnds[ j ] : blockBeamStarts[ j ] )) );
				final int beam2_y = fixedToPixel( getPointY( ( j1 == 0 ? blockBeamEnds[ j ] : blockBeamStarts[ j ] ))  );
				
				int orient_x1 = 0;
				int orient_y1 = 0;

				// find the segment that joins this beam end
				for( int k = 0; k < blockBeamCount; k++ )
				{
					final int sp_beam1_x = fixedToPixel( getPointX( blockBeamStarts[ k ] ) );
					final int sp_beam1_y = fixedToPixel( getPointY( blockBeamStarts[ k ] ) );
					final int sp_beam2_x = fixedToPixel( getPointX( blockBeamEnds[ k ] ) );
					final int sp_beam2_y = fixedToPixel( getPointY( blockBeamEnds[ k ] ) );

					if( ( sp_beam1_x == beam1_x && sp_beam1_y != beam1_y && sp_beam1_x != beam2_x && sp_beam2_x == beam1_x && sp_beam2_y == beam1_y )
						|| ( sp_beam1_x != beam1_x && sp_beam1_y == beam1_y && sp_beam1_y != beam2_y && sp_beam2_x == beam1_x && sp_beam2_y == beam1_y ) )
					{
						orient_x1 = sp_beam1_x;
						orient_y1 = sp_beam1_y;
						break;
					} else if( ( sp_beam2_x == beam1_x && sp_beam2_y != beam1_y && sp_beam2_x != beam2_x && sp_beam1_x == beam1_x && sp_beam1_y == beam1_y )
							|| ( sp_beam2_x != beam1_x && sp_beam2_y == beam1_y && sp_beam2_y != beam2_y && sp_beam1_x == beam1_x && sp_beam1_y == beam1_y ) )
					{
						orient_x1 = sp_beam2_x;
						orient_y1 = sp_beam2_y;
						break;
					}
				}
				drawBeamCorner( orient_x1, orient_y1, beam1_x, beam1_y, beam2_x, beam2_y);
			}
		}
	}
	
	public static final void drawAllBeams()
	{
		// Layers are drawn 2, then 1, then 0, so layer 0 ends up on top. Corners are drawn last,
		// and only in snapped mode (rotationDirection == 0).
		drawBeamLoop( wallOutlinePoints, wallOutlinePointCount, 2);
		drawStaticBeams(2);

		drawBeamLoop( wallOutlinePoints, wallOutlinePointCount, 1);
		drawStaticBeams(1);

		drawBeamLoop( wallOutlinePoints, wallOutlinePointCount, 0);
		drawStaticBeams(0);
				
		if( rotationDirection != 0 ) return;
		
		drawBeamLoop( wallOutlinePoints, wallOutlinePointCount, -1);
		drawStaticBeamCorners();
	}

	public static final void drawBoardPieces()
	{		
		// Icons are drawn in reverse index order, so lower indices paint over higher ones. A
		// negative pieceKinds entry means the slot is empty.
		for( int i = pieceSlotCount - 1; i >= 0; i-- )
		{
			if( pieceKinds[ i ] >= 0 )
			{
				final int ani_x = fixedToPixel( pieceX[ i ] );
				final int ani_y = fixedToPixel( pieceY[ i ]);
				drawSpriteFrame( currentGraphics, 73 + pieceKinds[ i ] - 3, ani_x, ani_y, 0 );	
				if( pieceKinds[ i ] == bonusKind )
				{
					// two sparkles around the current icon
					final int phase = gameTickCount + ani_x + ani_y;
					final int sparkle_cnt = phase >> 3;
					// The generator is reseeded from the position and a slow phase counter (gameTickCount >>
					// 3), so sparkle positions stay fixed for 8 ticks and are reproducible each
					// frame.
					setRandomSeed( ani_x + ani_y + sparkle_cnt);
					drawSpriteFrame( currentGraphics, 16,   ani_x - 6 + nextSeededValue() % 12, ani_y - 6 + nextSeededValue() % 12, getScaledSine( (phase & 7) * 36 ,  3 ));
					// The second sparkle runs 18 ticks ahead so the two sparkles do not pulse
					// together.
					final int next_phase = phase + 18;
					setRandomSeed( ani_x + ani_y + (next_phase >> 3));
					drawSpriteFrame( currentGraphics, 16, ani_x - 6 + nextSeededValue() % 12, ani_y - 6 + nextSeededValue() % 12, getScaledSine( (next_phase & 7) * 36 , 3 ) );

				}
			}
		}
	}


	// bar width in the high half, bar x in the low half
	public static final int getProgressBarXWidth()
	{
		// Packs two 16-bit values, for example 90 << 16 | 19. Callers split them with >> 16 and &
		// 0xFFFF.
		return ( 90 << 16 ) | 0x13;
	}
	
	// bar height in the high half, bar y in the low half
	public static final int getProgressBarYHeight( boolean next_bonus )
	{
		return ( 4 << 16 ) | ( ( next_bonus ) ? 66 : 25 );
	}

	// fixed-point scaling of the bar length by progressBarValue
	public static final int scaleProgressBarLength(int gr_length)
	{
		return fixedToInt(fixedMultiply(fixedDivide(progressBarValue, intToFixed(getArcadeRoundTarget())), intToFixed(gr_length - 1)));
	}
	

	public static final void drawProgressBar( boolean next_icon )
	{

		final int critical_info = getProgressBarXWidth();
		final int bar_w = critical_info >> 16;
		final int x = critical_info & 0xFFFF;

		final int og_info = getProgressBarYHeight( next_icon );
		final int bar_h = og_info >> 16;
		final int y = og_info & 0xFFFF;

		int numerator = loadProgress[ 1 ];
		int divisor = loadProgress[ 0 ];
		// An empty denominator for the next-icon bar is replaced with 1/1, which avoids division
		// by zero and draws a full bar.
		if( next_icon && divisor == 0 )
		{
			numerator = 1;
			divisor = 1;
		}
		final int length = next_icon ? bar_w * numerator / divisor : scaleProgressBarLength( bar_w );
		
		// growing highlight behind the bar
		if( progressBarEasing && !next_icon )
		{
			setDrawColor( currentGraphics, 0xEEEEEE );
			
			// growth is measured in the units returned by getGameTime since progressEaseStartTime. It is scaled so that 1500
			// maps to 256 before being passed to e.
			final int growth = getGameTime() - progressEaseStartTime;
			final int ratio = 256 * growth / 1500;
			int og_icon_gok = getScaledSine( ratio , 6);
			if( og_icon_gok > 1 )
			{
				// The value is rounded down to an even number so the highlight grows equally on
				// both sides of the bar.
				int even_og_icon_gok = og_icon_gok & 0xFFFE;
				fillRoundedRect( currentGraphics, x - ( even_og_icon_gok >> 1 ), y - ( even_og_icon_gok >>  1 ), 90 + even_og_icon_gok, 4 + even_og_icon_gok, 8, 8 );
			}
		}
		
		drawSpriteFrame( currentGraphics, 0xD, x, y, 1 );

		setClipRect( currentGraphics, x, y, length, bar_h );
		drawSpriteFrame( currentGraphics, 0xD, x, y, 0 );
		// This resets the clip to the full 128x160 screen after the bar was clipped to its length.
		setClipRect( currentGraphics, 0, 0, 128, 160 );
}
	
	public static final void drawTimeLeft()
	{
		final int min = remainingTime / 60000;
		// The remainder is rounded up so the clock never reads 0 while time is left: 59001 ms
		// gives 0 min 60 s, which is then shown as 01:00; 60000 ms stays 01:00.
		final int sec = ( remainingTime == 0 ) ? 0 : ( remainingTime % 60000 + 999 ) / 1000;

		sharedTextBuffer.setLength( 0 );
		// A rounded-up value of 60 seconds carries into the minutes, so 119500 ms shows 02:00
		// rather than 01:60.
		final boolean tmp = sec == 60;

		// Minutes, after the carry, are padded to two digits; values of 10 or more print as
		// they are.
		if( ( tmp ? min + 1 : min ) < 10 )
		{
			sharedTextBuffer.append( 0 );
		}

		sharedTextBuffer.append( tmp ? min + 1 : min );

		sharedTextBuffer.append( ":" );

		final int newSec = tmp ? 0 : sec;

		if( newSec < 10 )
		{
			sharedTextBuffer.append( 0 );
		}
		sharedTextBuffer.append( newSec );

		final String tmpStr = sharedTextBuffer.toString();
		sharedTextBuffer.setLength( 0 );
		sharedTextBuffer.append( tmpStr );

		drawSpriteFrame( currentGraphics, 14, 39, 0x12, 0 );
		pushClipFrame( 10696104953053195L );
		drawTextInFrame( 1, sharedTextBuffer.toString(), 3);
		popClipFrame();
	}

	public static final void drawGainedPoints()
	{
		pushClipFrame( 9851628483641355L );
		drawTextInFrame( 6, formatNumber( totalPoints  - startScore), 3);
		popClipFrame();
	}
	
	public static final void drawRotationCount( boolean isScore )
	{
		final String tmpStr = formatNumber( isScore  ? (int) bestRotationCounts[ selectedWorld ][selectedLevel] : rotationCount );

		sharedTextBuffer.setLength( 0 );
		sharedTextBuffer.append(  tmpStr );

		
		final int constant = 1;
		final int value = isScore ? 6 : constant;
		
		final String string = sharedTextBuffer.toString();
		final int width = getTextWidth(value, string);
		pushClipFrameWithOffset( isScore ? 9851628483641355L : 10696104953053195L, 0, 0);

		final int icon = isScore ? 10 : 15;
		drawSpriteFrame( currentGraphics, icon,  ( frameWidth >> 1 ) - ( width >> 1 ) - ( ( 3 * getSpriteWidth( icon ) ) >> 2 ), ( frameHeight >> 1 ), 0);

		drawTextInFrame( value, string ,3 );
		popClipFrame();
	}
	
	
	public static final void drawFlock( int semantic, int spacing )
	{
		final int add = ( ( semantic == 47 ) ? 32 : 20 ) ;
		// F_3 indexes the member of the flock with the largest speed magnitude. Its y position
		// decides when the whole flock has left the screen.
		final int hashed = backdropValuesB[ F_3 ];
		// restart the flock once it has left the screen
		if( fixedToPixel( hashed  ) > 160 || fixedToPixel( hashed ) < -32)
		{
			backdropValuesA[ 0 ] = getRandomInt( 99999 );
			flockDriftsUp = getRandomInt( 100 ) > 50;
			// The flock re-enters from the edge matching where it left: above the screen (y -32)
			// with positive speed, or below it (y 160) with negative speed.
			final boolean desc = backdropValuesB[ F_3 ] < 0;
			
			F_3 = 0;
			for( int i = 0; i < backgroundItemCount; i++ )
			{
				backdropValuesB[ i ] = toFixedPoint( desc ?  -32 : 160 );
				final int value = semantic == 47 ? 6000 : 4000;
				backdropSpeeds[ i ] = desc ? value + getRandomInt( 5000 ) : -(value + getRandomInt( 5000 ));
				// Keeps F_3 pointing at the fastest member. While F_3 is 0, it simply moves to the
				// current index.
				F_3 = getAbsolute( backdropSpeeds[ i ] ) >= getAbsolute( backdropSpeeds[ F_3 ] ) && F_3 != 0 ? F_3 : i;
				backdropValuesA[ 2 ] = toFixedPoint( 160 - spacing );
				backdropValuesA[ 3 ] = getRandomInt( 100 ) > 50 ?  300 + getRandomInt( 300 ) : ( semantic == 47 ) ? -( 300 + getRandomInt( 300 ) ) : -getRandomInt( 100 ) ;
			}
		}
			
		setRandomSeed( backdropValuesA[ 0 ] );
		// Positions only advance while gameClockState == 1; otherwise the frame is redrawn in place.
		if( gameClockState == 1 ) backdropValuesA[ 2 ] += backdropValuesA[ 3 ];
		for( int i = 0; i < backgroundItemCount; i++ )
		{
			if( gameClockState == 1 )
			{
				backdropValuesB[ i ] += backdropSpeeds[ i ];
				final int delta = flockDriftsUp  ? -getRandomInt( 48 ) : getRandomInt( 48 );
				backdropValuesA[ 2 ] += delta;
			}
			
			final int iframe = semantic == 47
					? clamp( 1 + getScaledSine( ( ( gameClockState == 1 ? timerTickCount : 0 ) + nextSeededRandom( 9999 ) << 7 ) / ( 2 + nextSeededRandom( 2 ) ), 2 ), 0, 2 )
					: ( backdropSpeeds[ i ] < 0 ? 0 : 3 ) + clamp( 1 + getScaledSine( ( ( gameClockState == 1 ? timerTickCount : 0 ) + nextSeededRandom( 9999 ) << 7 ) / ( 2 + nextSeededRandom( 2 ) ), 2 ), 0, 2 );
			final int y = fixedToPixel( backdropValuesB[ i ] ) - 12 + nextSeededRandom( 25 ) ;
			final int x = fixedToPixel( backdropValuesA[ 2 ] ) - ( add >> 1 ) + nextSeededRandom( add ) + getScaledSine( y * 768 / 128 + nextSeededRandom( 64 ) , ( nextSeededRandom( 6 ) ) );

			drawSpriteFrame( currentGraphics, semantic, y + getScaledSine( y * 1024 / 128 + nextSeededRandom( 256 ) , ( nextSeededRandom( 3 ) ) ), x, iframe );
		}
	}
	

	
	/**
	 * The coordinate holds four 16-bit fields, highest first. Drift is added to the top two fields
	 * only. Values above 0xFFFF are passed on without masking.
	 */
	public static final long offsetPackedArea( long coord, int weaponXDrift, int weaponYDrift )
	{
		return packRect
		(
				( (int) ( coord >> 48 ) & 0xFFFF ) + weaponXDrift,
				( (int) ( coord >> 32 ) & 0xFFFF ) + weaponYDrift,
				( (int) ( coord >> 16 ) & 0xFFFF ),
				( (int) coord & 0xFFFF )
		);
	}
	
	public static final void drawDecorationRows( int x_margin, int bar_h, int max_score_length, int max_level_length )
	{
		setRandomSeed( 0x457 );
		for( int i = 0; i < backgroundRowCount; i++ )
		{
			final int barY = x_margin + ( max_level_length << 1 ) * i;
			
			for( int j = 0; j < backgroundItemCount; j++ )
			{
				// backdropValuesB[i] acts as a per-row frame divisor here, so it must be nonzero: the row
				// advances every backdropValuesB[i] frames.
				if( timerTickCount % backdropValuesB[ i ] == 0 && gameClockState == 1 )
				{
					decorationSpriteX[ j ][ i ]++;
					// wrap behind the next sprite of the row
					if( decorationSpriteX[ j ][ i ] > 128 )
					{
						final int targetX = ( j == backgroundItemCount - 1 ? 0 : j + 1 ); 
						decorationSpriteX[ j ][ i ] = decorationSpriteX[  targetX ][ i ] - max_score_length;
					}
				}
				// Odd rows are shifted by half a spacing.
				drawSpriteFrame( currentGraphics, bar_h, decorationSpriteX[ j ][ i ] + ( max_score_length >> 1 ) * (i % 2), barY, 0);
			}
		}			
	}

	
	public static final void drawFallingParticles(int jColor, int[] star_y, int[] star_phase, int star_count, int star_y_delta)
	{
		if( jColor > 0 ) setDrawColor( currentGraphics, 0x89C1EF );

		for( int i = 0; i < star_count; i++ )
		{
			setRandomSeed( star_phase[ i ] );
			if( gameClockState == 1 ) star_y[ i ] += star_y_delta;

			// restart above the screen
			if( star_y[ i ] > 184 )
			{
				star_y[ i ] = -24;
				star_phase[ i ] = getRandomInt( 9999 );
			}

			for( int pfx = 0; pfx < 5; pfx++ )
			{
				// For jColor <= 0 sprites are drawn instead of squares, so no size is needed.
				final int pfx_height = jColor <= 0 ? 0 : 2 + nextSeededValue() % 3; 
				final int sparcy_initial_y = star_y[ i ] + nextSeededValue() % 24;
				final int sparcy_initial_x = jColor == 0 ? 0
						: jColor < 0 ? getScaledSine( ( gameTickCount + nextSeededRandom( 100 ) << 7 ) / ( 20 + nextSeededRandom( 20 ) ), 12 + nextSeededRandom( 6 ) )
						: getScaledSine( ( gameTickCount << 7 ) / ( 10 + nextSeededValue() % 10 ), 1 + nextSeededValue() % 3 );
				final int right_sparcy_initial_x = 32 * pfx + nextSeededValue() % 24 + sparcy_initial_x;

				if( jColor <= 0 )
				{										
					if( jColor == 0 )
					{
						drawSpriteFrame( currentGraphics, 45, right_sparcy_initial_x, sparcy_initial_y, 0);		
					}
					else
					{
						drawSpriteFrame( currentGraphics, 42, right_sparcy_initial_x, sparcy_initial_y, nextSeededRandom( 4 )); 
					}
				}
				else
				{
					fillRoundedRect( currentGraphics, right_sparcy_initial_x - ( pfx_height >> 1 ), sparcy_initial_y - ( pfx_height >> 1 ), pfx_height, pfx_height, pfx_height, pfx_height );
				}
			}

		}
	}

	public static final void drawCenteredText( String text )
	{
		drawTextInFrame( 0, text, 3 );
	}
	
	public static final void drawDirectionArrow( boolean last_screen, int event_status, boolean pressed )
	{		
		drawDirectionArrowSprite( event_status, last_screen, false, pressed );
	}
	
	// draws the button image for the given key in the screen centre
	public static final void drawDirectionArrowSprite(int entry_mode, boolean last_screen, boolean is_marker, boolean pressed )
	{		
		int pic;
		// Only the key codes 1, 2, 4 and 8 have images. Any other value draws nothing.
		switch( entry_mode )
		{
			
		case 0x1:
			pic = is_marker ? 2 : 4;
			break;
			
		case 0x2:
			pic = pressed ? 9 : is_marker ? 1 : 7;
			break;
		case 0x4:
			pic = is_marker ? 3 : 5;
			break;
		case 0x8:
			pic = pressed ? 8 : is_marker ? 0 : 6;
			break;
		default:
			return;
		}

		drawSpriteFrame(currentGraphics, pic, frameWidth >> 1, frameHeight >> 1, last_screen ? 1 : 0);
	}

	public static void drawYellowBox( Graphics g, int x, int y, int dx, int dy, int style )
	{
		drawShadowedBox( 0xFFEE99, g, x, y, dx, dy, style );
	}

	public static void drawWhiteBox( Graphics g, int x, int y, int dx, int dy, int style )
	{
		drawShadowedBox( 0xEEEEEE, g, x, y, dx, dy, style );
	}

	public static void drawYellowMeter( Graphics g, int x, int y, int dx, int dy, int style )
	{
		drawFourBarMeter( 0xFFEE99, g, x, y, dx, dy, style );
	}

	public static void drawWhiteMeter( Graphics g, int x, int y, int dx, int dy, int style )
	{
		drawFourBarMeter( 0xEEEEEE, g, x, y, dx, dy, style );
	}


    // Four bars drawn from right to left; bars up to the given level use the given colour.
    private static void drawFourBarMeter(int color, Graphics graphics, int left, int top, int width, int height, int level) {
        int barWidth = width / 4;
        int barX = left + 3 * barWidth;
        for (int bar = 4; bar > 0; bar--) {
            setDrawColor(graphics, bar <= level ? color : 6684774);
            fillNonEmptyRect(graphics, barX, top, barWidth - 1, height - 1);
            if (bar <= level) {
                setDrawColor(graphics, 1118481);
                drawLineSegment(graphics, barX, top + height - 1, barX + barWidth - 2, top + height - 1);
            }
            barX -= barWidth;
        }
    }

    // Dark shadow first, then the box in the given colour.
    private static void drawShadowedBox(int color, Graphics graphics, int left, int top, int width, int height, int filled) {
        setDrawColor(graphics, 1118481);
        drawRectOutline(graphics, left, top + 1, width - 1, height - 1);
        if (filled != 0) {
            fillNonEmptyRect(graphics, left + 2, top + 3, width - 4, height - 5);
        }
        setDrawColor(graphics, color);
        drawRectOutline(graphics, left, top, width - 1, height - 2);
        if (filled != 0) {
            fillNonEmptyRect(graphics, left + 2, top + 2, width - 4, height - 5);
        }
    }

    public static final void drawLoadingProgress(String text, int progress, int max) {
        // A zero maximum is treated as a full bar, which also avoids dividing by zero.
        if (max == 0) {
            progress = 1;
            max = 1;
        }
        if (text != null) {
            pushClipFrame(2815016062025738L);
            drawTextInFrame(2, text, 3);
            popClipFrame();
        }
        pushClipFrame(2815067601633289L);
        drawFramePanel(false, false);
        saveClip(currentGraphics);
        // The bar width is (106 + 742 * progress / max) / 8, so progress 0 gives 13 and a full bar
        // gives 106.
        setClipRect(currentGraphics, 0, 0, (106 + 742 * progress / max) / 8, 9);
        drawFramePanel(true, false);
        restoreClip(currentGraphics);
        popClipFrame();
    }

    public static final void drawLargeFramePanel() {
        setDrawColor(currentGraphics, 15658734);
        fillRoundedRect(currentGraphics, 1, 1, frameWidth - 2, frameHeight - 2, 28, 92);
    }

    public static final void drawFramePanel(boolean highlighted, boolean large) {
        drawRoundedPanel(1, 1, frameWidth - 2, frameHeight - 2, highlighted, large, false);
    }

    public static final void drawRoundedPanel(int left, int top, int width, int height, boolean highlighted, boolean large, boolean plain) {
        if (large) {
            // A large highlighted panel uses the fixed full-screen box in drawLargeFramePanel; a large panel that
            // is not highlighted draws nothing.
            if (highlighted) {
                drawLargeFramePanel();
                return;
            }
        } else {
            if (plain) {
                setDrawColor(currentGraphics, 15658734);
                fillRoundedRect(currentGraphics, left, top, width, height, 20, 20);
                setDrawColor(currentGraphics, 16772525);
                fillRoundedRect(currentGraphics, left + 1, top + 1, width - 2, height - 2, 20, 20);
                return;
            }
            int arcWidth = large ? 28 : 20;
            int arcHeight = large ? 92 : 20;
            setDrawColor(currentGraphics, highlighted ? 16773828 : 16186365);
            fillRoundedRect(currentGraphics, left, top, width, height, arcWidth, arcHeight);
            setDrawColor(currentGraphics, highlighted ? 16179873 : 14938617);
            fillRoundedRect(currentGraphics, left + 1, top + 1, width - 2, height - 2, arcWidth, arcHeight);
            setDrawColor(currentGraphics, highlighted ? 16436587 : 14347767);
            fillRoundedRect(currentGraphics, left + 2, top + 2, width - 4, height - 4, arcWidth, arcHeight);
        }
    }

    public static final boolean hasMenuRowChanged() {
        if (getListSelection() != lastSelectedMenuRow) {
            return true;
        }
        return false;
    }

    public static final void drawDefaultSoftKeyPair() {
        drawSoftKeyPair(false, null, null, false, true, true);
    }

    public static final boolean drawSoftKeyPair(boolean useGiven, String leftText, String rightText, boolean highlighted, boolean showLeft, boolean showRight) {
        boolean result = false;
        // A highlighted label uses the font from getBuiltInUiFont(true); otherwise font 2 is used.
        int font = highlighted ? getBuiltInUiFont(true) : 2;
        String left;
        String right;
        if (useGiven) {
            left = leftText;
            right = rightText;
        } else {
            left = getLeftSoftKeyLabel();
            right = getRightSoftKeyLabel();
        }
        if (left != null && showLeft) {
            result = false | drawSoftKeyPanel(highlighted, packRect(2, 147, getTextWidth(font, left) + 12 + 0 + 0, 12), left);
        }
        if (right != null && showRight) {
            // The right label is right-aligned so that it ends at x 126, with 12 pixels of
            // padding.
            int rightWidth = getTextWidth(font, right) + 12 + 0;
            result |= drawSoftKeyPanel(highlighted, packRect(126 - rightWidth - 0, 147, rightWidth + 0, 12), right);
        }
        return result;
    }

    public static boolean drawSoftKeyPanel(boolean highlighted, long area, String text) {
        int font = highlighted ? 7 : 2;
        pushClipFrame(area);
        drawFramePanel(true, false);
        drawTextInFrame(font, text, 3);
        popClipFrame();
        return false;
    }

    public static final boolean aa_2() {
        return true;
    }

    public static final void initFallingTitleFruit() {
        fallingFruitSplashed = new boolean[3];
        fallingFruitX = new int[3];
        fallingFruitY = new int[3];
        fallingFruitSpeed = new int[3];
        fallingFruitAcceleration = new int[3];
        fallingFruitStartTime = new int[3];
        fallingFruitDelay = new int[3];
        fallingFruitSprite = new int[3];
        for (int i = 2; i >= 0; i--) {
            resetFallingFruit(i);
        }
    }

    public static final void resetFallingFruit(int slot) {
        fallingFruitDelay[slot] = 1 + getRandomInt(20);
        fallingFruitStartTime[slot] = timerTickCount;
        fallingFruitX[slot] = 12 + getRandomInt(104);
        fallingFruitY[slot] = toFixedPoint(-48);
        // Slot 0 accelerates more slowly (50 to 149) than the other slots (800 to 1299).
        fallingFruitAcceleration[slot] = slot == 0 ? 50 + getRandomInt(100) : 800 + getRandomInt(500);
        fallingFruitSpeed[slot] = 4096;
        // For slots other than 0 the value goes through a byte cast, which leaves 73 to 86
        // unchanged.
        fallingFruitSprite[slot] = slot == 0 ? 73 + getRandomInt(14) : (int) (byte) (73 + getRandomInt(14));
        fallingFruitSplashed[slot] = false;
    }

    public static void updateFallingFruit() {
        if (gameClockState == 0) {
            for (int i = 2; i >= 0; i--) {
                // A slot moves only once more than its random delay fallingFruitDelay has passed since its start
                // time fallingFruitStartTime.
                if (timerTickCount - fallingFruitStartTime[i] > fallingFruitDelay[i]) {
                    fallingFruitY[i] += fallingFruitSpeed[i];
                    // Speed grows by the slot's acceleration each step and is capped at 143360.
                    fallingFruitSpeed[i] += fallingFruitAcceleration[i];
                    int speed = fallingFruitSpeed[i];
                    fallingFruitSpeed[i] = speed < 143360 ? speed : 143360;
                    int threshold = 589824;
                    // The crossing effect fires once per fall; fallingFruitSplashed stops it repeating until resetFallingFruit
                    // resets the slot.
                    if (!fallingFruitSplashed[i] && fallingFruitY[i] > threshold) {
                        fallingFruitSplashed[i] = true;
                        spawnSplashBurst(toFixedPoint(fallingFruitX[i]), threshold, 1, 120000);
                    }
                    // Past 1048576 the slot is reset with new random values.
                    if (fallingFruitY[i] > 1048576) {
                        resetFallingFruit(i);
                    }
                }
            }
        }
    }

    public static final void drawFallingFruit() {
        setClipRect(currentGraphics, 0, 0, 128, 144);
        for (int i = 2; i >= 0; i--) {
            drawSpriteFrame(currentGraphics, fallingFruitSprite[i], fallingFruitX[i], fixedToPixel(fallingFruitY[i]), 0);
        }
        drawEffectLayer(currentGraphics, 0);
        setClipRect(currentGraphics, 0, 0, 128, 160);
    }

    // Burst of dots scattered around the centre; it widens as age grows.
    public static final void drawSplashEffect(Graphics graphics, int centerX, int centerY, int age, int size, int spread) {
        setDrawColor(graphics, 16761133);
        setRandomSeed(9999);
        // Radius grows at twice the age; dot size shrinks as the radius approaches 1024.
        int radius = age << 1;
        for (int ring = 4; ring >= 0; ring--) {
            for (int dot = 9; dot >= 0; dot--) {
                int dotSize = 1 + ((size + nextSeededRandom(1 + size)) * (1024 - radius) >> 10);
                int angle = 128 + nextSeededRandom(256);
                int amount = spread + nextSeededRandom(spread);
                int dx = getScaledSine(angle, amount) * (radius + 30) >> 10;
                // The radius squared over 4 is added to the vertical offset, so dots sink faster
                // as the burst ages.
                int dy = (getScaledCosine(angle, amount) * (radius + 30) >> 10) + (radius * radius >> 2);
                fillNonEmptyRect(graphics, centerX + fixedToPixel(dx), centerY + fixedToPixel(dy), dotSize, dotSize);
            }
        }
        // The centre image is drawn only for the first 40 ages; the age 66 branch is never reached
        // because of this limit.
        if (age < 40) {
            drawSpriteFrame(graphics, size == 1 ? 90 : -1, centerX, centerY - 0, age < 33 ? 0 : age < 66 ? 1 : 2);
        }
    }

    public static final void drawWavyBand() {
        setDrawColor(currentGraphics, 16761133);
        fillNonEmptyRect(currentGraphics, 0, 144, 128, 16);
        bandWavePhase += getSign(-1) * 110;
        // The wave amplitude oscillates up to 4 pixels as bandWavePhase advances.
        int amplitude = getScaledSine(bandWavePhase >> 3, 4);
        int phase = getScaledSine((bandWavePhase - 5000) / 40, frameWidth);
        for (int i = 127; i >= 0; i--) {
            int top = 144 + getScaledSine((i + phase << 9) / 160, amplitude);
            drawLineSegment(currentGraphics, i, top + 1, i, 144);
        }
    }

    public static final void drawSkyBackdropSprites() {
        drawSprite(currentGraphics, 89, 14, 0);
        drawSpriteFrame(currentGraphics, 88, -17, 29, 0);
        drawSpriteFrame(currentGraphics, 87, 24, 21, 0);
        drawSpriteFrame(currentGraphics, 88, 88, 13, 0);
        drawSpriteFrame(currentGraphics, 87, 98, 31, 0);
    }

    public static void initArcadeModeList() {
        clearPendingTimeBonus();
        arcadeModeIndex = 0;
        getTextBox(3).setText(getText(isArcadeModeLocked(arcadeModeIndex) ? 139 : 156));
    }

    public static void initLevelList() {
        if (!b_11 || selectedLevel < 2) {
            selectFirstUnfinishedLevel();
        }
        getTextBox(3).setText(getLevelStatusText());
    }

    public static void updateWorldInfoText() {
        getTextBox(3).setText(isWorldLocked(selectedWorld) ? getText(138) : getWorldLevelsDoneText());
    }

    public static void scrollInfoTextBox() {
        if (getCurrentScreen() != 23) {
            updateFallingFruit();
        }
        int input;
        int direction;
        PagedText list;
        // Bit 2 of the input scores +1 and bit 8 scores -1, so both pressed together cancel out
        // and nothing moves.
        if ((direction = (((input = getHeldDirection()) & 2) == 0 ? 0 : 1) + ((input & 8) == 0 ? 0 : -1)) != 0 && (list = getTextBox(3)) != null) {
            // The list moves only when h reports room in that direction.
            if (direction > 0 && PagedText.currentHasNextPage()) {
                list.nextPage();
            } else if (direction < 0 && PagedText.currentHasPreviousPage()) {
                list.previousPage();
            }
            clearHeldKeys();
            clearHeldActions();
        }
    }

    public static final void drawPlainPanel(int left, int top, int width, int height) {
        drawRoundedPanel(left, top, width, height, false, false, true);
    }

    public static final void drawStateTextBoxWithArrows(long frame, long endArrow, long startArrow) {
        drawTextBoxWithArrows(getScreenTextBox(), frame, endArrow, startArrow, 0, 0, false);
    }

    public static final void drawTextBoxWithArrows(PagedText list, long frame, long endArrow, long startArrow, int dx, int dy, boolean altArrows) {
        // A zero frame value skips drawing the frame.
        if (frame != 0L) {
            drawPlainPanel(getRectX(frame) + dx, getRectY(frame) + dy, getRectWidth(frame), getRectHeight(frame));
        }
        if (list == null) {
            return;
        }
        list.draw(currentGraphics, dx, dy);
        if (PagedText.currentHasNextPage()) {
            pushClipFrameWithOffset(startArrow + 0L, dx, dy);
            if (altArrows) {
                drawDirectionArrowSprite(2, false, true, false);
            } else {
                drawDirectionArrowSprite(4, false, true, false);
            }
            popClipFrame();
        }
        if (PagedText.currentHasPreviousPage()) {
            pushClipFrameWithOffset(endArrow + 0L, dx, dy);
            if (altArrows) {
                drawDirectionArrowSprite(8, false, true, false);
            } else {
                drawDirectionArrowSprite(1, false, true, false);
            }
            popClipFrame();
        }
    }

    public static final void drawStateTextBox() {
        drawStateTextBoxWithArrows(3096349304815727L, 16607152475668486L, 16607594857299974L);
    }

    public static final void drawPagedStateTextBox() {
        drawStateTextBoxWithArrows(3096349304815727L, 16607294209589254L, 16607594857299974L);
    }

    public static String getHelpTopicText() {
        return getText(96 + helpTopicSelection);
    }

    public static final String getLevelSelectTitle() {
        String value = formatNumber(unlockTokens);
        setTextBuffer(getText(131));
        replacePlaceholder(sharedTextBuffer, 0, getText(112));
        replacePlaceholder(sharedTextBuffer, 1, value);
        return sharedTextBuffer.toString();
    }

    public static final String getWorldLevelsDoneText() {
        int count = 0;
        // Counts the entries of row p that equal 2 among the first 10.
        for (int slot = 0; slot < 10; slot++) {
            if (levelStates[selectedWorld][slot] == 2) {
                count++;
            }
        }
        String value = formatNumber(count);
        setTextBuffer(getText(-1));
        replacePlaceholder(sharedTextBuffer, 0, value);
        return sharedTextBuffer.toString();
    }

    public static final String getLevelStatusText() {
        if (isLevelLocked(selectedLevel)) {
            return getText(140);
        }
        if (isLevelCompleted(selectedLevel)) {
            String value = formatNumber(bestRotationCounts[selectedWorld][selectedLevel]);
            setTextBuffer(getText(113));
            replacePlaceholder(sharedTextBuffer, 0, value);
            return sharedTextBuffer.toString();
        }
        return getText(141);
    }

    public static String getSelectedInfoPageLabel() {
        return getInfoPageLabel(infoPageIndex);
    }

    public static String getInfoPageText() {
        switch (infoPageIndex) {
            case 0:
                {
                    String version;
                    // A missing application property shows "Not available" in its place.
                    if ((version = midletInstance.getAppProperty("MIDlet-Version")) == null) {
                        version = "Not available";
                    }
                    String name;
                    if ((name = midletInstance.getAppProperty("MIDlet-Name")) == null) {
                        name = "Not available";
                    }
                    StringBuffer buffer;
                    replacePlaceholder(buffer = new StringBuffer(getText(3)), 0, version);
                    replacePlaceholder(buffer, 1, name);
                    return buffer.toString();
                }
            default:
                return getText(3 + infoPageIndex);
        }
    }

    public static String k_6() {
        String value = formatNumber(getNextRankPoints());
        setTextBuffer(getText(142));
        replacePlaceholder(sharedTextBuffer, 0, value);
        return sharedTextBuffer.toString();
    }

    public static String l_6() {
        String value = formatNumber(getNextRankPoints());
        setTextBuffer(getText(143));
        replacePlaceholder(sharedTextBuffer, 0, value);
        return sharedTextBuffer.toString();
    }

    public static String m_7() {
        return getText(gameMode == 0 ? 146 : 147);
    }

    public static String n_6() {
        return getText(gameMode == 0 ? 144 : 145);
    }

    public static String o_6() {
        if (gameMode == 0) {
            return getText(157);
        }
        return getText(160);
    }

    public static String p_6() {
        return getText(158);
    }

    public static String getHintText() {
        return getText(161 + pendingHintIndex);
    }

    public static String r_6() {
        return getText(155);
    }

    public static String s_5() {
        return getText(150);
    }

    public static String t_5() {
        return getText(arcadeModeUnlocks[3] == 1 ? 149 : 148);
    }

    public static String u_5() {
        return getText(151);
    }

    public static String getRoundResultText() {
        String gained = formatNumber(totalPoints - startScore);
        String totalText = formatNumber(totalPoints);
        String bonusText = formatNumber(unlockTokens - startTokens);
        setTextBuffer(getText(153));
        replacePlaceholder(sharedTextBuffer, 0, gained);
        replacePlaceholder(sharedTextBuffer, 1, totalText);
        // The bonus part is added after a "||" separator only when unlockTokens rose above startTokens.
        if (unlockTokens - startTokens > 0) {
            String head = sharedTextBuffer.toString();
            setTextBuffer(getText(154));
            replacePlaceholder(sharedTextBuffer, 2, bonusText);
            String tail = sharedTextBuffer.toString();
            setTextBuffer(head);
            sharedTextBuffer.append('|');
            sharedTextBuffer.append('|');
            sharedTextBuffer.append(tail);
        }
        return sharedTextBuffer.toString();
    }

    public static String getStatisticsText() {
        String first = formatNumber(totalPoints);
        String second = scoreThresholdsPassed < 25 ? formatNumber(getNextRankPoints()) : getText(114);
        String fourth = formatNumber(unlockTokens);
        String third = formatNumber(scoreThresholdsPassed);
        String fifth = formatNumber(sumBestRotationCounts());
        setTextBuffer(getText(152));
        replacePlaceholder(sharedTextBuffer, 0, first);
        replacePlaceholder(sharedTextBuffer, 1, second);
        replacePlaceholder(sharedTextBuffer, 2, third);
        replacePlaceholder(sharedTextBuffer, 3, fourth);
        replacePlaceholder(sharedTextBuffer, 4, fifth);
        return sharedTextBuffer.toString();
    }

    public static final int sumBestRotationCounts() {
        int sum = 0;
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 10; col++) {
                // Negative entries are left out of the total.
                if (bestRotationCounts[row][col] > 0) {
                    sum += bestRotationCounts[row][col];
                }
            }
        }
        return sum;
    }

    // Picks the rows shown from firstVisibleMenuRow on (count in visibleMenuRowCount) and returns the space left over.
    public static int fitVisibleMenuRows(int layout) {
        // The low 16 bits of the layout's area value are the height available for rows.
        int space = (int) getMenuRowsArea(layout) & 0xffff;
        int current = getListSelection();
        int count = getListItemCount();
        // While the current row has changed, the window start is pulled back so the current row is
        // not above it.
        if (menuSelectionMoved && AppTHQFrut.firstVisibleMenuRow > current) {
            AppTHQFrut.firstVisibleMenuRow = current;
        }
        int used = 0;
        visibleMenuRowCount = 0;
        for (int index = AppTHQFrut.firstVisibleMenuRow; index < count; index++) {
            int itemHeight = getMenuRowHeightForText(layout, getListItemLabel(index));
            // Rows stop once the next one would overflow, except that while menuSelectionMoved is set rows up to
            // the current one are always taken so it stays visible.
            if (used + itemHeight > space && (!menuSelectionMoved || index > current)) {
                break;
            }
            used += itemHeight;
            visibleMenuRowCount++;
        }
        // If forcing the current row in overflowed the space, rows are dropped from the top until
        // it fits, moving firstVisibleMenuRow down and shrinking visibleMenuRowCount.
        while (used > space) {
            used -= getMenuRowHeightForText(layout, getListItemLabel(AppTHQFrut.firstVisibleMenuRow));
            AppTHQFrut.firstVisibleMenuRow++;
            visibleMenuRowCount--;
        }
        int changed = 1;
        // Rows are then added above and below while any still fits; the loop ends on the first
        // pass that adds nothing.
        while (used < space && changed != 0) {
            changed = 0;
            if (AppTHQFrut.firstVisibleMenuRow > 0) {
                int itemHeight = getMenuRowHeightForText(layout, getListItemLabel(AppTHQFrut.firstVisibleMenuRow - 1));
                if (used + itemHeight <= space) {
                    used += itemHeight;
                    AppTHQFrut.firstVisibleMenuRow--;
                    visibleMenuRowCount++;
                    changed = 1;
                }
            }
            if (AppTHQFrut.firstVisibleMenuRow + visibleMenuRowCount < count) {
                int itemHeight = getMenuRowHeightForText(layout, getListItemLabel(AppTHQFrut.firstVisibleMenuRow + visibleMenuRowCount));
                if (used + itemHeight <= space) {
                    used += itemHeight;
                    visibleMenuRowCount++;
                    changed = 1;
                }
            }
        }
        // The leftover height is returned so the caller can centre the rows in it.
        return space - used;
    }

    public static long getMenuListFrame(int layout) {
        switch (layout) {
            case 0:
                return 4222189081591938L;
            case 1:
                return 4222223441330298L;
            case 2:
                return 844528017342585L;
            case 3:
                return 844674046230615L;
            default:
                return 0L;
        }
    }

    public static long getMenuListBackgroundBox(int layout) {
        switch (layout) {
            case 2:
                return 3096349304815727L;
            case 3:
                return 3096495333703757L;
            default:
                return 0L;
        }
    }

    public static long getMenuRowsArea(int layout) {
        switch (layout) {
            case 0:
                return 4222244916166760L;
            case 1:
                return 4222279275905120L;
            case 2:
                return 3096383664554079L;
            case 3:
                return 3096529693442109L;
            default:
                return 0L;
        }
    }

    public static long getMenuRowBox(int layout, boolean tall) {
        if (tall) {
            switch (layout) {
                case 0:
                    return 4222244916166687L;
                case 1:
                    return 4222279275905059L;
                case 2:
                    return 3096383664554009L;
                case 3:
                    return 3096529693442073L;
                default:
                    return 0L;
            }
        }
        switch (layout) {
            case 0:
                return 4222244916166673L;
            case 1:
                return 4222279275905043L;
            case 2:
                return 3096383664553997L;
            case 3:
                return 3096529693442061L;
            default:
                return 0L;
        }
    }

    public static long getMenuRowTextBox(int layout, boolean tall) {
        if (tall) {
            switch (layout) {
                case 0:
                    return 4785203459260444L;
                case 1:
                    return 4222287865839648L;
                case 2:
                    return 6755562655055895L;
                case 3:
                    return 6755708683943959L;
                default:
                    return 0L;
            }
        }
        switch (layout) {
            case 0:
                return 4785203459260430L;
            case 1:
                return 4222287865839632L;
            case 2:
                return 6755562655055883L;
            case 3:
                return 6755708683943947L;
            default:
                return 0L;
        }
    }

    public static int getMenuRowFont(int layout) {
        switch (layout) {
            case 0:
            case 1:
                return 3;
            default:
                return 2;
        }
    }

    public static long getMenuRowLeftArrowBox(int layout) {
        switch (layout) {
            case 2:
                return 844583844446221L;
            case 3:
                return 844583844446221L;
            default:
                return 0L;
        }
    }

    public static long getMenuRowRightArrowBox(int layout) {
        switch (layout) {
            case 2:
                return 32932731189461005L;
            case 3:
                return 32932731189461005L;
            default:
                return 0L;
        }
    }

    public static long getMenuUpArrowBox(int layout) {
        switch (layout) {
            case 0:
                return 16325613074579468L;
            case 1:
                return 16325647434317836L;
            case 2:
                return 16325651729285132L;
            case 3:
                return 16325797758173196L;
            default:
                return 0L;
        }
    }

    public static long getMenuDownArrowBox(int layout) {
        switch (layout) {
            case 0:
                return 16326119880720396L;
            case 1:
                return 16326119880720396L;
            case 2:
                return 16326119880720396L;
            case 3:
                return 16326119880720396L;
            default:
                return 0L;
        }
    }

    public static long getMenuRowIconBox(int layout, boolean tall) {
        if (tall) {
            switch (layout) {
                case 1:
                    return 4222322220204048L;
                case 2:
                    return 3096409428262925L;
                case 3:
                    return 3096555457150989L;
                default:
                    return 0L;
            }
        }
        switch (layout) {
            case 1:
                return 4222287860465680L;
            case 2:
                return 3096383658459149L;
            case 3:
                return 3096529687347213L;
            default:
                return 0L;
        }
    }

    public static void cycleInfoPage() {
        updateFallingFruit();
        int step;
        // Selection wraps both ways over the getInfoPageCount() entries: before 0 goes to the last one, past
        // the last goes back to 0.
        if ((step = getHorizontalKeyStep(getHeldDirection())) < 0) {
            infoPageIndex--;
            if (infoPageIndex < 0) {
                infoPageIndex = getInfoPageCount() - 1;
            }
            queueItem(60);
            clearHeldKeys();
            return;
        }
        if (step > 0) {
            infoPageIndex++;
            if (infoPageIndex >= getInfoPageCount()) {
                infoPageIndex = 0;
            }
            queueItem(60);
            clearHeldKeys();
        }
    }

    public static String getInfoPageLabel(int index) {
        return getText(0 + index);
    }

    public static int getInfoPageCount() {
        return 3;
    }

    public static int getHelpTopicCount() {
        return 4;
    }

    public static String getHelpTopicLabel(int index) {
        return getText(92 + index);
    }

    public static final boolean isMenuRowTextMultiline(int layout, String text) {
        long area = getMenuRowTextBox(layout, false);
        int limit = getFontHeight(2);
        // Text wraps to more lines than getFontHeight(2) allows at the width held in bits 16 to 31 of the area
        // value when this returns true.
        if (layoutTextLines((int) (area >> 16) & 0xffff, 160, text, 2, 2) > limit) {
            return true;
        }
        return false;
    }

    public static final int getMenuRowHeightForText(int layout, String text) {
        if (isMenuRowTextMultiline(layout, text)) {
            return getMenuRowHeight(layout, true);
        }
        return getMenuRowHeight(layout, false);
    }

    public static final int getMenuRowHeight(int layout, boolean tall) {
        return (int) getMenuRowBox(layout, tall) & 0xffff;
    }

    public static int getDefaultListRowData(int index) {
        if (getMenuItemId(index) == 31) {
            return 0x10000000 | getMusicLevel();
        }
        return 0;
    }

    public static final void redrawSoftKeyStripBackdrop() {
        Graphics graphics;
        saveClip(graphics = AppTHQFrut.currentGraphics);
        setClipRect(graphics, 0, 147, 128, 13);
        if (gameClockState != 0) {
            drawGameScene(false);
        } else {
            drawSkyBackground(false);
            drawWavyBand();
        }
        restoreClip(graphics);
    }

    public static final void drawMenuList(int layout) {
        drawMenuListWithOffset(layout, 0);
    }

    // Draws the visible rows from firstVisibleMenuRow on, with scroll arrows and markers on the current row.
    public static final void drawMenuListWithOffset(int layout, int offset) {
        // A change in getCurrentScreen() resets the scroll window to the first row.
        if (menuScrollScreen != getCurrentScreen()) {
            AppTHQFrut.firstVisibleMenuRow = 0;
            menuScrollScreen = getCurrentScreen();
        }
        int current;
        // menuSelectionMoved records that the current row moved since the last draw, which lets fitVisibleMenuRows shift the
        // window to follow it.
        if ((current = getListSelection()) != lastSelectedMenuRow) {
            menuSelectionMoved = true;
        }
        lastSelectedMenuRow = current;
        int spare = fitVisibleMenuRows(layout);
        int startY;
        if (layout <= 1) {
            // Layouts 0 and 1 centre the rows vertically by shifting the frame down by half the
            // leftover height.
            offset += spare / 2;
            startY = 0;
        } else {
            long box = getMenuRowsArea(layout);
            long unusedArea = 0L;
            int unusedIndex = 0;
            // Other layouts take the remainder of the area height divided by 13 and start rows
            // halfway into it; for a height of 70 that is 70 % 13 = 5, so rows start at y 2.
            startY = (spare = ((int) box & 0xffff) % 13) / 2;
        }
        pushClipFrameWithOffset(getMenuListFrame(layout), 0, offset);
        if (layout > 1) {
            pushClipFrame(getMenuListBackgroundBox(layout));
            drawPlainPanel(0, 0, frameWidth, frameHeight);
            popClipFrame();
        }
        // An upward arrow is drawn only when rows exist above the window.
        if (AppTHQFrut.firstVisibleMenuRow > 0) {
            pushClipFrame(getMenuUpArrowBox(layout) + 0L);
            drawDirectionArrow(false, 1, false);
            popClipFrame();
        }
        // A downward arrow is drawn only when rows remain below the window.
        if (AppTHQFrut.firstVisibleMenuRow + visibleMenuRowCount < getListItemCount()) {
            long arrow = getMenuDownArrowBox(layout);
            if (layout <= 1) {
                // For layouts 0 and 1 the arrow is moved up by the leftover height so it sits
                // under the centred rows.
                arrow = offsetPackedArea(arrow, 0, -spare);
            }
            pushClipFrame(arrow + 0L);
            drawDirectionArrow(false, 4, false);
            popClipFrame();
        }
        int last = AppTHQFrut.firstVisibleMenuRow + visibleMenuRowCount - 1;
        int rowY = startY;
        for (int index = AppTHQFrut.firstVisibleMenuRow; index <= last; index++) {
            drawMenuRow(layout, index, rowY);
            if (index == lastSelectedMenuRow) {
                if (x_2()) {
                    pushClipFrameWithOffset(getMenuRowLeftArrowBox(layout), 0, rowY);
                    drawDirectionArrowSprite(8, false, false, false);
                    popClipFrame();
                }
                if (y_2()) {
                    pushClipFrameWithOffset(getMenuRowRightArrowBox(layout), 0, rowY);
                    drawDirectionArrowSprite(2, false, false, false);
                    popClipFrame();
                }
            }
            // Each row advances by its own height, which is taller when its text needs more than
            // one line.
            rowY += getMenuRowHeightForText(layout, getListItemLabel(index));
        }
        popClipFrame();
    }

	// constants
	public static final String GAMELINK_ENABLED_OPTION = "GameLinkEnabled";
	public static final String GAMELINK_URL_OPTION = "GameUrl-";
	public static final String GAMELINK_NAME_OPTION = "GameLinkName-";
	public static final String FREECONTENTLINK_ENABLED_OPTION = "FreeContentLink-Enabled";
	public static final String FREECONTENTLINK_MENUITEM_OPTION = "FreeContentLink-MenuItem-";
	public static final String FREECONTENTLINK_LINK_OPTION = "FreeContentLink-Url-";

	// class variables
	/** Link used by x_6(), y_6() and cj(). */

	public static void drawMenuRow(int menuId, int item, int offsetY) {
		boolean itemIsLast = item == getListSelection();
		String overflow = null;
		if(getMenuItemId(item) == 36)
			overflow = getFreeContentMenuItemName();
		else
			overflow = getListItemLabel(item);
		int data = getListItemStatus(item);
		boolean big = isMenuRowTextMultiline(menuId, overflow);
		
		long box = getMenuRowBox(menuId, big);
		
		// Menus 0 and 1 draw a second pass 2 pixels lower first, so it is covered by the main pass
		// drawn next.
		if(menuId <= 1) {
			pushClipFrameWithOffset(box,0,offsetY+2);
			drawFramePanel(itemIsLast, true);
			popClipFrame();
		}
		pushClipFrameWithOffset(box,0,offsetY);
		// Only the last item of menus above 1 gets the background cleared.
		if(menuId > 1 && itemIsLast)		// Clear backgrounds
			fillClipFrame(15658734);
		pushClipFrameWithOffset(getMenuRowTextBox(menuId, big), 0, 0);
		
		int fontId = getMenuRowFont(menuId);
		int textLen = getTextWidth(fontId, overflow);		// Total text width
		
		int textX = (frameWidth/2)-(textLen/2); 	// Start x alignment
		// The top 4 bits of data pick the layout: 2 shows a count from the low 12 bits, 1 shows
		// one of two titles from bit 0, anything else shows plain text.
		if((data & (15<<28)) == (2<<28)) {
			int rightStamps = data & 0x0FFF;
			String rightTitle = null;
			if(rightStamps == 0)
				rightTitle = getText(133);
			else
			{
				// Example: rightStamps=3 gives 134 + 4*3/2 = 140; the integer division runs after
				// the multiply, so odd counts still land on even steps.
				rightTitle = getText(134 + 4*rightStamps/2);
			}
			sharedTextBuffer.setLength(0);
			sharedTextBuffer.append(getText(131));
			replacePlaceholder(sharedTextBuffer,0,overflow);
			replacePlaceholder(sharedTextBuffer,1,rightTitle);
			
			if(big == true)	{
				drawWrappedTextHyphenOption(currentGraphics,0,0,frameWidth,frameHeight,sharedTextBuffer.toString(),fontId,fontId, 3, true);
			} else {
				drawFontText(fontId,sharedTextBuffer.toString(),frameWidth>>1,frameHeight>>1,3);
			}
		} else if((data & (15<<28)) == (1<<28)) {
			int produce = data & 0x0001;
			sharedTextBuffer.setLength(0);
			sharedTextBuffer.append(getText(131));
			String leftTitle = null;
			leftTitle = (produce == 0) ? getText(133) : getText(132);
			replacePlaceholder(sharedTextBuffer,0,overflow);
			replacePlaceholder(sharedTextBuffer,1,leftTitle);
			
			if(big == true)	{
				drawWrappedTextHyphenOption(currentGraphics,0,0,frameWidth,frameHeight,sharedTextBuffer.toString(),fontId,fontId, 3, true);
			} else {
				drawFontText(fontId,sharedTextBuffer.toString(),frameWidth>>1,frameHeight>>1,3);
			}
		} else {
			if(big == true)	{
				drawWrappedTextHyphenOption(currentGraphics,0,0,frameWidth,frameHeight,overflow,fontId,fontId, 3, true);
			} else {
				drawFontText(fontId,overflow,textX,frameHeight/2,6);
			}
		}
		popClipFrame();
		
		// Only data values 1 and 3 draw the extra marker, with image 11 for 1 and 10 for 3.
		if(data == (1) || data == (3)) {
			pushClipFrame(getMenuRowIconBox(menuId,big));
			drawSpriteFrame(currentGraphics, data == (1)? 11:10, (frameWidth>>1), (frameHeight>>1), itemIsLast?1:0);
			popClipFrame();
		}
		popClipFrame();
	}

	public static final void drawPagedInfoBox(String s, int currentOffset, int itemCount) {
		sharedTextBuffer.setLength(0);
		sharedTextBuffer.append(getText(128));
		replacePlaceholder(sharedTextBuffer,0,""+(currentOffset+1));
		replacePlaceholder(sharedTextBuffer,1,""+itemCount);

		pushClipFrame(5066678435840010L);
		drawTextInFrame(2, sharedTextBuffer.toString(), 3);
		popClipFrame();

		// Draw the box image and box text
		pushClipFrame(5066725680480277L);
		drawWrappedTextHyphenOption(currentGraphics, 0, 0, frameWidth, frameHeight, s, 2, 2, 3, true);
		popClipFrame();
		// Draw the arrows next to the box
		if(currentOffset > 0) 
		{
			pushClipFrame(1126093181157388L+0L);
			drawDirectionArrow(false, 8, true);
			popClipFrame();
		}
		// The right arrow shows only while another item follows; with itemCount 0 or 1 it never
		// shows.
		if(currentOffset <( itemCount-1)) 
		{
			pushClipFrame(31525390665908236L+0L);
			drawDirectionArrow(false, 2, true);
			popClipFrame();
		}
	}

	/**
	 * States 0 to 2 redraw the background and return; 5 falls through the switch with break;
	 * values outside 0 to 5 do nothing.
	 */
	public static final void drawScreenBackground(int state) {
		switch(state) {
			case 0:
			case 2: drawSkyBackground(true); return;
			case 1: drawGameScene(true); return;
			case 3: drawBackdropGradient(-1, true); drawBackdropImage(-1); return;
			case 4: drawBackdropGradient(-1, true); return;
			case 5: drawBackdropGradient(0, true); drawBackdropImage(0); break;
			default: break;
		}
	}

	public static final void drawSkyBackground(boolean erase) {
		drawVerticalGradient(currentGraphics, 6208764, 7337215, 0, 0, 128, 80, 2);
		drawVerticalGradient(currentGraphics, 7337215, 15267839, 0, 80, 128, 80, 2);
		// The gradient is always drawn; the extra layers appear only when erase is requested and
		// titleAnimationActive is set.
		if(!erase || !titleAnimationActive) return;
		drawWavyBand();
		drawSkyBackdropSprites();
		drawFallingFruit();
	}

	public static final void drawTitledMenuList() {
		drawMenuListWithOffset(2,0);
	}

	public static final void drawPlainScreenTitle(String s) {drawScreenTitle(s,0);}

	public static final void drawScreenTitle(String s, int old) {
		if(s == null) return;
		if(old == 1) {pushClipFrame(12893290519L);
		fillClipFrame(16772525);
		setDrawColor(currentGraphics, 15658734);
		drawLineSegment(currentGraphics, 0, 0, frameWidth, 0);
		drawLineSegment(currentGraphics, 0, frameHeight-1, frameWidth, frameHeight-1);
		popClipFrame();}
		pushClipFrame(17188257813L);
		drawCenteredText(s);
		popClipFrame();}

	public static final void drawWorldPictureOrInfoBox(int update) {
		// The page picture is drawn only for update 2 when isWorldLocked(p) is false; otherwise the framed
		// box below is drawn.
		if(update == 2 && !isWorldLocked(selectedWorld)) {
			// picture of the current page
			pushClipFrameWithOffset(3096349304815643L, 0, 84);
			setDrawColor(currentGraphics, Colors.worldGradientBottom[selectedWorld]);
			fillRoundedRect(currentGraphics, 0, 0, frameWidth, frameHeight, 20, 20);
			drawSpriteFrame(currentGraphics, 17 + selectedWorld, 0, frameHeight, 0);
			int imageWidth = getSpriteWidth(17 + selectedWorld);
			// A second copy fills the rest of the 128 pixel row when the image is narrower.
			if(128 > imageWidth)
				drawSpriteFrame(currentGraphics, 17 + selectedWorld, imageWidth, frameHeight, 0);
			popClipFrame();
			return;
		}
		drawTextBoxWithArrows(getTextBox(3), 3096349304815643L, 844579549478925L, 32932726894493709L, 0, 84, true);
	}
	
	public static final void drawMessageBox(String s) {
		pushClipFrame(2533472366100563L);
		pushClipFrame(3096430909194319L);
		drawPlainPanel(0, 0, frameWidth, frameHeight);
		pushClipFrame(5066768630153289L);
		drawWrappedTextHyphenOption(currentGraphics, 0, 0, frameWidth, frameHeight, s, 2, 2, 3, true);
		popClipFrame();
		popClipFrame();
		popClipFrame();
	}

	public static final void paintMainMenuScreen(int update) {
		if(aa_2() || hasMenuRowChanged()){drawScreenBackground(update);
		drawMenuListWithOffset(0,0);
		drawDefaultSoftKeyPair();}
	}

	public static final void b(String string, int update) {
		if(aa_2() || hasMenuRowChanged()) {drawScreenBackground(update);
		drawPlainScreenTitle(string);
		drawMenuList(1);drawDefaultSoftKeyPair();}
	}

	public static final void paintTitledListScreen(String overflow, int slot) {
		if(aa_2() || hasMenuRowChanged()){drawScreenBackground(slot);
		drawTitledMenuList();drawScreenTitle(overflow,slot);drawDefaultSoftKeyPair();}
	}

	public static final void paintTitledTextBoxScreen(String overflow, int slot) {
		if(aa_2()){drawScreenBackground(slot);
		drawStateTextBox();drawScreenTitle(overflow,slot);drawDefaultSoftKeyPair();}
	}

	public static final void paintPagedInfoScreen(String stroke, String overflow, int currentOffset, int itemCount, int slot) {
		if(aa_2()){drawScreenBackground(slot);
		drawPagedStateTextBox();drawPagedInfoBox(overflow,currentOffset,itemCount);
		drawPlainScreenTitle(stroke);drawDefaultSoftKeyPair();}
	}

	public static final void paintSelectionScreen(String value, final String message, final int update) {
		if(getListSelection() != lastSelectedMenuRow) 
		getTextBox(3).setText(message);
		drawScreenBackground(update);
		drawMenuListWithOffset(3, -34);
		pushClipFrame(17188257813L);
		drawTextInFrame(0, value, 3);
		popClipFrame();
		drawWorldPictureOrInfoBox(update);
		drawSoftKeyPair(false, null, null, false, true, true);
	}

	public static final void paintTitledStateMessageScreen(String object, int old) {
		if(aa_2()) {
		drawScreenBackground(old);
		drawScreenTitle(object, old);
		drawMessageBox(PagedText.getMessageText());
		drawDefaultSoftKeyPair();}
	}

	public static final void paintTitledMessageScreen(String ltype, String message, int slot) {
		if(aa_2()) {drawScreenBackground(slot);
		drawScreenTitle(ltype,slot);
		drawMessageBox(message);drawDefaultSoftKeyPair();}
	}

	public static final void paintBoardWithSoftKeys() {
		drawGameScene(true);drawDefaultSoftKeyPair();}

	public static final void paintLoadingScreen(String overflow, int slot) {
		paintTitledLoadingScreen(null,overflow,slot);
	}

	/**
	 * When titleAnimationActive is false the call goes to drawLoadingProgress and returns without drawing the text or calling
	 * drawProgressBar(true).
	 */
	public static final void paintTitledLoadingScreen(String ltype, String overflow, int slot) {
		if(aa_2()){drawScreenBackground(slot);
		if(ltype != null) drawPlainScreenTitle(ltype);}
		if(!titleAnimationActive) {drawLoadingProgress(overflow,loadProgress[1],loadProgress[0]);return;}
		if(overflow != null) {
			pushClipFrame(3096422319259666L);
			drawTextInFrame(0, overflow, 3);
			popClipFrame();
		}
		drawProgressBar(true);
	}
	
	public static final boolean isHudShownInState(int slot) {
		return !(slot == 69 || slot == 36);
	}

	public static boolean ab_2() {
		return true;
	}

	public static void requestOpenUrl(final String si) {
		if(requestPlatformUrl(si) == 1) {
			B_4 = true;
		} else {
			B_4 = false;
		}
	}

	public static void suppressPausing() {
		setPauseLocked(true);
	}

	public static void allowPausing() {
		setPauseLocked(false);
	}

	public static boolean ac_2() {
		return B_4;
	}

	public static void ci() {
		queueStopAllSounds();
	}

	public static void cj() {
		requestOpenUrl(c_7);
	}

	public static void ck () {
		e(70, 71, 0);
	}

	public static void cl() {
		e(70, 74, 0);
	}

	public static void cm() {
		e(70, 72, 1);
	}

	public static void cn() {
		paintTitledTextBoxScreen(getText(70), 1);
	}

	public static void co() {
		e(70, 74, 1);
	}

	public static void cp() {
		e(70, 6, 0);
	}

	public static void cq() {
		paintTitledTextBoxScreen(getText(70), 0);
	}

	public static String x_6() {
		setTextBuffer(getText(7));
		replacePlaceholder(sharedTextBuffer,0,c_7);
		return sharedTextBuffer.toString();
	}

	public static String y_6() {
		setTextBuffer(getText(7));
		replacePlaceholder(sharedTextBuffer,0,c_7);
		return sharedTextBuffer.toString();
	}

	public static void e(int ltype, int message, int slot) {
		drawScreenBackground(slot);
		drawScreenTitle(getText(ltype),slot);
		drawMessageBox(getText(message));drawDefaultSoftKeyPair();
	}

	/**
	 * Only the exact value "TRUE" turns the link on; the URL and name keys end with the suffix
	 * from getLanguageCode().
	 */
	public static final void readGameLinkProperties() {
		String enabled = midletInstance.getAppProperty(GAMELINK_ENABLED_OPTION);
		if(enabled != null && "TRUE".equals(enabled)) {
			gameLinkEnabled = true;
			String suffix = getLanguageCode();
			gameLinkUrl = midletInstance.getAppProperty(GAMELINK_URL_OPTION + suffix);
			String name = midletInstance.getAppProperty(GAMELINK_NAME_OPTION + suffix);
			if(name != null) {
				setGameLinkName(name);
			}
		}
	}

	public static boolean isGameLinkEnabled() {
		return gameLinkEnabled;
	}
	
	public static final int getAlwaysPendingTaskFlags() {
		return 16777216;
	}

	public static void cs () {
		loadResourceGroups(265, 64);
	}

	public static void ct() {
		loadResourceGroups(56, 128);
	}

	public static void cu() {
		paintLoadingScreen(getText(102), 0);
	}

	public static void cv() {
		paintLoadingScreen(getText(102), 0);
	}
	
	public static void drawTextMessageScreen(int slot) {
		paintTitledMessageScreen(null, getText(slot), 0);
	}

	public static void stopSoundsForGameLink() {
		queueStopAllSounds();
	}

	public static void openGameLink() {
		requestOpenUrl(gameLinkUrl);
	}

	public static void drawGameLinkUrlScreen() {
		paintTitledTextBoxScreen(null, 0);
	}

	public static void drawGameLinkNoticeScreen() {
		drawTextMessageScreen(6);
	}

	public static void drawGameLinkQuestionScreen() {
		drawTextMessageScreen(89);
	}

	public static String getGameLinkUrlText() {
		setTextBuffer(getText(7));
		replacePlaceholder(sharedTextBuffer,0,gameLinkUrl);
		return sharedTextBuffer.toString();
	}

	public static void stopSoundsForFreeContentLink() {
		queueStopAllSounds();
	}

	/**
	 * freeContentLinkEnabled is set only by "TRUE", but the menu item and URL are read whatever the flag says, and
	 * may be null.
	 */
	public static void readFreeContentLinkSettings() {
		String enabled = midletInstance.getAppProperty(FREECONTENTLINK_ENABLED_OPTION);
		if(enabled != null && "TRUE".equals(enabled)) {
			freeContentLinkEnabled = true;
		}
		sharedTextBuffer.setLength(0);
		sharedTextBuffer.append(FREECONTENTLINK_MENUITEM_OPTION);
		sharedTextBuffer.append(getLanguageCode());
		freeContentMenuItemName =	midletInstance.getAppProperty(sharedTextBuffer.toString());
		freeContentLinkUrl =  midletInstance.getAppProperty(FREECONTENTLINK_LINK_OPTION + getLanguageCode());
	}

	public static String getFreeContentMenuItemName() {
		return freeContentMenuItemName;
	}

	public static void loadResourceGroups265() {
		loadResourceGroups(265, 0);
	}

	public static void openFreeContentLink() {
		requestOpenUrl(freeContentLinkUrl);
	}

	public static boolean isFreeContentLinkEnabled() {
		return freeContentLinkEnabled;
	}

	public static void drawLoadingScreenState6() {
		paintLoadingScreen(getText(102), 0);
	}

	public static void drawFreeContentNoticeScreen() {
		drawTextMessageScreen(6);
	}

	public static void drawFreeContentUrlScreen() {
		paintTitledTextBoxScreen(null, 0);
	}

	public static void drawFreeContentQuestionScreen() {
		drawTextMessageScreen(89);
	}

	public static void drawLoadingScreenState9() {
		paintLoadingScreen(getText(102), 0);
	}

	public static String getFreeContentUrlText() {
		setTextBuffer(getText(7));
		replacePlaceholder(sharedTextBuffer,0,freeContentLinkUrl);
		return sharedTextBuffer.toString();
	}

	public static void drawSkyBackgroundState30() {
		drawSkyBackground(false);
	}

	public static void drawBlankScreenState29() {
		pushClipFrame(8388768L);
		fillClipFrame(15658734);
		popClipFrame();
	}
	
	public static void drawBlankScreenState27() {
		fillClipFrame(15658734);
	}

public static void drawLoadingScreenState41() {
	paintTitledLoadingScreen(null, getText(103), 0);
}

public static void drawInGameMenu() {
	paintTitledListScreen(getText(101), 1);
}

public static void drawLoadingScreenState32() {
	paintLoadingScreen(getText(102), 0);
}

	public static void drawLoadingScreenState33() {
		paintLoadingScreen(getText(102), 3);
	}

	public static void drawLoadingScreenState34() {
		paintLoadingScreen(getText(102), 4);
	}

	public static void drawLoadingScreenState37() {
		paintLoadingScreen(getText(102), 0);
	}

	public static void drawLoadingScreenState38() {
		paintLoadingScreen(getText(102), 0);
	}
	
public static void drawLoadingScreenState39() {
		paintLoadingScreen(getText(102), 0);
}	

public static void drawLoadingScreenState31() {
	paintLoadingScreen(getText(102), 3);
}

public static void drawLoadingScreenState40() {
	paintLoadingScreen(getText(102), 3);
}

public static void drawLoadingScreenState35() {
	paintLoadingScreen(getText(103),1);
}

public static void drawLoadingScreenState36() {
	paintLoadingScreen(getText(103),1);
}

public static void drawLoadingScreenState60() {
	paintLoadingScreen(getText(102), 0);
}

public static void drawLoadingScreenState62() {
	paintLoadingScreen(getText(102), 0);
}

public static void drawLoadingScreenState4() {
	paintLoadingScreen(getText(102), 0);
}

public static void drawMainMenu() {
	if(b_11) {
		b(getText(70), 0);
	}
	else
		paintMainMenuScreen(0);
}

public static void drawOptionsMenu() {
	paintTitledListScreen(getText(36),0);
}

public static void drawLanguageMenu() {
	paintTitledListScreen(getText(50), 0);
}

public static void drawTopicListMenu() {
	paintTitledListScreen(getText(45), gameClockState == 0?0:1);
}

public static void drawQuestionScreenState21() {
	paintTitledMessageScreen(null, getText(129), 0);
}

	public final void drawInfoPagesState17() {
		paintPagedInfoScreen(getText(108), getSelectedInfoPageLabel(), infoPageIndex, getInfoPageCount(), 0);
	}

	public final void drawInfoPagesState18() {
		paintPagedInfoScreen(getText(108), getSelectedInfoPageLabel(), infoPageIndex, getInfoPageCount(), 0);
	}

	public static void  drawTopicScreenState43() {
		final int ltype = gameClockState == 0? 0:1;
		paintTitledTextBoxScreen(getText(107), ltype);
	}
	
	public static void drawTopicTextScreen() {
		final int ltype = gameClockState == 0? 0:1;
		paintTitledTextBoxScreen(getText(107), ltype);
	}
	
	public static void drawMenuBackdropState12() {
		if(isFullRedraw()) {
		redrawSoftKeyStripBackdrop();
		if(gameClockState == 2)drawScreenTitle(getText(101),1);
		}
	}
	
	public static void drawOptionsQuestionScreen() {
 paintTitledMessageScreen(getText(36), getText(130), 0);
	}
	
	public static void drawLoadingScreenState16() {
paintTitledLoadingScreen(null, getText(104), 0);
	}

	public static void drawPlayScreen() {
		drawGameScene(true);
		drawSoftKeyPair(false, null, null, false, true, true);
	}
	
	public static void drawWorldSelectMenu(){
		paintSelectionScreen(getText(33) ,isWorldLocked(selectedWorld)?getText(138):getWorldLevelsDoneText(),2);
	}
	
	public static void drawLevelSelectMenu() {
			paintSelectionScreen(getLevelSelectTitle(), getLevelStatusText(),
			5);
	}
	
	public static void drawArcadeModeMenu() {	
		paintSelectionScreen(getText(34), getText(arcadeModeUnlocks[arcadeModeIndex] == 0?139:156),0);
	}

	public static void drawNoTokenMessageState25() {
		paintTitledStateMessageScreen("", 5);
	}

	public static void drawTokenQuestionState24() {
		paintTitledStateMessageScreen("", 5);
	}

	public static void drawBoardTextBoxState63() {
				if(aa_2()){paintBoardWithSoftKeys();
		paintTitledTextBoxScreen(null,1);}
	}

	public static void drawBoardTextBoxState69() {if(aa_2()){paintBoardWithSoftKeys();
		paintTitledTextBoxScreen(null,1);
		}
	}
	
	public static void drawPlayHintBox() {if(aa_2()){paintBoardWithSoftKeys();
		paintTitledTextBoxScreen(null,1);
		}
	}
	
	public static void drawBoardQuestionState75() {
		paintTitledStateMessageScreen(getText(116), 1);
	}
	
	public static void drawBoardQuestionState76() {
		paintTitledStateMessageScreen(getText(115), 1);
	}
	
	public static void drawBoardQuestionState77() {
		paintTitledStateMessageScreen(getText(115), 1);
	}
	
	public static void drawStatisticsScreen() {
		paintTitledTextBoxScreen(getText(35), 0);
	}

	public static void drawResultScreen() {

		paintTitledTextBoxScreen(getText(117), 1);
	}

	public static void drawRoundIntroScreen() {
		paintBoardWithSoftKeys();
		final String reply = formatNumber(arcadeRoundsCompleted + 1);
		setTextBuffer(getText(111));
		replacePlaceholder(sharedTextBuffer,0,reply);
		final int y = getFontHeight(0)>>1;
		drawFontText(0,sharedTextBuffer.toString(),64,80-y, 3);
		drawFontText(0,getText(155), 64, 80+y, 3);
	}
	
	public static void drawBoardTextBoxState73() {
		paintTitledTextBoxScreen(null, 1);
	}

	/**
	 * gameTickCount advances one step per call; every 22nd call, counting from gameTickCount=1, runs setRandomSeed and spawnSparkBurst once.
	 */
	public static void  drawCelebrationScreen() {
		gameTickCount++;	
		if(gameTickCount %22 == 1) 
			{
			setRandomSeed(gameTickCount);
			int x = 12+nextSeededRandom(104);
			int y = 24 + nextSeededRandom(112);
			 spawnSparkBurst(toFixedPoint(x), toFixedPoint(y), true);
			}
		drawGameScene(false);
		drawEffectLayer(currentGraphics, 1);
			String text = getText(67);
			int length = text.length();
			int x = frameWidth / 2 - getTextWidth(0, text) / 2;
			int y = frameHeight / 2;
			// letters of the text move along a wave
			for (int i = 0; i < length; i++) {
				// The phase mixes the letter's screen position (x*1024/frameWidth) with time (gameTickCount<<5), so
				// neighbouring letters sit at different heights.
				int dyo = y + getScaledSine(x * 1024 / frameWidth + (gameTickCount << 5), 3);
				char ch = text.charAt(i);
				// Spaces are not drawn but still advance x by their width.
				if (ch != ' ') {
					x += drawFontTextRange(0, currentGraphics, text, i, 1, x, dyo, 6);
				}
				x += getCharTrailingGap(0, ch) - getFontProperty(0, 14);
			}
		    // fr starts between -11 and 0 so the 12 pixel tiles scroll left smoothly and the row
		    // covers the screen up to c+12.
		    int fr = -(gameTickCount % 12);
		    int y2 = y+15;
		    for (int i = 0; fr < frameWidth + 12; fr += 12,i++) {
		    	// Cycles through 13 images starting at index 73, shifting by one every 12 frames
		    	// to match the scroll.
		    	int id = (i + gameTickCount /12) % 13;
		    	int y3 = y2 + getScaledSine(fr * 1024 / frameWidth + (gameTickCount << 5), 3) ;
		    	drawSprite(currentGraphics, 73 + id, fr, y3);
		    }
			drawDefaultSoftKeyPair();
	}
	
	public static void drawBoardTextBoxState72() {
		paintTitledTextBoxScreen(null,1);
	}
	
	public static void drawBoardTextBoxState71() {
		paintTitledStateMessageScreen(null, 1);
	}
	
	public static void drawBoardState68() {
		paintBoardWithSoftKeys();
	}
	
	public static void drawBoardState66() {
		paintBoardWithSoftKeys();
	}
	
	public static void drawLoadingScreenState3() {
		paintTitledLoadingScreen(null, getText(102), 0);
	}

	private static boolean drawSplashUntilElapsed(int atc, int age) {
		if(isFullRedraw()) {
			pushClipFrame(8388768L);
			fillClipFrame(15658734);
			currentGraphics.drawImage(splashImage, frameWidth/2, frameHeight/2, Graphics.HCENTER|Graphics.VCENTER);
			drawDefaultSoftKeys();
			popClipFrame();
		}
		// Returns true once age reaches atc; the splash is drawn only when isFullRedraw() holds.
		if(age >= atc) return true;
		return false;
	}	
	
	public static void  loadThqSplashImage() {
		splashImage = loadImageOrNull("/splash-thq.png");
	}
	
	public static void  loadGameSplashImage() {
		splashImage = loadImageOrNull("/splash-game.png");
	}
	
	/**
	 * The splash counts as done after 2000 elapsed units.
	 */
	public static boolean  drawSplashStep(int elapsed) {
		return drawSplashUntilElapsed(2000, elapsed);
	}
	
	public static void  releaseSplashImage() {
		splashImage = null;
	}
	
	public static void drawBlankScreenState54() {
		if(!isFullRedraw())
			return;
		pushClipFrame(8388768L);
		fillClipFrame(15658734);
		popClipFrame();
	}

	public static void stopMenuAnimation() {
		titleAnimationActive = false;
	}

	public static boolean  stopMenuAnimationAsCondition() {
		titleAnimationActive = false;
		return false;
	}
	
	/**
	 * Each case matches exactly one bit as passed by runNextLoadTask; bits 64, 128, 16777216 and 33554432
	 * need no work and only get cleared.
	 */
	public final void runLoadTask(int flag) {
			switch(flag) {
			case 1:
				saveRecordStore("gd");
				return;
			case 2:
				loadRecordStore("gd");
				return;
			case 4:
				startLevel();
				return;
			case 8:
				resetGameData();
				saveRecordStore("gd");
				return;
			// changeLanguage(n) runs before readFreeContentLinkSettings, which rereads the free content properties.
			case 16:
				changeLanguage(languageMenuSelection);
				readFreeContentLinkSettings();
				return;
			case 32:
				loadThqSplashImage();
				break;
			case 64:
				return;
			case 128:
				return;
			case 16777216:
				return;
			case 33554432:
				return;
			default:
				break;
			}
	}

	/** Clears the given pending flag and counts it as done. */
	public static boolean takePendingLoadTask(int flag) {
		// A flag counts as pending only if its bit is set in pendingLoadTasks; loadProgress[1] is bumped once per cleared
		// flag, so calling twice with the same flag counts it only once.
		boolean pending = (pendingLoadTasks & flag) != 0;
		if(pending) {
			pendingLoadTasks &= ~flag;
			loadProgress[1]++;
		}
		return pending;
	}
	
	/**
	 * Handles at most one pending flag per call, the lowest set bit first, so a caller must repeat
	 * until this returns true; bits set in pendingLoadTasks but unhandled by runLoadTask are still cleared and counted.
	 */
	public final boolean runNextLoadTask() {
		// Covers all 32 bits of an int, including the 16777216 bit that queueRequestedLoadTasks adds through getAlwaysPendingTaskFlags.
		for(int i = 0; i < 32; i++) {
			final int flag = 1 << i;
			if(takePendingLoadTask(flag)){
				runLoadTask(flag);
				break;
			}
		}
		if(pendingLoadTasks == 0)
			return true;
		return false;
	}

	public static void resetFallingFruitAndStopMusic() {
		for(int i = 0; i < 3; i++)
			resetFallingFruit(i);
		stopMusic(1000);
	}

	/**
	 * Marks the low 24 bits of requestedLoadTasks plus the getAlwaysPendingTaskFlags bit as pending in pendingLoadTasks and sums countSetBits over them; the
	 * mask keeps requestedLoadTasks's upper bits out of pendingLoadTasks.
	 */
	public static int queueRequestedLoadTasks() {
		int ret = 0;
		int flags;
		if((flags = requestedLoadTasks & 0xffffff) != 0) {
			pendingLoadTasks |= flags;
			ret += countSetBits(flags);
		}
		// getAlwaysPendingTaskFlags always returns 16777216 (bit 24), so this branch always runs and that bit is always
		// made pending.
		if((flags = getAlwaysPendingTaskFlags()) != 0) {
			pendingLoadTasks |= flags;
			ret += countSetBits(flags);
		}
		return ret;
	}

	public static boolean loadResourceGroups(int menuFlag, int init) {
		return loadResourceGroupsWithExtras(menuFlag, init, null);
	}

	/**
	 * requestedLoadTasks holds the options only while runStagedLoadWithExtras(menuFlag, update) runs; it is reset to 0 only on success,
	 * so after a failed call the options stay in requestedLoadTasks.
	 */
	public static boolean loadResourceGroupsWithExtras(int menuFlag, int options, int[] update) {
		requestedLoadTasks = options;
		if(runStagedLoadWithExtras(menuFlag, update)) {
			requestedLoadTasks = 0;
			queueItem(63);
			setPauseLocked(false);

			return true;
		}
			return false;
	}
	
	public static void loadAndStartLevel() {
		// Example with selectedWorld=0, gameMode=0: 0x48 | 1<<10 | 32768 = 33864; with gameMode!=0 the 0x10000 bit and
		// 1<<(17+arcadeTheme) replace 32768.
		loadResourceGroups(
			0x48 | 1 << (10 + selectedWorld) | (gameMode == 0 ? 32768 : 0x10000 | 1 << (17 + arcadeTheme))
		, 5
		);
	}

	public static void saveProgressInCurrentGroups() {
		loadResourceGroups(getLoaderState(), 1);
	}

	public static void resetProgressAndPlayTitleMusic() {
		if(loadResourceGroups(getLoaderState(), 8))
			playMenuMusic();
	}

	public static void loadSavedProgress() {
		loadResourceGroups(56, 2);
	}

	public static void saveProgressWithGroups56() {
		loadResourceGroups(56, 1);
	}

	public static void loadResourceGroups56() {
		loadResourceGroups(56, 0);
	}

	public static void loadGroups4AndThqSplash() {
		if(loadResourceGroups(4, 32)) System.gc();
	}

	public static void loadResourceGroups4() {
		if(loadResourceGroups(4, 0)) System.gc();
	}

	public static void applySelectedLanguage() {
		loadResourceGroups(getLoaderState(), 16);
	}

	public static void continueCurrentLoad() {
		loadResourceGroups(getLoaderState(), 0);
	}
	
}
