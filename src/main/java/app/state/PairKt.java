package app.state;

import ta.o_2;

public final class PairKt {
    /**
     * Public entry points take a raw o_2 and hand it to the typed private helpers.
     */
    public static final String first(o_2 pair) {
        return firstOf(pair);
    }
    
    public static final String second(o_2 pair) {
        return secondOf(pair);
    }

    private static final String firstOf(o_2<String, String> pair) {
        return pair.c();
    }

    private static final String secondOf(o_2<String, String> pair) {
        return pair.d();
    }
}
