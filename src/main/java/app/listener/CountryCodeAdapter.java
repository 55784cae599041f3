/*
 * Lists country entries from a JSONArray and lets the user pick one. Each row shows an entry's
 * "dial_code" and "name". Tapping a row returns the whole entry as a JSON string in the
 * "countryObject" extra with RESULT_OK to the hosting CountryCodeActivity, then closes that
 * activity.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rv.status.saver.downloader.CountryCodeActivity;
import com.rv.status.saver.downloader.R;

import org.json.JSONArray;
import org.json.JSONException;

public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Each element must be a JSON object with string keys "dial_code" and "name"; the array length
     * is the row count.
     */
    public JSONArray items;

    public CountryCodeAdapter(Context context, JSONArray items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;

        // A missing key or a non-object element throws here, and the empty catch then skips the
        // rest of the bind, so that row gets no click listener.
        try {
            viewHolder.txtCountryCode.setText(items.getJSONObject(position).getString("dial_code") + "");
            viewHolder.txtCountryName.setText(items.getJSONObject(position).getString("name") + "");
            viewHolder.cvCountryName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        // The context given to the constructor must be the CountryCodeActivity
                        // itself, or the casts below throw.
                        Intent intent = new Intent();

                        // The entry is looked up again at click time, using the position captured
                        // when the row was bound.
                        intent.putExtra("countryObject", items.getJSONObject(position).toString());

                        ((CountryCodeActivity) context).setResult(Activity.RESULT_OK, intent);
                        ((CountryCodeActivity) context).finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCountryCode;
        public TextView txtCountryName;
        public CardView cvCountryName;

        public CountryViewHolder(View view) {
            super(view);
            txtCountryCode = view.findViewById(R.id.txtCountryCode);
            txtCountryName = view.findViewById(R.id.txtCountryName);
            cvCountryName = view.findViewById(R.id.cvCountryName);
        }
    }

}
