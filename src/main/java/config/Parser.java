/*
 * Reads a config file line by line. The key for line i is grammar token i, and the rest of the
 * line after the delimiter becomes the value.
 */
package config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ru.mivero.pipeline.BaseGrammar;

public class Parser {
    public static Map<String, String> parse(String file, BaseGrammar grammar) {
        int id = 0;
        Map<String, String> dict = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                String key = grammar.token(id++);
                String value = get_value(line, key, grammar.delimiter());
                if (value == null)
                    return null;
                dict.put(key, value);
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            return null;
        }
        // The number of lines read must equal the grammar's token count, otherwise the result is
        // null.
        return id == grammar.numberTokens() ? dict : null;
    }

    // Returns the value part of a "token<del>value" line, or null if the token does not match
    public static String get_value(String line, String token, String del) {
        // The delimiter is used as a regular expression.
        String[] tmp = line.split(del);
        // A line whose token part is empty is also accepted under the expected key.
        return !tmp[0].equals(token) && !tmp[0].equals("") ? null : tmp[1];
    }
}
