/*
 * Wraps a response whose list holds VideosByCategories.RESPONSEBean records.
 */
package com.aldevan.solsavel.model;

import java.util.List;

public class getLikedList {

    public String REQUEST;
    public String RESULT;
    public List<VideosByCategories.RESPONSEBean> RESPONSE;


}
