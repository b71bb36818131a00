package prinefen.qallaymwsllman;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default fonts, so that text drawn in that default shows a
 * font from the assets across the app.
 */
public class gorinyfontygshty {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w("gorinyfontygshty", "Cannot replace Typeface." + staticTypefaceFieldName, e);
        }
    }
}
