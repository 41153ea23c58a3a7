/*
 * Lists earning transactions, one row per position, built from four parallel string arrays: type,
 * date, amount and points. getView inflates an earn_list row on each call and copies the values at
 * that position into its four text views.
 */
package com.pellatec.jeminsight.helpers;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellatec.jeminsight.R;

public class EarnCustom extends BaseAdapter {

    private AppCompatActivity context;
    private String [] trans_type;
    private String [] date;
    private String [] amount_cr;
    private String [] point_cr;
    LayoutInflater inflater;

    public EarnCustom() {
    }

    public EarnCustom(AppCompatActivity context, String[] transaction_type, String[] date, String[] amount_cr, String[] point_cr) {

        this.context = context;
        this.trans_type = transaction_type;
        this.date = date;
        this.amount_cr = amount_cr;
        this.point_cr = point_cr;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count comes from trans_type alone, so date, amount_cr and point_cr must each have at
        // least that many entries or getView fails on the last rows.
        return trans_type.length;
    }

    @Override
    public Object getItem(int position) {
        return trans_type[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so every call inflates a new row.
        View view = inflater.inflate(R.layout.earn_list, null);

        TextView transtype = (TextView) view.findViewById(R.id.trans_type);
        TextView time =(TextView) view.findViewById(R.id.time_stamp);
        TextView point_earned = (TextView) view.findViewById(R.id.point_earned);
        TextView amount_earned =(TextView) view.findViewById(R.id.amount_earned);


        transtype.setText(trans_type[position]);
        time.setText(date[position]);
        point_earned.setText(point_cr[position]);
        // The amount gets a currency prefix, so "12.50" shows as "GHS 12.50"; a null entry shows
        // as "GHS null".
        amount_earned.setText("GHS "+ amount_cr[position]);

        return view;
    }
}
