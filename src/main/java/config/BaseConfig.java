/*
 * Turns parsed string settings into typed values. Subclasses decide which keys are integers and
 * which are "-" separated lists. The first bad integer sets a semantic error code that stops
 * loading.
 */
package config;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import ru.mivero.pipeline.RC;

import static ru.mivero.pipeline.RC.*;

public abstract class BaseConfig {
    protected RC code = CODE_SUCCESS;
    private final String list_delimiter = "-";
    private final Map<String, Object> params = new HashMap<>();

    public RC load_params(Map<String, String> dict){
        // HashMap order decides which key fails first. The failing key is still stored, with a
        // null value, before the loop breaks.
        for (String k : dict.keySet()) {
            params.put(k, castParam(k, dict.get(k)));
            if(code != CODE_SUCCESS) break;
        }
        return code;
    }

    public Object get(String key) {
        return params.get(key);
    }

    protected Object castParam(String key, String value) {
        // Integer keys become Integers, list keys become arrays, and all other values stay
        // strings. For example, "a-b" gives ["a", "b"].
        if(isIntSemantic(key)) {
            if(isNumber(value))
                return Integer.valueOf(value);
            else{
                code = CODE_CONFIG_SEMANTIC_ERROR;
                return null;
            }
        }
        else if(isStrListSemantic(key)) {
            return value.split(list_delimiter);
        }
        else
            return value;
    }

    protected boolean isNumber(String value) {
        // Only unsigned digit strings up to Integer.MAX_VALUE match, so "-5" and "" fail.
        String intPattern = "[\\d]+";
        // "2147483647" has bitLength 31 and passes. "2147483648" has bitLength 32 and fails.
        return value.matches(intPattern) && new BigInteger(value).bitLength() < Integer.SIZE;
    }

    abstract protected boolean isIntSemantic(String token);

    abstract protected boolean isStrListSemantic(String token);
}
