/*
 * Reads listy_du3a rows as group Zikr objects on a background thread, with an optional selection.
 * The public constructor passes null, which returns every row, and each start runs a new query.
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
 * Loads the groups of listy_du3a (reference and title) in reference order.
 */
public class QallayMusllmanSarataLoader extends AsyncTaskLoader<List<Zikr>> {

    private final String mSelection;

    public QallayMusllmanSarataLoader(Context context) {
        this(context, null);
    }

    /**
     * The selection gets no arguments, so it must not contain "?".
     */
    QallayMusllmanSarataLoader(Context context, String selection) {
        super(context);
        mSelection = selection;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Zikr> loadInBackground() {
        List<Zikr> groups = new ArrayList<>();
        // Its own helper, closed in finally once the cursor is closed.
        QallayMusllmanDatabaseKrdnawa dbHelper = new QallayMusllmanDatabaseKrdnawa(getContext());
        try (Cursor cursor = dbHelper.getReadableDatabase().query("listy_du3a",
                new String[] {"_id", "ku_title"}, mSelection, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                groups.add(new Zikr(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            dbHelper.close();
        }
        return groups;
    }
}
