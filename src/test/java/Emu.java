import java.io.*;
import java.lang.invoke.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.jar.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.*;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.*;
import org.microemu.device.j2se.*;

/**
 * Test harness: runs the real MIDlet (target/classes packed as a jar, plus a JAD) in MicroEmulator inside
 * the test JVM, headless, like org.microemu.app.Headless; keys go through the emulator's input method;
 * the game's static state is read by reflection from the class the emulator loaded.
 */
public final class Emu
{
    /**
     * These codes match those the emulator's default device buttons report, and button() looks
     * them up there.
     */
    public static final int SOFT_L = -6, SOFT_R = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    /**
     * The timeout in ms for until and fireUntil.
     */
    public static final long T = 20000;
    private static File dir;

    /**
     * The URLs the game passed to platformRequest.
     */
    public final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
    public final Map<String, String> jad;
    public Class<?> game;
    public MIDlet midlet;
    private final J2SEInputMethod input = new J2SEInputMethod();
    private RecordStoreManager rms;
    private Common common;

    /** Errors the emulator logged since the last start (exceptions of the game included). */
    public static final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

    static
    {
        org.microemu.log.Logger.removeAllAppenders();
        org.microemu.log.Logger.addAppender(ev -> {
            // Only ERROR level and above are kept.
            if (ev.getLevel() < org.microemu.log.LoggingEvent.ERROR)
                return;
            String s = ev.getMessage() + (ev.getThrowable() == null ? "" : " " + ev.getThrowable()
                    + " at " + Arrays.toString(Arrays.copyOf(ev.getThrowable().getStackTrace(), 4)));
            errors.add(s);
            System.err.println("emulator: " + s);
        });
    }

    private Emu(Map<String, String> jad)
    {
        this.jad = jad;
    }

    /** Starts the game with Multi-Language-Options en,de and the given JAD lines ("Key", "value", ...). */
    public static Emu start(String... kv) throws Exception
    {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("Multi-Language-Options", "en,de");
        // Pairs are put after the default, so a "Multi-Language-Options" pair replaces it. An odd
        // count throws.
        for (int i = 0; i < kv.length; i += 2)
            p.put(kv[i], kv[i + 1]);
        errors.clear();
        return new Emu(p).boot(null);
    }

    /** Stops this run and starts the game again with the same JAD and the same record stores. */
    public Emu restart() throws Exception
    {
        stop();
        return new Emu(jad).boot(rms);
    }

    private Emu boot(RecordStoreManager keep) throws Exception
    {
        // A new JAD name per boot keeps a restart from reading an earlier run's file.
        File jadFile = new File(dir(), "g" + System.nanoTime() + ".jad");
        jadFile.deleteOnExit();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(jadFile), "UTF-8"))
        {
            // MIDlet-Jar-URL is relative, so it names the jar that dir() wrote beside the JAD.
            w.write("MIDlet-1: AppTHQFrut,,AppTHQFrut\nMIDlet-Name: AppTHQFrut\nMIDlet-Version: 1.0.0\n"
                    + "MIDlet-Vendor: frut\nMIDlet-Jar-URL: AppTHQFrut.jar\nMicroEdition-Profile: MIDP-2.0\n"
                    + "MicroEdition-Configuration: CLDC-1.1\n");
            for (Map.Entry<String, String> e : jad.entrySet())
                w.write(e.getKey() + ": " + e.getValue() + "\n");
        }
        common = new Common(new EmulatorContext()
        {
            final DisplayComponent display = new NoUiDisplayComponent();
            final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            final FontManager fonts = new J2SEFontManager();
            public DisplayComponent getDisplayComponent() { return display; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fonts; }
            public InputStream getResourceAsStream(String name)
            {
                // Resources come through the MIDlet's class, and so from the packed jar.
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }
            public boolean platformRequest(String url)
            {
                urls.add(url);
                // Returning false tells the game it need not exit for the request.
                return false;
            }
        });
        // Memory record stores live only as long as their manager, which restart() passes on. A
        // 128x160 screen is taller than wide, so the game never shows its rotate message.
        List<String> args = new ArrayList<String>(Arrays.asList("--rms", "memory", "--resizableDevice", "128", "160",
                jadFile.getPath()));
        common.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true,
                false), J2SEDevice.class);
        // Set before initMIDlet, so the game opens the kept stores.
        if (keep != null)
            common.setRecordStoreManager(keep);
        rms = common.getRecordStoreManager();
        common.initMIDlet(true);
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        // Any other or no MIDlet means the start failed, and the logged errors are reported.
        if (m == null || !m.getClass().getName().equals("AppTHQFrut"))
            throw new IllegalStateException("MIDlet did not start: " + errors);
        midlet = m;
        game = m.getClass();
        return this;
    }

    /** Packs the build output (game classes and data files) once per JVM into a temp jar. */
    private static synchronized File dir() throws IOException
    {
        if (dir != null)
            return dir;
        File classes = classes();
        dir = java.nio.file.Files.createTempDirectory("frut").toFile();
        dir.deleteOnExit();
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().putValue("MIDlet-1", "AppTHQFrut,,AppTHQFrut");
        File jar = new File(dir, "AppTHQFrut.jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf))
        {
            // Only top-level files are packed, so the game classes and data must be in the default
            // package.
            for (File f : classes.listFiles())
                if (f.isFile())
                {
                    out.putNextEntry(new JarEntry(f.getName()));
                    java.nio.file.Files.copy(f.toPath(), out);
                }
        }
        return dir;
    }

    /**
     * Ends the run: the emulator ends the MIDlet's threads and timer (destroyApp is not called here, so
     * the record stores keep what the game itself saved).
     */
    public void stop()
    {
        MIDletContext c = MIDletBridge.getMIDletContext(midlet);
        if (c != null)
            MIDletBridge.destroyMIDletContext(c);
        // Clearing the thread's context lets the next boot start clean.
        MIDletBridge.setThreadMIDletContext(null);
    }

    private J2SEButton button(int key)
    {
        for (Object b : DeviceFactory.getDevice().getButtons())
            if (((J2SEButton) b).getKeyCode() == key)
                return (J2SEButton) b;
        throw new IllegalArgumentException("no button " + key);
    }

    /** Presses and releases keys (key codes, or characters '0'..'9', '*', '#'), letting a few frames pass. */
    public Emu press(int... keys) throws InterruptedException
    {
        for (int k : keys)
        {
            J2SEButton b = button(k);
            // A 70 ms hold and a 70 ms gap are both longer than the 60 ms tick, so the game sees
            // each press and each release.
            input.buttonPressed(b, '\0');
            Thread.sleep(70);
            input.buttonReleased(b, '\0');
            Thread.sleep(70);
        }
        return this;
    }

    /** Types a key string like "*878#" or "5". */
    public Emu type(String keys) throws InterruptedException
    {
        for (char c : keys.toCharArray())
            press(c);
        return this;
    }

    /** From the start to the main menu: English, sound on, both splashes skipped. */
    public Emu toMenu() throws Exception
    {
        return fireUntil(5, "main menu", 19, 51, 53, 45);
    }

    /** From the main menu to play (state 65): Story, the first world and level, past the intro boxes. */
    public Emu toPlay() throws Exception
    {
        return choose(24).waitState(22).press(FIRE).waitState(23).press(FIRE).play();
    }

    /** Waits for play (state 65), pressing Start/Go on the boxes before it, and for the board to settle. */
    public Emu play() throws Exception
    {
        return fireUntil(65, "play", 63, 69, 64).until("board settled", this::settled);
    }

    /** Waits for the state target, pressing Fire whenever one of the boxes before it shows. */
    private Emu fireUntil(int target, String what, Integer... boxes) throws Exception
    {
        long end = System.currentTimeMillis() + T;
        int s;
        // Polls every 40 ms and presses FIRE only while one of the listed screens shows.
        while ((s = state()) != target)
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError(what + " not reached (state " + s + ") " + errors);
            if (Arrays.asList(boxes).contains(s))
                press(FIRE);
            else
                Thread.sleep(40);
        }
        return this;
    }

    /**
     * Puts a board into the level being played, through the game's own builder initBoardPieces(): 10 rows of 10
     * cells, '#' wall, '=' inner beam, '.' empty, '3'..'9' 'a'..'f' fruit kinds 3..15, 'J' joker.
     */
    public Emu board(String... rows) throws Exception
    {
        byte[] f6 = (byte[]) get("levelGrid");
        // The grid is written in place under globalLock, so the game never steps or draws a
        // half-written board. rows needs 10 strings of at least 10 characters.
        synchronized (get("globalLock"))
        {
            for (int c = 0; c < 100; c++)
            {
                char ch = rows[c / 10].charAt(c % 10);
                // Radix 16 gives '3' as 3 and 'a'..'f' as 10..15. Any other character gives -1.
                f6[c] = (byte) (ch == '#' ? 1 : ch == '=' ? 2 : ch == '.' ? 0 : ch == 'J' ? 16
                        : Character.digit(ch, 16));
            }
            call("initBoardPieces");
        }
        return this;
    }

    /** The board waits for a key: no turn, no fall, no match pending. */
    public boolean settled() throws Exception
    {
        return i("rotationDirection") == 0 && i("piecesFalling") == 0 && i("matchCheckPending") == 0;
    }

    /** Turns the board by a key and waits until the pieces have settled (and matches are done). */
    public Emu turn(int key) throws Exception
    {
        // The turn counts as done only once the count has passed its old value and the board has
        // settled.
        final int turns = i("rotationCount");
        press(key);
        return until("turn done", () -> i("rotationCount") > turns && settled());
    }

    /** Live pieces as cell -> kind. */
    public Map<Integer, Integer> pieces() throws Exception
    {
        byte[] kind = (byte[]) get("pieceKinds"), cell = (byte[]) get("pieceCells");
        Map<Integer, Integer> m = new TreeMap<Integer, Integer>();
        for (int n = 0; n < kind.length; n++)
            if (kind[n] >= 0)
                m.put((int) cell[n], (int) kind[n]);
        return m;
    }

    /**
     * Plans the turns that clear the board being played (breadth-first, up to 8 turns), on a model of
     * the rules: after a turn the pieces fall to the screen bottom; groups of 3+ touching pieces of one
     * kind (a joker counts as any kind) vanish, the rest falls, again until nothing matches; a kind left
     * with 1 or 2 pieces loses. Returns the keys, or null.
     */
    public List<Integer> solve() throws Exception
    {
        int[] b = model();
        // Angles run 0..511 for a full turn, so 128 is a quarter turn. & 511 wraps, e.g. 0 - 128
        // gives 384.
        int[] turn = {128, -128, 256}, key = {RIGHT, LEFT, UP};
        Map<String, List<Integer>> seen = new HashMap<String, List<Integer>>();
        Deque<Object[]> todo = new ArrayDeque<Object[]>();
        todo.add(new Object[] {b, i("boardAngle"), new ArrayList<Integer>()});
        while (!todo.isEmpty())
        {
            Object[] s = todo.poll();
            @SuppressWarnings("unchecked")
            List<Integer> keys = (List<Integer>) s[2];
            // The depth limit is 8 keys. Breadth-first order makes the first clear plan found a
            // shortest one.
            for (int t = 0; t < 3 && keys.size() < 8; t++)
            {
                int n = ((Integer) s[1] + turn[t]) & 511;
                int[] next = ((int[]) s[0]).clone();
                List<Integer> k2 = new ArrayList<Integer>(keys);
                k2.add(key[t]);
                settle(next, n);
                int[] count = new int[17];
                boolean empty = true;
                for (int v : next)
                    if (v > 0)
                    {
                        count[v]++;
                        empty = false;
                    }
                if (empty)
                    return k2;
                boolean lost = false;
                for (int c : count)
                    lost |= c == 1 || c == 2;
                // Keyed by board and angle, so each position is queued once. put returns null only
                // for a new key.
                if (!lost && seen.put(Arrays.toString(next) + n, k2) == null)
                    todo.add(new Object[] {next, n, k2});
            }
        }
        return null;
    }

    /** The board for the model: -1 walls and beams, 0 empty, else the piece kind. */
    private int[] model() throws Exception
    {
        int[] b = new int[100];
        for (String f : new String[] {"wallCells", "blockCells"})
            for (byte c : (byte[]) get(f))
                b[c] = -1;
        for (Map.Entry<Integer, Integer> p : pieces().entrySet())
            b[p.getKey()] = p.getValue();
        return b;
    }

    /** The model of a turn to angle n: falls, then matches and falls again while something matches. */
    private static void settle(int[] b, int n)
    {
        if (fall(b, n))
            while (match(b))
                fall(b, n);
    }

    private static boolean fall(int[] b, int n)
    {
        // Maps the angle to the index step of one cell down: 0 gives +10 (next row), 128 gives +1,
        // 256 gives -10, and any other angle gives -1.
        int down = n == 0 ? 10 : n == 128 ? 1 : n == 256 ? -10 : -1;
        boolean moved = false;
        for (int k = 0; k < 100; k++)
        {
            // Scanning from the far end moves the lower pieces first, so those above land on them.
            // With +10 the scan runs from 99 down to 0.
            int c = down > 0 ? 99 - k : k;
            int at = c;
            if (b[c] <= 0)
                continue;
            // There is no bounds check, so the model's edge cells must be walls or beams (-1) to
            // stop the walk inside 0..99.
            while (b[at + down] == 0)
                at += down;
            if (at != c)
            {
                b[at] = b[c];
                b[c] = 0;
                moved = true;
            }
        }
        return moved;
    }

    private static boolean match(int[] b)
    {
        boolean[] gone = new boolean[100];
        boolean any = false;
        for (int c = 0; c < 100; c++)
        {
            // Only kinds 3..15 start a group. Jokers join groups but never start one, so jokers
            // alone never vanish.
            if (b[c] < 3 || b[c] == 16)
                continue;
            List<Integer> group = new ArrayList<Integer>(Collections.singleton(c));
            for (int n = 0; n < group.size(); n++)
                for (int d : new int[] {1, -1, 10, -10})
                {
                    int o = group.get(n) + d;
                    // Flood fill over the four neighbours, comparing with the starting cell's
                    // kind.
                    if ((b[o] == b[c] || b[o] == 16) && !group.contains(o))
                        group.add(o);
                }
            // Cells are marked during the scan and cleared only after it, so overlapping groups
            // all see the same board.
            if (group.size() >= 3)
                for (int o : group)
                    any = gone[o] = true;
        }
        for (int c = 0; c < 100; c++)
            if (gone[c])
                b[c] = 0;
        return any;
    }

    /** The pieces after a turn by the key, by the model. */
    public Map<Integer, Integer> predict(int key) throws Exception
    {
        int[] b = model();
        // '6' and '4' turn like RIGHT and LEFT. Any other key is modelled as a half turn.
        int d = key == RIGHT || key == '6' ? 128 : key == LEFT || key == '4' ? -128 : 256;
        settle(b, (i("boardAngle") + d) & 511);
        Map<Integer, Integer> m = new TreeMap<Integer, Integer>();
        for (int c = 0; c < 100; c++)
            if (b[c] > 0)
                m.put(c, b[c]);
        return m;
    }

    /** The time of a game clock (class Clock), in ms. */
    public long clockOf(Object clock) throws Exception
    {
        Field f = clock.getClass().getDeclaredField("time");
        // The clock object belongs to the emulator's class loader, so its field is read by
        // reflection.
        f.setAccessible(true);
        return ((Number) f.get(clock)).longValue();
    }

    /** The 10x10 grid of /leveldata entry n, as the build ships it. */
    public static byte[] level(int n) throws IOException
    {
        DataInputStream in = new DataInputStream(new FileInputStream(new File(classes(), "leveldata")));
        // Each entry is an unsigned short length followed by its bytes. The grid is the first 100
        // bytes of entry n.
        for (int e = 0; e < n; e++)
            in.skipBytes(in.readUnsignedShort());
        in.readUnsignedShort();
        byte[] grid = new byte[100];
        in.readFully(grid);
        in.close();
        return grid;
    }

    public static File classes()
    {
        // The system property emu.classes overrides the default build directory.
        return new File(System.getProperty("emu.classes", "target/classes"));
    }

    /** Plays the planned turns and waits until the level is left (won). */
    public Emu win() throws Exception
    {
        List<Integer> keys = solve();
        if (keys == null)
            throw new AssertionError("no plan for " + pieces());
        for (int k : keys)
            turn(k);
        return until("level won", () -> state() != 65);
    }

    /** The entries of the current list (item ids). */
    public List<Integer> items() throws Exception
    {
        int[] k = (int[]) get("listItems");
        List<Integer> l = new ArrayList<Integer>();
        // Only the first listItemCount entries of listItems are current.
        for (int n = 0; n < i("listItemCount"); n++)
            l.add(k[n]);
        return l;
    }

    /** On a menu list (states 1, 5, 13): moves down to the item and presses FIRE. */
    public Emu choose(int item) throws Exception
    {
        if (!items().contains(item))
            throw new AssertionError("item " + item + " not in " + items() + " (state " + state() + ")");
        // listSelections is indexed by screen state, and the loop presses DOWN until the item is
        // selected.
        while (items().get(((int[]) get("listSelections"))[state()]) != item)
            press(DOWN);
        return press(FIRE);
    }

    /** The phone hides the game (another screen is shown, as for a call): hideNotify. */
    public void hide() throws Exception
    {
        Display.getDisplay(midlet).setCurrent(new Form(""));
        // Showing another screen makes the emulator call hideNotify, and the sleep gives it time
        // to run.
        Thread.sleep(300);
    }

    /** The game's canvas is shown again: showNotify. */
    public void show() throws Exception
    {
        Display.getDisplay(midlet).setCurrent((Displayable) get("canvas"));
        Thread.sleep(300);
    }

    /** The labels of the soft keys, left and right (null: none). */
    public String[] softKeys() throws Exception
    {
        return new String[] {(String) call("getLeftSoftKeyLabel"), (String) call("getRightSoftKeyLabel")};
    }

    /** worldUnlocked[w]: world w open (1) or locked (0). */
    public int worldOpen(int w) throws Exception
    {
        return ((byte[]) get("worldUnlocked"))[w];
    }

    public String text(int id) throws Exception
    {
        return (String) call("getText", id);
    }

    public int state() throws Exception
    {
        return i("currentScreen");
    }

    /** Waits until cond holds; fails with the current state after the timeout. */
    public interface Cond
    {
        boolean get() throws Exception;
    }

    public Emu until(String what, Cond cond) throws Exception
    {
        long end = System.currentTimeMillis() + T;
        while (!cond.get())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timeout waiting for " + what + " (state " + state() + ") " + errors);
            Thread.sleep(40);
        }
        return this;
    }

    public Emu waitState(final int s) throws Exception
    {
        return until("state " + s, () -> state() == s);
    }

    /** Reads a static field of the game class (or of another class of the game: "Colors.fruitColors"). */
    public Object get(String name) throws Exception
    {
        Class<?> c = game;
        int dot = name.indexOf('.');
        if (dot > 0)
        {
            // Loaded through the game's class loader, so the class is the one the emulator runs.
            c = game.getClassLoader().loadClass(name.substring(0, dot));
            name = name.substring(dot + 1);
        }
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    public int i(String name) throws Exception
    {
        Object v = get(name);
        return v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).intValue();
    }

    /** Calls a static method of the game class by name and argument types (int for Integer...). */
    public Object call(String name, Object... args) throws Exception
    {
        search:
        for (Method m : game.getDeclaredMethods())
        {
            Class<?>[] p = m.getParameterTypes();
            if (!m.getName().equals(name) || p.length != args.length || !Modifier.isStatic(m.getModifiers()))
                continue;
            for (int n = 0; n < p.length; n++)
                if (!(p[n].isPrimitive() ? MethodType.methodType(p[n]).wrap().returnType() == args[n].getClass()
                        : p[n].isInstance(args[n])))
                    continue search;
            m.setAccessible(true);
            try
            {
                // a method handle: Method.invoke would define accessor classes in the MIDlet's class loader
                return MethodHandles.lookup().unreflect(m).invokeWithArguments(args);
            }
            catch (Exception | Error e)
            {
                // Unchecked exceptions and Exceptions are rethrown as they are. Other Throwables
                // are wrapped.
                throw e;
            }
            catch (Throwable t)
            {
                throw new RuntimeException(t);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Sets a static field of the game class (test data for the rule tests). */
    public void set(String name, Object value) throws Exception
    {
        // Only fields of the game class itself, unlike get.
        Field f = game.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Record 1 of the record store "frut"+name, or null. */
    public byte[] record(String name) throws Exception
    {
        String[] all = rms.listRecordStores();
        if (all == null || !Arrays.asList(all).contains("frut" + name))
            return null;
        RecordStore rs = rms.openRecordStore("frut" + name, false);
        // Record ids in a record store start at 1.
        return rs.getNumRecords() == 0 ? null : rs.getRecord(1);
    }
}
