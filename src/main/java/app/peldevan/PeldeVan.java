/*
 * Collects the app's own log calls and lines captured from meminfo, logcat and dmesg into one
 * queue, and has a single writer thread append them to rotating text files. Producers (the static
 * log methods and the reader threads) only build LogEntry objects and put them on the shared
 * queue. LogWriter takes them in batches, formats each with an elapsed stamp, wall time, process
 * id and thread, and flushes once per batch. It starts a new file after 100000 bytes, keeping only
 * the previous file, and reprints the settings map at the top of each new file. A problem request
 * makes the writer rename the current and prior files and report the new name back through a
 * latch.
 */
package app.peldevan;

import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/*
 * Writing log to file
 */
public final class PeldeVan {
    /**
     * Uses the writer class's simple name, "LogWriter", as the category for this class's own
     * messages.
     */
    public static final String TAG = LogWriter.class.getSimpleName();
    /**
     * SimpleDateFormat is not thread-safe; this class uses these two only on the LogWriter
     * thread.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(" MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
    public static final SimpleDateFormat FILE_TIME_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.ENGLISH);
    /**
     * Held by requestProblemFile so only one problem request at a time uses the shared problemFile
     * field.
     */
    public static final Object LOCK = new Object();
    /**
     * Shared by every producer and the single LogWriter thread; created with no capacity limit, so
     * put does not wait for space.
     */
    public static LinkedBlockingQueue<LogEntry> queue = new LinkedBlockingQueue<>();
    /**
     * Printed near the top of every new log file by openWriter.
     */
    public static ConcurrentHashMap<String, String> settings = new ConcurrentHashMap<>();
    public static AtomicBoolean started = new AtomicBoolean(false);
    public static LogWriter writer = null;
    /**
     * Directory for log files; it must be set before a LogWriter is constructed, because the
     * constructor opens the first file in it.
     */
    public static File logDir = null;
    public static File problemFile = null;

    /**
     * Holds one queued record in one of two shapes: structured (level, category, message, optional
     * throwable and latch) or raw (a captured line in rawLine with its own tag). writeEntry tells
     * them apart by rawLine being null.
     */
    public static final class LogEntry {
        /**
         * Takes System.nanoTime and the calling thread's name and id at creation, so the stamp
         * shows when the call was made rather than when the writer got to it; a null thread name
         * gives e.g. "-42".
         */
        public LogEntry(String level, String category, String message,
                 Throwable throwable, CountDownLatch latch) {
            this.level = level;
            this.category = category;
            this.message = message;
            this.throwable = throwable;
            this.rawLine = null;
            this.latch = latch;
            this.tag = "peldevan";
            this.timeNanos = System.nanoTime();
            String threadInfo = Thread.currentThread().getName();
            if (threadInfo == null) threadInfo = "";
            threadInfo += "-" + Thread.currentThread().getId();
            this.threadInfo = threadInfo;
        }

        /**
         * Raw lines carry the caller's timeNanos; a value of 0 makes writeEntry leave out the
         * elapsed stamp.
         */
        public LogEntry(String msg, String tag, long timeNanos) {
            this.level = null;
            this.category = null;
            this.message = null;
            this.throwable = null;
            this.rawLine = msg;
            this.latch = null;
            this.tag = tag;
            this.timeNanos = timeNanos;
            threadInfo = null;
        }

        public final String tag;
        public final long timeNanos;
        public final String threadInfo;
        public final String level;
        public final String category;
        public final String message;
        public final Throwable throwable;
        public final String rawLine;
        public final CountDownLatch latch;
    }

    /**
     * debug, error and info also send to android Log under the tag category plus "-atm", so their
     * messages reappear in captured logcat text containing "-atm:"; skipping those lines keeps
     * each message from being written twice.
     */
    public static void enqueue(String msg, String tag, long timeNanos){
        if(!msg.contains("-atm:")) { //prevent putting into queue messages from this class
            LogEntry entry = new LogEntry(msg, tag, timeNanos);
            try {
                queue.put(entry);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void debug(String category, String message) {
        log("D", category, message, null);
        Log.d(category + "-atm", message);
    }

    public static void debug(String category, String message, Throwable throwable) {
        log("D", category, message, throwable);
        Log.d(category + "-atm", message, throwable);
    }

    public static void error(String category, String message) {
        log("E", category, message, null);
        Log.e(category + "-atm", message);
    }

    public static void error(String category, String message, Throwable throwable) {
        log("E", category, message, throwable);
        Log.e(category + "-atm", message, throwable);
    }

    public static void info(String category, String message) {
        log("I", category, message, null);
        Log.i(category + "-atm", message);
    }

    /**
     * The info call records the change in the current file, and openWriter repeats the stored
     * value in every later file.
     */
    public static void putSetting(String key, String value){
        settings.put(key, value);
        info(TAG, "putSetting " + key + ": " + value);
    }

    /**
     * Only queues the entry; the file write happens later on the LogWriter thread, and an
     * interrupt during put loses the entry.
     */
    public static void log(String level, String category, String message, Throwable throwable) {
        LogEntry entry = new LogEntry(level, category, message, throwable, null);
        try {
            queue.put(entry);
        } catch (InterruptedException ignored) {}
    }

    /**
     * Asks the writer thread to rename the current and prior files and returns the renamed current
     * file. Clearing problemFile first means a value left from an earlier request is never
     * returned.
     */
    public static File requestProblemFile(String reason) {
        synchronized(LOCK) {
            problemFile = null;
            CountDownLatch done = new CountDownLatch(1);
            LogEntry entry = new LogEntry("problem", TAG, reason, null, done);
            try {
                queue.put(entry);
            } catch (InterruptedException ignored) {
            }
            try {
                // Waits at most one second; if the writer has not renamed by then (a backlog, or
                // an exception before countDown), the result is a File named no_file in logDir.
                done.await(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
            File file = problemFile;
            return file == null ? new File(logDir, "no_file") : file;
        }
    }

    /**
     * Joins frames with ", " on one line and leaves out frames whose text begins with this class's
     * name plus ".track", which covers both track and trackWithStack. For example, frames
     * [PeldeVan.trackWithStack(PeldeVan.java:184), Foo.bar(Foo.java:10)] give
     * "Foo.bar(Foo.java:10)".
     */
    public static String stackTraceToString(StackTraceElement[] traces) {
        if (traces == null || traces.length == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        String ownFrames = PeldeVan.class.getName() + ".track";
        for (StackTraceElement element : traces) {
            String elemStr = element.toString();
            if (!elemStr.startsWith(ownFrames)) {
                if (builder.length() > 0)
                    builder.append(", ");
                builder.append(elemStr);
            }
        }
        return builder.toString();
    }

    /**
     * Queues a header, then one line per live thread with its name, state and flattened stack,
     * then a closing marker, all at level T under the Monitoring category.
     */
    public static void dumpAllThreads(String reason, Throwable throwable){
        Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
        log("T", "Monitoring", "Dump all threads:" + reason, throwable);
        for(Map.Entry<Thread, StackTraceElement[]> entry: traces.entrySet()){
            log("T", "Monitoring", "Thread:" +
                            entry.getKey().getName() + " " + entry.getKey().getState() + " " +
                            stackTraceToString(entry.getValue()),
                    null);
        }
        log("T", "Monitoring", "End dump all threads --------------------", null);
    }

    public static void track(String trackName, String message) {
        log("T", trackName, message, null);
    }

    public static void trackWithStack(String trackName, String message){
        // The new Throwable supplies the caller's stack, which writeEntry prints on a second line
        // without this class's track frames.
        log("T", trackName, message, new Throwable("track"));
    }

    public static final class LogWriter extends Thread {
        /**
         * These three values are read together at class initialization and form the base from
         * which an entry's nanoTime is turned into both an elapsed stamp and a wall-clock time.
         */
        public final static long startNanos = System.nanoTime();
        public final static long startWallMillis = System.currentTimeMillis();
        public final static long startElapsedMillis = SystemClock.elapsedRealtime();
        public static String pidSuffix;
        public File priorFile = null;
        public File currentFile = null;
        public final LinkedBlockingQueue<LogEntry> queue;
        public OutputStreamWriter writer = null;
        public long bytesWritten = 0;
        public Map<String, String> settings;

        {
            // Reads the process id from the directory name that /proc/self resolves to, leaving 0
            // on an IOException. The result goes into the static pidSuffix, which is added to
            // every structured line.
            long processId = 0;
            try {
                File f = new File("/proc/self").getCanonicalFile();
                processId = Integer.parseInt(f.getName());
            } catch (IOException ignored) {}
            pidSuffix = " " + processId;
        }

        /**
         * If opening the first file fails, writer stays null and run returns at once.
         */
        public LogWriter(LinkedBlockingQueue<LogEntry> queue, Map<String, String> settings){
            this.queue = queue;
            this.settings = settings;
            setName(LogWriter.class.getSimpleName());
            try {
                writer = openWriter();
            } catch(Exception exc){
                PeldeVan.error(TAG, "msgWriter error: ", exc);
            }
        }

        public File newLogFile(){
            // The name has millisecond precision, so a second file made in the same millisecond
            // would get the same name; because openWriter opens in append mode, it would continue
            // that file.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd-HH:mm:ss.SSS", Locale.ENGLISH);
            String name = dateFormat.format(new Date());
            return new File(logDir, "atm_log_" + name);
        }

        //format nanos to secs, result will be something like [12.223330]
        public String formatTimestamp(long nanos){
            // Adds elapsed realtime at startup to the nanos passed since startNanos, both in
            // microseconds. For example, startElapsedMillis 12000 and a difference of 223330000 ns
            // give 12000000 + 223330 = 12223330 µs, printed as [12.223330].
            long correctedToMicros = (startElapsedMillis * 1000) + ((nanos - startNanos) / 1000);
            return String.format("[%5.6f]", (correctedToMicros * 0.000001));
        }

        // Renames the current and prior log files to problem_* and starts a new log file
        public OutputStreamWriter rotateOnProblem(long timeNanos) throws IOException{
            if(writer != null){
                writer.close();
                writer = null;
            }
            bytesWritten = 0;
            // For example, 1500000000 ns after startNanos adds 1500 ms to startWallMillis; both
            // renamed files share the resulting postfix.
            long wallTimeMillis = startWallMillis + ((timeNanos - startNanos) / 1000000);
            String postfix = FILE_TIME_FORMAT.format(new Date(wallTimeMillis));
            File renamed = new File(currentFile.getParent(), "problem_" + postfix);
            currentFile.renameTo(renamed);
            // Clearing currentFile and priorFile means the following openWriter has nothing to
            // delete or move to prior, so both problem files are kept.
            currentFile = null;
            // Set on the writer thread before run counts down the request's latch, which
            // requestProblemFile waits on before reading it.
            problemFile = renamed;
            if(priorFile != null){
                renamed = new File(priorFile.getParent(), "problem_" + postfix + "_prior");
                priorFile.renameTo(renamed);
                priorFile = null;
            }
            return openWriter();
        }

        // Starts a new log file; the current file becomes the prior one and the older prior file is deleted
        public OutputStreamWriter openWriter() throws IOException {
            // Deleting the old prior file leaves at most the new current file and one prior file.
            if(priorFile != null) {
                priorFile.delete();
            }
            priorFile = currentFile;
            currentFile = null;
            if(writer != null){
                writer.close();
                writer = null;
            }
            bytesWritten = 0;
            currentFile = newLogFile();
            // Opened in append mode, so a file that already exists under the same name is extended
            // rather than truncated.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(currentFile, true), "UTF-8");
            // These calls only queue entries; the writer thread writes them after this returns, so
            // they land at the start of the new file.
            info(TAG, "Writing atm-log to: " + currentFile.getAbsolutePath());
            info(TAG, "processId: " + pidSuffix);
            info(TAG, "atm-log starting usec=" + (startNanos / 1000));
            for(Map.Entry<String, String> entry: settings.entrySet()){
                PeldeVan.info(TAG, entry.getKey() + ": " + entry.getValue());
            }
            return osw;
        }

        public void writeNewline() throws IOException{
            write("\n");
        }

        // Counts the UTF-8 bytes of the text, so rotation follows the file's size.
        public void write(String text) throws IOException{
            writer.write(text);
            bytesWritten += text.getBytes(StandardCharsets.UTF_8).length;
        }

        public void writeEntry(LogEntry entry) throws IOException {
            // A structured line reads tag, elapsed stamp, wall time, pid, thread, level, then
            // "category: message". TIME_FORMAT begins with a space, which separates it from the
            // stamp.
            long wallTimeMillis = startWallMillis + ((entry.timeNanos - startNanos) / 1000000);
            if(entry.rawLine == null) {
                write(entry.tag +
                        (entry.timeNanos == 0 ? "" :
                                " " + formatTimestamp(entry.timeNanos)) +
                        TIME_FORMAT.format(new Date(wallTimeMillis)) + pidSuffix + " " +
                        entry.threadInfo + " " +
                        entry.level + " " +
                        entry.category + ": " +
                        entry.message);
                writeNewline();
                // The throwable line always carries the elapsed stamp, even when timeNanos is 0.
                if (entry.throwable != null) {
                    String trace = stackTraceToString(entry.throwable.getStackTrace());
                    write(entry.tag + " " +
                            formatTimestamp(entry.timeNanos) +
                            "    Throwable: " + entry.throwable.getMessage() +
                            " ** Stack: " + trace);
                    writeNewline();
                }
            }else{
                write(entry.tag +
                        (entry.timeNanos == 0 ? "" :
                                " " + formatTimestamp(entry.timeNanos)) + " " +
                        entry.rawLine);
                writeNewline();
            }
        }

        @Override
        public void run() {
            while (writer != null) {
                try {
                    // Blocks for the first entry, then drains the rest with poll, so a burst of
                    // entries costs one flush.
                    LogEntry entry = queue.take();
                    while (entry != null) {
                        writeEntry(entry);
                        // The problem entry is written first, so its own line ends up in the file
                        // that is renamed.
                        if (entry.level != null && entry.level.equals("problem")) {
                            writer = rotateOnProblem(entry.timeNanos);
                        }
                        // Starts a new file once 100000 bytes are written to it; see openWriter
                        // for which files survive.
                        if(bytesWritten >= 100000){
                            writer = openWriter();
                        }
                        if (entry.latch != null) {
                            // Counted down only after any rotation, so a waiting
                            // requestProblemFile sees the renamed file.
                            entry.latch.countDown();
                        }
                        entry = queue.poll();
                    }
                    writer.flush();
                } catch (Exception exc) {
                    Log.e(TAG, "msgWriter exception", exc);
                }
            }
        }
    }

    /**
     * Asks dumper for "meminfo" text and queues each line under the meminf tag with one shared
     * timestamp. On the first non-empty result it also stores RAM and ION summary lines as
     * settings. It sleeps five minutes after a dump and one second after null or empty text.
     */
    public static final class MemInfoThread extends Thread {
        public final Function<String, String> dumper;

        public MemInfoThread(Function<String, String> dumper){
            this.dumper = dumper;
        }

        public boolean parsedOnce = false;

        /**
         * Collapses runs of whitespace and keeps only lines that split into exactly two fields.
         * For example, "Total RAM:   3,000K" becomes setting "Initial Total RAM" with value "
         * 3,000K".
         */
        public void parseMemLine(String line) {
            if (line.contains("RAM:") || line.contains("ION:")) {
                String sep = line.replaceAll("\\s+", " ");
                String fields[] = sep.split(":");
                if(fields.length == 2) {
                    putSetting("Initial "  + fields[0], fields[1]);
                }
            }
        }
        @Override
        public void run() {
            setName(MemInfoThread.class.getSimpleName());
            for (; ; ) {
                boolean parsed = false;
                String text = dumper.apply("meminfo");
                if (text != null && !text.isEmpty()) {
                    parsed = true;
                    long nanos = System.nanoTime();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes())));
                    try {
                        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                            enqueue(line, "meminf", nanos);
                            if(!parsedOnce){
                                parseMemLine(line);
                            }
                        }
                    } catch (IOException exc) {
                        Log.e("DumpsysThread", "Error", exc);
                    }
                    // Set after the first non-empty dump even when no line matched, so parsing is
                    // attempted only once.
                    parsedOnce = true;
                }
                try {
                    Thread.sleep(parsed ? 5 * 60 * 1000 : 1000);
                } catch (InterruptedException ignored) {}
            }
        }
    }

    /**
     * Calls logSource repeatedly and queues each returned line under the logcat tag, using one
     * timestamp for the whole batch; exceptions are logged and the loop continues.
     */
    public static final class LogcatThread extends Thread {
        public final Callable<String> logSource;

        public LogcatThread(Callable<String> logSource){
            this.logSource = logSource;
        }

        @Override
        public void run() {
            setName(LogcatThread.class.getSimpleName());
            // Pacing depends on logSource blocking; with nothing to read it waits one second.
            for (;;) {
                String text = null;
                try {
                    text = logSource.call();
                    if (text != null && !text.isEmpty()) {
                        long nanos = System.nanoTime();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes())));
                        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                            enqueue(line, "logcat", nanos);
                        }
                    }
                }catch(Exception ex){
                    Log.e("LogcatThread", "Error", ex);
                }
                if (text == null || text.isEmpty()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {}
                }
            }
        }
    }

    /**
     * Runs dmesg once and queues its output under the tag "dmesg " with timeNanos 0, so the lines
     * are written without an elapsed stamp; the thread then ends.
     */
    public static final class DmesgThread extends Thread{

        @Override
        public void run() {
            setName(DmesgThread.class.getSimpleName());
            try{
                Process process = Runtime.getRuntime().exec("dmesg");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        enqueue(line, "dmesg ", 0l);
                    }
                } finally {
                    // Destroys the process in finally, whether or not reading its output
                    // succeeded.
                    process.destroy();
                }
            }catch(IOException exc){
                Log.e("DmesgThread", "Error", exc);
            }
        }
    }
}
