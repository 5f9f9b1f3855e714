/*
 * Holds the state every step shares: a logger, the status code and the current byte chunk. The
 * code starts at success and subclasses overwrite it on failure.
 */
package BaseWorker;

import java.util.logging.Logger;

import ru.mivero.pipeline.IConsumer;
import ru.mivero.pipeline.RC;

import static ru.mivero.pipeline.RC.*;

abstract public class BaseConsumer implements IConsumer {
    final protected Logger log;
    protected RC code = CODE_SUCCESS;
    protected byte[] data;

    protected BaseConsumer(Logger log) {
        this.log = log;
    }
}
