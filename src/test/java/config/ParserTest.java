/*
 * Writes a config to a temporary file, parses it against a three-token grammar, and loads the map
 * into a config that casts SIZE to an int and NAMES to a string list, leaving MODE a plain string.
 */
package config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.mivero.pipeline.BaseGrammar;

import static org.junit.jupiter.api.Assertions.*;
import static ru.mivero.pipeline.RC.CODE_SUCCESS;

class ParserTest {
    @TempDir
    Path dir;

    static class Grammar extends BaseGrammar {
        Grammar() {
            super(new String[]{"SIZE", "NAMES", "MODE"});
        }
    }

    static class Config extends BaseConfig {
        protected boolean isIntSemantic(String token) {
            return token.equals("SIZE");
        }

        protected boolean isStrListSemantic(String token) {
            return token.equals("NAMES");
        }
    }

    @Test
    void parsesTokensInLineOrderAndCastsThem() throws IOException {
        String cfg = Files.writeString(dir.resolve("cfg"), "SIZE=8\nNAMES=a-b\nMODE=fast\n").toString();
        Map<String, String> dict = Parser.parse(cfg, new Grammar());
        assertEquals(Map.of("SIZE", "8", "NAMES", "a-b", "MODE", "fast"), dict);
        Config config = new Config();
        assertEquals(CODE_SUCCESS, config.load_params(dict));
        assertEquals(8, config.get("SIZE"));
        // The value "a-b" splits on '-' into two strings.
        assertArrayEquals(new String[]{"a", "b"}, (String[]) config.get("NAMES"));
        assertEquals("fast", config.get("MODE"));

        // Overwrites the same file, so cfg now holds the lines out of grammar order, and parse
        // rejects that with null.
        Files.writeString(dir.resolve("cfg"), "NAMES=a-b\nSIZE=8\nMODE=fast\n");
        assertNull(Parser.parse(cfg, new Grammar()));
    }
}
