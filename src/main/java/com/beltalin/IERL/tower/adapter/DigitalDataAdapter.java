/*
 * Shows one card per site with its device id, last update and site name, plus a nested
 * three-column grid of that site's digital points. Each outer bind builds a new
 * DigitalDataSingleValue over the model's getDigital_data list. The card's seemore button opens
 * DigitalDataHistoryActivity for that device. digitallist holds the cards shown and is replaced by
 * RecordFilter, which searches allDigitalList by site name off the UI thread and then swaps the
 * result in.
 */
package com.beltalin.IERL.tower.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.activity.DigitalDataHistoryActivity;
import com.beltalin.IERL.tower.model.DigitalDataModel;
import com.beltalin.IERL.tower.model.SingleDigitalValueModel;
import com.beltalin.IERL.tower.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one card per site, each holding a nested grid of its digital points. digitallist is what
 * is shown, and allDigitalList is the full set the filter searches.
 */
public class DigitalDataAdapter extends RecyclerView.Adapter<DigitalDataAdapter.MainViewHolder> {

    private Context mContext;
    /**
     * VIEW_ITEM marks a non-null entry and VIEW_PROG a null one; only VIEW_ITEM is inflated from
     * row_digitaldata and bound.
     */
    private final int VIEW_ITEM=1;
    private final int VIEW_PROG=0;

    private Filter fRecords;


    /**
     * Holds the cards shown; after filtering it is either a new list or the same object as
     * allDigitalList.
     */
    private ArrayList<DigitalDataModel> digitallist;
    private ArrayList<DigitalDataModel> allDigitalList;
    /**
     * Overwritten on every outer bind, so it refers only to the adapter of the card bound last.
     */
    DigitalDataSingleValue singleValueadapter;
    public DigitalDataAdapter(Context mContext, ArrayList<DigitalDataModel> digitallist, ArrayList<DigitalDataModel> allDigitalList) {

        this.mContext=mContext;
        this.digitallist=digitallist;
        this.allDigitalList=allDigitalList;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MainViewHolder vh;

        switch (i) {

            case VIEW_ITEM:
                vh = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_digitaldata, viewGroup, false));
                break;

            default:
                vh=null;
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int i) {
        if(mainViewHolder.getItemViewType() ==VIEW_ITEM){
            final DigitalDataModel digitalDataModel= digitallist.get(i);
            ItemViewHolder holder= (ItemViewHolder) mainViewHolder;
            // The grid reads this list directly. A null list shows an empty grid, because
            // DigitalDataSingleValue counts null as zero items.
            ArrayList<SingleDigitalValueModel> singleDigitalValueModelArrayList=digitalDataModel.getDigital_data();

            holder.srno.setText("Sr no : " + digitalDataModel.getDeviceId());
            holder.lasttime.setText("Last Update : " + digitalDataModel.getLastUpdate());
            holder.sitename.setText("Site Name : " + digitalDataModel.getSiteName());

            // A fresh inner adapter per bind, so a recycled card never shows the previous site's
            // points. The grid uses 3 columns, so seven points fill rows of 3, 3 and 1.
            singleValueadapter = new DigitalDataSingleValue(mContext, singleDigitalValueModelArrayList);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.recyclerView.getContext(), 3));
            holder.recyclerView.setAdapter(singleValueadapter);
            singleValueadapter.notifyDataSetChanged();
            holder.seemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty device id opens the history screen; the id and site name go
                    // as DEVICE_ID and DEVICE_NAME extras. The listener captures this bind's
                    // model, so a recycled card opens the site it now shows.
                    if (!digitalDataModel.getDeviceId().isEmpty()){
                        Intent intent=new Intent(mContext, DigitalDataHistoryActivity.class);
                        intent.putExtra(AppUtils.DEVICE_ID,digitalDataModel.getDeviceId());
                        intent.putExtra(AppUtils.DEVICE_NAME,digitalDataModel.getSiteName());
                        mContext.startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return digitallist.size();
    }

    @Override
    public int getItemViewType(int position) {
        return digitallist.get(position) != null?VIEW_ITEM:VIEW_PROG;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends MainViewHolder{
        private MaterialButton seemore;
        private TextView srno,lasttime,sitename,type,typevalue;
        LinearLayout maincard;
        RecyclerView recyclerView;


        public ItemViewHolder(View view) {
            super(view);
            maincard=view.findViewById(R.id.maincard);
            seemore=view.findViewById(R.id.seemore);
            srno=view.findViewById(R.id.srno);
            lasttime=view.findViewById(R.id.lasttime);
            sitename=view.findViewById(R.id.sitename);
            recyclerView=view.findViewById(R.id.recyclerView);

        }
    }

    /**
     * Adapter for one site's digital points, each shown as its key plus a signal image chosen by
     * its value. It keeps the list it is given rather than copying it.
     */
    public class DigitalDataSingleValue extends RecyclerView.Adapter<DigitalDataSingleValue.ValueHolder> {

        String TAG = "DigitalDataSingleValue";
        List<SingleDigitalValueModel> valueList;
        Context context;
        View view;

        public DigitalDataSingleValue(Context context, List<SingleDigitalValueModel> valueList) {
            this.valueList = valueList;
            this.context = context;
        }

        @Override
        public ValueHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Inflated from the parent's context; the view inflated last is also kept in the view
            // field.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_digital, viewGroup, false);
            return new ValueHolder(view);
        }

        @Override
        public void onBindViewHolder(ValueHolder holder, final int position) {
            final SingleDigitalValueModel model = valueList.get(position);
            // Values are compared ignoring case. "ON" or "on" shows the green signal and "OFF" the
            // red one. Anything else, such as "NA", gets the white drawable.
            if (model.getValue().equalsIgnoreCase("ON")){
                holder.iv_signal.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_greensignal));
            }
            else if (model.getValue().equalsIgnoreCase("OFF")){
                holder.iv_signal.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_redsignal));
            }
            else {
                holder.iv_signal.setBackground(ContextCompat.getDrawable(context, R.drawable.color_cursor_white));
            }

            holder.tv_valuename.setText(model.getKey());
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,DigitalDataHistoryActivity.class);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null-safe: a site without a point list yields 0 items.
            return valueList != null ? valueList.size() : 0;
        }

        public class ValueHolder extends RecyclerView.ViewHolder {
            private CardView card_view;
            private TextView tv_valuename;
            private ImageView iv_signal;

            public ValueHolder(View itemView) {
                super(itemView);
                tv_valuename = itemView.findViewById(R.id.tv_valuename);
                iv_signal = itemView.findViewById(R.id.iv_signal);
                card_view = itemView.findViewById(R.id.card_view);

            }
        }
    }
    /**
     * Creates one RecordFilter on the first call and reuses it afterwards.
     */
    public Filter getFilter() {
        if (fRecords == null)
            fRecords = new DigitalDataAdapter.RecordFilter();
        return fRecords;
    }

    private class RecordFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null constraint or one equal to the string "-" shows every site. Other text
            // matches site names by case-insensitive substring, so "north" matches "North Tower"
            // because both compare as upper case.
            if (constraint != null && !constraint.equals("-")) {
                List<DigitalDataModel> fRecords = new ArrayList<>();

                for (DigitalDataModel s : allDigitalList) {
                    if (s.getSiteName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        fRecords.add(s);
                    }
                }
                results.values = fRecords;
                results.count = fRecords.size();

            } else {
                // Passes the full list itself, not a copy, so digitallist then refers to the same
                // object as allDigitalList.
                List<DigitalDataModel> fRecords = allDigitalList;

                results.values = fRecords;
                results.count = fRecords.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The result replaces digitallist whether or not any site
            // matched, and every card is rebound, which also builds new grid adapters.
            if (results.count == 0) {
                digitallist = (ArrayList<DigitalDataModel>) results.values;
                notifyDataSetChanged();
            } else {
                digitallist = (ArrayList<DigitalDataModel>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
