// Stands in for the pipeline host: creates the reader, configures it, gives it its input, links a
// consumer that prints each chunk it gets and runs the reader.
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.mivero.pipeline.IMediator;
import ru.mivero.pipeline.RC;
import ru.mivero.pipeline.TYPE;

public class ReaderExample {
    public static void main(String[] args) throws IOException {
        TYPE type = args.length > 2 ? TYPE.valueOf(args[2]) : TYPE.BYTE;
        Logger log = Logger.getLogger("reader");
        log.setLevel(Level.WARNING);
        reader.Worker worker = new reader.Worker(log);
        check(worker.setConfig(args[0]));
        check(worker.setInputStream(new FileInputStream(args[1])));
        IMediator mediator = worker.getMediator(type);
        check(worker.setConsumer(() -> {
            Object chunk = mediator.getData();
            System.out.println(chunk instanceof byte[] b ? Arrays.toString(b)
                    : chunk instanceof short[] s ? Arrays.toString(s)
                    : chunk instanceof char[] c ? Arrays.toString(c) : "end of input");
            return RC.CODE_SUCCESS;
        }));
        RC code = worker.execute();
        System.out.println(code);
        if (code != RC.CODE_SUCCESS)
            System.exit(1);
    }

    // Prints a failed call's code and exits with 1.
    private static void check(RC code) {
        if (code != RC.CODE_SUCCESS) {
            System.out.println(code);
            System.exit(1);
        }
    }
}
