// Stand-in for androidx.room.DatabaseConfiguration.
package a.w;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class a_2 {
    public final a.y.a.c_2.Factory a;
    public final Context b;
    public final String c;
    public final g_2.c_2 d;
    public final g_2.b_2 e;
    public final Executor f;
    public final boolean requireMigration;
    public final Set<Integer> migrationNotRequiredFrom;

    public a_2(Context context, String name, a.y.a.c_2.Factory factory, g_2.c_2 migrations, List callbacks,
               boolean allowMainThreadQueries, g_2.b_2 journalMode, Executor queryExecutor, Executor transactionExecutor,
               boolean multiInstanceInvalidation, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
               Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile) {
        // Keeps only these; the callbacks, main-thread flag, transaction executor, copy sources
        // and other flags are dropped, unlike Room's DatabaseConfiguration.
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = migrations;
        this.e = journalMode;
        this.f = queryExecutor;
        this.requireMigration = requireMigration;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
    }

    public boolean isMigrationRequired(int fromVersion) {
        return requireMigration && (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion));
    }
}
