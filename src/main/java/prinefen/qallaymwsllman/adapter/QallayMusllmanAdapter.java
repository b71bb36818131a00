/*
 * Binds a list of Zikr entries to rows that show a reference number, the Arabic text and the
 * Kurdish translation, each row with share and favourite buttons. The constructor reads font sizes
 * and typeface asset paths from the default shared preferences and loads the typefaces. getView
 * applies the fonts only when it inflates a row, so recycled rows keep them. Rows are reused
 * through a ViewHolder stored in each view's tag, and the click listeners are attached once per
 * inflated row, reading the row's current contents at click time. Toggling a favourite writes the
 * new flag to the nawaroki_du3a table, and the button and in-memory Zikr change only when exactly
 * one row was updated.
 */
package prinefen.qallaymwsllman.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.database.QallayMusllmanDatabaseKrdnawa;
import prinefen.qallaymwsllman.model.Zikr;

public class QallayMusllmanAdapter extends BaseAdapter {

    /**
     * Recreated on every favourite click and closed right after the update, so no helper stays
     * open between clicks.
     */
    QallayMusllmanDatabaseKrdnawa mDbHelper;
    private LayoutInflater mInflater;
    /**
     * Caches a row's child views so a recycled row needs no findViewById calls; one instance lives
     * in each inflated row's tag.
     */
    public static class ViewHolder {
        TextView tvDuaNumber;
        TextView tvDuaArabic;
        TextView tvDuaTranslation;
        Button favButton;
        Button shareButton;
    }
    private Typeface KurdishTypeface = null;
    private Typeface ArabicTypeface = null;
    /**
     * Read from integer preferences and passed to setTextSize, which treats them as scaled pixels.
     */
    private float prefArabicFontSize;
    private float prefOtherFontSize;
    private final String prefKurdishFontTypeface;
    private String prefArabicFontTypeface;
    /**
     * Becomes the first line of every shared text.
     */
    private String myToolbarTitle;
    private List<Zikr> mList;

    /**
     * Preferences are read once here, so later changes only reach adapters built afterwards;
     * titlebar is kept for the share text.
     */
    public QallayMusllmanAdapter(Context context, List<Zikr> list, String titlebar) {
        mInflater = LayoutInflater.from(context);
        mList = list;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        /* Selection of Arabic Fonts is only available starting Lollipop */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop this block is skipped and ArabicTypeface stays null when it is passed
            // to setTypeface.
            prefArabicFontTypeface = prefs.getString(context.getResources().getString(R.string.rekxstn_font_arabic_typeface),
                    context.getString(R.string.rekxstn_font_arabic_typeface_21));
            // Each adapter loads its own typefaces, so a font changed in the settings shows in the
            // lists built after it.
            if (this.ArabicTypeface == null) {
                this.ArabicTypeface = Typeface.createFromAsset(context.getAssets(), prefArabicFontTypeface);
            } else {
                prefArabicFontTypeface = prefs.getString(context.getResources().getString(R.string.rekxstn_font_arabic_typeface),
                        context.getString(R.string.rekxstn_font_arabic_typeface_default));
                if (this.ArabicTypeface == null) {
                    this.ArabicTypeface = Typeface.createFromAsset(context.getAssets(), prefArabicFontTypeface);
                }
            }
        }
        // getInt requires these preferences to be stored as integers; a value of another type
        // makes SharedPreferences throw ClassCastException.
        prefArabicFontSize = prefs.getInt(context.getResources().getString(R.string.rekxstn_font_arabic_size),
                context.getResources().getInteger(R.integer.rekxstn_font_arabic_size_default));
        prefOtherFontSize = prefs.getInt(context.getResources().getString(R.string.rekxstn_font_other_size),
                context.getResources().getInteger(R.integer.rekxstn_font_other_size_default));
        prefKurdishFontTypeface = prefs.getString(context.getResources().getString(R.string.rekxstn_font_kurdish_typeface),
                context.getString(R.string.rekxstn_font_kurdish_typeface_haramaky));
        // The Kurdish typeface is loaded per adapter, as the Arabic one is.
        if (this.KurdishTypeface == null) {
            // createFromAsset treats the preference value as a path inside the app's assets, so
            // the stored string must name a font file there.
            this.KurdishTypeface = Typeface.createFromAsset(context.getAssets(), prefKurdishFontTypeface);
        }
        myToolbarTitle = titlebar;
    }

    /**
     * Replaces the backing list and redraws; a null list makes getCount return zero.
     */
    public void setData(List<Zikr> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Create a new item in the set referenced by the specified position.
     *
     * @param position The position to create
     * @param convertView The old view to recycle, if not null
     * @param parent The parent that this view will eventually be attached to
     * @return A new view item corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Zikr zikr = getItem(position);
        // Fonts and listeners are set up only for newly inflated rows; recycled rows already carry
        // them, so only the data binding below runs on every call.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.du3a_one_details, parent, false);
            holder = new ViewHolder();
            holder.tvDuaNumber = convertView.findViewById(R.id.txtDuaNumber);
            holder.tvDuaArabic = convertView.findViewById(R.id.txtDuaArabic);
            holder.tvDuaArabic.setTypeface(ArabicTypeface);
            holder.tvDuaArabic.setTextSize(prefArabicFontSize);
            holder.tvDuaTranslation = convertView.findViewById(R.id.txtDuaTranslation);
            holder.tvDuaTranslation.setTypeface(KurdishTypeface);
            holder.tvDuaTranslation.setTextSize(prefOtherFontSize);
            holder.shareButton = convertView.findViewById(R.id.button_share);
            holder.favButton = convertView.findViewById(R.id.button_star);

            // When click on Share button
            final ViewHolder finalHolder = holder;
            // The listener reads the row's text when clicked, not when attached, so it always
            // shares whatever item the recycled row shows at that moment.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The shared text is the title, the Arabic text, the translation and the
                    // credit string, each pair separated by a blank line.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            myToolbarTitle
                                    + "\n\n" + finalHolder.tvDuaArabic.getText()
                                    + "\n\n" + finalHolder.tvDuaTranslation.getText()
                                    + "\n\n" + v.getResources().getString(R.string.action_share_credit));
                    shareIntent.setType("text/plain");
                    v.getContext().startActivity(Intent.createChooser(shareIntent, v.getResources().getString(R.string.action_share_title)));
                }
            });

            // When click on Fav button
            final View finalConvertView = convertView;
            holder.favButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The item currently bound to this (possibly recycled) row
                    Zikr clicked = (Zikr) v.getTag();
                    boolean newFavValue = !clicked.getFav();
                    // The helper is built on the application context, not on the row's activity
                    // context.
                    mDbHelper = new QallayMusllmanDatabaseKrdnawa(finalConvertView.getContext().getApplicationContext());
                    SQLiteDatabase db = mDbHelper.getReadableDatabase();

                    ContentValues values = new ContentValues();
                    // SQLite has no boolean type; the flag is stored as 1 or 0.
                    values.put("dllxwazakan", newFavValue);

                    // The row is matched by the number view's text, which getView fills from the
                    // Zikr's reference, so the reference must equal the table's _id; with no
                    // wildcard in the argument, LIKE acts as an equality test.
                    int count = db.update(
                            "nawaroki_du3a",
                            values,
                            "_id LIKE ?",
                            new String[] {finalHolder.tvDuaNumber.getText().toString()});
                    mDbHelper.close();

                    // If no row has that _id, count is 0 and neither the button nor the Zikr
                    // changes, so the screen only shows a flag the database accepted.
                    if (count == 1) {
                        if (newFavValue) {
                            finalHolder.favButton.setBackgroundResource(R.drawable.s_fav);
                        } else {
                            finalHolder.favButton.setBackgroundResource(R.drawable.s_nf);
                        }
                        clicked.setFav(newFavValue);
                    }
                }
            });
            // Stored so that calls with a recycled convertView can reach the same holder through
            // getTag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (zikr != null) {
            // Re-tagged on every bind; the favourite listener depends on this tag to find the item
            // the row currently shows.
            holder.favButton.setTag(zikr);
            // Concatenating with an empty string turns the reference into a String before setText.
            holder.tvDuaNumber.setText("" + zikr.getReference());
            // The Arabic and translation fields are parsed as HTML, so markup in the stored text
            // is rendered rather than shown literally.
            holder.tvDuaArabic.setText(Html.fromHtml(zikr.getArabic()));
            holder.tvDuaTranslation.setText(Html.fromHtml(zikr.getTranslation()));
            // Both branches set the background, because a recycled row would otherwise keep the
            // previous item's icon.
            if (zikr.getFav()) {
                holder.favButton.setBackgroundResource(R.drawable.s_fav);
            } else {
                holder.favButton.setBackgroundResource(R.drawable.s_nf);
            }
            Log.d("DuaDetailAdapter", "getFav");
            Log.d("DuaDetailAdapter", "asdasds");
            Log.d("DuaDetailAdapter", Boolean.toString(zikr.getFav()));
        }
        return convertView;
    }

    @Override
    public Zikr getItem(int position) {
        // There is no null check here; callers must pass a position below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setData replaces the list.
        return position;
    }
}
