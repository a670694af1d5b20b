/*
 * Holds one contact's ids, name and URIs, plus two selection flags that both start false.
 */
package com.aldevan.solsavel.model;

import android.net.Uri;

public class ContactlistModel {


     public Uri getPhotoUri;
     public Long photoId;
     public String name;
     public Long contactID;
     public Uri contactUri;
     public boolean isSelected = false;
     public boolean isOtherSelected = false;



}
