/*
 * Token factory for a tokenizer that builds Tokens for single symbols, two-character symbols and
 * several name categories. With caching on, each name category has its own map, so repeated
 * lookups of a string return the same Token instance. In that mode, symbols come from 128-slot
 * tables indexed by character. With caching off, every call builds a fresh Token. The choice is
 * fixed per instance from the static cacheEnabled flag at construction. reset detaches the static
 * instance and empties its name maps.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ValueCache {
    public static volatile ValueCache instance;
    /**
     * Read once in the constructor, so changing it later affects only instances built afterwards.
     */
    public static volatile boolean cacheEnabled;
    public static final String prefixA = StringFog.decrypt("", "");
    public static final String prefixB = StringFog.decrypt("", "");
    public static final List<String> knownNames = Arrays.asList(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""));
    /**
     * Indexed by char code, so every symbol character must be below 128, or the constructor throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Token[] singleCharTable = new Token[128];
    /**
     * Holds one pair per first character, so a later pair with the same first character replaces
     * the earlier one.
     */
    public final Token[] multiCharTable = new Token[128];
    public final HashMap<String, Token> classifiedNames = new HashMap<>();
    public final HashMap<String, Token> typedNames = new HashMap<>();
    public final HashMap<String, Token> sideNames = new HashMap<>();
    public final HashMap<String, Token> generalNames = new HashMap<>();
    public final boolean useCache;

    public ValueCache() {
        this.useCache = cacheEnabled;

        String singleChars = StringFog.decrypt("", "");
        int i = 0;
        while (i < singleChars.length()) {
            char character = singleChars.charAt(i);
            singleCharTable[character] = new Token(TokenType.SYMBOL, String.valueOf(character));
            i++;
        }
        final String[] pairTokens = {
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
        };

        // Two-character tokens are indexed by their first character.
        for (String pairToken : pairTokens) {
            multiCharTable[pairToken.charAt(0)] = new Token(TokenType.SYMBOL, pairToken);
        }

        // The known names and two SPECIAL entries are seeded on every instance. With caching on,
        // classify returns these pre-built tokens for them.
        for (String name : knownNames) {
            classifiedNames.put(name, new Token(TokenType.NAMED, name));
        }

        final TokenType typed = TokenType.SPECIAL;
        classifiedNames.put(StringFog.decrypt("", ""), new Token(typed, StringFog.decrypt("", "")));

        classifiedNames.put(StringFog.decrypt("", ""), new Token(typed, StringFog.decrypt("", "")));
    }

    /**
     * Synchronized on the class. The old instance is detached before its maps are cleared, so code
     * still holding it sees empty name caches but keeps its symbol tables.
     */
    public static synchronized void reset() {
        ValueCache oldInstance = instance;
        instance = null;
        if (oldInstance != null) {
            oldInstance.clearAll();
        }
    }

    /**
     * Without caching, the type is decided on each call: SPECIAL for either prefix, NAMED for a
     * known name, otherwise IDENTIFIER. With caching, an unseeded string is stored as IDENTIFIER
     * on first sight, and that same instance is returned afterwards.
     */
    public final synchronized Token classify(String token) {
        if (!useCache) {
            TokenType type;
            if (prefixA.equals(token) || prefixB.equals(token)) {
                type = TokenType.SPECIAL;
            } else if (knownNames.contains(token)) {
                type = TokenType.NAMED;
            } else {
                type = TokenType.IDENTIFIER;
            }

            return new Token(type, token);
        }
        return getOrCreate(classifiedNames, TokenType.IDENTIFIER, token);
    }

    public final synchronized Token getTyped(String typeName) {
        return getOrCreate(typedNames, TokenType.TYPED, typeName);
    }

    public final synchronized Token getSideTyped(String sideName) {
        return getOrCreate(sideNames, TokenType.SIDE_TYPED, sideName);
    }

    public final synchronized void clearAll() {
        classifiedNames.clear();
        typedNames.clear();
        sideNames.clear();
        generalNames.clear();
    }

    /**
     * Not synchronized, since the tables are written only in the constructor. With caching, the
     * entry is chosen by first alone and is null when no pair starts with that character.
     */
    public final Token lookupPair(char first, char second) {
        if (!useCache) {
            String str = "" + first + second;
            return new Token(TokenType.SYMBOL, str);
        } else {
            return multiCharTable[first];
        }
    }

    public final synchronized Token getGeneral(String generalName) {
        return getOrCreate(generalNames, TokenType.GENERAL, generalName);
    }

    /**
     * Called from the synchronized accessors, which guard the HashMaps. Example: two getTyped
     * calls with the same name return one shared Token with caching on and two distinct Tokens
     * with caching off.
     */
    public final Token getOrCreate(HashMap<String, Token> map, TokenType tokenType, String str) {
        if (!this.useCache) {
            return new Token(tokenType, str);
        }
        Token token = map.get(str);
        if (token == null) {
            token = new Token(tokenType, str);
            map.put(str, token);
        }
        return token;
    }
}
