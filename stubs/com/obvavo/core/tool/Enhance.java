// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.core.tool;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

public class Enhance {

    private static final Random RANDOM = new Random();

    /**
     * Runs the block, logging instead of throwing what it throws.
     */
    public static void tryCatchRun(Runnable block) {
        try {
            block.run();
        } catch (Throwable throwable) {
            LogTool.e("Enhance", "tryCatchRun caught " + throwable);
        }
    }

    public static <T> T random(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(RANDOM.nextInt(list.size()));
    }

    public static <T> void forEach(List<T> list, Consumer<T> consumer) {
        for (T item : list) {
            consumer.accept(item);
        }
    }
}
