/*
 * Wraps the REQUEST and RESULT strings of a response with its list of ChatStoryVideoBean items.
 */
package com.aldevan.solsavel.model;

import java.util.List;

public class ChatVideosEntity {


    public String REQUEST;
    public String RESULT;
     public List<ChatStoryVideoBean> RESPONSE;

}
