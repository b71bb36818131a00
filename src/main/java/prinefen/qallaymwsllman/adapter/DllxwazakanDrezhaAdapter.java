/*
 * Fills a list of full duas from Zikr entries. Each row shows the entry's reference number, its
 * Arabic text and its translation, in fonts and sizes the constructor reads from the default
 * shared preferences. getView inflates a row and wires its share and favourite buttons only when
 * no row is recycled, then binds the entry for the current position on each call and stores that
 * position in the favourite button's tag. A favourite click flips the entry's flag, removes the
 * entry through deleteRow, and writes the new flag to the nawaroki_du3a table, finding the table
 * row by the number the row shows. mList is the caller's list rather than a copy, so removals show
 * in the caller's list as well.
 */
package prinefen.qallaymwsllman.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.database.QallayMusllmanDatabaseKrdnawa;
import prinefen.qallaymwsllman.model.Zikr;

public class DllxwazakanDrezhaAdapter extends BaseAdapter {

    /**
     * Backing list. A null list is reported by getCount as zero rows, while getItem and deleteRow
     * index into it directly.
     */
    private List<Zikr> mList;
    private LayoutInflater mInflater;

    // Big fonts
    private final float prefArabicFontSize;
    /**
     * Int preferences widened to float; TextView.setTextSize(float) treats these values as sp.
     */
    private final float prefOtherFontSize;
    private String prefArabicFontTypeface;
    private final String prefKurdishFontTypeface;
    /**
     * Replaced by a new helper on each favourite click and closed right after its single update.
     */
    QallayMusllmanDatabaseKrdnawa mDbHelper;
    /**
     * Put first in the shared text, followed by a blank line.
     */
    private String myToolbarTitle;

    /**
     * Created by each adapter from the typeface names in the preferences, so a font changed in the
     * settings shows in the lists built after it.
     */
    private Typeface ArabicTypeface;
    private Typeface KurdishTypeface;

    // Constructor Class
    public DllxwazakanDrezhaAdapter(Context c, List<Zikr> list, String toolbarTitle) {

        mInflater = LayoutInflater.from(c);
        this.mList = list;

        // Font Preferences Init Start
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(c);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.prefArabicFontTypeface = sharedPrefs.getString(
                    c.getResources().getString(R.string.rekxstn_font_arabic_typeface), c.getString(R.string.rekxstn_font_arabic_typeface_21));
            }

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                this.prefArabicFontTypeface = sharedPrefs.getString(
                    c.getResources().getString(R.string.rekxstn_font_arabic_typeface), c.getString(R.string.rekxstn_font_arabic_typeface_21));
            }

            this.prefKurdishFontTypeface = sharedPrefs.getString(
                c.getResources().getString(R.string.rekxstn_font_kurdish_typeface), c.getString(R.string.rekxstn_font_kurdish_typeface_haramaky));

            // Both sizes fall back to integer resources when the preference has never been saved.
            this.prefArabicFontSize = sharedPrefs.getInt(
                c.getResources().getString(R.string.rekxstn_font_arabic_size),
                c.getResources().getInteger(R.integer.rekxstn_font_arabic_size_default));

            this.prefOtherFontSize = sharedPrefs.getInt(
                c.getResources().getString(R.string.rekxstn_font_other_size),
                c.getResources().getInteger(R.integer.rekxstn_font_other_size_default));

            // These instance fields are still null here, so each constructor loads both fonts. The
            // preference values are used as asset paths, and a path with no such asset makes
            // createFromAsset throw during construction.
            if (ArabicTypeface == null) {
                ArabicTypeface = Typeface.createFromAsset(c.getAssets(), this.prefArabicFontTypeface);
            }

            if (KurdishTypeface == null) {
                KurdishTypeface = Typeface.createFromAsset(c.getAssets(), this.prefKurdishFontTypeface);
            }
        // Font Preferences Init End

        this.myToolbarTitle = toolbarTitle;

    }

    // Set Data Method
    public void setData(List<Zikr> list) {
        // Swaps the list reference and asks the view to rebind its rows; passing null shows an
        // empty list.
        mList = list;
        notifyDataSetChanged();
    }

    // Delete Row Method
    public void deleteRow(int position) {
        // position must be in range or remove throws. Later entries shift down by one, so the tags
        // already stored on buttons point one too far until the rebind that notifyDataSetChanged
        // requests.
        mList.remove(position);
        notifyDataSetChanged();

    }

    // Get Size Of List Adapter
    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    // Get Item Adapter
    @Override
    public Zikr getItem(int position) {
        return mList.get(position);
    }

    // Get Items Id Adapter
    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when an earlier entry is removed.
        return position;
    }

    // Get View Adapter
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final ViewHolder mHolder;

        final Zikr zikr = getItem(position);

        // Only a freshly inflated row gets fonts, sizes and listeners; a recycled row keeps those
        // it was given when it was created.
        if (convertView == null) {
            View row = mInflater.inflate(R.layout.du3a_one_details, parent, false);

            holder = new ViewHolder();

            holder.tvDuaNumber = row.findViewById(R.id.txtDuaNumber);
            holder.tvDuaArabic = row.findViewById(R.id.txtDuaArabic);
            holder.tvDuaArabic.setTypeface(ArabicTypeface);
            holder.tvDuaArabic.setTextSize(this.prefArabicFontSize);

            holder.tvDuaTranslation = row.findViewById(R.id.txtDuaTranslation);
            holder.tvDuaTranslation.setTypeface(KurdishTypeface);
            holder.tvDuaTranslation.setTextSize(this.prefOtherFontSize);

            holder.shareButton = row.findViewById(R.id.button_share);
            holder.favButton = row.findViewById(R.id.button_star);

            // FINAL - Pass Holder in onClickListener
            mHolder = holder;

            // Builds the text from what this row shows at click time, not from mList, so it shares
            // whichever entry was bound to the row last: title, Arabic, translation and credit,
            // separated by blank lines.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Start sharing intent
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, myToolbarTitle + "\n\n" +
                            mHolder.tvDuaArabic.getText() + "\n\n" +
                            mHolder.tvDuaTranslation.getText() + "\n\n" +
                            v.getResources().getString(R.string.action_share_credit));
                    share.setType("text/plain");
                    // The chooser lets the user pick the app that receives the plain-text share.
                    v.getContext().startActivity(Intent.createChooser(
                            share, v.getResources().getString(R.string.action_share_title)));

                }
            });

            holder.favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position this (possibly recycled) row shows now, stored in the tag at
                    // each bind, and its entry.
                    final int finalPosition = (Integer) v.getTag();
                    final Zikr clicked = getItem(finalPosition);

                    // Flips the stored flag. For example, an entry with fav true gives isFav
                    // false, the unfavourite case that shows the snackbar below.
                    boolean isFav = !clicked.getFav();

                    Log.d("KHALID_NUMBER", Integer.toString(Integer.parseInt(
                            mHolder.tvDuaNumber.getText().toString()) - 1));
                    Log.d("KHALID_isFav", Boolean.toString(isFav));

                    // Remove Row from list
                    deleteRow(finalPosition);

                    // The entry has already left the list at this point, so it stays removed even
                    // when the update below changes no row.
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
                    // Read from this row's text view, which still shows the clicked entry because
                    // notifyDataSetChanged only schedules the rebind.
                    String[] selectionArgs = {mHolder.tvDuaNumber.getText().toString()};

                    // LIKE without wildcards compares the whole text, so "12" matches _id 12 but
                    // not 112; count is the number of rows changed.
                    int count = mDb.update(
                            "nawaroki_du3a",
                            values,
                            selection,
                            selectionArgs);
                    mDbHelper.close();

                    // Set true in database, notify user when nf
                    if (count == 1) {
                        // The button text and the in-memory flag change only when exactly one row
                        // was updated; zero or several matches leave both as they were.
                        if (isFav) {
                            mHolder.favButton.setText("{faw-star}");
                        } else {
                            mHolder.favButton.setText("{faw-star-o}");
                            // Only unfavouriting shows the snackbar, which puts the entry's
                            // reference between the two resource strings.
                            Snackbar snackBar = Snackbar.make(
                                    row,
                                    snackbar_text_begin + clicked.getReference() + snackbar_text_end,
                                    Snackbar.LENGTH_LONG)
                                    .setAction(snackbar_action, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view1) {
                                            Toast toast = Toast.makeText(
                                                    row.getContext(),
                                                    "Testing", Toast.LENGTH_LONG
                                            );
                                            toast.show();
                                        }
                                    });
                            snackBar.show();
                        }
                        // Keeps the removed Zikr object in step with the table.
                        clicked.setFav(isFav);
                    }

                    getCount();

                }
            });

            convertView = row;

            // The holder travels with the view, so a recycled row skips the findViewById calls.
            convertView.setTag(holder);
        } else {
            // Get view Holder back...
            holder = (ViewHolder) convertView.getTag();
        }

        // Set datas
        if (zikr != null) {
            // Rebound on every bind, so the favourite button of a recycled row acts on this item.
            holder.favButton.setTag(position);
            // This reference number is also the key the favourite click uses to find the table
            // row.
            holder.tvDuaNumber.setText(zikr.getReference() + "");
            // The Arabic text is parsed as HTML, so its markup is rendered rather than shown as
            // text.
            holder.tvDuaArabic.setText(Html.fromHtml(zikr.getArabic()));

            SpannableString ssTranslation = new SpannableString(zikr.getTranslation());
            holder.tvDuaTranslation.setText(ssTranslation);
            // The background drawable reflects the stored flag, while the favourite click changes
            // the button's text.
            if (zikr.getFav()) {
                holder.favButton.setBackgroundResource(R.drawable.s_fav);
            } else {
                holder.favButton.setBackgroundResource(R.drawable.s_nf);
            }
        }

        return convertView;
    }

    // View Holder For List Items
    public static class ViewHolder {
        /**
         * Shows the reference number; the favourite click parses this text and uses it as the _id.
         */
        TextView tvDuaNumber;
        TextView tvDuaArabic;
        TextView tvDuaTranslation;
        Button shareButton;
        Button favButton;
    }

}
