package prinefen.qallaymwsllman.loader;

import android.content.Context;

/**
 * Loads the groups that hold at least one favourite entry, in reference order.
 */
public class DllxwazakanSarderLoader extends QallayMusllmanSarataLoader {

    public DllxwazakanSarderLoader(Context context) {
        super(context, "_id IN (SELECT du3a_id FROM nawaroki_du3a WHERE dllxwazakan = 1)");
    }
}
