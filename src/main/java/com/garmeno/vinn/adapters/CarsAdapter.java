/*
 * Fills one row_layout_cars list row per Car with its image, a "brand model" title and its
 * properties text. Row creation is left to GeneralListAdapter.
 */
package com.garmeno.vinn.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garmeno.vinn.R;
import com.garmeno.vinn.dto.Car;

import java.util.LinkedList;

public class CarsAdapter extends GeneralListAdapter<Car> {


    public CarsAdapter(Activity activity,LinkedList<Car> value) {
        super(activity, R.layout.row_layout_cars, value);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        View derivedView = super.getView(position, row, parent);

        Car car = getItem(position);

        ImageView imgcar = (ImageView)derivedView.findViewById(R.id.imgcar);
        TextView txtbrandmodel = (TextView)derivedView.findViewById(R.id.txtbrandmodel);
        TextView txtprops = (TextView)derivedView.findViewById(R.id.txtprops);

        // Picasso loads the image from car.getImage() asynchronously into the row's ImageView. The
        // text fields are set at once.
        Picasso.with(activity).load(car.getImage()).into(imgcar);
        txtbrandmodel.setText(car.getBrand()+" "+car.getModel());
        txtprops.setText(car.getProps());

        return derivedView;
    }
}
