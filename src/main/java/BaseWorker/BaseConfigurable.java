/*
 * Parses a config file with this step's grammar and passes the key/value map to the subclass hook
 * set_specific_params. A grammar failure sets and logs the grammar error code. The hook runs only
 * while the shared code field still holds success.
 */
package BaseWorker;

import config.Parser;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.mivero.pipeline.BaseGrammar;
import ru.mivero.pipeline.IConfigurable;
import ru.mivero.pipeline.RC;

import static ru.mivero.pipeline.RC.*;

abstract public class BaseConfigurable extends BaseConsumer implements IConfigurable {
    private final BaseGrammar grammar;

    protected BaseConfigurable(Logger log, BaseGrammar grammar) {
        super(log);
        this.grammar = grammar;
    }

    @Override
    public RC setConfig(String cfg) {
        Map<String, String> dict;
        if ((dict = Parser.parse(cfg, grammar)) == null) {
            code = CODE_CONFIG_GRAMMAR_ERROR;
            log.log(Level.SEVERE, code.name());
            return code;
        }
        // A failure already stored in code, for example by setProducer, skips the hook and is
        // returned unchanged.
        if (code == CODE_SUCCESS)
            code = set_specific_params(dict);
        return code;
    }

    protected abstract RC set_specific_params(Map<String, String> params);
}
