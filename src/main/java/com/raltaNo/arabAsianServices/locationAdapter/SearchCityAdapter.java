/*
 * Supplies city suggestions for a text field by sending each typed text to the server and showing
 * the reply. performFiltering calls getCityList synchronously on the filter thread and puts the
 * found cities into FilterResults; publishResults then replaces the cities list and refreshes the
 * views. getView shows only the city name in a shared row layout, and convertResultToString gives
 * the name that is put into the field.
 */
package com.raltaNo.arabAsianServices.locationAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel.City;
import com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel.CityModel;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Backs a city search field: each filter pass asks the server for the cities matching the typed
 * text. The items are City objects; picking one puts its name in the field.
 */
public class SearchCityAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Starts empty and is only ever replaced whole by publishResults, never changed in place.
     */
    private List<City> cities = new ArrayList<>();
    private Api api = ServiceGenerator.getApi();

    public SearchCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable from one search to the next.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a row only when there is no view to reuse.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.country_list_row, viewGroup, false);
        }

        TextView cityName = view.findViewById(R.id.textview_city);
        TextView secondLine = view.findViewById(R.id.textview_near_by);

        cityName.setText(cities.get(i).getName());
        // The row layout has a second line that city rows never use, so it is hidden on every
        // bind, reused rows included.
        secondLine.setVisibility(View.GONE);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint skips the request and returns empty results, which
                // publishResults treats as no match.
                if (constraint != null) {
                    // Runs on the filter's worker thread, so the request is made synchronously.
                    try {
                        Response<CityModel> response = api.getCityList(constraint.toString()).execute();
                        // Each level of the reply is checked, so an HTTP error or a body without
                        // cities leaves the results empty instead of throwing.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                                && response.body().getData().getCities() != null) {
                            // Copied into a new list, so the adapter's list is separate from the
                            // one in the reply.
                            List<City> found = new ArrayList<>(response.body().getData().getCities());
                            results.values = found;
                            results.count = found.size();
                        }
                    } catch (IOException e) {
                        // A network or read failure is printed and empty results are returned.
                        e.printStackTrace();
                    }
                }
                return results;
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((City) resultValue).getName();
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With results, the list is replaced and shown; with none, the old list is kept
                // and the adapter is marked invalidated.
                if (results != null && results.count > 0) {
                    cities = (List<City>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
