/*
 * First pipeline step. It reads the input stream in chunks of buffer_size bytes into the shared
 * data field and runs the consumer after each chunk. The consumer pulls each chunk through its
 * mediator. setConfig must set buffer_size, and the stream and consumer must be set, before
 * execute.
 */
package reader;

import BaseWorker.BaseProducer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.mivero.pipeline.IReader;
import ru.mivero.pipeline.RC;
import ru.mivero.pipeline.TYPE;

import static ru.mivero.pipeline.RC.*;

public class Worker extends BaseProducer implements IReader {
    private static final TYPE[] input_types = {TYPE.BYTE, TYPE.SHORT, TYPE.CHAR};
    private static final TYPE[] output_types = {TYPE.BYTE, TYPE.SHORT, TYPE.CHAR};
    private static final Grammar grammar = new Grammar();
    private int buffer_size;
    private FileInputStream stream;

    public Worker(Logger log) {
        super(log, input_types, output_types, grammar);
    }

    @Override
    protected RC set_specific_params(Map<String, String> params) {
        Config config = new Config();
        code = config.load_params(params);
        if (code != CODE_SUCCESS) {
            log.log(Level.SEVERE, code.name());
            return code;
        }
        // load_params succeeded, so this key holds an Integer and unboxes to int.
        buffer_size = (int) config.get(Grammar.GRAMMAR.BUFFER_SIZE.getName());
        return CODE_SUCCESS;
    }

    @Override
    public RC setInputStream(FileInputStream fin) {
        if (fin == null) {
            code = CODE_INVALID_ARGUMENT;
            log.log(Level.SEVERE, code.name());
        } else
            stream = fin;
        return code;
    }

    @Override
    public RC execute() {
        // Stops at end of stream, on a read failure, or when the consumer returns a non-success
        // code.
        while (load_data() && code == CODE_SUCCESS) {
            log.log(Level.INFO, code.name());
            code = consumer.execute();
        }
        log.log(Level.INFO, code.name());
        // After a clean end, data is null, so this last consumer call gets null from its mediator.
        return code == CODE_SUCCESS ? consumer.execute() : code;
    }

    private boolean load_data() {
        byte[] tmp = new byte[buffer_size + 1];
        try {
            int byte_counter;
            // read may return fewer than buffer_size bytes, so readNBytes fills the rest. data is
            // sized to the actual count, so only the last chunk can be shorter.
            if ((byte_counter = stream.read(tmp, 0, buffer_size)) != -1) {
                // A 10-byte file with buffer_size 4 gives chunks of 4, 4 and 2 bytes, then read
                // returns -1.
                byte_counter += stream.readNBytes(tmp, byte_counter, buffer_size - byte_counter);
                data = new byte[byte_counter];
                System.arraycopy(tmp, 0, data, 0, byte_counter);
                // A failure code already stored stops the loop even though a chunk was loaded.
                if (code != CODE_SUCCESS) {
                    log.log(Level.SEVERE, code.name());
                    return false;
                }
            } else
                data = null;
            return data != null;
        } catch (IOException e) {
            // Setting this code makes execute skip the final consumer call and return the read
            // failure.
            code = CODE_FAILED_TO_READ;
            return false;
        }
    }
}
