/*
 * Fills one row_layout_branches list row per Branch with its name, address and phone. Row creation
 * and recycling are left to GeneralListAdapter.
 */
package com.garmeno.vinn.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeno.vinn.R;
import com.garmeno.vinn.dto.Branch;

import java.util.LinkedList;

public class BranchesAdapter extends GeneralListAdapter<Branch> {

    public BranchesAdapter(Activity activity,LinkedList<Branch> value) {
        super(activity, R.layout.row_layout_branches, value);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        // The base class supplies the row view, either inflated or recycled. Every field is set
        // again on each call so a recycled row never keeps the previous branch's text.
        View derivedView = super.getView(position, row, parent);

        Branch branch = getItem(position);

        TextView txtheader = (TextView)derivedView.findViewById(R.id.txtheader);
        TextView txtaddress = (TextView)derivedView.findViewById(R.id.txtaddress);
        TextView txtphone = (TextView)derivedView.findViewById(R.id.txtphone);

        txtheader.setText(branch.getName());
        txtaddress.setText(branch.getAddress());
        txtphone.setText(branch.getPhone());

        return derivedView;
    }
}
