package prinefen.qallaymwsllman.loader;

import android.content.Context;

/**
 * Loads the favourite entries of one group in number order.
 */
public class DllxwazakanDrezhaLoader extends QallayMusllmanDrezhaLoader {

    public DllxwazakanDrezhaLoader(Context context, int du3aId) {
        super(context, du3aId, "du3a_id = ? AND dllxwazakan = 1");
    }
}
