/*
 * Generic response wrapper; the caller picks the element type of RESPONSE through T.
 */
package com.aldevan.solsavel.model;

import java.util.List;

public class getVideoList<T> {

    public String REQUEST;
    public String RESULT;

    public List<T> RESPONSE;


}
