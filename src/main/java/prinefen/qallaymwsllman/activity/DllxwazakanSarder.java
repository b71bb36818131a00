/*
 * Shows, under a toolbar with an up arrow, the groups that hold at least one favourite.
 * DllxwazakanSarderLoader loads them off the main thread through loader id 0. Each finished load
 * fills or refreshes one adapter kept for the activity's life. A row click passes that group's
 * reference and title to DllxwazakanDrezha.
 */
package prinefen.qallaymwsllman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.adapter.DllxwazakanSarderAdapter;
import prinefen.qallaymwsllman.loader.DllxwazakanSarderLoader;
import prinefen.qallaymwsllman.model.Zikr;

/**
 * Lists the groups that hold favourite entries. A click opens the group's favourites.
 */
public class DllxwazakanSarder extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<Zikr>> {

    private DllxwazakanSarderAdapter mAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dllxwaz_sarder);
        setSupportActionBar(findViewById(R.id.my_action_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mListView = findViewById(R.id.bookmarksListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows hold group Zikr objects made with the reference-and-title constructor, so
                // the title is set here.
                Zikr currentZikr = (Zikr) parent.getAdapter().getItem(position);
                Intent intent = new Intent(DllxwazakanSarder.this, DllxwazakanDrezha.class);
                // The reference goes as an int extra under "du3a_id", so the receiving screen must
                // read the same key and type.
                intent.putExtra("du3a_id", currentZikr.getReference());
                intent.putExtra("du3a_title", currentZikr.getTitle());
                startActivity(intent);
            }
        });
        // After a configuration change, initLoader reuses the existing loader with id 0 instead of
        // making a new one. That loader still queries again each time it starts.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<List<Zikr>> onCreateLoader(int id, Bundle args) {
        return new DllxwazakanSarderLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<List<Zikr>> loader, List<Zikr> data) {
        // The adapter is made on the first result only. Later results go through setData, so the
        // list keeps its adapter.
        if (mAdapter == null) {
            mAdapter = new DllxwazakanSarderAdapter(this, data);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Zikr>> loader) {
        // The check covers a reset that comes before any result.
        if (mAdapter != null) {
            mAdapter.setData(null);
        }
    }
}
