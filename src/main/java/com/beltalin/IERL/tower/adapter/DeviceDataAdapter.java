/*
 * Binds analog readings to colored cards in a RecyclerView and filters them by type. Rows are read
 * from analogDashboardModelArrayList, which the filter replaces, while allAnalogDashboardModels is
 * only searched and never changed here. The filter runs performFiltering off the UI thread, then
 * publishResults swaps in the new list and redraws every row. Each bound card gets a color chosen
 * at random from ten color resources.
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
import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.model.AnalogDashboardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lists analog readings. analogDashboardModelArrayList is what is shown, and
 * allAnalogDashboardModels is the full set the filter searches.
 */
public class DeviceDataAdapter extends RecyclerView.Adapter<DeviceDataAdapter.MainViewHolder> {

    private Context mContext;
    /**
     * VIEW_ITEM marks a non-null entry and VIEW_PROG a null one; only VIEW_ITEM is inflated from
     * row_devicedata.
     */
    private final int VIEW_ITEM=1;
    private final int VIEW_PROG=0;
    /**
     * Ten color resources; onBindViewHolder picks one index from 0 to 9 on each bind.
     */
    private final int[] colors = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6, R.color.color7, R.color.color8, R.color.color9, R.color.color10};

    private Filter fRecords;


    /**
     * Holds the rows shown; after filtering it is either a new list or the same list object as
     * allAnalogDashboardModels.
     */
    private ArrayList<AnalogDashboardModel> analogDashboardModelArrayList;
    private ArrayList<AnalogDashboardModel> allAnalogDashboardModels;
    public DeviceDataAdapter(Context mContext, ArrayList<AnalogDashboardModel> analogDashboardModelArrayList, ArrayList<AnalogDashboardModel> allAnalogDashboardModels) {

        this.mContext=mContext;
        this.analogDashboardModelArrayList=analogDashboardModelArrayList;
        this.allAnalogDashboardModels=allAnalogDashboardModels;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MainViewHolder vh;

        switch (i) {

            case VIEW_ITEM:
                vh = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_devicedata, viewGroup, false));
                break;

            default:
                vh=null;
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int i) {
        // Holders of any other view type are left unbound.
        if(mainViewHolder.getItemViewType() ==VIEW_ITEM){
            final AnalogDashboardModel analogDashboardModel= analogDashboardModelArrayList.get(i);
            ItemViewHolder holder= (ItemViewHolder) mainViewHolder;
            // A new random index on each bind, so a card's color can change when the row is
            // recycled and bound again. The card and its line share the same color.
            final int randomNumber = new Random().nextInt(colors.length);
            holder.maincard.setBackgroundColor(mContext.getResources().getColor(colors[randomNumber]));
            holder.linemore.setBackgroundColor(mContext.getResources().getColor(colors[randomNumber]));
            holder.sitename.setText(analogDashboardModel.getDeviceName());
            holder.typeunit.setText(analogDashboardModel.getUnit());
            holder.lasttime.setText(analogDashboardModel.getDeviceDate());
            holder.type.setText(analogDashboardModel.getType());
            holder.typevalue.setText(analogDashboardModel.getType_value());

        }
    }

    @Override
    public int getItemCount() {
        return analogDashboardModelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return analogDashboardModelArrayList.get(position) != null?VIEW_ITEM:VIEW_PROG;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends MainViewHolder{
        private TextView seemore,typeunit,lasttime,sitename,type,typevalue;
        LinearLayout maincard,linemore;


        public ItemViewHolder(View view) {
            super(view);
            maincard=view.findViewById(R.id.maincard);
            linemore=view.findViewById(R.id.linemore);
            seemore=view.findViewById(R.id.seemore);
            typeunit=view.findViewById(R.id.typeunit);
            lasttime=view.findViewById(R.id.lasttime);
            sitename=view.findViewById(R.id.sitename);
            type=view.findViewById(R.id.type);
            typevalue=view.findViewById(R.id.typevalue);

        }
    }

    /**
     * Creates one RecordFilter on the first call and returns that same instance afterwards.
     */
    public Filter getFilter() {
        if (fRecords == null)
            fRecords = new DeviceDataAdapter.RecordFilter();
        return fRecords;
    }

    private class RecordFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null constraint or one equal to the string "-" keeps every reading. Other text
            // matches by case-insensitive substring on type: "temp" becomes "TEMP", which is found
            // in "TEMPERATURE". An empty string matches all rows.
            if (constraint != null && !constraint.equals("-")) {
                List<AnalogDashboardModel> fRecords = new ArrayList<>();

                for (AnalogDashboardModel s : allAnalogDashboardModels) {
                    if (s.getType().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        fRecords.add(s);
                    }
                }
                results.values = fRecords;
                results.count = fRecords.size();

            } else {
                // The full list itself is passed on, not a copy, so the shown list then refers to
                // the same object as the full set.
                List<AnalogDashboardModel> fRecords = allAnalogDashboardModels;

                results.values = fRecords;
                results.count = fRecords.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Whether or not any row matched, the result list replaces the shown rows and every
            // row is redrawn; no match shows zero rows.
            if (results.count == 0) {
                analogDashboardModelArrayList = (ArrayList<AnalogDashboardModel>) results.values;
                notifyDataSetChanged();
            } else {
                analogDashboardModelArrayList = (ArrayList<AnalogDashboardModel>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
