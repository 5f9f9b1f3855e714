/*
 * Reader settings: only BUFFER_SIZE is cast to an Integer, and no key is split into a list.
 */
package reader;

import config.BaseConfig;

public class Config extends BaseConfig {
    @Override
    protected boolean isIntSemantic(String key) {
        return Grammar.GRAMMAR.BUFFER_SIZE.getName().equals(key);
    }

    @Override
    protected boolean isStrListSemantic(String key) {
        return false;
    }
}
