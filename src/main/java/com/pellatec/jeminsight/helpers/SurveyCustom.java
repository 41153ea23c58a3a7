/*
 * Lists surveys, one row per position, showing the survey title and its feed id from two parallel
 * arrays. getView inflates a survlist row on every call and fills both text views.
 */
package com.pellatec.jeminsight.helpers;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellatec.jeminsight.R;

public class SurveyCustom extends BaseAdapter {

    private FragmentActivity context;
    private String [] survey_title;
    private String [] feed;
    LayoutInflater inflater;

    public SurveyCustom() {
    }

    public SurveyCustom(FragmentActivity context, String [] survey_title, String [] feed) {

        this.context = context;
        this.survey_title = survey_title;
        this.feed = feed;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count comes from feed while titles are read at the same position, so survey_title
        // must be at least as long as feed.
        return feed.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the title, not the feed id, for a position.
        return survey_title[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each call inflates a new row.
        View view = inflater.inflate(R.layout.survlist, null);

        final TextView surveyText = (TextView) view.findViewById(R.id.intlist);
        TextView feedtext =(TextView) view.findViewById(R.id.feed_id);

        surveyText.setText(survey_title[position]);
        feedtext.setText(feed[position]);

        return view;
    }

}
