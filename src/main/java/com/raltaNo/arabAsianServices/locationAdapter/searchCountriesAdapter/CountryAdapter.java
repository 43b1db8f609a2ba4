/*
 * Holds the current list of matching countries and rebuilds it from the server each time the
 * filter runs. performFiltering fetches the matches in the background, publishResults swaps them
 * in and refreshes the list, and getView shows each one as a row with its name and id. The list
 * starts empty, so nothing shows until a filter pass returns matches.
 */
package com.raltaNo.arabAsianServices.locationAdapter.searchCountriesAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel.Country;
import com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel.CountryModel;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Backs a searchable country list: each filter pass asks the server for the countries matching the
 * typed text.
 */
public class CountryAdapter extends BaseAdapter implements Filterable {

    Context context;
    /**
     * Replaced wholesale by publishResults; getCount, getItem and getView all read it by position.
     */
    private List<Country> countries = new ArrayList<>();
    private Api api = ServiceGenerator.getApi();

    public CountryAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int i) {
        return countries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change from one search to the next.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A row is inflated only when no recycled view is offered; recycled rows have their texts
        // overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.country_list_row, viewGroup, false);
        }


        TextView countryText = view.findViewById(R.id.textview_city);
        TextView countryName = view.findViewById(R.id.textview_near_by);

        // Shows the name with its id in brackets, for example 'Oman (12)'; the second text view is
        // hidden in every row.
        countryText.setText(countries.get(i).getName() + " (" + countries.get(i).getId() + ")");
        countryName.setVisibility(View.GONE);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                FilterResults results = new FilterResults();
                // A null constraint skips the request and returns empty results, which
                // publishResults treats like no match.
                if (constraint != null) {

                    // Runs on the filter's worker thread, so the request is made synchronously.
                    try {
                        // Passes the constant '20' along with the typed text.
                        Response<CountryModel> response = api.getcountriesbySearch("20", constraint.toString()).execute();
                        // Any failure, or any missing level of the response, leaves the results
                        // empty instead of throwing.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                                && response.body().getData().getCountries() != null) {
                            // The matches are copied into a new list before being handed to
                            // publishResults.
                            List<Country> found = new ArrayList<>(response.body().getData().getCountries());
                            results.values = found;
                            results.count = found.size();
                        }
                    } catch (IOException e) {
                        // A network error is only logged, and the results stay empty.
                        e.printStackTrace();
                    }
                }

                return results;
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text for a chosen row is only the country name, without the id shown in the
                // list.
                return ((Country) resultValue).getName();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // With matches, the list is replaced and redrawn. With none, the previous list
                // stays in the field but the adapter is marked invalid.
                if (results != null && results.count > 0) {

                    countries = (List<Country>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }

            }
        };
    }

}
