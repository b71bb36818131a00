/*
 * RecyclerView list of favourite duas. Each row shows a reference number, Arabic text and
 * translation, with share and favourite buttons. The constructor reads font names and sizes from
 * the default shared preferences into static fields and loads both typefaces, and each ViewHolder
 * applies them when it is created, so an adapter must be constructed before its holders.
 * onBindViewHolder fills a row and attaches new listeners that capture that row's position and
 * holder. A favourite click removes the entry from the list and sets the dllxwazakan column to
 * false in the table row whose _id matches the number the row shows.
 */
package prinefen.qallaymwsllman.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.database.QallayMusllmanDatabaseKrdnawa;
import prinefen.qallaymwsllman.model.Zikr;

public class DllxwazakanDrezhaRecycleAdapter extends RecyclerView.Adapter<DllxwazakanDrezhaRecycleAdapter.ViewHolder> {

    // Init Variables
    private List<Zikr> mDuaData;
    private LayoutInflater mInflater;

    // Big fonts
    private static float prefArabicFontSize;
    /**
     * These and the typefaces are static but written in the constructor, so each new adapter
     * overwrites the values that new holders of every adapter use.
     */
    private static float prefOtherFontSize;
    private static String prefArabicFontTypeface;
    /**
     * Per instance, unlike the Arabic name; it is only used here to load the static
     * KurdishTypeface.
     */
    private final String prefKurdishFontTypeface;

    private static Typeface ArabicTypeface;
    private static Typeface KurdishTypeface;

    /**
     * Holds the most recently created holder; each onCreateViewHolder overwrites it.
     */
    private ViewHolder mHolder;
    /**
     * Static, and replaced by a new helper on each favourite click, then closed after the update.
     */
    private static QallayMusllmanDatabaseKrdnawa mDbHelper;
    private String myToolbarTitle;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        // Create Instances
        public TextView tvDuaNumber;
        public TextView tvDuaArabic;
        public TextView tvDuaTranslation;
        public Button shareButton;
        public Button favButton;

        public ViewHolder(View view) {

            super(view);
            tvDuaNumber = view.findViewById(R.id.txtDuaNumber);
            tvDuaArabic = view.findViewById(R.id.txtDuaArabic);
            tvDuaTranslation = view.findViewById(R.id.txtDuaTranslation);
            shareButton = view.findViewById(R.id.button_share);
            favButton = view.findViewById(R.id.button_star);

            // Reads the static fonts and sizes as they stand when the holder is made, so holders
            // built before a later adapter's constructor keep the older values.
            tvDuaArabic.setTypeface(ArabicTypeface);
            tvDuaTranslation.setTypeface(KurdishTypeface);
            tvDuaArabic.setTextSize(prefArabicFontSize);
            tvDuaTranslation.setTextSize(prefOtherFontSize);

        }

    }

    public DllxwazakanDrezhaRecycleAdapter(Context context, List<Zikr> duas, String toolbarTitle) {

        // Set Data
        this.mDuaData = duas;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The Arabic fallback here is the _default string resource, where DllxwazakanDrezhaAdapter
        // falls back to the _21 one.
        this.prefArabicFontTypeface = sharedPrefs.getString(context.getResources().getString(R.string.rekxstn_font_arabic_typeface), context.getString(R.string.rekxstn_font_arabic_typeface_default));
        this.prefKurdishFontTypeface = sharedPrefs.getString(context.getResources().getString(R.string.rekxstn_font_kurdish_typeface), context.getString(R.string.rekxstn_font_kurdish_typeface_haramaky));
        // Int preferences widened to float, which setTextSize(float) treats as sp.
        this.prefArabicFontSize = sharedPrefs.getInt(context.getResources().getString(R.string.rekxstn_font_arabic_size), context.getResources().getInteger(R.integer.rekxstn_font_arabic_size_default));
        this.prefOtherFontSize = sharedPrefs.getInt(context.getResources().getString(R.string.rekxstn_font_other_size), context.getResources().getInteger(R.integer.rekxstn_font_other_size_default));

        // Assigned without a null check, so each construction reloads both fonts from the assets.
        ArabicTypeface = Typeface.createFromAsset(context.getAssets(), this.prefArabicFontTypeface);

        KurdishTypeface = Typeface.createFromAsset(context.getAssets(), this.prefKurdishFontTypeface);

        this.myToolbarTitle = toolbarTitle;

    }

    @Override
    public DllxwazakanDrezhaRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.du3a_one_details, parent, false);

        mHolder = new DllxwazakanDrezhaRecycleAdapter.ViewHolder(v);

        return mHolder;

    }

    /**
     * position must be in range or remove throws. For example, removing index 2 from 5 entries
     * leaves 4 and asks rows from index 2 onward to rebind.
     */
    public void deleteRow(int position) {

        mDuaData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDuaData.size());

    }

    /**
     * Full refresh for subclasses or callers in this package; it rebinds all visible rows.
     */
    protected void dataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final DllxwazakanDrezhaRecycleAdapter.ViewHolder holder, final int position) {

        // The reference number shown here is also the key the favourite click uses to find the
        // table row.
        holder.tvDuaNumber.setText(mDuaData.get(position).getReference() + "");
        // The Arabic text is parsed as HTML, so its markup is rendered rather than shown as text.
        holder.tvDuaArabic.setText(Html.fromHtml(mDuaData.get(position).getArabic()));

        SpannableString ssTranslation = new SpannableString(mDuaData.get(position).getTranslation());

        holder.tvDuaTranslation.setText(ssTranslation);
        if (mDuaData.get(position).getFav()) {
            holder.favButton.setBackgroundResource(R.drawable.s_fav);
        } else {
            holder.favButton.setBackgroundResource(R.drawable.s_nf);
        }

        // Each bind replaces the previous listeners, so a recycled holder acts on the entry it
        // shows now.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Start sharing intent
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Title, Arabic text, translation and credit, separated by blank lines, taken from
                // the views as they read when clicked.
                share.putExtra(Intent.EXTRA_TEXT, myToolbarTitle + "\n\n" +
                        holder.tvDuaArabic.getText() + "\n\n" +
                        holder.tvDuaTranslation.getText() + "\n\n" +
                        v.getResources().getString(R.string.action_share_credit));
                share.setType("text/plain");
                v.getContext().startActivity(Intent.createChooser(
                        share, v.getResources().getString(R.string.action_share_title)));

            }

        });

        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every row here is a favourite, so a click always removes it
                boolean isFav = false;

                Log.d("K12_isFav", "isFav: " + isFav);
                Log.d("K12_sqlPosition", Integer.toString(Integer.parseInt(holder.tvDuaNumber.getText().toString())));

                // Remove Row from list. The position stays valid only until the list changes; the
                // range notification in deleteRow rebinds later rows, which refreshes it.
                deleteRow(position);

                // Init Snackbar variables
                Resources res = v.getResources();
                String snackbar_text_begin = res.getString(R.string.snackbar_text_begin);
                String snackbar_text_end = res.getString(R.string.snackbar_text_end);
                String snackbar_action = res.getString(R.string.snackbar_action).toUpperCase();

                // Open the database
                mDbHelper = new QallayMusllmanDatabaseKrdnawa(v.getContext().getApplicationContext());
                SQLiteDatabase mDb = mDbHelper.getReadableDatabase();

                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put("dllxwazakan", isFav);

                // Which row to update, based on the ID
                String selection = "_id LIKE ?";
                // Read after deleteRow but before the rebind it requests has run, so it still
                // holds the clicked entry's number.
                String[] selectionArgs = { holder.tvDuaNumber.getText().toString() };

                Log.d("K12_selectionArgs", "tvDuaNumber: " + holder.tvDuaNumber.getText().toString());

                // LIKE without wildcards compares the whole text, so "12" matches _id 12 but not
                // 112; count is the number of rows changed.
                int count = mDb.update(
                        "nawaroki_du3a",
                        values,
                        selection,
                        selectionArgs);
                mDbHelper.close();

                // Update the icon when the row was updated
                if (count == 1) {
                    // The icon changes only when exactly one table row was updated.
                    holder.favButton.setBackgroundResource(R.drawable.s_nf);
                }

                getItemCount();

            }
        });

    }

    @Override
    public int getItemCount() {

        return mDuaData == null ? 0 : mDuaData.size();

    }

}
