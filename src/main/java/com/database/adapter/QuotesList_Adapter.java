/*
 * Rows and filter both read the one list the adapter was built on. getView looks rows up in it by
 * position, and filter empties it, refills it from the snapshot taken at construction, then calls
 * notifyDataSetChanged to redraw.
 */
package com.database.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.database.database.Pojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows each quote's text, its HTML reduced to plain text. filter narrows the very list handed
 * in, so the caller's list keeps matching the rows on screen; a copy keeps the whole.
 */
public class QuotesList_Adapter extends ArrayAdapter<Pojo> {

    /**
     * This is the same list object the superclass draws from, so clearing and refilling it here
     * changes what ArrayAdapter counts and shows.
     */
    private final List<Pojo> data;
    private final List<Pojo> allData;

    public QuotesList_Adapter(Context context, int layout, List<Pojo> data) {
        super(context, layout, data);
        this.data = data;
        // Every filter call starts from this snapshot, so narrowing twice in a row never loses a
        // quote.
        this.allData = new ArrayList<>(data);
    }

    private static String plainText(Pojo pojo) {
        return Html.fromHtml(pojo.getQL_Quotes()).toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and needs the layout's root to be a TextView;
        // the text it sets from Pojo.toString is replaced on the next line.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(plainText(data.get(position)));
        return view;
    }

    // text comes lower-cased: an empty one shows every quote
    public void filter(String text) {
        data.clear();
        for (Pojo pojo : allData) {
            // Both sides go through the default locale. Example: "harvest" keeps "A patient heart
            // sees the harvest coming." and drops the other rows of that category.
            if (text.isEmpty() || plainText(pojo).toLowerCase(Locale.getDefault()).contains(text)) {
                data.add(pojo);
            }
        }
        notifyDataSetChanged();
    }
}
