/*
 * Shows a searchable list of Zikr titles with their reference numbers in a Kurdish typeface. The
 * typeface is kept in a static field, so the first adapter built loads it from the asset named in
 * the preferences and later adapters in the process reuse it. getFilter queries the listy_du3a
 * table for titles containing the search text, swaps the matches into mList and records the search
 * text, which getView then compares against each title.
 */
package prinefen.qallaymwsllman.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.database.QallayMusllmanDatabaseKrdnawa;
import prinefen.qallaymwsllman.model.Zikr;

public class QallayMusllmanSarataAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Zikr> mList;
    /**
     * Static, so a later change to the font preference does not reach adapters created afterwards
     * in the same process.
     */
    private static Typeface KurdishTypeface = null;
    private final String prefKurdishFontTypeface;
    /**
     * Starts empty so getView can call toString on it before any filtering has run.
     */
    private CharSequence mSearchText = "";

    public static class ViewHolder {
        TextView tvReference;
        TextView tvDuaName;
        GradientDrawable shape;
    }

    public QallayMusllmanSarataAdapter(Context context, List<Zikr> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefKurdishFontTypeface = prefs.getString(context.getResources().getString(R.string.rekxstn_font_kurdish_typeface),
                context.getString(R.string.rekxstn_font_kurdish_typeface_haramaky));
        if (QallayMusllmanSarataAdapter.KurdishTypeface == null) {
            QallayMusllmanSarataAdapter.KurdishTypeface = Typeface.createFromAsset(context.getAssets(), prefKurdishFontTypeface);
        }
    }

    public void setData(List<Zikr> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Filters the list by querying the database for titles containing the search text.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter calls performFiltering on a worker thread, so this query does not run on
                // the UI thread.
                QallayMusllmanDatabaseKrdnawa dbPool = QallayMusllmanDatabaseKrdnawa.getInstance(mContext);
                SQLiteDatabase database = dbPool.openDataBase();

                List<Zikr> searchResults = new ArrayList<>();
                String where = "ku_title like ?";
                // Example: the search text du becomes the pattern %du%, which matches any title
                // containing du; SQLite's LIKE also ignores ASCII case.
                String[] whereArgs = new String[] {"%" + constraint + "%"};
                Cursor cursor = null;
                try {
                    // A null column list selects every column, so the indexes read below depend on
                    // the table's column order: column 0 is taken as the reference and column 2 as
                    // the title.
                    cursor = database.query("listy_du3a", null, where, whereArgs, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            Zikr entry = new Zikr(cursor.getInt(0), cursor.getString(2));
                            searchResults.add(entry);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // The cursor is closed even if reading a row throws; the database taken from
                    // the pool is left open.
                    if (cursor != null)
                        cursor.close();
                }

                FilterResults results = new FilterResults();
                results.values = searchResults;
                results.count = searchResults.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The search text is kept even when nothing matched.
                mSearchText = constraint;
                // With no matches, mList keeps the previous results and the view is told its data
                // is invalid instead of being given an empty list.
                if (results.count > 0) {
                    mList = (List<Zikr>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Zikr getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.du3a_one_sarata, parent, false);
            holder = new ViewHolder();
            holder.tvReference = convertView.findViewById(R.id.txtReference);
            holder.tvDuaName = convertView.findViewById(R.id.txtDuaName);
            // The reference view's background must be a GradientDrawable, or this cast throws.
            holder.shape = (GradientDrawable) holder.tvReference.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Applied on every bind, not only on inflation, so every row uses the shared static
        // typeface.
        holder.tvDuaName.setTypeface(KurdishTypeface);

        final Zikr sarata = getItem(position);
        if (sarata != null) {
            holder.tvReference.setText("" + sarata.getReference());
            holder.tvDuaName.setText(sarata.getTitle());

            String search = mSearchText.toString();

            String text = holder.tvDuaName.getText().toString();

            // Compares case-insensitively using US locale rules; an empty search text matches at
            // index 0, so before any search every title takes the first branch.
            int i = text.toLowerCase(Locale.US).indexOf(search.toLowerCase(Locale.US));

            if (i != -1) {
                SpannableString str = new SpannableString(text);
                holder.tvDuaName.setText(str);
            } else {
                holder.tvDuaName.setText(text);
            }
        }
        return convertView;
    }
}
