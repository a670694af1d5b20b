/*
 * Wraps a string list. video_api_method starts as an empty string rather than null.
 */
package com.aldevan.solsavel.model;

import java.util.List;

public class primaryTagResponse {

    public String REQUEST;
    public String RESULT;
    public String video_api_method="";
    public List<String> RESPONSE;


}
