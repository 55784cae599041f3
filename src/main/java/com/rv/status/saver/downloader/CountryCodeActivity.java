/*
 * Shows the country list from the country.json asset in a RecyclerView and narrows it as the user
 * types into the search field. onCreate reads the asset through loadJSONFromAsset and builds the
 * adapter only when the array is non-empty. It then wires the text watcher to search, which
 * replaces the adapter's items and notifies observers. The close button just finishes the
 * activity.
 */
package com.rv.status.saver.downloader;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.CountryCodeAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

public class CountryCodeActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public CountryCodeAdapter adapter;
    public JSONArray countries;
    public EditText searchField;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_country_code);
        this.recyclerView = (RecyclerView) findViewById(R.id.rvCountryCode);
        this.closeButton = (ImageView) findViewById(R.id.imgClose);
        this.searchField = (EditText) findViewById(R.id.editSearchCountryName);
        try {
            this.countries = new JSONArray(loadJSONFromAsset());
            // With an empty array, or if reading or parsing throws, no adapter is created and
            // adapter stays null.
            if (this.countries.length() > 0) {
                this.adapter = new CountryCodeAdapter(this, this.countries);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
                this.recyclerView.setAdapter(this.adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CountryCodeActivity.this.finish();
            }
        });
        this.searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                CountryCodeActivity.this.search(charSequence);
            }
        });
    }

    public void search(CharSequence charSequence) {
        try {
            if (charSequence.equals("")) {
                this.adapter.items = this.countries;
            } else {
                JSONArray matches = new JSONArray();
                for (int i = 0; i < this.countries.length(); i++) {
                    // Matching is a case-insensitive substring test on each entry's name, so the
                    // query "un" keeps an entry named "United States"; matched entries keep their
                    // original order.
                    if (this.countries.getJSONObject(i).getString("name").toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        matches.put(this.countries.getJSONObject(i));
                    }
                }
                this.adapter.items = matches;
            }
            // Items are replaced as a whole, then every observer is told the data changed, so the
            // list redraws from the new array; a JSONException from an entry without a name aborts
            // before this and leaves the previous items shown.
            this.adapter.mObservable.notifyChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String loadJSONFromAsset() {
        String str = null;
        try {
            InputStream stream = getAssets().open("country.json");
            // The buffer is sized from available() and filled with one read, then decoded as
            // UTF-8; on an IOException the method returns null.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            str = new String(buffer, "UTF-8");
            return str;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
}
