/*
 * Wraps the REQUEST and RESULT strings with a list of NYKVideoBean items.
 */
package com.aldevan.solsavel.model;

import java.util.List;

public class nykVideosEntity {
    public String REQUEST;
    public String RESULT;
    public List<NYKVideoBean> RESPONSE;
}
