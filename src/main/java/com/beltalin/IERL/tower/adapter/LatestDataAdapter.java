/*
 * Renders each data row as a card: cell 1 becomes the name text, cell 2 the date text, and cells
 * from index 3 on are split by header keywords into a parameter table and a status table.
 * onBindViewHolder hands the row to the holder's bindData, which clears both containers and
 * rebuilds them on every bind. Headers matching status keywords go only to the status table, where
 * each value gets an ON or non-ON badge background. All other columns go to the parameter table,
 * with a unit appended to voltage, battery and fuel values. Headers and rows are matched purely by
 * index, so header i names cell i of every row.
 */
package com.beltalin.IERL.tower.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.beltalin.IERL.tower.R;

import java.util.List;

public class LatestDataAdapter extends RecyclerView.Adapter<LatestDataAdapter.ViewHolder> {

    private final int[] colors = {
            R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5,
            R.color.color6, R.color.color7, R.color.color8, R.color.color9, R.color.color10
    };

    /**
     * Shared by every card and indexed in parallel with each row's cells; the table builders read
     * this field directly.
     */
    private List<String> columnHeaders;
    /**
     * Each inner list is one card, so getItemCount is this list's size.
     */
    private List<List<String>> rowDataList;

    public LatestDataAdapter(List<String> columnHeaders, List<List<String>> rowDataList) {
        this.columnHeaders = columnHeaders;
        this.rowDataList = rowDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_data_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<String> row = rowDataList.get(position);
        holder.bindData(columnHeaders, row, position);
    }

    @Override
    public int getItemCount() {
        return rowDataList.size();
    }

    /**
     * Non-static inner class, which is what lets the table builders reach the adapter's
     * columnHeaders field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName, deviceDate;
        LinearLayout powerDataContainer, statusDataContainer;
        MaterialCardView cardView;
        MaterialButton viewButton, historyButton;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.deviceName);
            deviceDate = itemView.findViewById(R.id.deviceDate);
            powerDataContainer = itemView.findViewById(R.id.powerDataContainer);
            statusDataContainer = itemView.findViewById(R.id.statusDataContainer);
            cardView = itemView.findViewById(R.id.cardView);
            viewButton = itemView.findViewById(R.id.viewButton);
            historyButton = itemView.findViewById(R.id.historyButton);
        }

        public void bindData(List<String> headers, List<String> rowData, int position) {
            Context context = itemView.getContext();

            // A recycled holder still holds the tables from its previous bind; without clearing,
            // new tables would stack under the old ones.
            powerDataContainer.removeAllViews();
            statusDataContainer.removeAllViews();

            // Cell 0 is never shown; short rows get empty text instead of an
            // IndexOutOfBoundsException, e.g. a two-cell row shows a name and a blank date.
            deviceName.setText(rowData.size() > 1 ? rowData.get(1) : "");
            deviceDate.setText(rowData.size() > 2 ? rowData.get(2) : "");

            // Both builders scan the same columns, and each column lands in exactly one table
            // because the parameter table skips what the status table takes.
            createPowerTable(context, powerDataContainer, headers, rowData);
            createStatusTable(context, statusDataContainer, headers, rowData);

            viewButton.setOnClickListener(v -> {

            });

            historyButton.setOnClickListener(v -> {

            });
        }

        private void createPowerTable(Context context, LinearLayout container, List<String> headers, List<String> rowData) {
            TableLayout tableLayout = new TableLayout(context);
            tableLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Stretching and shrinking together make the two columns share the card width whether
            // the text is short or long.
            tableLayout.setStretchAllColumns(true);
            tableLayout.setShrinkAllColumns(true);

            // Add header row
            TableRow headerRow = new TableRow(context);
            headerRow.setBackgroundColor(context.getResources().getColor(R.color.table_header_background));

            TextView paramHeader = createTableHeaderCell(context, "Parameter");
            headerRow.addView(paramHeader);

            TextView valueHeader = createTableHeaderCell(context, "Value");
            headerRow.addView(valueHeader);

            tableLayout.addView(headerRow);

            // Add data rows
            for (int i = 3; i < Math.min(columnHeaders.size(), rowData.size()); i++) {
                String value = rowData.get(i);
                String header = columnHeaders.get(i);

                // Status columns are drawn by createStatusTable instead, so they are left out of
                // this table.
                if (isStatusField(header)) {
                    continue;
                }

                TableRow dataRow = new TableRow(context);

                TextView nameCell = createTableCell(context, header);
                nameCell.setTextColor(Color.DKGRAY);
                dataRow.addView(nameCell);

                String displayValue = value;
                // A header "Battery Voltage" with value "12.6" displays "12.6V", and "Fuel Level"
                // with "80" displays "80%".
                if (isMeasurementField(header)) {
                    displayValue = value + getUnitForField(header);
                }

                TextView valueCell = createTableCell(context, displayValue);
                valueCell.setTextColor(Color.BLACK);
                valueCell.setGravity(Gravity.END);
                dataRow.addView(valueCell);

                tableLayout.addView(dataRow);
            }

            // Child 0 is the header row, so more than one child means at least one data row;
            // otherwise no table is added and the container stays empty.
            if (tableLayout.getChildCount() > 1) {
                container.addView(tableLayout);
            }
        }

        private void createStatusTable(Context context, LinearLayout container, List<String> headers, List<String> rowData) {
            TableLayout tableLayout = new TableLayout(context);
            tableLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tableLayout.setStretchAllColumns(true);
            tableLayout.setShrinkAllColumns(true);

            // Add header row
            TableRow headerRow = new TableRow(context);
            headerRow.setBackgroundColor(context.getResources().getColor(R.color.table_header_background));

            TextView statusHeader = createTableHeaderCell(context, "Status");
            headerRow.addView(statusHeader);

            TextView stateHeader = createTableHeaderCell(context, "State");
            headerRow.addView(stateHeader);

            tableLayout.addView(headerRow);
            // Serves the same purpose as the child count check in createPowerTable: a header-only
            // table is not added.
            boolean hasStatusFields = false;

            // Add data rows
            for (int i = 3; i < Math.min(columnHeaders.size(), rowData.size()); i++) {
                String value = rowData.get(i);
                String header = columnHeaders.get(i);

                if (isStatusField(header)) {
                    hasStatusFields = true;
                    TableRow dataRow = new TableRow(context);

                    TextView nameCell = createTableCell(context, header);
                    nameCell.setTextColor(Color.DKGRAY);
                    dataRow.addView(nameCell);

                    TextView valueCell = createTableCell(context, value);
                    valueCell.setGravity(Gravity.END);

                    // A value equal to "ON" in any letter case gets status_background; every other
                    // value, including "OFF" or an empty string, gets status_background_red.
                    applyStatusColor(valueCell, value);
                    dataRow.addView(valueCell);

                    tableLayout.addView(dataRow);
                }
            }

            if (hasStatusFields) {
                container.addView(tableLayout);
            }
        }

        private TextView createTableHeaderCell(Context context, String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTypeface(null, Typeface.BOLD);
            // Padding is given in raw pixels, not dp, so the spacing changes with screen density.
            textView.setPadding(16, 12, 16, 12);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return textView;
        }

        private TextView createTableCell(Context context, String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setPadding(16, 10, 16, 10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return textView;
        }

        private boolean isKwhField(String header) {
            return header.toLowerCase().contains("kwh");
        }

        /**
         * Matching is by lowercase substring, so "Fuel Level" and "Battery" both match. A header
         * that also contains a status keyword never reaches this check, because createPowerTable
         * skips it first.
         */
        private boolean isMeasurementField(String header) {
            String lowerHeader = header.toLowerCase();
            return lowerHeader.contains("voltage") ||
                    lowerHeader.contains("battery") ||
                    lowerHeader.contains("fuel");
        }

        /**
         * Voltage and battery are tested before fuel, so a header containing both "battery" and
         * "fuel" gets "V". It is only called after isMeasurementField returns true, so the empty
         * fallback is not reached from createPowerTable.
         */
        private String getUnitForField(String header) {
            String lowerHeader = header.toLowerCase();
            if (lowerHeader.contains("voltage") || lowerHeader.contains("battery")) {
                return "V";
            } else if (lowerHeader.contains("fuel")) {
                return "%";
            }
            return "";
        }

        /**
         * Substring matching is broad: "Low Battery" and "Generator Running" match, and so does
         * any header containing "low", such as "Flow Rate".
         */
        private boolean isStatusField(String header) {
            String lowerHeader = header.toLowerCase();
            return lowerHeader.contains("fail") ||
                    lowerHeader.contains("door") ||
                    lowerHeader.contains("fire") ||
                    lowerHeader.contains("fault") ||
                    lowerHeader.contains("low") ||
                    lowerHeader.contains("running");
        }

        private void applyStatusColor(TextView textView, String status) {
            if (status.equalsIgnoreCase("ON")) {
                textView.setTextColor(Color.WHITE);

                textView.setBackground(itemView.getContext().getResources().getDrawable(
                        R.drawable.status_background));
                // This replaces the 16-pixel side padding set by createTableCell, and the centre
                // gravity overrides the END gravity set by the caller.
                textView.setPadding(0, 8, 0, 8);
                textView.setGravity(Gravity.CENTER);
            } else {
                // Both branches set the same white text and padding; only the background drawable
                // differs.
                textView.setTextColor(Color.WHITE);

                textView.setPadding(0, 8, 0, 8);
                textView.setBackground(itemView.getContext().getResources().getDrawable(
                        R.drawable.status_background_red));

                textView.setGravity(Gravity.CENTER);
            }
        }
    }
}
