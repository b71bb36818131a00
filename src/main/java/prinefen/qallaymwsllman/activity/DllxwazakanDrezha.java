/*
 * Shows the entries of one group chosen on the previous screen in a RecyclerView, loaded in the
 * background by DllxwazakanDrezhaLoader. onCreate reads the Kurdish font from preferences, sets up
 * the toolbar and reads the group id and title from the launching intent's extras. It writes them
 * into the toolbar views and then starts loader 0. The loader is built with that id, and each list
 * it delivers is wrapped in a new recycler adapter together with the title.
 */
package prinefen.qallaymwsllman.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import prinefen.autotext.AutofitTextView;
import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.adapter.DllxwazakanDrezhaAdapter;
import prinefen.qallaymwsllman.adapter.DllxwazakanDrezhaRecycleAdapter;
import prinefen.qallaymwsllman.loader.DllxwazakanDrezhaLoader;
import prinefen.qallaymwsllman.model.Zikr;

/**
 * Displays the detail of the item selected from the du3a list
 */
public class DllxwazakanDrezha extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<Zikr>>{

    private RecyclerView recyclerView;
    /**
     * Holds the current recycler adapter; it stays null until the first delivery, and
     * onLoadFinished uses that to set up the layout manager only once.
     */
    private DllxwazakanDrezhaRecycleAdapter adapterRecycle;
    private DllxwazakanDrezhaAdapter adapter;
    private Toolbar  toolbar;
    private TextView my_toolbar_duaGroup_number;
    private AutofitTextView my_autofit_toolbar_title;
    /**
     * Set from the du3a_title extra; shown in the toolbar and passed into every adapter.
     */
    private String duaTitleFromDuaListActivity;
    /**
     * Set from the du3a_id extra; shown in the toolbar as text and handed to the loader to choose
     * which entries load.
     */
    private int duaIdFromDuaListActivity;
    private String prefKurdishFontTypeface;
    /**
     * Loaded in onCreate from the font preference, so a font changed in the settings shows the
     * next time this screen opens.
     */
    private Typeface KurdishTypeface;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_dllxwaz_detail);
     SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
     prefKurdishFontTypeface = sharedPreferences.getString(getBaseContext().getResources().getString(R.string.rekxstn_font_kurdish_typeface), getBaseContext().getString(R.string.rekxstn_font_kurdish_typeface_haramaky));
     if (KurdishTypeface == null) {
      KurdishTypeface = Typeface.createFromAsset(getBaseContext().getAssets(), prefKurdishFontTypeface);
     }
    toolbar      = findViewById(R.id.my_detail_action_bar);
  my_toolbar_duaGroup_number = findViewById(R.id.du3anumberindetails);
  my_autofit_toolbar_title = findViewById(R.id.du3atitleindetails);

  View shadow_toolbar = findViewById(R.id.view_toolbar_shadow);
  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);

  recyclerView       = findViewById(R.id.bookmarksDuaDetailListView);

  // Here I recover the values passed by the previous activity. Also, I write the title
  // to the dua group number and name
  Bundle values = getIntent().getExtras();
  // Precondition: the launching intent carries extras, because getExtras returns null otherwise; a
  // missing du3a_id reads as 0.
  duaIdFromDuaListActivity     =values.getInt("du3a_id");
  duaTitleFromDuaListActivity  =values.getString("du3a_title");
  // The id is shown as plain digits, so 7 becomes "7".
  my_toolbar_duaGroup_number.setText(Integer.toString(duaIdFromDuaListActivity));
  my_autofit_toolbar_title.setText(duaTitleFromDuaListActivity);
     my_autofit_toolbar_title.setTypeface(KurdishTypeface);
  // Empties the action bar's own title so only the custom toolbar views show the group number and
  // name.
  setTitle("");
  // On API 21 and later the separate shadow view is hidden; on older versions it stays visible
  // under the toolbar.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
   shadow_toolbar.setVisibility(View.GONE);
  }
  // Must come after the id is read, because onCreateLoader uses it. If loader 0 already exists, as
  // after a configuration change, the LoaderManager reuses it and hands back its last result
  // without calling onCreateLoader.
  getSupportLoaderManager().initLoader(0, null,this);
 }
 @Override
 public Loader<List<Zikr>> onCreateLoader(int i, Bundle bundle) {
  return new DllxwazakanDrezhaLoader(this, duaIdFromDuaListActivity);
 }
 @Override
 public void onLoadFinished(Loader<List<Zikr>> loader, List<Zikr> duaPartList) {

  // Layout manager and animator are set up once, on the first delivery to this activity instance;
  // every delivery gets a new adapter on the list.
  if (adapterRecycle==null)  {
       recyclerView.setLayoutManager(new LinearLayoutManager(this));
       adapterRecycle = new DllxwazakanDrezhaRecycleAdapter(this, duaPartList,duaTitleFromDuaListActivity);
       recyclerView.setAdapter(adapterRecycle);
       recyclerView.setItemAnimator(new DefaultItemAnimator());
  } else {
       adapterRecycle = new DllxwazakanDrezhaRecycleAdapter(this, duaPartList, duaTitleFromDuaListActivity);
       recyclerView.setAdapter(adapterRecycle);
  }
 }
 @Override
 public void onLoaderReset(Loader<List<Zikr>> loader) {
 }
}
