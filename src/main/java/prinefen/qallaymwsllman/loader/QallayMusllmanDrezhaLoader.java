/*
 * Reads, on a background thread, the nawaroki_du3a rows that match a selection whose one "?" is
 * bound to the group id, and turns each row into an entry Zikr. onStartLoading forces a new query
 * each time the loader starts, so nothing is cached between starts.
 */
package prinefen.qallaymwsllman.loader;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

import prinefen.qallaymwsllman.database.QallayMusllmanDatabaseKrdnawa;
import prinefen.qallaymwsllman.model.Zikr;

/**
 * Loads the entries of one group (number, Arabic, translation and favourite flag) in number
 * order.
 */
public class QallayMusllmanDrezhaLoader extends AsyncTaskLoader<List<Zikr>> {

    private final int mDu3aId;
    private final String mSelection;

    public QallayMusllmanDrezhaLoader(Context context, int du3aId) {
        this(context, du3aId, "du3a_id = ?");
    }

    /**
     * Subclasses pass a narrower selection, which must hold exactly one "?" because the group id
     * is the only argument bound.
     */
    QallayMusllmanDrezhaLoader(Context context, int du3aId, String selection) {
        super(context);
        mDu3aId = du3aId;
        mSelection = selection;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Zikr> loadInBackground() {
        List<Zikr> entries = new ArrayList<>();
        // A new helper for each load, closed in finally after the cursor closes, so no connection
        // outlives the load.
        QallayMusllmanDatabaseKrdnawa dbHelper = new QallayMusllmanDatabaseKrdnawa(getContext());
        try (Cursor cursor = dbHelper.getReadableDatabase().query("nawaroki_du3a",
                new String[] {"_id", "arabic", "ku_translation", "dllxwazakan"}, mSelection,
                new String[] {String.valueOf(mDu3aId)}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // Indexes follow the projection order. A dllxwazakan value of 1 marks a favourite,
                // and any other value does not.
                entries.add(new Zikr(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3) == 1));
            }
        } finally {
            dbHelper.close();
        }
        return entries;
    }
}
