/*
 * Reads the bundled JSON array of wonders from assets into WonderList objects and shows them in a
 * vertical RecyclerView through WonderListAdapter. Loading runs synchronously in onCreate, before
 * the adapter is built, so the list is complete when first drawn.
 */
package com.raldezo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.raldezo.adapter.WonderListAdapter;
import com.raldezo.model.WonderList;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Start screen: every wonder of assets/wonders.json in a list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_wonders);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new WonderListAdapter(this, loadWonders()));
    }

    private List<Object> loadWonders() {
        List<Object> wonders = new ArrayList<>();
        try (Scanner scanner = new Scanner(getAssets().open("wonders.json"), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file makes next() throw NoSuchElementException.
            JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                wonders.add(new WonderList(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            // The data ships with the app, so this is a build fault.
            throw new IllegalStateException(e);
        }
        return wonders;
    }
}
