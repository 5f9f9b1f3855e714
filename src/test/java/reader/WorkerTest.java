/*
 * Runs reader.Worker against temporary files: config parsing and its error codes, an error code
 * that stays on the worker, type agreement with a producer, and execute. Execute reads the input
 * in BUFFER_SIZE chunks and calls the consumer once per chunk, then once more with null data. Its
 * consumer pulls each chunk through the mediators taken before the run.
 */
package reader;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.mivero.pipeline.IMediator;
import ru.mivero.pipeline.IProducer;
import ru.mivero.pipeline.RC;
import ru.mivero.pipeline.TYPE;

import static org.junit.jupiter.api.Assertions.*;
import static ru.mivero.pipeline.RC.*;

class WorkerTest {
    @TempDir
    Path dir;
    /**
     * JUnit makes a new test instance for each method, so each test starts with an unconfigured
     * worker.
     */
    private final Worker worker = new Worker(Logger.getLogger("test"));

    private String config(String text) throws IOException {
        return Files.writeString(dir.resolve("cfg"), text).toString();
    }

    private RC setConfig(String text) throws IOException {
        // Uses a new worker on each call, so an error code kept from an earlier call cannot leak
        // into the next check.
        return new Worker(Logger.getLogger("test")).setConfig(config(text));
    }

    private FileInputStream input(byte... bytes) throws IOException {
        return new FileInputStream(Files.write(dir.resolve("in"), bytes).toFile());
    }

    // Configures the worker with the given chunk size and input bytes.
    private void feed(int buffer_size, byte... bytes) throws IOException {
        assertEquals(CODE_SUCCESS, worker.setConfig(config("BUFFER_SIZE=" + buffer_size + "\n")));
        assertEquals(CODE_SUCCESS, worker.setInputStream(input(bytes)));
    }

    @Test
    void configLoadsUpToIntMax() throws IOException {
        // Integer.MAX_VALUE itself loads, and one more is a semantic error below.
        assertEquals(CODE_SUCCESS, setConfig("BUFFER_SIZE=2147483647\n"));
    }

    @Test
    void configGrammarErrors() throws IOException {
        assertEquals(CODE_CONFIG_GRAMMAR_ERROR, worker.setConfig(dir.resolve("missing").toString()));
        // A wrong token name, a line with no delimiter, a repeated line and an empty file each
        // fail the grammar.
        for (String text : new String[]{"SIZE=4\n", "BUFFER_SIZE\n", "BUFFER_SIZE=4\nBUFFER_SIZE=4\n", ""})
            assertEquals(CODE_CONFIG_GRAMMAR_ERROR, setConfig(text), text);
    }

    @Test
    void configSemanticErrors() throws IOException {
        // A non-number and 2147483648, one past the int range, pass the grammar but fail the int
        // cast.
        for (String text : new String[]{"BUFFER_SIZE=abc\n", "BUFFER_SIZE=2147483648\n"})
            assertEquals(CODE_CONFIG_SEMANTIC_ERROR, setConfig(text), text);
    }

    @Test
    void nullInputIsKeptAsTheCode() throws IOException {
        assertEquals(CODE_INVALID_ARGUMENT, worker.setInputStream(null));
        // A valid config still returns the earlier code, so the failure from setInputStream stays
        // on the worker.
        assertEquals(CODE_INVALID_ARGUMENT, worker.setConfig(config("BUFFER_SIZE=4\n")));
    }

    @Test
    void producerAgreesOnItsFirstAcceptedType() {
        List<TYPE> asked = new ArrayList<>();
        // The worker asks the producer for a mediator once, for CHAR, the first of the producer's
        // types that the worker accepts.
        assertEquals(CODE_SUCCESS, worker.setProducer(producer(asked, TYPE.CHAR, TYPE.BYTE)));
        assertEquals(List.of(TYPE.CHAR), asked);
        // A producer with no output types leaves no type to agree on.
        assertEquals(CODE_FAILED_PIPELINE_CONSTRUCTION, worker.setProducer(producer(asked)));
    }

    private static IProducer producer(List<TYPE> asked, TYPE... types) {
        return new IProducer() {
            public TYPE[] getOutputTypes() {
                return types;
            }

            public IMediator getMediator(TYPE type) {
                asked.add(type);
                return null;
            }
        };
    }

    @Test
    void executeHandsOnEachChunkThenNull() throws IOException {
        // A chunk size of 2 over three bytes gives a full chunk [1, 2] and a one-byte tail.
        feed(2, (byte) 1, (byte) 2, (byte) 3);
        assertArrayEquals(new TYPE[]{TYPE.BYTE, TYPE.SHORT, TYPE.CHAR}, worker.getOutputTypes());
        IMediator bytes = worker.getMediator(TYPE.BYTE);
        IMediator shorts = worker.getMediator(TYPE.SHORT);
        IMediator chars = worker.getMediator(TYPE.CHAR);
        List<String> seen = new ArrayList<>();
        assertEquals(CODE_SUCCESS, worker.setConsumer(() -> {
            // A copy: changing it leaves the chunk as it was.
            Object copy = bytes.getData();
            if (copy != null) ((byte[]) copy)[0] = 9;
            seen.add(Arrays.toString((byte[]) bytes.getData()) + Arrays.toString((short[]) shorts.getData())
                    + Arrays.toString((char[]) chars.getData()));
            return CODE_SUCCESS;
        }));
        assertEquals(CODE_SUCCESS, worker.execute());
        // The bytes 1, 2 read as the big-endian short 1*256+2 = 258 and as the same char. The odd
        // tail [3] has no short or char form, so those are null. The last call has all data null
        // to mark the end.
        assertEquals(List.of("[1, 2][258][\u0102]", "[3]nullnull", "nullnullnull"), seen);
    }

    @Test
    void shortReadsStillFillEachChunk() throws IOException {
        worker.setConfig(config("BUFFER_SIZE=4\n"));
        // Gives one byte a read, as a pipe may.
        worker.setInputStream(new FileInputStream(Files.write(dir.resolve("in"), new byte[]{1, 2, 3, 4}).toFile()) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        });
        IMediator shorts = worker.getMediator(TYPE.SHORT);
        List<String> seen = new ArrayList<>();
        worker.setConsumer(() -> {
            seen.add(Arrays.toString((short[]) shorts.getData()));
            return CODE_SUCCESS;
        });
        assertEquals(CODE_SUCCESS, worker.execute());
        // The four one-byte reads still made one chunk: bytes 1, 2 give 258 and bytes 3, 4 give
        // 3*256+4 = 772.
        assertEquals(List.of("[258, 772]", "null"), seen);
    }

    @Test
    void consumerErrorEndsTheRun() throws IOException {
        feed(1, (byte) 1, (byte) 2);
        int[] calls = {0};
        worker.setConsumer(() -> {
            calls[0]++;
            return CODE_FAILED_TO_WRITE;
        });
        // The first chunk's error is returned at once, so the second byte is never passed on and
        // no end call follows.
        assertEquals(CODE_FAILED_TO_WRITE, worker.execute());
        assertEquals(1, calls[0]);
    }

    @Test
    void failedReadGivesFailedToRead() throws IOException {
        FileInputStream in = input((byte) 1);
        // Reading a closed stream throws IOException, which execute reports as FAILED_TO_READ.
        in.close();
        worker.setConfig(config("BUFFER_SIZE=1\n"));
        worker.setInputStream(in);
        worker.setConsumer(() -> CODE_SUCCESS);
        assertEquals(CODE_FAILED_TO_READ, worker.execute());
    }
}
