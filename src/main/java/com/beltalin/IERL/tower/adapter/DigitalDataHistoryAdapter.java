/*
 * Lists history records, one card per entry, each with its last update, site name and a
 * three-column grid of digital points shown as colored ON/OFF labels. Cards come from digitallist,
 * which RecordFilter replaces after searching allDigitalList by site name; the full list is only
 * read here. The serial-number field is hidden and no click handlers are set. Its point grid uses
 * row_digitalhistory, with a text label in place of an image.
 */
package com.beltalin.IERL.tower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.model.DigitalDataModel;
import com.beltalin.IERL.tower.model.SingleDigitalValueModel;
import com.beltalin.IERL.tower.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

public class DigitalDataHistoryAdapter extends RecyclerView.Adapter<DigitalDataHistoryAdapter.MainViewHolder> {

    private Context mContext;
    /**
     * VIEW_ITEM marks a non-null entry and VIEW_PROG a null one; only VIEW_ITEM rows are inflated
     * from row_digitaldatahistory and bound.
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
     * Replaced on every outer bind, so it holds the adapter of the card bound last.
     */
    DigitalDataSingleValue singleValueadapter;
    public DigitalDataHistoryAdapter(Context mContext, ArrayList<DigitalDataModel> digitallist, ArrayList<DigitalDataModel> allDigitalList) {

        this.mContext=mContext;
        this.digitallist=digitallist;
        this.allDigitalList=allDigitalList;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MainViewHolder vh;

        switch (i) {

            case VIEW_ITEM:
                vh = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_digitaldatahistory, viewGroup, false));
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
            ArrayList<SingleDigitalValueModel> singleDigitalValueModelArrayList=digitalDataModel.getDigital_data();

            // srno is hidden on every bind, so history cards show no device id.
            holder.srno.setVisibility(View.GONE);
            holder.lasttime.setText("Last Update : " + digitalDataModel.getLastUpdate());
            holder.sitename.setText("Site Name : " + digitalDataModel.getSiteName());

            // A new point adapter per bind keeps a recycled card from showing another record's
            // points. With 3 columns, five points fill rows of 3 and 2.
            singleValueadapter = new DigitalDataSingleValue(mContext, singleDigitalValueModelArrayList);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.recyclerView.getContext(), 3));
            holder.recyclerView.setAdapter(singleValueadapter);
            singleValueadapter.notifyDataSetChanged();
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
        private TextView srno,lasttime,sitename,type,typevalue;
        LinearLayout maincard,linemore;
        RecyclerView recyclerView;


        public ItemViewHolder(View view) {
            super(view);
            maincard=view.findViewById(R.id.maincard);
            linemore=view.findViewById(R.id.linemore);
            srno=view.findViewById(R.id.srno);
            lasttime=view.findViewById(R.id.lasttime);
            sitename=view.findViewById(R.id.sitename);
            recyclerView=view.findViewById(R.id.recyclerView);

        }
    }

    /**
     * Grid adapter for one record's points, each a key name beside a TextView whose background and
     * text show its state. It keeps the given list rather than copying it.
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

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_digitalhistory, viewGroup, false);
            return new ValueHolder(view);
        }

        @Override
        public void onBindViewHolder(ValueHolder holder, final int position) {
            final SingleDigitalValueModel model = valueList.get(position);
            // Logs each raw value on every bind, including rebinds while scrolling.
            CommonMethods.PrintLog("getValue  ",model.getValue());
            // Comparison ignores case. "ON" gets a green background with text "ON", and "OFF" a
            // red one with text "OFF". Any other value gets a white background and no text.
            if (model.getValue().equalsIgnoreCase("ON")){

                holder.iv_signal.setBackgroundColor(context.getResources().getColor(R.color.green));
                holder.iv_signal.setText("ON");

            }
            else if (model.getValue().equalsIgnoreCase("OFF")){
                holder.iv_signal.setBackgroundColor(context.getResources().getColor(R.color.red));
                holder.iv_signal.setText("OFF");
            }
            else {
                holder.iv_signal.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.iv_signal.setText("");
            }

            // The key is set in all three cases, so even an unrecognised value keeps its label.
            holder.tv_valuename.setText(model.getKey());
        }

        @Override
        public int getItemCount() {
            // A record with a null point list yields an empty grid.
            return valueList != null ? valueList.size() : 0;
        }

        public class ValueHolder extends RecyclerView.ViewHolder {
            private TextView tv_valuename;
            /**
             * A TextView, since both a background color and ON/OFF text are set on it.
             */
            private TextView iv_signal;

            public ValueHolder(View itemView) {
                super(itemView);
                tv_valuename = itemView.findViewById(R.id.tv_valuename);
                iv_signal = itemView.findViewById(R.id.iv_signal);

            }
        }
    }
    /**
     * Builds one RecordFilter on the first call and returns that instance afterwards.
     */
    public Filter getFilter() {
        if (fRecords == null)
            fRecords = new DigitalDataHistoryAdapter.RecordFilter();
        return fRecords;
    }

    private class RecordFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null constraint or one equal to the string "-" keeps all records. Other text is
            // matched against site names as upper case, so "east" finds "East Yard" and an empty
            // string finds every record.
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
                // The full list is handed on without copying, so the shown list becomes the same
                // object as allDigitalList.
                List<DigitalDataModel> fRecords = allDigitalList;

                results.values = fRecords;
                results.count = fRecords.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // On the UI thread the result replaces digitallist in both cases, and all cards are
            // rebound with fresh grid adapters.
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
