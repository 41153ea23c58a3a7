/*
 * Shows an array of answer texts as checkable rows and records which answers the user has checked.
 * getView builds a row for a position, sets its check mark from checkers, and attaches a click
 * listener that flips the mark and adds or removes the answer text in checkers. Callers read the
 * result through getCheckedAnswers.
 */
package com.pellatec.jeminsight.helpers;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.pellatec.jeminsight.R;

import java.util.ArrayList;

public class AnswerList extends BaseAdapter {

    private AppCompatActivity context;
    private String [] answers;
    LayoutInflater inflater;
    /**
     * Holds the texts of checked answers in click order. Matching is by text, so answers with
     * equal text share one check state.
     */
    public ArrayList<String> checkers = new ArrayList<String>();
    private String value;

    public AnswerList() {
    }

    public AnswerList(AppCompatActivity context, String[] answers) {

        this.context = context;
        this.answers = answers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return answers.length;
    }

    @Override
    public Object getItem(int position) {
        return answers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, not a copy, so later clicks change what the caller already holds.
     */
    public ArrayList<String> getCheckedAnswers(){
        return checkers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, which is why the
        // check mark has to be restored from checkers.
        View view = inflater.inflate(R.layout.check_view, null);

        final CheckedTextView answertext = (CheckedTextView) view.findViewById(R.id.answer_view);

        answertext.setText(answers[position]);
        // A recycled or re-created row keeps the check state of its answer.
        answertext.setChecked(checkers.contains(answers[position]));

        answertext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current mark decides which way the toggle goes.
                if(answertext.isChecked()){
                    value = "un-Checked";
                    answertext.setChecked(false);
                    checkers.remove(answertext.getText().toString());
                }else{
                    value = "Checked";
                    answertext.setChecked(true);
                    checkers.add(answertext.getText().toString());
                }
            }
        });
        return view;
    }
}
