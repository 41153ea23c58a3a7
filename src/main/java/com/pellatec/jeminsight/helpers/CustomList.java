/*
 * Shows interest names as checkable rows, each paired with an id text, and records the ids of the
 * rows the user checks. getView fills both texts for a position and restores the check mark from
 * checkedList. Its click listener then toggles the mark and adds or removes the row's id. Callers
 * read the chosen ids through getCheckedItems.
 */
package com.pellatec.jeminsight.helpers;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.pellatec.jeminsight.R;

import java.util.ArrayList;

public class CustomList extends BaseAdapter {

    private AppCompatActivity context;
    private String [] interest;
    private String [] ids;
    /**
     * Holds ids, not names, of checked rows; for example, checking the row at position 2 with
     * interest "Sports" and id "7" adds "7".
     */
    public ArrayList<String> checkedList = new ArrayList<String>();
    LayoutInflater inflater;
    private String value;
    private ArrayList<InterestList> interestlist;

    public CustomList() {
    }

    public CustomList(AppCompatActivity context, String[] interest, String [] ids) {

        this.context = context;
        this.interest = interest;
        this.ids = ids;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count comes from ids, while getItem and getView index interest with the same
        // position, so interest must be at least as long as ids.
        return ids.length;
    }

    @Override
    public Object getItem(int position) {
        return interest[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<String> getCheckedItems(){
        return checkedList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row and ignores convertView, so check state lives only in
        // checkedList.
        View view = inflater.inflate(R.layout.list, null);

        final CheckedTextView interestText = (CheckedTextView) view.findViewById(R.id.view);
        final TextView idtext =(TextView) view.findViewById(R.id.idtext);

        interestText.setText(interest[position]);
        // A recycled or re-created row keeps the check state of its id.
        interestText.setChecked(checkedList.contains(ids[position]));
        idtext.setText(ids[position]);
        interestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(interestText.isChecked()){
                        value = "un-Checked";
                        interestText.setChecked(false);
                       // The id is read back from idtext, which getView set to ids[position], so
                       // adding, removing and the check-state lookup all use the same key.
                       checkedList.remove(idtext.getText().toString());
                    }else{
                        value = "Checked";
                        interestText.setChecked(true);
                        checkedList.add(idtext.getText().toString());
                    }
            }
        });
        return view;
    }

}
