package com.pellatec.jeminsight.helpers;

/**
 * One answer given to a survey question. Question keeps a list of them.
 */
public class SurveyAnswers {
}
