/*
 * Holds one survey question as strings: its id, text, answers, owning survey id, point and amount
 * values, and input type. The no-argument constructor leaves everything null for filling through
 * setters, while the seven-argument one sets all fields at once.
 */
package com.pellatec.jeminsight.helpers;

public class SurveyQuestions {

    /**
     * answers is kept as a single string; this class does not split it.
     */
    private String question, answers, question_point, question_amount, survey_id, id, input_type;

    public SurveyQuestions(){}

    /**
     * Argument order is id, question, answers, survey_id, question_point, question_amount,
     * input_type, which differs from the field declaration order, so swapped strings compile
     * silently.
     */
    public SurveyQuestions(String id, String question, String answers, String survey_id, String question_point, String question_amount, String input_type) {
        this.id = id;
        this.question = question;
        this.answers = answers;
        this.survey_id = survey_id;
        this.question_point = question_point;
        this.question_amount = question_amount;
        this.input_type = input_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public String getQuestion_point() {
        return question_point;
    }

    public void setQuestion_point(String question_point) {
        this.question_point = question_point;
    }

    public String getQuestion_amount() {
        return question_amount;
    }

    public void setQuestion_amount(String question_amount) {
        this.question_amount = question_amount;
    }

    public String getInput_type() {
        return input_type;
    }

    public void setInput_type(String input_type) {
        this.input_type = input_type;
    }
}
