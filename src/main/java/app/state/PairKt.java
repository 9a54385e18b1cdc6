package app.state;

import kotlin.Pair;

public final class PairKt {
    /**
     * Public entry points take a raw Pair and hand it to the typed private helpers.
     */
    public static final String first(Pair pair) {
        return firstOf(pair);
    }
    
    public static final String second(Pair pair) {
        return secondOf(pair);
    }

    private static final String firstOf(Pair<String, String> pair) {
        return pair.getFirst();
    }

    private static final String secondOf(Pair<String, String> pair) {
        return pair.getSecond();
    }
}
