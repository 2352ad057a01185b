// Stand-in for androidx.arch.core.executor.ArchTaskExecutor: only its IO pool is handed to the database configuration.
package a.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a_2 {
    public static final Executor d = Executors.newFixedThreadPool(4);
}
