/*
 * Fills one row_layout_terms list row per Term with its header and text, then plays a flip-in
 * animation on the row. Row creation is left to GeneralListAdapter.
 */
package com.garmeno.vinn.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garmeno.vinn.R;
import com.garmeno.vinn.dto.Term;

import java.util.LinkedList;

public class TermsAdapter extends GeneralListAdapter<Term> {

    public TermsAdapter(Activity activity,LinkedList<Term> value) {
        super(activity, R.layout.row_layout_terms, value);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        View derivedView = super.getView(position, row, parent);

        Term term = getItem(position);

        TextView txtheader = (TextView)derivedView.findViewById(R.id.header_text);
        TextView txtdetail = (TextView)derivedView.findViewById(R.id.detail_text);

        txtheader.setText(term.getHeader());
        txtdetail.setText(term.getText());

        // The two-second FlipInX animation runs on every getView call, so rows scrolled back into
        // view or reused also animate again.
        YoYo.with(Techniques.FlipInX).duration(2000).playOn(derivedView);

        return derivedView;
    }
}
