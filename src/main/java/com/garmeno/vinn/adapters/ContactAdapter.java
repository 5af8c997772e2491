/*
 * Pages through branches in a ViewPager, one inflated page per Branch showing its name, address
 * and two tappable numbers. Tapping a number posts a CallEvent on the shared bus from BusProvider,
 * so whatever subscribes to that event does the calling. The page count follows branchList.size(),
 * and pages are created and removed on demand by instantiateItem and destroyItem.
 */
package com.garmeno.vinn.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeno.vinn.BusProvider;
import com.garmeno.vinn.R;
import com.garmeno.vinn.dto.Branch;
import com.garmeno.vinn.events.CallEvent;

import java.util.LinkedList;

public class ContactAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private LinkedList<Branch> branchList;
    private Activity activity;

    public ContactAdapter(Activity activity,Context context,LinkedList<Branch> value) {
        this.activity = activity;
        this.mContext = context;
        this.branchList = value;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount(){
        return branchList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity.
        return view == object;
    }


    /**
     * Inflates a page without attaching it to the container, fills it from the branch at this
     * position, adds it to the container itself and returns it as the page key.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View derivedView = mLayoutInflater.inflate(R.layout.row_layout_contact_pager,container,false);

        TextView txtheader = (TextView)derivedView.findViewById(R.id.txtheader);
        TextView txtaddress = (TextView)derivedView.findViewById(R.id.txtaddress);
        TextView txtphone = (TextView)derivedView.findViewById(R.id.txtphone);
        TextView txtmobile = (TextView)derivedView.findViewById(R.id.txtmobile);

        txtheader.setText(branchList.get(position).getName());
        txtaddress.setText(branchList.get(position).getAddress());
        txtphone.setText(branchList.get(position).getPhone());
        // The second number label shows the branch's getLatitude() value, and tapping it posts
        // that same value as a CallEvent.
        txtmobile.setText(branchList.get(position).getLatitude());

        txtphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, and the list is read again at click time. The
                // event therefore carries whatever branch sits at that index when the tap happens.
                BusProvider.getInstance().post(new CallEvent(branchList.get(position).getPhone()));
            }
        });

        txtmobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getInstance().post(new CallEvent(branchList.get(position).getLatitude()));
            }
        });

        Log.d("Tag",branchList.get(position).getName());

        // The page must be added here and the same view returned, because isViewFromObject matches
        // by identity and destroyItem casts the key back to a View to remove it.
        container.addView(derivedView);

        return derivedView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
