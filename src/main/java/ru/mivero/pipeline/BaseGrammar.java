package ru.mivero.pipeline;

/**
 * A step's config tokens, in the order their lines must come in the config file.
 */
public abstract class BaseGrammar {
    private final String[] tokens;

    protected BaseGrammar(String[] tokens) {
        this.tokens = tokens;
    }

    /**
     * Throws IndexOutOfBoundsException past the last token.
     */
    public String token(int id) {
        return tokens[id];
    }

    public int numberTokens() {
        return tokens.length;
    }

    /**
     * Splits a "token=value" line; applied as a regex.
     */
    public String delimiter() {
        return "=";
    }
}
