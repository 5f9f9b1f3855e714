/*
 * The reader's grammar is the single token BUFFER_SIZE. Its name string is also the key that
 * Config and Worker look up after parsing.
 */
package reader;

import ru.mivero.pipeline.BaseGrammar;

public class Grammar extends BaseGrammar {
    public enum GRAMMAR{
        BUFFER_SIZE("BUFFER_SIZE");

        private final String name;

        GRAMMAR(String name){
            this.name = name;
        }

        public String getName(){
            return name;
        }
    }

    static final String[] tokens = {GRAMMAR.BUFFER_SIZE.getName()};

    public Grammar(){
        super(tokens);
    }
}
