/*
 * Shows the list of dua titles, each next to its reference number, using one Kurdish typeface
 * shared by all instances. getView reuses rows through ViewHolder, sets the number and the title,
 * and then looks for the search text inside the title, ignoring case, before setting the title
 * again.
 */
package prinefen.qallaymwsllman.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.model.Zikr;

public class DllxwazakanSarderAdapter extends BaseAdapter {

    /**
     * Backing list; null is reported by getCount as zero rows.
     */
    private List<Zikr> mList;
    private LayoutInflater mInflater;
    private final String prefKurdishFontTypeface;
    private CharSequence mSearchText = "";

    private Context mContext;

    /**
     * Static and created only while it is null, so the font chosen when the first adapter was
     * built stays for later adapters, whatever the preference says by then.
     */
    private static Typeface KurdishTypeface;

    public static class ViewHolder {
        TextView tvReference;
        TextView tvDuaName;

        GradientDrawable shape;
    }

    // Constructor Class
    public DllxwazakanSarderAdapter(Context context, List<Zikr> list) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mList = list;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only used to load the typeface the first time.
        this.prefKurdishFontTypeface = sharedPrefs.getString(context.getResources().getString(R.string.rekxstn_font_kurdish_typeface), context.getString(R.string.rekxstn_font_kurdish_typeface_haramaky));

        if (KurdishTypeface == null)
            KurdishTypeface = Typeface.createFromAsset(context.getAssets(), this.prefKurdishFontTypeface);

    }

    // Set Data Method
    public void setData(List<Zikr> list) {
        // Replaces the list reference and asks the view to rebind; passing null shows an empty
        // list.
        mList = list;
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
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    // Get View Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.du3a_one_sarata, parent, false);

            holder = new ViewHolder();

            holder.tvReference = convertView.findViewById(R.id.txtReference);
            holder.tvDuaName = convertView.findViewById(R.id.txtDuaName);
            // The font is set only on newly inflated rows; recycled rows already have it.
            holder.tvDuaName.setTypeface(KurdishTypeface);

            // The reference view's background must be a GradientDrawable, or this cast throws.
            holder.shape = (GradientDrawable) holder.tvReference.getBackground();

            convertView.setTag(holder);

        } else {

            // Get view Holder back...
            holder = (ViewHolder) convertView.getTag();

        }

        // Get Zikr Item
        Zikr zikr = getItem(position);

        // Set datas
        if (zikr != null) {

            // Appending "" turns the reference into text for setText.
            holder.tvReference.setText(zikr.getReference() + "");
            holder.tvDuaName.setText(zikr.getTitle());

            // Match the search text against the title
            String tmp = mSearchText.toString();
            String sourceString = holder.tvDuaName.getText().toString();
            // Check if string contains our querySearch regardless of case
            int tmpStart = sourceString.toLowerCase(Locale.US).indexOf(tmp.toLowerCase(Locale.US));
            tmp.length();

            // A match sets the title as a SpannableString built from the same text; no match sets
            // the plain string.
            if (tmpStart != -1) {
                SpannableString tmpSpan = new SpannableString(sourceString);

                holder.tvDuaName.setText(tmpSpan);
            } else {
                holder.tvDuaName.setText(sourceString);
            }

        }

        return convertView;

    }

}
