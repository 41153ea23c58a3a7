package com.pellatec.jeminsight.helpers;

/**
 * One interest a user can pick. CustomList keeps a list of them.
 */
public class InterestList {
}
