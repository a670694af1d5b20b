package com.google.android.material.datepicker

/** The page listener a page indicator hands to its pager (sm.a_2.a); the pager only keeps and hands it on. */
interface l_2
