// Stand-in for Play Core's TaskExecutors: a = the main-thread executor (runs on the calling thread, which is the main thread here).
package c.c.a.f.a.h;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = Runnable::run;
}
