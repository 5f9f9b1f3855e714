/*
 * Links a step to its neighbours. setConsumer stores the next step. setProducer picks a data type
 * that both sides support and takes the producer's mediator for that type. An empty intersection
 * records and logs a construction failure.
 */
package BaseWorker;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.mivero.pipeline.BaseGrammar;
import ru.mivero.pipeline.IConsumer;
import ru.mivero.pipeline.IMediator;
import ru.mivero.pipeline.IPipelineStep;
import ru.mivero.pipeline.IProducer;
import ru.mivero.pipeline.RC;
import ru.mivero.pipeline.TYPE;

import static ru.mivero.pipeline.RC.*;

abstract public class BasePipelineStep extends BaseConfigurable implements IPipelineStep {
    private final TYPE[] input_types;
    protected IMediator mediator;
    protected IConsumer consumer;
    protected TYPE agreed_type = null;

    protected BasePipelineStep(Logger log, TYPE[] input_types, BaseGrammar grammar) {
        super(log, grammar);
        this.input_types = input_types;
    }

    @Override
    public RC setConsumer(IConsumer consumer) {
        this.consumer = consumer;
        return CODE_SUCCESS;
    }

    @Override
    public RC setProducer(IProducer producer) {
        // With a null producer nothing changes, and the result is null rather than an RC.
        if (producer == null) return null;
        // Picks the first type in the producer's order that this step also accepts. For example,
        // producer {SHORT, BYTE} and inputs {BYTE, SHORT} agree on SHORT.
        agreed_type = intersection(producer.getOutputTypes(), input_types);
        if (agreed_type == null) {
            code = CODE_FAILED_PIPELINE_CONSTRUCTION;
            log.log(Level.SEVERE, code.name());
        } else
            mediator = producer.getMediator(agreed_type);

        // On success this still returns code, which may hold an earlier failure.
        return code;
    }

    private TYPE intersection(TYPE[] set1, TYPE[] set2) {
        for (TYPE i : set1)
            for (TYPE j : set2)
                if (i == j)
                    return i;

        return null;
    }
}
