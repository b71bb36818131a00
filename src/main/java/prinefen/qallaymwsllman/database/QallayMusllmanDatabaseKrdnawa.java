/*
 * A SQLiteOpenHelper that creates the database file once: when no file exists, onCreate runs each
 * SQL statement from the asset. getInstance shares one helper built on the application context.
 * The loaders build their own helpers and close them after each query.
 */
package prinefen.qallaymwsllman.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The du'a database: the groups in listy_du3a and their entries in nawaroki_du3a. It is built on
 * first use from the SQL file in the assets.
 */
public class QallayMusllmanDatabaseKrdnawa extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "qallaymwsllman.db";
    private static final int DATABASE_VERSION = 1;
    private static final String SQL_ASSET = "qallaymwsllman.sql";

    private static QallayMusllmanDatabaseKrdnawa sInstance;
    private final Context mContext;

    public QallayMusllmanDatabaseKrdnawa(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public static synchronized QallayMusllmanDatabaseKrdnawa getInstance(Context context) {
        if (sInstance == null) {
            // The application context keeps the shared helper from holding an activity alive.
            sInstance = new QallayMusllmanDatabaseKrdnawa(context.getApplicationContext());
        }
        return sInstance;
    }

    public SQLiteDatabase openDataBase() {
        return getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One statement per ";" at the end of a line.
        try (Scanner statements = new Scanner(mContext.getAssets().open(SQL_ASSET), "UTF-8")
                .useDelimiter(";\\s*\\n")) {
            // The delimiter is ";" plus any whitespace up to a newline, so "A;\n\nB;\n" yields "A"
            // and "B", while a ";" inside a line does not split.
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so the unchecked SQLException carries it. The
            // helper runs onCreate in a transaction, so nothing is kept and the next open tries
            // again.
            throw new SQLException("Cannot read " + SQL_ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
