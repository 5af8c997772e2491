package com.garmeno.vinn.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.LinkedList;

/**
 * Base of the list adapters: one row per item, inflated from the row layout or reused from the
 * recycled row; subclasses fill the row's views.
 */
public class GeneralListAdapter<T> extends ArrayAdapter<T> {

    protected Activity activity;
    private int layoutId;

    public GeneralListAdapter(Activity activity,int layoutId,LinkedList<T> value) {
        super(activity, layoutId, value);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Reuse the recycled row when one is given and inflate only when none is.
        if(row == null){
            // Passing parent with attach false gives the row the list's layout params without
            // adding it to the list.
            row = activity.getLayoutInflater().inflate(layoutId,parent,false);
        }
        return row;
    }
}
