/*
 * Keeps a start and end range as private strings with no accessors, so only this class or
 * reflection can reach them.
 */
package com.brinovik.agcourse.model;

public class FillupRange {
    private String startRange;
    private String endRange;
}
