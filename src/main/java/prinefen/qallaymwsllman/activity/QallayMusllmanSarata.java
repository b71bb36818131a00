/*
 * Main screen listing zikr entries, with search, a row of floating buttons and a keep-screen-on
 * timer. onCreate wires the six buttons to onClick and makes row clicks open QallayMusllmanDrezha
 * with the entry's reference and title. It also starts loader 0, whose result arrives in
 * onLoadFinished and either creates or refreshes mAdapter, and the search view filters that same
 * adapter. The keepScreenOn preference is read in onCreate and onResume, and onUserInteraction
 * re-arms a ten-minute Handler callback that clears the keep-on flag. Back press either shows an
 * exit dialog, whose switch writes the same preference key it reads, or exits the process
 * directly.
 */
package prinefen.qallaymwsllman.activity;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;
import java.util.Locale;

import prinefen.b.FloatingActionButton;
import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.adapter.QallayMusllmanSarataAdapter;
import prinefen.qallaymwsllman.gorinyfontygshty;
import prinefen.qallaymwsllman.loader.QallayMusllmanSarataLoader;
import prinefen.qallaymwsllman.model.Zikr;

public class QallayMusllmanSarata extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks<List<Zikr>>, View.OnClickListener {
    QallayMusllmanSarata Index;
    private QallayMusllmanSarataAdapter mAdapter;
    private ListView mListView;

    public static final String DATA_TYPE_DAY_THIKR = "morning";
    public static final String DATA_TYPE_NIGHT_THIKR = "night";
    public static final String DATA_TYPE_SLEEP = "sleep";
    public static final String DATA_TYPE_WAKEUP = "wakeup";

    /**
     * Each button is told apart by its view id in onClick, and this activity is the click listener
     * for all of them.
     */
    private FloatingActionButton dllxwaz, playstore, darbaraymn, nardn, rekxstn, page;
    MediaPlayer mp;
    private Toolbar toolbar;
    /**
     * Static, so one value is shared by every instance; backButtonHandler reloads it from the
     * preference before building each dialog, and the dialog's switch flips it and writes it back.
     */
    static boolean darchwn;
    private SharedPreferences sharedpreference;
    private boolean keepScreenOn;
    /**
     * In seconds; onUserInteraction multiplies it by 1000, so 600 becomes 600000 ms, which is ten
     * minutes.
     */
    private static final int SCREEN_TIMEOUT = 600;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and clearScreenOn can touch the window safely from there.
     */
    private final Handler mHandler = new Handler();
    String facewbpage = "https://www.facebook.com/samplepage";
    private String magadary = "ئەم ئەپلیکەیشنە بنێرە بۆ دۆست و هاوڕێیانت بە بێ بونی هیچ بەرنامەیەک";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gorinyfontygshty.setDefaultFont(this, "MONOSPACE", "fonty_1/Twana.ttf");
        sharedpreference = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_du3a_sarata);
        toolbar = findViewById(R.id.my_action_bar);
        final View shadowView = findViewById(R.id.view_toolbar_shadow);
        setSupportActionBar(toolbar);
        page = findViewById(R.id.page);
        dllxwaz = findViewById(R.id.dll);
        playstore = findViewById(R.id.play);

        darbaraymn = findViewById(R.id.darbara);
        nardn = findViewById(R.id.other);
        rekxstn = findViewById(R.id.setting);
        page.setOnClickListener(this);
        dllxwaz.setOnClickListener(this);
        playstore.setOnClickListener(this);
        darbaraymn.setOnClickListener(this);
        nardn.setOnClickListener(this);
        rekxstn.setOnClickListener(this);
        setLocaleEnglish();
        // initiate ListView component
        mListView = findViewById(R.id.duaListView);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Create a new intent to open the {@link QallayMusllmanDrezha}
                Intent intent = new Intent(QallayMusllmanSarata.this.getBaseContext(), QallayMusllmanDrezha.class);

                // Find the {@link Zikr} for current row and get its reference and title
                Zikr currentZikr = (Zikr) parent.getAdapter().getItem(position);
                int duaRef = currentZikr.getReference();
                String duaTitle = currentZikr.getTitle();

                // Pass the id and title to the QallayMusllmanDrezha intent
                intent.putExtra("du3a_id", duaRef);
                // These extra keys must match the names the receiving activity looks up, or it
                // gets default values.
                intent.putExtra("du3a_title", duaTitle);

                // Start the new activity
                startActivity(intent);

            }
        });
        // Hide the shadow view under the Toolbar on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shadowView.setVisibility(View.GONE);
        }

        {

            // Run the loader
            getResources();

            LoaderManager loaderManager = getSupportLoaderManager();
            // initLoader reuses a loader already registered under id 0 and delivers its cached
            // data to onLoadFinished; onCreateLoader runs only when no such loader exists yet.
            loaderManager.initLoader(0, null, this);
        }

        // Read whether the screen should be kept on
        keepScreenOn = sharedpreference.getBoolean("keepScreenOn", true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_du3a_sarata, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Precondition: the menu's search item must declare the appcompat SearchView as its action
        // view, or this cast throws.
        SearchView searchView = (SearchView)
                menu.findItem(R.id.search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, which sends
                // the query through the searchable configuration set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Filters the list on every keystroke, once the loader has delivered it. Returning
                // true marks the change as handled.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
                return true;
            }
        });

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Starts the matching screen for the three known ids, then returns the superclass result,
     * which also covers any other item such as Home.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent settingsIntent = new Intent(this, Rekxstn.class);
            startActivity(settingsIntent);
        } else if (id == R.id.action_bookmarks) {
            {
                Intent bookmarkIntent = new Intent(this, DllxwazakanSarder.class);
                startActivity(bookmarkIntent);

            }
        } else if (id == R.id.action_about) {
            Intent i = new Intent(this, AboutActivity.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The id and args are ignored because this activity uses only one loader.
     */
    @Override
    public Loader<List<Zikr>> onCreateLoader(int id, Bundle args) {
        // Create a new loader for the list of {@link Zikr}
        return new QallayMusllmanSarataLoader(QallayMusllmanSarata.this);
    }

    @Override
    public void onLoadFinished(Loader<List<Zikr>> loader, List<Zikr> data) {
        // The adapter is built on the first delivery, so mAdapter stays null until data arrives;
        // that is why the search listener checks it before filtering.
        if (mAdapter == null) {
            // First load: create the adapter and attach it to the list
            mAdapter = new QallayMusllmanSarataAdapter(this, data);
            mListView.setAdapter(mAdapter);

        } else {
            // If there's a valid list of {@link Zikr}, then add them to the adapter's
            // data set. This will trigger the ListView to update.
            mAdapter.setData(data);
        }
    }

    /**
     * The shared text is the store link for this package, and magadary becomes the chooser's
     * title.
     */
    public void shareTheApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=prinefen.qallaymwsllman");
        startActivity(Intent.createChooser(shareIntent, magadary));
    }

    /**
     * Sets English as the JVM default locale and pushes it into the base context's resources, so
     * later resource lookups and locale-dependent formatting use English. It runs after
     * setContentView, so views already inflated keep the text they resolved earlier.
     */
    public void setLocaleEnglish() {
        Locale locale = new Locale("en");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onLoaderReset(Loader<List<Zikr>> loader) {
        // Hands the adapter null so it drops its reference to the data the reset loader owned.
        mAdapter.setData(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the preference again and sets the window flag to match it on every resume, so a
        // change made in the settings applies on return. No clear is scheduled here, so the
        // ten-minute countdown starts only at the first user interaction.
        keepScreenOn = sharedpreference.getBoolean("keepScreenOn", true);
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }

    }

    /**
     * Clears the keep-screen-on flag once the user has been idle for SCREEN_TIMEOUT;
     * onUserInteraction reposts it after each touch or key.
     */
    private Runnable clearScreenOn = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (keepScreenOn) {
            // Removing the pending callback first keeps only the newest timer alive, e.g. touches
            // at 0 s and 300 s clear the flag at 900 s, not at 600 s.
            mHandler.removeCallbacks(clearScreenOn);
            // schedule the clear of the screen on flag
            // SCREEN_TIMEOUT * 1000 as SCREEN_TIMEOUT is in seconds
            // and we want to pass millis as the unit
            mHandler.postDelayed(clearScreenOn, SCREEN_TIMEOUT * 1000);
            // Re-added on every interaction because clearScreenOn may already have cleared it
            // after an earlier idle period.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids with no matching case are ignored.
        switch (view.getId()) {
            case R.id.setting:
                Intent intent = new Intent(this, Rekxstn.class);
                startActivityForResult(intent, 1);
                // Called right after starting the activity so the scale animations replace the
                // default transition for this launch; the other button handlers repeat the same
                // pattern.
                overridePendingTransition(R.anim.scale_up, R.anim.scale_down);
                break;
            case R.id.darbara:
                DarbarayMn();
                break;
            case R.id.dll:
                dllxwazakan();
                break;
            case R.id.page:
                pagedeveloper();

                break;
            case R.id.play:
                playstore();
                break;
            case R.id.other:
                shareTheApp();
                break;
        }
    }

    //___________play store open
    private void playstore() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        // The market scheme opens the store app directly; if no app handles it, startActivity
        // throws ActivityNotFoundException, which the catch below handles.
        marketIntent.setData(Uri.parse("market://details?id=prinefen.qallaymwsllman"));

        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // Without a store app, the store's page opens in whatever app handles web links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=prinefen.qallaymwsllman")));
        }
        overridePendingTransition(R.anim.scale_up, R.anim.scale_down);
    }
//____________________________________________inke darbara bnwsra

    private void DarbarayMn() {
        Intent intent = new Intent(QallayMusllmanSarata.this, AboutActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.scale_up, R.anim.scale_down);

    }

    //_____________________________inke dllxwazakan
    private void dllxwazakan() {
        Intent intent = new Intent(QallayMusllmanSarata.this, DllxwazakanSarder.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.scale_up, R.anim.scale_down);
    }

    //_____________________________inke page
    private void pagedeveloper() {
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is not installed,
            // which routes to the plain web link in the catch.
            int versionCode = this.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            // Installed versions at or above this code get the facewebmodal link wrapping the web
            // address; lower versions get a direct fb link instead.
            if (versionCode >= 3002850) {
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facewbpage);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {


                Uri uri = Uri.parse("fb://samplepage");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            }
        } catch (PackageManager.NameNotFoundException e) {
            // Opens the https page in whichever app handles web links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facewbpage)));
        }
        overridePendingTransition(R.anim.scale_up, R.anim.scale_down);
    }

    @Override
    public void onBackPressed() {
        // Defaults to true, so back shows the dialog until the dialog's switch stores false; after
        // that, back exits at once.
        if (sharedpreference.getBoolean(getString(R.string.darchwnkey), true))

        {
            backButtonHandler();
        } else {
            System.exit(0);
        }
    }

    //_______________________________________inke backkan
    public void backButtonHandler() {
        // Read fresh so the switch image reflects the stored value rather than a static left over
        // from an earlier dialog.
        darchwn = sharedpreference.getBoolean(getString(R.string.darchwnkey), true);

        final Dialog dialog = new Dialog(QallayMusllmanSarata.this);

        dialog.setContentView(R.layout.boxi_darchwn);

        dialog.getWindow().getAttributes().windowAnimations = R.style.laparaAnimation;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // copyFrom keeps the current attributes, including the animation set above, and only width
        // and height are overridden, so the dialog spans the screen width with its height fitted
        // to its content.
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        Typeface gorint = Typeface.createFromAsset(getAssets(), "fonty_1/Twana.ttf");
        Typeface glegas = Typeface.createFromAsset(getAssets(), "fonty_1/Twana.ttf");

        TextView etexty = dialog.findViewById(R.id.etexty);
        TextView chwnadarawa = dialog.findViewById(R.id.boxichwnadarawa);

        chwnadarawa.setTypeface(gorint);

        etexty.setTypeface(glegas);

        final ImageView wenaydarchwn = dialog.findViewById(R.id.wenayyakamm);

        // The pairing is inverted on purpose in both places: true shows the off image, and false
        // keeps the layout's default image, which the click handler matches with the on image.
        if (darchwn) {
            wenaydarchwn.setImageResource(R.drawable.switch_compat_off);
        }

        wenaydarchwn.setOnClickListener(new View.OnClickListener() {
            private SharedPreferences.Editor ed;

            @Override
            public void onClick(View arg0) {
                // Each tap flips darchwn, swaps the image and commits synchronously, so the
                // getBoolean in the next onBackPressed sees the new value at once.
                if (darchwn) {
                    darchwn = false;
                    wenaydarchwn.setImageResource(R.drawable.switch_compat_on);
                    ed = sharedpreference.edit();
                    ed.putBoolean(getString(R.string.darchwnkey), darchwn);

                    ed.commit();
                } else {
                    darchwn = true;
                    wenaydarchwn.setImageResource(R.drawable.switch_compat_off);

                    ed = sharedpreference.edit();

                    ed.putBoolean(getString(R.string.darchwnkey), darchwn);

                    ed.commit();
                }
            }
        });

        TextView enaxer = dialog.findViewById(R.id.enaxer);

        enaxer.setTypeface(glegas);

        enaxer.setOnClickListener(new View.OnClickListener()

        {


            public void onClick(View arg0) {
                // Only closes the dialog; the activity stays open.
                dialog.dismiss();

            }
        });

        TextView ebale = dialog.findViewById(R.id.ebale);

        ebale.setTypeface(glegas);


        ebale.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View view) {
                // Ends the whole process rather than finishing just this activity.
                System.exit(0);
            }
        });


        dialog.show();
    }


}
