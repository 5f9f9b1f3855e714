/*
 * Adds the output side to a step. It advertises output types and hands out mediators that convert
 * the shared data chunk into the type agreed in setProducer.
 */
package BaseWorker;

import java.util.logging.Logger;

import ru.mivero.pipeline.BaseGrammar;
import ru.mivero.pipeline.IMediator;
import ru.mivero.pipeline.IProducer;
import ru.mivero.pipeline.TYPE;

public abstract class BaseProducer extends BasePipelineStep implements IProducer {
    private final TYPE[] output_types;

    protected BaseProducer(Logger log, TYPE[] input_types, TYPE[] output_types, BaseGrammar grammar) {
        super(log, input_types, grammar);
        this.output_types = output_types;
    }

    @Override
    public TYPE[] getOutputTypes() {
        return output_types;
    }

    @Override
    public IMediator getMediator(TYPE type) {
        return new Mediator(type);
    }

    /**
     * Inner class, so each getData call reads the enclosing producer's current data field and sees
     * whatever chunk was loaded last.
     */
    private class Mediator implements IMediator {
        private final TYPE output_type;

        private Mediator(TYPE type) {
            output_type = type;
        }

        @Override
        public Object getData() {
            // A null chunk, as set at end of input, reaches the consumer as null.
            if (data == null) return null;
            switch (output_type) {
                case BYTE:
                    // The clone gives the consumer its own copy of the bytes.
                    return data.clone();
                case SHORT:
                    // Odd-length data gives null here, because the converter rejects it.
                    return BufConverter.byte_to_short(data);
                case CHAR:
                    return BufConverter.byte_to_char(data);
                default:
                    return null;
            }
        }
    }
}
